/*
 * Captures an event, a name and two long times at construction, and on each invoke forwards them
 * with the given object to one of two static handlers chosen by kind.
 */
package unnamed;

public final class AnalyticsEventInvoker implements com.applovin.exoplayer2.l.p.a {
    public final int kind;
    public final com.applovin.exoplayer2.a.b.a event;
    public final String name;
    public final long firstTime;
    public final long secondTime;

    public AnalyticsEventInvoker(com.applovin.exoplayer2.a.b.a event, String name, long firstTime, long secondTime, int kind) {
        this.kind = kind;
        this.event = event;
        this.name = name;
        this.firstTime = firstTime;
        this.secondTime = secondTime;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 picks the first handler, and every other value falls to the second. The argument
        // is cast without a check, so any other type throws ClassCastException.
        switch (kind) {
        case 0:
            com.applovin.exoplayer2.a.a.p(event, name, firstTime, secondTime, (com.applovin.exoplayer2.a.b) obj);
            break;

        default:
            com.applovin.exoplayer2.a.a.w(event, name, firstTime, secondTime, (com.applovin.exoplayer2.a.b) obj);
        }

    }
}
