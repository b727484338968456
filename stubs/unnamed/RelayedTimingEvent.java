// Replacement for an SDK's timed event passed on through a relay to its listener.
package unnamed;

public final class RelayedTimingEvent extends TimedEvent {
    public RelayedTimingEvent(String name, long duration, long timestamp) {
        super(name, duration, timestamp);
    }
}
