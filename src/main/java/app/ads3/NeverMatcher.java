/*
 * Character matcher whose matches() returns false for every char, with one shared instance, NEVER.
 */
package app.ads3;

public final class NeverMatcher extends NoneCharMatcher {
    public static final NeverMatcher NEVER = new NeverMatcher();

    @Override
    public final boolean matches(char c) {
        return false;
    }
}
