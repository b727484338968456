// Replacement for an SDK's timed event as its dispatch tasks (TaskRunnable4 kinds 0 and 1) hand
// it to a listener: a name, how long it took and when it happened.
package unnamed;

public class TimedEvent {
    public final String name;
    public final long duration;
    public final long timestamp;

    public TimedEvent(String name, long duration, long timestamp) {
        this.name = name;
        this.duration = duration;
        this.timestamp = timestamp;
    }
}
