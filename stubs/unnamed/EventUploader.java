// Replacement for Google datatransport's Uploader under the name the app's code uses. Only the
// fields that the app's code reads: the event store and the store that counts dropped events
// (both an EventStore2 in datatransport; the callers cast them).
package unnamed;

public final class EventUploader {
    public CloseableResource eventStore;
    public Object metricsProvider;

    public EventUploader(CloseableResource eventStore, Object metricsProvider) {
        this.eventStore = eventStore;
        this.metricsProvider = metricsProvider;
    }

    /**
     * The datatransport graph's form (ServiceFactory3): of its parts (context, backends, store,
     * work scheduler, executor, guard, two clocks, metrics store) only those read are kept.
     */
    public EventUploader(android.content.Context context, BackendRegistry backends, CloseableResource eventStore,
            ConnectionPool workScheduler, java.util.concurrent.Executor executor, EventStore2 guard, Clock wallClock,
            Clock uptimeClock, EventStore2 metricsProvider) {
        this(eventStore, metricsProvider);
    }
}
