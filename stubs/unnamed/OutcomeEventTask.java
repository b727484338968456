// Replacement for a OneSignal SDK internal (the task that stores an outcome event in the
// outcome cache), under the name the app's ActionRunnable (kind 24) uses. Called members only.
package unnamed;

public final class OutcomeEventTask {
    /** The event to store. */
    public final Event event;
    /** When the event was sent; the stored row takes this time. */
    public final long timestamp;
    /** The outcome controller whose repository holds the cache. */
    public final com.onesignal.x controller;

    public OutcomeEventTask(Event event, long timestamp, com.onesignal.x controller) {
        this.event = event;
        this.timestamp = timestamp;
        this.controller = controller;
    }

    /** One outcome: its name, weight, time and the influences (direct, indirect) behind it. */
    public static final class Event {
        public String name;
        public float weight;
        public long timestamp;
        /** first: the direct InfluencePair, second: the indirect one; either may be null. */
        public InfluencePair influences;
    }
}
