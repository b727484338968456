// Replacement for media3's ConditionVariable (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common.util;

/** A flag threads can wait on. */
public final class ConditionVariable {
    private boolean open;

    /** Opens the condition and wakes waiting threads; true if it was closed. */
    public synchronized boolean e() {
        if (open) {
            return false;
        }
        open = true;
        notifyAll();
        return true;
    }
}
