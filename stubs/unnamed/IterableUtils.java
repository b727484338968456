// Replacement for Kotlin stdlib's collectionSizeOrDefault (internal to kotlin-stdlib): the size
// to presize a list with.
package unnamed;

import java.util.Collection;

public final class IterableUtils {
    private IterableUtils() {
    }

    /** The size of a collection, else 10 (an iterable's size is unknown before iterating). */
    public static int collectionSizeOrDefault(Iterable iterable) {
        // This stub fixes the default at 10, unlike Kotlin's, which takes it as an argument.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
