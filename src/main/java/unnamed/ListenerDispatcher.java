/*
 * Turns calls on two callback interfaces of the bundled library into static calls on class a. It
 * passes on two objects captured at construction along with the callback's own argument. The
 * two-argument invoke always goes to one method, while the one-argument invoke picks its target by
 * kind.
 */
package unnamed;

import com.applovin.exoplayer2.g.a_2;

public final class ListenerDispatcher implements com.applovin.exoplayer2.l.p.a, com.applovin.exoplayer2.l.p.b {
    /**
     * first and second are plain Objects; each branch casts them to fixed types, so the objects
     * passed in must match the kind or a ClassCastException follows when the callback fires.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    public ListenerDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Ignores kind and always calls q with the two captures, the incoming obj and the flags.
     */
    @Override // com.applovin.exoplayer2.l.p.b
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m eventFlags) {
        com.applovin.exoplayer2.a.a.q((com.applovin.exoplayer2.a.a) this.first, (com.applovin.exoplayer2.an) this.second,
                (com.applovin.exoplayer2.a.b) obj, eventFlags);
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object obj) {
        // kind picks the target: 0 is L, 1 is W, 2 is V, 3 is S, 4 is B, and any other value falls
        // through to u. first is cast the same way in every branch, and only second's type
        // changes.
        switch (this.kind) {
            case 0:
                com.applovin.exoplayer2.a.a.L((com.applovin.exoplayer2.a.b.a) this.first,
                        (com.applovin.exoplayer2.m.o) this.second, (com.applovin.exoplayer2.a.b) obj);
                return;
            case 1:
                com.applovin.exoplayer2.a.a.W((com.applovin.exoplayer2.a.b.a) this.first,
                        (com.applovin.exoplayer2.am) this.second, (com.applovin.exoplayer2.a.b) obj);
                return;
            case 2:
                com.applovin.exoplayer2.a.a.V((com.applovin.exoplayer2.a.b.a) this.first,
                        (com.applovin.exoplayer2.h.m) this.second, (com.applovin.exoplayer2.a.b) obj);
                return;
            case 3:
                com.applovin.exoplayer2.a.a.S((com.applovin.exoplayer2.a.b.a) this.first,
                        (a_2) this.second, (com.applovin.exoplayer2.a.b) obj);
                return;
            case 4:
                com.applovin.exoplayer2.a.a.B((com.applovin.exoplayer2.a.b.a) this.first,
                        (com.applovin.exoplayer2.ac) this.second, (com.applovin.exoplayer2.a.b) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a.u((com.applovin.exoplayer2.a.b.a) this.first,
                        (com.applovin.exoplayer2.an.a) this.second, (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }
}
