/*
 * Replacement for the shrinker's helper that turns an enum kept as a 1-based int back into its
 * ordinal (0 is "no value" and throws).
 */
package unnamed;

public final class go {
    private go() {
    }

    public static int z(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
