/*
 * Runs one of two event-store queries for a transport context, selected by the kind passed in:
 * kind 0 answers whether any event is stored under that context, and any other kind hands the
 * context to the store's inTransaction with a CompositeCallback. Both paths reach the store
 * through the owning uploader.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ContextEventTask implements Task2 {

    public final int kind;

    
    public final EventUploader owner;

    
    public final TransportContext request;

    public ContextEventTask(EventUploader uploader, TransportContext transportContext, int i) {
        this.kind = i;
        this.owner = uploader;
        this.request = transportContext;
    }

    
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                // Whether any stored event belongs to the requested context.
                EventStore2 eventStore = (EventStore2) this.owner.eventStore;
                SQLiteDatabase database = eventStore.getDb();
                // The id lookup and the existence query run in one transaction; it commits only
                // when setTransactionSuccessful was reached, so an exception in either step rolls
                // it back.
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = EventStore2.getTransportContextId(database, this.request);
                    if (contextId == null) {
                        // Without a stored id the answer is false and no events query runs.
                        hasEvents = Boolean.FALSE;
                    } else {
                        Cursor cursor = eventStore.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            hasEvents = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return hasEvents;
            }
            default:
                EventStore2 eventStore = (EventStore2) this.owner.eventStore;
                return (Iterable) eventStore.inTransaction(new CompositeCallback(26, eventStore, this.request));
        }
    }
}
