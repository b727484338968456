/*
 * Holds one listener event's arguments (an event-time object, an int and two longs) and replays
 * them against the listener passed to invoke. The kind chosen at construction picks the dispatch:
 * kinds 0 and 1 pass the stored values and the listener to the static methods y and Y, and any
 * other kind calls Q on a Media3 AnalyticsListener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventInvoker implements com.applovin.exoplayer2.l.p.a, ListenerSet.Event {
    public final int kind;
    public final Object eventTime;
    public final int intValue;
    public final long firstValue;
    public final long secondValue;

    public EventInvoker(Object obj, int i, long j, long j2, int i2) {
        this.kind = i2;
        this.eventTime = obj;
        this.intValue = i;
        this.firstValue = j;
        this.secondValue = j2;
    }

    @Override
    public final void invoke(Object obj) {
        // The listener is cast to the type this kind expects, so a listener of another type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                com.applovin.exoplayer2.a.a.y((com.applovin.exoplayer2.a.b.a) this.eventTime, this.intValue, this.firstValue, this.secondValue, (com.applovin.exoplayer2.a.b) obj);
                return;
            case 1:
                com.applovin.exoplayer2.a.a.Y((com.applovin.exoplayer2.a.b.a) this.eventTime, this.intValue, this.firstValue, this.secondValue, (com.applovin.exoplayer2.a.b) obj);
                return;
            default:
                ((AnalyticsListener) obj).Q((AnalyticsListener.EventTime) this.eventTime, this.intValue, this.firstValue, this.secondValue);
                return;
        }
    }
}
