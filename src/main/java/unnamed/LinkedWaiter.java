/*
 * Pending step on a linked structure that, when completed, moves an affected node's next pointer
 * off this waiter with compare-and-set. When not cancelled the pointer moves to the replacement
 * node, which is then linked to next; when cancelled it moves straight to next.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedWaiter extends AtomicOperation {
    public LinkedNode next;
    public final LinkedNode replacement;

    public LinkedWaiter(LinkedNode node) {
        this.replacement = node;
    }

    @Override
    public final void splice(Object obj, Object ifCancelled) {
        LinkedNode affected = (LinkedNode) obj;
        // A null second argument means go ahead with the replacement; a non-null one means move to
        // next.
        boolean notCancelled = ifCancelled == null;
        LinkedNode replacement = this.replacement;
        LinkedNode update = notCancelled ? replacement : this.next;
        // With no target node nothing is changed.
        if (update != null) {
            AtomicReferenceFieldUpdater updater = LinkedNode.NEXT;
            do {
                if (updater.compareAndSet(affected, this, update)) {
                    if (notCancelled) {
                        LinkedNode nextNode = this.next;
                        Preconditions2.checkNotNull(nextNode);
                        replacement.linkNext(nextNode);
                    }
                    return;
                }
            } while (updater.get(affected) == this);
        }
    }
}
