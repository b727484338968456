// Replacement for Kotlin's Result helpers (kotlin.ResultKt: createFailure, exceptionOrNull on a
// boxed result), under the name the app uses; a failure is a FailureResult.
package unnamed;

public final class ResultUtils {
    private ResultUtils() {
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }
}
