/*
 * Runnable holding a listener and three arguments. When run, it passes them to one of three static
 * methods of the listener's class, chosen by opType.
 */
package unnamed;

public final class PrepareRunnable implements Runnable {
    public final int opType;
    public final com.applovin.exoplayer2.h.q.a listener;
    public final com.applovin.exoplayer2.h.q owner;
    public final com.applovin.exoplayer2.h.j info;
    public final com.applovin.exoplayer2.h.m extra;

    public PrepareRunnable(com.applovin.exoplayer2.h.q.a listener, com.applovin.exoplayer2.h.q owner,
            com.applovin.exoplayer2.h.j info, com.applovin.exoplayer2.h.m extra, int opType) {
        this.opType = opType;
        this.listener = listener;
        this.owner = owner;
        this.info = info;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // opType 0 calls e and 1 calls c; any other value falls through to b, so unknown codes are
        // not rejected.
        switch (opType) {
            case 0:
                com.applovin.exoplayer2.h.q.a.e(this.listener, this.owner, this.info, this.extra);
                break;
            case 1:
                com.applovin.exoplayer2.h.q.a.c(this.listener, this.owner, this.info, this.extra);
                break;
            default:
                com.applovin.exoplayer2.h.q.a.b(this.listener, this.owner, this.info, this.extra);
        }
    }
}
