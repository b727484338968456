/*
 * Replacement for the coroutine scheduler's constants (kotlinx.coroutines.scheduling) that the
 * app's shrinker renamed to nz0: a = how long a task must wait before another worker may steal it
 * (nanoseconds), e = the time source the scheduler reads.
 */
package unnamed;

public final class nz0 {
    /**
     * A value that is not a number, or is below 1, falls back to 100000 here; kotlinx throws
     * instead.
     */
    public static final long a = Long.getLong("kotlinx.coroutines.scheduler.resolution.ns", 100000L);
    public static final TimeSource e = new TimeSource();

    private nz0() {
    }

    /** Reads the monotonic clock. */
    public static final class TimeSource {
    }
}
