/*
 * Pairs an ExclusiveTask with the owner-thread slot inherited from AbstractOwnableSynchronizer.
 * run does nothing, and toString delegates to the task.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

/**
 * Holds a task and records the thread that currently owns it.
 */
public final class ExclusiveOwnerRunnable extends AbstractOwnableSynchronizer implements Runnable {

    public final ExclusiveTask owner;

    public ExclusiveOwnerRunnable(ExclusiveTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return owner.toString();
    }

    /**
     * Lets outside code set the protected owner thread. Passing null clears the owner.
     */
    public static void setOwnerThread(ExclusiveOwnerRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }
}
