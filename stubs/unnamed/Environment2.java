/*
 * Replacement for the transport library's time window (start and end in ms) under the name the
 * app's shrinker gave it; TimeRangeEncoder writes it and SessionConfig carries one.
 */
package unnamed;

public final class Environment2 {
    public final long startMs;
    public final long endMs;

    public Environment2(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
