/*
 * Replacement for the HTTP library's aborter of a wait for a pooled connection (Apache HttpClient's
 * WaitingThreadAborter, as the bundled copy uses it): aborting marks the wait as interrupted and
 * wakes the waiting thread, which then gives up.
 */
package unnamed;

public final class WaitAborter {
    public ConditionWaiter waiter;
    public boolean aborted;

    /** Called with the pool's lock held, like the wait itself. */
    public void abort() {
        // aborted is set before the waiter is read, so a waiter registered later is caught by
        // setWaiter instead.
        this.aborted = true;
        ConditionWaiter current = this.waiter;
        if (current != null) {
            current.interrupted = true;
            // signalAll wakes every thread waiting on that condition, not only this waiter's.
            current.condition.signalAll();
        }
    }

    /** A wait that starts after an abort is interrupted at once. */
    public void setWaiter(ConditionWaiter waiter) {
        this.waiter = waiter;
        if (this.aborted) {
            // Only the flag is set here, because the wait has not yet begun and there is no one to
            // signal.
            waiter.interrupted = true;
        }
    }
}
