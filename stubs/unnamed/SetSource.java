// Replacement for the program's copy of Guava's ImmutableSet: a read-only set whose mutators
// throw; subclasses give the elements.
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class SetSource extends AbstractSet {

    @Override
    public abstract UnmodifiableIterator iterator();

    /** True when this set is a view over part of another collection's elements. */
    public abstract boolean isPartialView();

    /** The elements in iteration order, as an immutable list. */
    public ImmutableList asList() {
        Object[] elements = toArray();
        return elements.length == 0 ? ArrayImmutableList.EMPTY : new ArrayImmutableList(elements, elements.length);
    }

    /** Writes the elements from offset on and returns the index after the last one written. */
    public int copyIntoArray(int offset, Object[] array) {
        for (Object element : this) {
            array[offset++] = element;
        }
        return offset;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
