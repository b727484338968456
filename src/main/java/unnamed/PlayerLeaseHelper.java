/*
 * Static hooks that do no work. acquireDefaultLease ignores all its arguments and returns the
 * static b constant of its return type, and the other two methods are empty.
 */
package unnamed;

import android.os.Looper;

public abstract class PlayerLeaseHelper {
    public static com.applovin.exoplayer2.d.h.a acquireDefaultLease(com.applovin.exoplayer2.d.h manager, Looper looper, com.applovin.exoplayer2.d.g.a dispatcher, com.applovin.exoplayer2.v source) {
        return com.applovin.exoplayer2.d.h.a.b;
    }

    public static void onLeaseAcquired(com.applovin.exoplayer2.d.h manager) {
    }

    public static void onLeaseReleased(com.applovin.exoplayer2.d.h manager) {
    }
}
