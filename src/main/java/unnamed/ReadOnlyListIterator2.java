/*
 * Read-only bidirectional iterator over an ImmutableList. cursor is the index that next returns,
 * and previous first steps it back by one; it moves between 0 and the size taken at construction.
 * add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator2 extends UnmodifiableIterator implements ListIterator {
	public final ImmutableList list;
	public final int size;
	public int cursor;

	public ReadOnlyListIterator2(ImmutableList list, int index) {
		this.list = list;
		int listSize = list.size();
		ArrayUtils.checkPositionIndex(index, listSize);
		// The size is cached, so hasNext is bounded by the list length at construction time.
		this.size = listSize;
		this.cursor = index;
	}

	public final Object elementAt(int index) {
		return this.list.get(index);
	}

	@Override
	public final void add(Object element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean hasNext() {
		return this.cursor < this.size;
	}

	@Override
	public final boolean hasPrevious() {
		boolean result;
		if (this.cursor > 0) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public final Object next() {
		if (!this.hasNext()) {
			throw new NoSuchElementException();
		} else {
			// The post-increment returns the element at the old cursor. For example, with cursor 0
			// on a three-element list, next returns element 0 and leaves the cursor at 1.
			int index = this.cursor++;
			return this.elementAt(index);
		}
	}

	@Override
	public final int nextIndex() {
		return this.cursor;
	}

	@Override
	public final Object previous() {
		if (!this.hasPrevious()) {
			throw new NoSuchElementException();
		} else {
			// The cursor steps back before the read. For example, with cursor 3 on a three-element
			// list, previous returns element 2 and leaves the cursor at 2, where hasNext is true
			// again.
			int index = this.cursor - 1;
			this.cursor = index;
			return this.elementAt(index);
		}
	}

	@Override
	public final int previousIndex() {
		return this.cursor - 1;
	}

	@Override
	public final void set(Object element) {
		throw new UnsupportedOperationException();
	}
}
