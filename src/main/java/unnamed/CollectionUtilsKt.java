/*
 * Static list helpers in which an empty input maps to the shared EmptyList, except arrayListOf,
 * which always builds a new mutable ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class CollectionUtilsKt extends NumberCaster {
    /**
     * An empty list gives -1, so a loop from 0 up to this bound runs zero times.
     */
    public static int lastIndex(List list) {
        Preconditions2.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    public static List listOf(Object... elements) {
        return elements.length > 0 ? ArrayUtils.asList(elements) : EmptyList.INSTANCE;
    }

    // Returns the shared empty list, a single-element list, or the list itself.
    public static final List singleOrEmpty(List list) {
        int size = list.size();
        return size == 0 ? EmptyList.INSTANCE : size != 1 ? list : NumberCaster.singletonListOf(list.get(0));
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * A zero-length array takes the no-argument constructor; otherwise the ArrayList constructor
     * copies the elements into a list the caller may change.
     */
    public static ArrayList arrayListOf(Object... elements) {
        Preconditions2.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(ArrayUtils.asList(elements));
    }
}
