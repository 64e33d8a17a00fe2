/*
 * Holds one IndexedFactory built with 0, shared through a static field.
 */
package app.ads3;

public final class SharedInstances {
    public static final IndexedFactory instance = new IndexedFactory(0);
}
