// Replacement for an SDK's timed event delivered directly to its listener.
package unnamed;

public final class TimingEvent extends TimedEvent {
    public TimingEvent(String name, long duration, long timestamp) {
        super(name, duration, timestamp);
    }
}
