/*
 * Replacement for the coroutine scheduler's default task context under the name the app's
 * shrinker gave it.
 */
package unnamed;

public final class ExecutionDefaults {
    public static final ExecutionScope defaultScope = ExecutionScope.NON_BLOCKING;

    private ExecutionDefaults() {
    }
}
