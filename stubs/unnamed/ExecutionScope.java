/*
 * Replacement for the coroutine scheduler's task context (kotlinx.coroutines.scheduling
 * TaskContext) under the name the app's shrinker gave it. c is the task mode: 0 for work that
 * only computes, 1 for work that may block, which gets threads of its own.
 */
package unnamed;

public final class ExecutionScope {
    public static final ExecutionScope NON_BLOCKING = new ExecutionScope(0);
    public static final ExecutionScope BLOCKING = new ExecutionScope(1);

    public final int c;

    public ExecutionScope(int mode) {
        this.c = mode;
    }

    @Override
    public String toString() {
        return this.c == 1 ? "Blocking" : "NonBlocking";
    }
}
