/*
 * Runnable that hands one boolean to one of three receivers chosen by eventType. Type 0 passes it
 * to a media3 audio EventDispatcher's listener as a skip-silence-enabled change. Type 1 and any
 * other value pass target and flag to static methods of two other player classes.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class MediaEventRunnable implements Runnable {

    public final int eventType;
    public final Object target;
    public final boolean flag;

    public MediaEventRunnable(int eventType, Object target, boolean flag) {
        this.eventType = eventType;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int i = this.eventType;
        boolean value = this.flag;
        // target is cast per branch, so its type must match eventType or run throws
        // ClassCastException.
        Object obj = this.target;
        switch (i) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) obj;
                eventDispatcher.getClass();
                int apiLevel = Util.a;
                eventDispatcher.b.onSkipSilenceEnabledChanged(value);
                return;
            case 1:
                com.elvovia.ad.internal.movie.exoplayer.a.i((com.elvovia.ad.internal.movie.exoplayer.a) obj, value);
                return;
            default:
                com.applovin.exoplayer2.b.g.a.j((com.applovin.exoplayer2.b.g.a) obj, value);
                return;
        }
    }
}
