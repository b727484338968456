// Replacement for the program's copy of Guava's ImmutableList: a read-only random-access list
// whose mutators throw; subclasses give the elements, optionally from a shared backing array.
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractList implements RandomAccess {

    /** A one-element list; null is refused as in every immutable list. */
    public static ImmutableList of(Object element) {
        return new ArrayImmutableList(new Object[]{Objects.requireNonNull(element)}, 1);
    }

    @Override
    public abstract Object get(int index);

    @Override
    public abstract int size();

    /** True when this list is a view over part of another list's elements. */
    public abstract boolean isPartialView();

    /** The array that holds the elements, or null when there is none to share. */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator2(this, index);
    }

    /** A view of the range that shares this list's elements; the whole range is this list. */
    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        ArrayUtils.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }
}
