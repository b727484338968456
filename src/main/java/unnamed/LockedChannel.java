/*
 * One-slot channel buffer guarded by a ReentrantLock, with the EMPTY sentinel meaning no element
 * is held. An offer hands the element straight to a waiting receiver when the slot is empty;
 * otherwise it overwrites the slot and passes the displaced value to the undelivered-element
 * handler. result takes the stored value and empties the slot.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedChannel extends Task3 {
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Holds EMPTY except between an offer that stored an element and the result call that takes
     * it.
     */
    public Object value = ChannelSymbols.EMPTY;

    public LockedChannel(CancelAction onUndelivered) {
        super(onUndelivered);
    }

    @Override
    public final boolean isSync() {
        return false;
    }

    @Override
    public final boolean isAsync() {
        return value == ChannelSymbols.EMPTY;
    }

    @Override
    public final String describe() {
        return "(value=" + value + ")";
    }

    @Override
    public final Object offer(Object element) {
        ReentrantLock mutex = lock;
        mutex.lock();
        PendingReceiver receiver = null;
        try {
            // Once closed for sending, the close marker is returned and nothing is stored.
            ResultHolder closed = getClosedForSend();
            if (closed != null) {
                return closed;
            }
            if (value == ChannelSymbols.EMPTY) {
                // Receivers are tried only when the slot is empty; one whose tryResume returns
                // null is dropped and the next is tried, and a ResultHolder found in the queue is
                // returned as the channel's close result.
                while (true) {
                    PendingReceiver candidate = takeFirstReceiver();
                    if (candidate == null) {
                        break;
                    }
                    if (candidate instanceof ResultHolder) {
                        return candidate;
                    }
                    if (candidate.tryResume(element) != null) {
                        receiver = candidate;
                        break;
                    }
                }
            }
            if (receiver == null) {
                Object previous = value;
                CancelHandle undeliveredElementException = null;
                // A newer value replaces an unread one: with A stored, offer(B) calls the handler
                // with A, stores B and returns OFFER_SUCCESS.
                if (previous != ChannelSymbols.EMPTY) {
                    CancelAction handler = this.onUndelivered;
                    if (handler != null) {
                        try {
                            handler.invoke(previous);
                        } catch (Throwable th) {
                            undeliveredElementException = new CancelHandle(Preconditions2.withPrefix(previous, "Exception in undelivered element handler for "), th);
                        }
                    }
                }
                // The new element is stored before any handler exception is thrown, so a failing
                // handler never loses it.
                value = element;
                if (undeliveredElementException != null) {
                    throw undeliveredElementException;
                }
                return ChannelSymbols.OFFER_SUCCESS;
            }
        } finally {
            mutex.unlock();
        }
        // the receiver is resumed outside the lock
        receiver.completeResume(element);
        // Reached only when a receiver was claimed; its own offer result is returned instead of
        // OFFER_SUCCESS.
        return receiver.getOfferResult();
    }

    @Override
    public final boolean tryRun(ReceiveChannel selectInstance) {
        ReentrantLock mutex = lock;
        mutex.lock();
        // Taking the same lock keeps select registration from interleaving with offer and result.
        try {
            return super.tryRun(selectInstance);
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public final Object result() {
        Lock mutex = lock;
        mutex.lock();
        Object current;
        try {
            current = value;
            ChannelMarker empty = ChannelSymbols.EMPTY;
            // An empty slot is left untouched; the caller gets the close marker if closed, else
            // POLL_FAILED.
            if (current == empty) {
                Object closed = getClosedForSend();
                return closed == null ? ChannelSymbols.POLL_FAILED : closed;
            }
            // Emptying the slot means each stored element is received once.
            value = empty;
        } finally {
            mutex.unlock();
        }
        return current;
    }

}
