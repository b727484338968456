/*
 * Array-backed binary min-heap of HeapNode elements ordered by their Comparable implementation.
 * Each node records its heap and its array index, and swap keeps both in step, so remove can
 * delete a node in place through removeAt. add appends and sifts up. removeAt fills the gap with
 * the last element and sifts it up or down. poll removes the root, and peek, remove and poll lock
 * on the heap.
 */
package unnamed;

import java.util.Arrays;

public abstract class PriorityHeap {
    /**
     * Count of live elements; the slots from this position onward are null.
     */
    private volatile int _size = 0;
    public HeapNode[] items = null;

    public final void add(HeapNode node) {
        // The subclass must be a NodeQueue, because the node is tagged with this heap through that
        // cast.
        NodeQueue queue = (NodeQueue) this;
        if (node.heap == TaskState.DISPOSED) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        node.heap = queue;
        HeapNode[] da = items;
        if (da == null) {
            // The array starts with 4 slots and doubles when full, so the fifth add copies it into
            // 8 slots.
            da = new HeapNode[4];
            items = da;
        } else if (_size >= da.length) {
            Object[] copyOf = Arrays.copyOf(da, _size * 2);
            Preconditions2.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            da = (HeapNode[]) copyOf;
            items = da;
        }
        int i = _size;
        _size = i + 1;
        da[i] = node;
        node.index = i;
        siftUp(i);
    }

    public final boolean isEmpty() {
        return _size == 0;
    }

    public final HeapNode peek() {
        HeapNode heapNode;
        synchronized (this) {
            HeapNode[] da = items;
            heapNode = da == null ? null : da[0];
        }
        return heapNode;
    }

    public final void remove(HeapNode node) {
        synchronized (this) {
            Object heap = node.heap;
            if (heap instanceof PriorityHeap) {
                removeAt(node.index);
            }
        }
    }

    /**
     * Precondition: index names a live node. The last element is swapped into the gap and then
     * moves toward the root if it is smaller than its parent, or toward the leaves otherwise. The
     * removed node ends up in the old last slot, where it is detached and cleared.
     */
    public final HeapNode removeAt(int index) {
        Preconditions2.checkNotNull(items);
        _size--;
        if (index < _size) {
            swap(index, _size);
            // The parent of slot i is (i - 1) / 2; for index 5 that is slot 2.
            int j = (index - 1) / 2;
            boolean movedUp = false;
            if (index > 0) {
                HeapNode node = items[index];
                Preconditions2.checkNotNull(node);
                Comparable comparable = (Comparable) node;
                HeapNode node2 = items[j];
                Preconditions2.checkNotNull(node2);
                if (comparable.compareTo(node2) < 0) {
                    swap(index, j);
                    siftUp(j);
                    movedUp = true;
                }
            }
            while (!movedUp) {
                // The children of index are at 2*index+1 and 2*index+2. The smaller child is
                // chosen, and sifting stops once the moved node is no larger than that child.
                int k = (index * 2) + 1;
                if (k >= _size) {
                    break;
                }
                Preconditions2.checkNotNull(items);
                int i2 = (index * 2) + 2;
                if (i2 < _size) {
                    HeapNode node3 = items[i2];
                    Preconditions2.checkNotNull(node3);
                    Comparable comparable2 = (Comparable) node3;
                    HeapNode node4 = items[k];
                    Preconditions2.checkNotNull(node4);
                    if (comparable2.compareTo(node4) < 0) {
                        k = i2;
                    }
                }
                HeapNode node5 = items[index];
                Preconditions2.checkNotNull(node5);
                Comparable comparable3 = (Comparable) node5;
                HeapNode node6 = items[k];
                Preconditions2.checkNotNull(node6);
                if (comparable3.compareTo(node6) <= 0) {
                    break;
                }
                swap(index, k);
                index = k;
            }
        }
        HeapNode[] da = items;
        Preconditions2.checkNotNull(da);
        HeapNode node7 = da[_size];
        Preconditions2.checkNotNull(node7);
        if (node7.heap == TaskState.DISPOSED) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Clearing heap and index marks the node as no longer queued, so a later remove on it does
        // nothing.
        node7.heap = null;
        node7.index = -1;
        HeapNode[] da2 = items;
        Preconditions2.checkNotNull(da2);
        da2[_size] = null;
        return node7;
    }

    public final HeapNode poll() {
        HeapNode heapNode;
        synchronized (this) {
            // Returns null for an empty heap; otherwise it removes and returns the root, which is
            // the smallest node.
            heapNode = _size > 0 ? removeAt(0) : null;
        }
        return heapNode;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] da = items;
            Preconditions2.checkNotNull(da);
            int i2 = (i - 1) / 2;
            HeapNode node = da[i2];
            Preconditions2.checkNotNull(node);
            Comparable comparable = (Comparable) node;
            HeapNode node2 = da[i];
            Preconditions2.checkNotNull(node2);
            if (comparable.compareTo(node2) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    public final void swap(int i, int j) {
        HeapNode[] da = items;
        Preconditions2.checkNotNull(da);
        HeapNode node = da[j];
        Preconditions2.checkNotNull(node);
        HeapNode node2 = da[i];
        Preconditions2.checkNotNull(node2);
        da[i] = node;
        da[j] = node2;
        node.index = i;
        node2.index = j;
    }
}
