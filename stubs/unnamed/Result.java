/*
 * Replacement for Kotlin's kotlin.Result (the boxed form of a success value or of a
 * FailureResult) under the name the app uses; a(value) is Result.exceptionOrNull.
 */
package unnamed;

public final class Result {
    /**
     * The value is dropped here, while kotlin.Result keeps it as its boxed value.
     */
    public Result(Object value) {
    }

    /** The exception of a failed result value, or null for a success value. */
    public static Throwable a(Object value) {
        return value instanceof FailureResult ? ((FailureResult) value).exception : null;
    }
}
