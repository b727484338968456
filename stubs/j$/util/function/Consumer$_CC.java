// Replacement for the desugared-library companion j$.util.function.Consumer$-CC (spelt Consumer$_CC by
// the callers): the java.util.function.Consumer default andThen as a static helper.
package j$.util.function;

import java.util.function.Consumer;

public final class Consumer$_CC {
    private Consumer$_CC() {
    }

    public static <T> Consumer<T> $default$andThen(Consumer<T> first, Consumer<? super T> after) {
        java.util.Objects.requireNonNull(after);
        return value -> {
            first.accept(value);
            after.accept(value);
        };
    }
}
