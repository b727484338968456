/*
 * Runnable that defers a call on a target of type a. The two constructors take the same values in
 * a different parameter order, and that order alone selects the mode. run sends the position and
 * time to a.b in mode 0 and to a.a in any other mode.
 */
package unnamed;

import com.applovin.exoplayer2.m.n.a;

public final class DeferredSeek implements Runnable {
    public final int mode;
    public final a target;
    public final int position;
    public final long timeUs;

    public DeferredSeek(a target, long timeUs, int position) {
        this.mode = 0;
        this.target = target;
        this.timeUs = timeUs;
        this.position = position;
    }

    public DeferredSeek(a target, int position, long timeUs) {
        this.mode = 1;
        this.target = target;
        this.position = position;
        this.timeUs = timeUs;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                a.a(this.target, this.position, this.timeUs);
                break;
            }
            case 0: {
                a.b(this.target, this.position, this.timeUs);
                break;
            }
        }
    }
}
