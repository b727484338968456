/*
 * Immutable pairing of a Result with a millisecond timestamp.
 */
package unnamed;

public final class TimedValue {
    public final long timeMillis;
    public final Result value;

    public TimedValue(long timeMillis, Result value) {
        this.timeMillis = timeMillis;
        this.value = value;
    }
}
