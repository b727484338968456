/*
 * Singleton CharMatcher that matches no character: indexIn returns -1 after checking the start
 * index against the length, and toString gives the fixed description.
 */
package unnamed;

public final class NoneCharMatcher extends CharMatcher {
    public final String description = "CharMatcher.none()";
    public static final NoneCharMatcher NONE = new NoneCharMatcher();

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final int indexIn(CharSequence charSequence, int i) {
        Preconditions2.checkPositionIndex(i, charSequence.length());
        return -1;
    }

    public final String toString() {
        return this.description;
    }
}
