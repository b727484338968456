// Replacement for Google datatransport's event store limits as the program reads them: how many
// events one load hands out.
package unnamed;

public final class EventStoreConfig {
    /**
     * Only the load limit is kept; datatransport's config also holds storage, timeout and cleanup
     * limits.
     */
    public final int maxEvents;

    public EventStoreConfig(int maxEvents) {
        this.maxEvents = maxEvents;
    }
}
