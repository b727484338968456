/*
 * Lock-free task queue: a 128-slot ring of kz0 tasks indexed by producerIndex and consumerIndex,
 * plus one lastScheduledTask slot. blockingTasksInBuffer counts buffered tasks whose d.c is 1.
 * trySteal and stealLastScheduled move a victim's task into this queue's lastScheduledTask slot
 * and push any displaced task into this ring. They return -1 on success, -2 when nothing
 * qualifies, or a positive wait in nanoseconds.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final
    AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final
    AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final
    AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    public final AtomicReferenceArray buffer = new AtomicReferenceArray<>(128);
    private volatile Object lastScheduledTask = null;
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    private volatile int blockingTasksInBuffer = 0;

    public kz0 offerTask(final kz0 task) {
        if ((task.d).c == 1) {
            WorkQueue.blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // buffer full: hand the task back to the caller
        if (this.producerIndex - this.consumerIndex == 127) {
            return task;
        }
        // ring buffer of 128 slots
        final int index = this.producerIndex & 127;
        // pollTask advances consumerIndex before clearing the slot, so the slot may briefly still
        // hold the old task; this loop spins until it is null.
        while (this.buffer.get(index) != null) {
            Thread.yield();
        }
        this.buffer.lazySet(index, task);
        WorkQueue.producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public int size() {
        // The lastScheduledTask slot counts as one extra task.
        return (this.lastScheduledTask != null) ? (this.producerIndex - this.consumerIndex + 1) : (this.producerIndex - this.consumerIndex);
    }

    public kz0 pollTask() {
        while (true) {
            final int consumer = this.consumerIndex;
            if (consumer - this.producerIndex == 0) {
                return null;
            }
            final int index = consumer & 127;
            // Winning this CAS claims the slot; losing it means another consumer moved first, so
            // the loop rereads.
            if (WorkQueue.consumerIndexUpdater.compareAndSet(this, consumer, consumer + 1)) {
                final kz0 task = (kz0) this.buffer.getAndSet(index, null);
                // trySteal can null a slot without moving consumerIndex, so an empty claimed slot
                // is skipped and the next one is tried.
                if (task == null) {
                    continue;
                }
                if ((task.d).c == 1) {
                    WorkQueue.blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
        }
    }

    public long trySteal(final WorkQueue victim) {
        int consumer = victim.consumerIndex;
        int producer = victim.producerIndex;
        final AtomicReferenceArray victimBuffer = victim.buffer;
        while (consumer != producer) {
            final int index = consumer & 127;
            // With no blocking task in the ring, scanning is pointless, so only the last-scheduled
            // task is tried.
            if (victim.blockingTasksInBuffer == 0) {
                return this.stealLastScheduled(victim, true);
            }
            final kz0 task = (kz0) victimBuffer.get(index);
            checkTask:
            {
                if (task != null) {
                    if ((task.d).c != 1) {
                        break checkTask;
                    }
                    do {
                        // Retries while the slot still holds the same task; once another thread
                        // empties or replaces it, the scan moves on.
                        if (victimBuffer.compareAndSet(index, task, null)) {
                            WorkQueue.blockingTasksInBufferUpdater.decrementAndGet(victim);
                            final kz0 previous = (kz0) WorkQueue.lastScheduledTaskUpdater.getAndSet(this, task);
                            if (previous != null) {
                                this.offerTask(previous);
                            }
                            return -1L;
                        }
                    } while (victimBuffer.get(index) == task);
                }
            }
            ++consumer;
        }
        return this.stealLastScheduled(victim, true);
    }

    public long stealLastScheduled(final WorkQueue victim, final boolean blockingOnly) {
        while (true) {
            final kz0 task = (kz0) victim.lastScheduledTask;
            if (task == null) {
                return -2L;
            }
            if (blockingOnly && (task.d).c != 1) {
                return -2L;
            }
            nz0.e.getClass();
            // task is too recent to steal: return the remaining wait time
            final long remaining = nz0.a - (System.nanoTime() - task.c);
            if (remaining > 0L) {
                return remaining;
            }
            // If the victim's slot changes to another task, the outer loop rereads it and checks
            // it again.
            do {
                if (WorkQueue.lastScheduledTaskUpdater.compareAndSet(victim, task, null)) {
                    final kz0 previous = (kz0) WorkQueue.lastScheduledTaskUpdater.getAndSet(this, task);
                    if (previous != null) {
                        this.offerTask(previous);
                    }
                    return -1L;
                }
            } while (WorkQueue.lastScheduledTaskUpdater.get(victim) == task);
        }
    }
}
