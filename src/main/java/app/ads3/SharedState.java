/*
 * Holds one SharedHelper, built with 1, in a static field shared by every user of this class.
 */
package app.ads3;

public final class SharedState {
    public static final SharedHelper sharedHelper = new SharedHelper(1);
}
