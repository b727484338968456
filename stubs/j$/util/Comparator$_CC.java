// Replacement for the desugared-library companion j$.util.Comparator$-CC (spelt Comparator$_CC by the
// callers): the java.util.Comparator default methods as static helpers. They build the chained order
// themselves, so a comparator that forwards its own thenComparing here does not call back into itself.
package j$.util;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class Comparator$_CC {
    private Comparator$_CC() {
    }

    public static <T> Comparator<T> $default$thenComparing(Comparator<T> first, Comparator<? super T> other) {
        java.util.Objects.requireNonNull(other);
        return (a, b) -> {
            int result = first.compare(a, b);
            return result != 0 ? result : other.compare(a, b);
        };
    }

    public static <T, U extends Comparable<? super U>> Comparator<T> $default$thenComparing(Comparator<T> first,
            Function<? super T, ? extends U> keyExtractor) {
        return $default$thenComparing(first, Comparator.comparing(keyExtractor));
    }

    public static <T, U> Comparator<T> $default$thenComparing(Comparator<T> first,
            Function<? super T, ? extends U> keyExtractor, Comparator<? super U> keyComparator) {
        return $default$thenComparing(first, Comparator.comparing(keyExtractor, keyComparator));
    }

    public static <T> Comparator<T> $default$thenComparingInt(Comparator<T> first, ToIntFunction<? super T> keyExtractor) {
        return $default$thenComparing(first, Comparator.comparingInt(keyExtractor));
    }

    public static <T> Comparator<T> $default$thenComparingLong(Comparator<T> first, ToLongFunction<? super T> keyExtractor) {
        return $default$thenComparing(first, Comparator.comparingLong(keyExtractor));
    }

    public static <T> Comparator<T> $default$thenComparingDouble(Comparator<T> first,
            ToDoubleFunction<? super T> keyExtractor) {
        return $default$thenComparing(first, Comparator.comparingDouble(keyExtractor));
    }
}
