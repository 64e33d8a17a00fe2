/*
 * Holds one shared IndexedDefault, built with argument 1, as a static constant.
 */
package app.ads3;

public final class AdsDefaults {
    public static final IndexedDefault old = new IndexedDefault(1);
}
