/*
 * Gives a size hint for an Iterable: a Collection's exact size, or a guess of 10 for anything
 * else.
 */
package unnamed;

import java.util.Collection;

public abstract class IterablesKt extends CollectionUtilsKt {
    public static int estimateSize(Iterable iterable) {
        Preconditions2.checkParameterNotNull(iterable, "<this>");
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        return 10;
    }
}
