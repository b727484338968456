/*
 * Carries two objects and a timestamp to one of four static dispatch calls, picked by kind, so the
 * call can be posted and run later.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final long time;

    public DispatchRunnable2(Object first, Object second, long time, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.time = time;
    }

    /**
     * Shorthand for kind 0, whose case casts first to String and second to Context.
     */
    public DispatchRunnable2(long time, String name, Context context) {
        this.kind = 0;
        this.time = time;
        this.first = name;
        this.second = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object first = this.first;
        long time = this.time;
        Object second = this.second;
        switch (this.kind) {
            case 0:
                ActivityLifecycleTracker.a(time, (String) first, (Context) second);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) first;
                // getClass() makes a null dispatcher fail here with NullPointerException, and the
                // value read from Util.a is discarded.
                eventDispatcher.getClass();
                int ignored = Util.a;
                eventDispatcher.b.n(time, second);
                return;
            case 2:
                // Kind 2 and the default pass the time last, while kinds 0 and 1 pass it first.
                com.elvovia.ad.internal.a0.j((com.elvovia.ad.internal.a0) first, (com.elvovia.ad.internal.r) second, time);
                return;
            default:
                com.applovin.exoplayer2.m.n.a.c((com.applovin.exoplayer2.m.n.a) first, second, time);
                return;
        }
    }
}
