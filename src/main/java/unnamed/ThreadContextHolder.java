/*
 * Holds one mutable flag, which isUpdated reports; nothing else is kept.
 */
package unnamed;

/**
 * A coroutine started undispatched that keeps the thread context to restore when it completes;
 * isUpdated tells the resumer that the context is its own to restore.
 */
public final class ThreadContextHolder {
    public boolean updated;

    public boolean isUpdated() {
        return updated;
    }
}
