/*
 * Batches events onto a Looper thread. enqueue wraps a key and event in an envelope, adds it to
 * the queue under the handler's lock, and posts a message only when the scheduled flag says none
 * is pending. handleMessage runs on the looper thread and drains the queue into the consumer,
 * stopping once the batch time is used up so it can post a follow-up message. The scheduled flag
 * is shared by both sides and is cleared only under the lock, after a locked re-poll finds the
 * queue empty, so an envelope added during a drain is never left without a pending message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class ActionQueueHandler extends Handler {
    public final int batchTimeMillis;
    public final EventBus consumer;
    public final ActionQueue queue;
    public boolean scheduled;

    public ActionQueueHandler(EventBus consumer, Looper looper) {
        super(looper);
        this.consumer = consumer;
        this.batchTimeMillis = 10;
        this.queue = new ActionQueue((byte) 0, 9);
    }

    public final void enqueue(CacheKey key, Object event) {
        ActionEnvelope envelope = ActionEnvelope.obtain(key, event);
        synchronized (this) {
            this.queue.add(envelope);
            if (!this.scheduled) {
                this.scheduled = true;
                // sendMessage returns false when the message cannot be queued, which happens when
                // the looper is quitting; that failure surfaces as a CancelHandle.
                if (!this.sendMessage(this.obtainMessage())) {
                    throw new CancelHandle("Could not send handler message");
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        ActionQueueHandler handler = this;
        boolean rescheduled = false;
        boolean drained = false;

        try {
            long start = SystemClock.uptimeMillis();

            while (true) {
                ActionQueue pending = handler.queue;
                // This poll takes no lock. It is repeated under the lock before scheduled is
                // cleared, because an enqueue that ran between the two polls saw scheduled still
                // true and posted nothing, so its envelope must be picked up here.
                ActionEnvelope envelope = pending.poll();
                if (envelope == null) {
                    synchronized (handler) {
                        pending = handler.queue;
                        envelope = pending.poll();
                        if (envelope == null) {
                            handler.scheduled = false;
                            drained = true;
                            break;
                        }
                    }
                }

                handler.consumer.deliver(envelope);
                // hand the rest of the queue to a later message once the batch time is used up
                if (SystemClock.uptimeMillis() - start >= (long) handler.batchTimeMillis) {
                    // With batchTimeMillis 10, a drain that started at uptime 1000 posts its
                    // follow-up after the first delivery that finishes at 1010 or later.
                    boolean sent = handler.sendMessage(handler.obtainMessage());
                    if (sent) {
                        rescheduled = true;
                        break;
                    }

                    throw new CancelHandle("Could not send handler message");
                }
            }
        } finally {
            // A dry queue already cleared the flag under the lock. Otherwise this is true when a
            // follow-up message was posted, which tells enqueue whether it must post one.
            if (!drained) {
                handler.scheduled = rescheduled;
            }
        }

    }
}
