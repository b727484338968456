/*
 * Wraps a Condition so that at most one thread waits at a time and a public interrupted flag can
 * abort the wait. await records the caller in waitingThread, waits until it is signalled or the
 * deadline passes, and clears the record in finally, even when it throws.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.locks.Condition;

public final class ConditionWaiter {
    public Thread waitingThread;
    public boolean interrupted;
    public final Condition condition;

    public ConditionWaiter(Condition condition) {
        Args.notNull(condition, "Condition");
        this.condition = condition;
    }

    /**
     * The caller must hold the condition's lock, as Condition requires. The method returns false
     * only when awaitUntil reaches the deadline first; a null deadline waits without limit and
     * returns true. The flag is checked both before and after the wait, so setting interrupted and
     * then signalling makes the waiter throw.
     */
    public final boolean await(Date deadline) throws InterruptedException {
        Thread thread = this.waitingThread;
        if (thread != null) {
            throw new IllegalStateException("A thread is already waiting on this object.\ncaller: " + Thread.currentThread() + "\nwaiter: " + this.waitingThread);
        }
        if (this.interrupted) {
            throw new InterruptedException("Operation interrupted");
        }
        this.waitingThread = Thread.currentThread();
        Condition condition = this.condition;
        boolean success;
        try {
            if (deadline != null) {
                success = condition.awaitUntil(deadline);
            } else {
                condition.await();
                success = true;
            }
            if (this.interrupted) {
                throw new InterruptedException("Operation interrupted");
            }
        } finally {
            this.waitingThread = null;
        }
        return success;
    }
}
