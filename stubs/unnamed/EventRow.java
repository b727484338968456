// Replacement for Google datatransport's PersistedEvent under the name the app's code uses: one
// stored event with its row id and the transport context it was queued for (uptime).
package unnamed;

public final class EventRow {
    public final long id;
    public final TransportContext uptime;
    public final TransportEvent event;

    public EventRow(long id, TransportContext uptime, TransportEvent event) {
        this.id = id;
        this.uptime = uptime;
        this.event = event;
    }
}
