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

    /** Rethrows the exception of a failed result, as it is; any other value passes. */
    public static void throwIfFailed(Object result) {
        if (result instanceof FailureResult) {
            ActionBarHolder.<RuntimeException>rethrow(((FailureResult) result).exception);
        }
    }

    // The cast only satisfies the compiler: the exception is thrown unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
