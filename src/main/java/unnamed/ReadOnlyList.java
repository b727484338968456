/*
 * Base for lists that cannot be modified: every mutating List method here throws
 * UnsupportedOperationException. equals, hashCode, indexOf and lastIndexOf are built only on the
 * iterators, which come from ReadOnlyIterator and ReadOnlyListIterator. subList returns a
 * ReadOnlySubList over the requested range.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends AbstractReadOnlyCollection implements List {
    private static final int maxArraySize = 2147483639;
    public static final ReadOnlyListCompanion Companion = new ReadOnlyListCompanion();

    @Override // java.util.List
    public void add(int i, Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public boolean equals(Object obj) {
        // Any List with the same size and equal elements in the same order counts as equal,
        // whatever its class; elements are compared with areEqual.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        ReadOnlyListCompanion companion = Companion;
        Collection other = (Collection) obj;
        companion.getClass();
        Preconditions2.checkNotNullParameter(other, "other");
        // Sizes are compared first, so the lockstep walk below never advances the other iterator
        // past its end.
        if (size() == other.size()) {
            Iterator otherIt = other.iterator();
            Iterator<Object> it = iterator();
            while (it.hasNext()) {
                if (!Preconditions2.areEqual(it.next(), otherIt.next())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override // java.util.List
    public int hashCode() {
        Companion.getClass();
        Iterator<Object> it = iterator();
        // Uses the java.util.List hash formula, so an equal list of another class hashes the same;
        // for [1, 2] it gives (1*31+1)*31+2 = 994.
        int i = 1;
        while (it.hasNext()) {
            Object next = it.next();
            i = (i * 31) + (next != null ? next.hashCode() : 0);
        }
        return i;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        Iterator<Object> it = iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                // Reaching the end without a match yields -1; otherwise i holds the position of
                // the first match.
                i = -1;
                break;
            } else if (Preconditions2.areEqual(it.next(), obj)) {
                break;
            } else {
                i++;
            }
        }
        return i;
    }

    @Override // java.lang.Iterable, java.util.List, java.util.Collection
    public Iterator<Object> iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        // Walks backward from the end; once previous() returns a match, nextIndex() is that
        // element's index.
        ListIterator<Object> listIterator = listIterator(size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                return -1;
            }
            if (Preconditions2.areEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
    }

    @Override // java.util.List
    public ListIterator<Object> listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override // java.util.List
    public Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public List<Object> subList(int i, int i2) {
        return new ReadOnlySubList(this, i, i2);
    }

    @Override // java.util.List
    public ListIterator<Object> listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }
}
