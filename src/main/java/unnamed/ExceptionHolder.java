/*
 * Wraps a Throwable with a handled flag kept as a volatile int, 1 or 0, so the static updater can
 * change it atomically without a per-instance atomic object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionHolder {
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(ExceptionHolder.class, "_handled");

    public final Throwable cause;

    private volatile int _handled;

    public ExceptionHolder(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
