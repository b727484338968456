/*
 * Walks an OrderedTreeMap's nodes along their linked order, from header.next until it comes back
 * round to the header sentinel. It fails fast with ConcurrentModificationException when the map's
 * modCount moves without this iterator. Kind 1 yields each node's item and other kinds yield the
 * node itself. remove deletes the last returned node and takes up the new count, so iteration can
 * go on.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EntryIterator2 implements Iterator {
    /**
     * Node that next returned last; it is null before the first next and after remove, and remove
     * requires it to be non-null.
     */
    public TreeNode last;
    public int expectedModCount;
    public TreeNode next;
    public final int kind;
    public final OrderedTreeMap owner;

    public EntryIterator2(OrderedTreeMap map, int i) {
        this.kind = i;
        this.owner = map;
        this.next = map.header.next;
        this.last = null;
        this.expectedModCount = map.modCount;
    }

    public final Object nextObject() {
        return nextEntry();
    }

    public final TreeNode nextEntry() {
        TreeNode node = this.next;
        OrderedTreeMap map = this.owner;
        // The header check runs before the modCount check, so at the end NoSuchElementException
        // wins even if the map changed.
        if (node == map.header) {
            throw new NoSuchElementException();
        }
        if (map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        this.next = node.next;
        this.last = node;
        return node;
    }

    @Override
    public final boolean hasNext() {
        return this.next != this.owner.header;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextEntry().item;
            default:
                return nextObject();
        }
    }

    @Override
    public final void remove() {
        TreeNode node = this.last;
        if (node != null) {
            OrderedTreeMap map = this.owner;
            map.removeNode(node, true);
            // Clearing last makes a second remove without a next in between throw
            // IllegalStateException.
            this.last = null;
            // Taking the count after its own removal keeps this iterator from mistaking that
            // change for an outside one.
            this.expectedModCount = map.modCount;
            return;
        }
        throw new IllegalStateException();
    }
}
