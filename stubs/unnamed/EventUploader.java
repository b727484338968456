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
}
