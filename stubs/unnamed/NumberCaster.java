// Replacement for the Kotlin stdlib's JVM collection builders (the part of CollectionsKt that
// CollectionUtilsKt extends): singletonListOf as kotlin's listOf(element).
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class NumberCaster {
    /** An immutable list holding just the one element. */
    public static List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }
}
