/*
 * Lets each preferences-thread task report one pending write to SettingsCache.
 */
package unnamed;

/**
 * Runs on the preferences thread after a SettingsCache put. kind names the put that posted it (8
 * boolean, 9 float, 11 int, 12 long, 13 string); each counts one pending write, and the editor
 * reaches disk on every 50th.
 */
public final class HandlerTask implements Runnable {
    public final int kind;

    public HandlerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind is not read here: every kind makes the same call.
        SettingsCache.commitPending(false);
    }
}
