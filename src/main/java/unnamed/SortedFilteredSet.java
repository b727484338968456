// Replacement for the program's copy of Guava's Sets.FilteredSortedSet: the filtered view of a
// sorted set, keeping the order operations; range views are filtered the same way.
package unnamed;

import java.util.Comparator;
import java.util.SortedSet;

/**
 * A SortedSet view over delegate that hides the elements failing predicate. The comparator and the
 * range bounds come from the underlying unfiltered set.
 */
public final class SortedFilteredSet extends FilteredSet implements SortedSet {

    public SortedFilteredSet(SortedSet set, ObjectPredicate predicate) {
        super(set, predicate);
    }

    private SortedSet sorted() {
        return (SortedSet) delegate;
    }

    @Override
    public Comparator comparator() {
        return sorted().comparator();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        // The range is cut from the unfiltered set first and then filtered again, so a bound need
        // not pass the predicate itself.
        return new SortedFilteredSet(sorted().subSet(fromElement, toElement), predicate);
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new SortedFilteredSet(sorted().headSet(toElement), predicate);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedFilteredSet(sorted().tailSet(fromElement), predicate);
    }

    /** Throws NoSuchElementException when no element passes. */
    @Override
    public Object first() {
        return iterator().next();
    }

    /** Walks down from the end; throws NoSuchElementException when no element passes. */
    @Override
    public Object last() {
        // rest shrinks by one element per step. For {1, 2, 3, 4} with only odd numbers passing, 4
        // fails, headSet(4) gives {1, 2, 3}, and 3 is returned.
        SortedSet rest = sorted();
        while (true) {
            // rest.last() throws NoSuchElementException once every element has been skipped.
            Object element = rest.last();
            if (predicate.apply(element)) {
                return element;
            }
            rest = rest.headSet(element);
        }
    }
}
