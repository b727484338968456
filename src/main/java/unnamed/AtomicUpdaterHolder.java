/*
 * Performs the atomic reads and writes that AbstractFuture and its waiter nodes need, each through
 * one of five field updaters supplied by the caller. The compare-and-set methods report whether
 * the future's value, waiter list or listener list moved from an expected reference to a new one.
 * The get-and-set methods detach a whole list by swapping in the shared sentinel node. The two
 * setters write a waiter node's thread and next link with lazySet. All state lives in the objects
 * passed in; the holder keeps only the updaters.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHolder extends AdLoader2 {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater listenerUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Arguments must come in the order thread, next, waiters, listeners, value, because each
     * method picks its updater by that position. An updater built for another class or field type
     * makes that method fail with a ClassCastException or act on the wrong field.
     */
    public AtomicUpdaterHolder(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waiterUpdater = atomicReferenceFieldUpdater3;
        this.listenerUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    /**
     * Returns true as soon as the swap succeeds. On failure it reads the field again and retries
     * only while the field still holds expected, so false means another thread put a different
     * list head there first.
     */
    @Override
    public final boolean compareAndSetListeners(AbstractFuture abstractFuture, ListenerNode expected, ListenerNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.listenerUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, expected, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == expected);
        return false;
    }

    /**
     * Uses the same retry rule on the future's value field, so false comes back only once another
     * thread has already replaced obj.
     */
    @Override
    public final boolean compareAndSetValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == obj);
        return false;
    }

    /**
     * Uses the same rule for the head of the waiter stack: waiterNode is the head the caller read,
     * and waiterNode2 is the head it wants in its place.
     */
    @Override
    public final boolean compareAndSetWaiters(AbstractFuture abstractFuture, WaiterNode waiterNode, WaiterNode waiterNode2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.waiterUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, waiterNode, waiterNode2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == waiterNode);
        return false;
    }

    /**
     * Swaps in ListenerNode.sentinel and returns the list that was there, so the caller takes the
     * whole chain at once. Later swaps against the old head then find the sentinel instead.
     */
    @Override
    public final ListenerNode getAndSetListeners(AbstractFuture abstractFuture) {
        return (ListenerNode) this.listenerUpdater.getAndSet(abstractFuture, ListenerNode.sentinel);
    }

    /**
     * Detaches the waiter chain the same way, leaving WaiterNode.sentinel behind.
     */
    @Override
    public final WaiterNode getAndSetWaiters(AbstractFuture abstractFuture) {
        return (WaiterNode) this.waiterUpdater.getAndSet(abstractFuture, WaiterNode.sentinel);
    }

    /**
     * lazySet writes the field without a full fence, so it costs less than a volatile write. Other
     * threads are only sure to see the write once they see a later volatile write or CAS made by
     * this thread.
     */
    @Override
    public final void setNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        this.nextUpdater.lazySet(waiterNode, waiterNode2);
    }

    @Override
    public final void setThread(WaiterNode waiterNode, Thread thread) {
        this.threadUpdater.lazySet(waiterNode, thread);
    }
}
