/*
 * Routes a listener callback to one of five static methods picked by kind. It passes the stored
 * target and index along with the listener received at call time. All three fields are final, so
 * one instance always makes the same call.
 */
package unnamed;

public final class ArgSettingCallback implements com.applovin.exoplayer2.l.p.a {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * Argument order differs from field order: index comes first here but is passed second at call
     * time.
     */
    public ArgSettingCallback(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public void invoke(Object obj) {
        // Kinds 0 to 3 each pick their own method, and any other value, negative ones included,
        // falls through to J. The target must be castable to b.a and the argument to b, or a
        // ClassCastException is thrown.
        switch (this.kind) {
            case 0: {
                int index = this.index;
                com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) obj;
                com.applovin.exoplayer2.a.a.X((com.applovin.exoplayer2.a.b.a) this.target, index, listener);
                return;
            }
            case 1: {
                int index = this.index;
                com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) obj;
                com.applovin.exoplayer2.a.a.h((com.applovin.exoplayer2.a.b.a) this.target, index, listener);
                return;
            }
            case 2: {
                int index = this.index;
                com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) obj;
                com.applovin.exoplayer2.a.a.e0((com.applovin.exoplayer2.a.b.a) this.target, index, listener);
                return;
            }
            case 3: {
                int index = this.index;
                com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) obj;
                com.applovin.exoplayer2.a.a.Q((com.applovin.exoplayer2.a.b.a) this.target, index, listener);
                return;
            }
            default: {
                int index = this.index;
                com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) obj;
                com.applovin.exoplayer2.a.a.J((com.applovin.exoplayer2.a.b.a) this.target, index, listener);
                return;
            }
        }
    }
}
