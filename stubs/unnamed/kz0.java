/*
 * Replacement for the coroutine scheduler's task (kotlinx.coroutines.scheduling.Task) that the
 * app's shrinker renamed to kz0: a Runnable with its submission time (c, nanoseconds) and its
 * context (d), whose mode c tells blocking tasks (1) from non-blocking ones (0).
 */
package unnamed;

public abstract class kz0 implements Runnable {
    public long c;
    public ExecutionScope d;

    public kz0(long submissionTime, ExecutionScope context) {
        this.c = submissionTime;
        this.d = context;
    }
}
