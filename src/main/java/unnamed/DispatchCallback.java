/*
 * Binds a listener and a format to a kind, so that invoke passes both, together with the event
 * object, to one of four static methods. Kinds 0, 1 and 2 each select their own method, and any
 * other value selects the fourth, so an unexpected kind still dispatches instead of failing.
 */
package unnamed;

public final class DispatchCallback implements com.applovin.exoplayer2.l.p.a {
    public final int kind;
    public final com.applovin.exoplayer2.a.b.a listener;
    public final com.applovin.exoplayer2.c.e format;

    public DispatchCallback(com.applovin.exoplayer2.a.b.a listener, int kind, com.applovin.exoplayer2.c.e format) {
        this.kind = kind;
        this.listener = listener;
        this.format = format;
    }

    /**
     * obj is cast in every branch, so it must be of that type whatever the kind.
     */
    public final void invoke(Object obj) {
        switch(this.kind) {
            case 0:
                com.applovin.exoplayer2.a.a.G(this.listener, this.format, (com.applovin.exoplayer2.a.b) obj);
                break;
            case 1:
                com.applovin.exoplayer2.a.a.N(this.listener, this.format, (com.applovin.exoplayer2.a.b) obj);
                break;
            case 2:
                com.applovin.exoplayer2.a.a.c0(this.listener, this.format, (com.applovin.exoplayer2.a.b) obj);
                break;
            default:
                com.applovin.exoplayer2.a.a.f(this.listener, this.format, (com.applovin.exoplayer2.a.b) obj);
                break;
        }
    }
}
