/*
 * Binds a target to a kind code. When invoked with an event, it passes both to one of seven static
 * handlers chosen by that code. Kinds 0 to 5 each have their own handler, and any other value uses
 * the default one.
 */
package unnamed;

public final class CallbackDispatcher2 implements com.applovin.exoplayer2.l.p.a {
    public final com.applovin.exoplayer2.a.b.a target;
    public final int kind;

    public CallbackDispatcher2(com.applovin.exoplayer2.a.b.a target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        // Every branch casts the event to the same type, so any other object throws
        // ClassCastException. E.g. kind 3 calls I, while 6 or -1 both call P.
        switch (this.kind) {
            case 0:
                com.applovin.exoplayer2.a.a.b0(this.target, (com.applovin.exoplayer2.a.b) obj);
                break;
            case 1:
                com.applovin.exoplayer2.a.a.M(this.target, (com.applovin.exoplayer2.a.b) obj);
                break;
            case 2:
                com.applovin.exoplayer2.a.a.k(this.target, (com.applovin.exoplayer2.a.b) obj);
                break;
            case 3:
                com.applovin.exoplayer2.a.a.I(this.target, (com.applovin.exoplayer2.a.b) obj);
                break;
            case 4:
                com.applovin.exoplayer2.a.a.A(this.target, (com.applovin.exoplayer2.a.b) obj);
                break;
            case 5:
                com.applovin.exoplayer2.a.a.f0(this.target, (com.applovin.exoplayer2.a.b) obj);
                break;
            default:
                com.applovin.exoplayer2.a.a.P(this.target, (com.applovin.exoplayer2.a.b) obj);
                break;
        }
    }
}
