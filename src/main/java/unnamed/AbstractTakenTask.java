/*
 * Abstract disposable list node whose volatile isTaken int is exposed through a shared field
 * updater, so callers can change it atomically; subclasses supply cancellation and the active
 * check.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class AbstractTakenTask extends ListNode implements Disposable {
    public static final AtomicIntegerFieldUpdater isTakenUpdater = AtomicIntegerFieldUpdater.newUpdater(AbstractTakenTask.class, "isTaken");

    public abstract void cancelInternal();

    public abstract boolean isActive();

    public final Object value = null;

    private volatile int isTaken = 0;
}
