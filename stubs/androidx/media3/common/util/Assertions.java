// Replacement for media3's Assertions (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common.util;

public final class Assertions {
    private Assertions() {
    }

    /** Throws when the condition does not hold. */
    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
