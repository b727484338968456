// Replacement for media3's DefaultAnalyticsCollector (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.analytics;

import android.util.SparseArray;
import androidx.media3.common.util.ListenerSet;

/** Collects player events and sends them to analytics listeners. */
public class DefaultAnalyticsCollector {
    /** Event times by event flag. */
    public final SparseArray g = new SparseArray();
    /** The listeners. */
    public final ListenerSet h = new ListenerSet();

    /** The time of an event now. */
    public AnalyticsListener.EventTime u() {
        return new AnalyticsListener.EventTime();
    }

    /** Records the event's time under its flag and queues it for the listeners. */
    public void F(AnalyticsListener.EventTime eventTime, int eventFlag, ListenerSet.Event event) {
        // Records the time only; the event is never sent to any listener, unlike media3.
        g.put(eventFlag, eventTime);
    }
}
