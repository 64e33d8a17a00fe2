/*
 * Fixes the final toString of every subclass to "CharMatcher.none()".
 */
package app.ads3;

public abstract class NoneCharMatcher extends FastCharMatcher {
    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
