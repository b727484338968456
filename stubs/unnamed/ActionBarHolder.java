/*
 * Replacement for the Kotlin runtime's result helpers (kotlin.ResultKt createFailure and
 * throwOnFailure) that the app's shrinker merged into a class named ActionBarHolder, which the
 * barcode code also extends. A failed result is a FailureResult that carries the exception.
 */
package unnamed;

public abstract class ActionBarHolder {
    /** Wraps the exception as a failed result value. */
    public static FailureResult toFailureResult(Throwable exception) {
        return new FailureResult(exception);
    }
}
