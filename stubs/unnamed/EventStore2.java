// Replacement for Google datatransport's SQLiteEventStore under the name the app's code uses: the
// SQLite store of events waiting for upload (tables events, event_metadata, event_payloads,
// transport_contexts, log_event_dropped). Only the members the app's code calls.
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class EventStore2 implements CloseableResource {
    public final SQLiteOpenHelper helper;
    public final EventStoreConfig config;

    public EventStore2(SQLiteOpenHelper helper, EventStoreConfig config) {
        this.helper = helper;
        this.config = config;
    }

    /**
     * Opens the helper's writable database directly, so a locked database throws at once.
     * Datatransport's store retries the open and beginTransaction until its configured
     * critical-section timeout and then throws SynchronizationException; inTransaction and execute
     * here never wait or throw that.
     */
    public final SQLiteDatabase database() {
        return this.helper.getWritableDatabase();
    }

    public final SQLiteDatabase getDb() {
        return database();
    }

    public final SQLiteDatabase getDatabase() {
        return database();
    }

    @Override
    public final void close() {
        this.helper.close();
    }

    /** Runs function over the database in one transaction and returns its result. */
    public final Object inTransaction(IComponentRegistry function) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs section inside one database transaction (the store's critical section). */
    public final Object execute(Task2 section) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            Object result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Applies function to cursor and closes the cursor whatever happens. */
    public static Object withCursor(Cursor cursor, IComponentRegistry function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Object readCursor(Cursor cursor, IComponentRegistry function) {
        return withCursor(cursor, function);
    }

    /** Row id of the transport context, or null when nothing was ever stored for it. */
    public static Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        CacheKeyWithBytes key = (CacheKeyWithBytes) context;
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(key.key);
        args.add(String.valueOf(key.config.ordinal()));
        if (key.data != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(key.data, Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(), args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Up to limit events queued for context, without their metadata. */
    public final ArrayList<EventRow> queryEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList<EventRow> events = new ArrayList<>();
        Long contextId = getTransportContextId(db, context);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                byte[] bytes = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readPayloadChunks(db, id);
                Integer code = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                mr payload = new mr(cursor.getString(4), bytes);
                // Metadata always comes back as an empty map. Datatransport's store also reads
                // event_metadata for the loaded ids and attaches each event's name/value pairs.
                TransportEvent event = new TransportEvent(cursor.getString(1), code, payload, cursor.getLong(2), cursor.getLong(3), new HashMap<String, String>());
                events.add(new EventRow(id, context, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** A payload too large to store inline is kept in event_payloads in numbered chunks. */
    private static byte[] readPayloadChunks(SQLiteDatabase db, long eventId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Cursor cursor = db.query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        try {
            while (cursor.moveToNext()) {
                byte[] chunk = cursor.getBlob(0);
                out.write(chunk, 0, chunk.length);
            }
        } finally {
            cursor.close();
        }
        return out.toByteArray();
    }

    /** "(id1, id2, ...)" for the events given, as a SQL IN list. */
    public static String joinIds(Iterable events) {
        StringBuilder sb = new StringBuilder("(");
        for (Object event : events) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(event instanceof EventRow ? ((EventRow) event).id : ((Number) event).longValue());
        }
        return sb.append(')').toString();
    }

    /** Adds count to the dropped events of logSource for reason, or starts the tally there. */
    public final void recordFailure(long count, FailureReason reason, String logSource) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            String[] args = {logSource, Integer.toString(reason.number)};
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
            boolean exists;
            try {
                exists = cursor.moveToNext();
            } finally {
                cursor.close();
            }
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.number});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.number);
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
