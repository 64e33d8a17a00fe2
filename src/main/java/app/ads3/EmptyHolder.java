/*
 * Holds one shared IndexedFactory, built with 2, that ServiceComponent reuses.
 */
package app.ads3;

public final class EmptyHolder {
   public static final IndexedFactory defaultExecutor = new IndexedFactory(2);
}
