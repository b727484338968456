// Replacement for an SDK's timed event dispatcher: hands each event to its listener.
package unnamed;

public final class TimingDispatcher {
    /** Receives the time stamp, duration and name of each timed event. */
    public interface Listener {
        void onTimedEvent(long timestamp, long duration, String name);
    }

    public final Listener listener;

    public TimingDispatcher(Listener listener) {
        this.listener = listener;
    }
}
