// Replacement for merged Kotlin stdlib and Guava helpers that the program's collection copies
// call (ArraysKt.asList, AbstractList index checks, Preconditions, Iterables.removeIf's slow path,
// enumEntries).
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.enums.EnumEntriesKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A fixed-size list view over the array, as Arrays.asList. */
    public static List asList(Object[] elements) {
        return Arrays.asList(elements);
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** An index for a cursor position may equal size. */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    public static Object checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    /**
     * Finishes a removal for a list that refuses set(): elements from 0 to to-1 are already
     * decided and kept up to from-1; the rest is filtered by remove, back to front so that the
     * indexes still to visit do not shift.
     */
    public static void removeMatchingFrom(List list, ObjectPredicate predicate, int from, int to) {
        for (int i = list.size() - 1; i > to; i--) {
            if (predicate.apply(list.get(i))) {
                list.remove(i);
            }
        }
        for (int i = to - 1; i >= from; i--) {
            list.remove(i);
        }
    }

    /** The constants of an enum as an immutable list, in declaration order. */
    public static List toEntries(Enum[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
