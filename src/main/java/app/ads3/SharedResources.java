/*
 * Holds one static ResourceHolder, created with argument 1 when the class initializes.
 */
package app.ads3;

public final class SharedResources {
    public static final ResourceHolder sharedResource = new ResourceHolder(1);
}
