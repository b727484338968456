/*
 * Replacement for the Kotlin runtime helpers that the app's shrinker merged into one class named
 * n50 (null checks, equality and comparison from kotlin.jvm.internal.Intrinsics, suppressed
 * exceptions, and a supervisor job). Only the members the app calls, under the names it calls.
 */
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

public final class n50 {
    private n50() {
    }

    /** String concatenation: the prefix, then the value's text ("null" for null). */
    public static String C(Object value, String prefix) {
        return prefix + value;
    }

    /** Adds the second throwable to the first as suppressed, as `use` blocks do when close fails. */
    public static void H(Throwable primary, Throwable suppressed) {
        if (primary != suppressed) {
            primary.addSuppressed(suppressed);
        }
    }

    /** A new job whose children fail independently of each other. */
    public static CompletableJob f() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static void m(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void o(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void p(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void q(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
