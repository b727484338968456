// Plain stand-in for an event store as two vendors name it (neither SDK is part of this build):
// the transport event database's set-up (context, schema, limits) and the crash vendor's store of
// undelivered events, which keeps them in memory for this run.
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class EventStore {
    public final ArrayList saved = new ArrayList();

    public EventStore() {
        this(null, null, null);
    }

    public EventStore(Context context, CloseableResource schema, EventStoreConfig config) {
    }

    /** Keeps an event that could not be delivered. */
    public void save(Event event) {
        synchronized (saved) {
            saved.add(event);
        }
    }

    /**
     * The transport's work scheduler (the role ExecutorProvider gives it): schedules the upload of
     * a context's stored events. The backend stand-in (CctBackendFactory) sends nothing, so no
     * upload job is scheduled and the events stay in the store.
     */
    public void upload(TransportContext transportContext, int attempt, boolean force) {
    }
}
