/*
 * Replacement for the Kotlin runtime's null and equality checks (kotlin.jvm.internal.Intrinsics)
 * under the name the app's shrinker gave its copy. The real class has no checkParameterNotNull and
 * keeps sanitizeStackTrace(Throwable, String) package-private, so the callers cannot use it.
 */
package unnamed;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(), Intrinsics.class.getName());
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(message), Intrinsics.class.getName());
        }
    }

    /** A platform call returned null where the Kotlin source declared a non-null type. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(expression + " must not be null"),
                    Intrinsics.class.getName());
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            // This stub's message leaves out the calling method, unlike Kotlin's, which names the
            // caller's class and method before the parameter.
            throw sanitizeStackTrace(new NullPointerException("Parameter specified as non-null is null: "
                    + "parameter " + paramName), Intrinsics.class.getName());
        }
    }

    /** Older form of checkNotNullParameter, which threw IllegalArgumentException. */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw sanitizeStackTrace(new IllegalArgumentException("Parameter specified as non-null is null: "
                    + "parameter " + paramName), Intrinsics.class.getName());
        }
    }

    /**
     * Drops the frames up to and including the last one of the named class, so the trace starts
     * at the code that failed the check rather than inside the check.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        if (last >= 0) {
            StackTraceElement[] kept = new StackTraceElement[trace.length - last - 1];
            System.arraycopy(trace, last + 1, kept, 0, kept.length);
            throwable.setStackTrace(kept);
        }
        return throwable;
    }
}
