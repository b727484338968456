/*
 * Bidirectional list iterator over a ReadOnlyList that starts at a checked position. previous()
 * steps the inherited index back and returns that element. add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends AbstractReadOnlyIterator implements ListIterator {
    public final ReadOnlyList list;

    public ReadOnlyListIterator(ReadOnlyList readOnlyList, int i) {
        super(readOnlyList);
        this.list = readOnlyList;
        // The start position is validated against the list size before it is stored.
        ReadOnlyListCompanion.checkPositionIndex(i, readOnlyList.size());
        this.index = i;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        ReadOnlyList readOnlyList = this.list;
        // With index 2, previous() sets index to 1 and returns element 1; nextIndex() then gives 1
        // and previousIndex() gives 0.
        int i = this.index - 1;
        this.index = i;
        return readOnlyList.get(i);
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
