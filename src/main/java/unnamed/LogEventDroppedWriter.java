/*
 * Writes event bookkeeping to storage through three unrelated callback interfaces, each reading
 * the same three fields in its own way. As a store function it records dropped events per log
 * source and reason in the log_event_dropped table. As a task it schedules a next call time for a
 * transport context through an uploader's event store. As the third callback it passes its fields
 * and argument on to a static helper.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

// One class serves several callbacks; what the fields hold depends on which entry point is used.
public final class LogEventDroppedWriter implements StoreFunction, Task2, com.applovin.exoplayer2.l.p.a {

    public final Object source;
    public final Object payload;
    public final long count;

    public LogEventDroppedWriter(Object source, long count, Object payload) {
        this.source = source;
        this.payload = payload;
        this.count = count;
    }

    @Override
    public Object apply(Object input) {
        // In this path source is the log source name, payload a DropRecord, and count the number
        // of events just dropped.
        int reason = ((DropRecord) this.payload).reason;
        SQLiteDatabase database = (SQLiteDatabase) input;
        String logSource = (String) this.source;
        // The dispatcher turns the query result into a Boolean, which decides between adding to
        // the existing row and inserting a new one. This keeps a single running total for each
        // pair of source and reason.
        boolean hasRecord =
            (Boolean)
                EventStore2.withCursor(
                    database.rawQuery(
                        "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                        new String[]{logSource, Integer.toString(reason)}),
                    new KindDispatcher(9));
        long count = this.count;
        if (hasRecord) {
            // count is a long and is joined into the SQL text, while the text values stay bound
            // parameters. With 5 already stored and a count of 3, the total becomes 8.
            database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
                    + count
                    + " WHERE log_source = ? AND reason = ?",
                new String[]{logSource, Integer.toString(reason)});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", Integer.valueOf(reason));
            // The first drop for a pair starts the total at count.
            values.put("events_dropped_count", Long.valueOf(count));
            database.insert("log_event_dropped", null, values);
        }
        return null;
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) this.source;
        // In this path source is the uploader, payload the transport context, and count an offset
        // added to the uploader's wall clock reading. A reading of 1000 with a count of 500 stores
        // 1500.
        long eventTime = uploader.wallClock.getTime() + this.count;
        EventStore2 store = (EventStore2) uploader.eventStore;
        NextCallTimeUpdate task = new NextCallTimeUpdate(eventTime, (TransportContext) this.payload);
        store.inTransaction(task);
        return null;
    }

    @Override
    public void invoke(Object source) {
        com.applovin.exoplayer2.a.a.r(
            (com.applovin.exoplayer2.a.b.a) this.source, this.payload, this.count, (com.applovin.exoplayer2.a.b) source);
    }
}
