/*
 * Component source that also hands out its ConfigData.
 */
package app.ads3;

public interface ConfigSource extends ComponentSource {
    ConfigData getConfig();
}
