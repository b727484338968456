/*
 * A Runnable that carries a target object, a name and two long values, plus a kind that selects
 * which dispatcher receives them. This lets one class serve four posting sites. Kinds 0 and 1 cast
 * the target to the media3 audio or video EventDispatcher. Kind 2 and any other value hand the
 * values to static methods on applovin classes.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class EventDispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final String name;
    public final long timestampMs;
    public final long durationMs;

    public EventDispatchRunnable(Object target, String name, long timestampMs, long durationMs, int kind) {
        this.kind = kind;
        this.target = target;
        this.name = name;
        this.timestampMs = timestampMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        Object target = this.target;
        // The target must have the type that matches the kind, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher audio = (AudioRendererEventListener.EventDispatcher) target;
                int utilValue = Util.a;
                AudioRendererEventListener audioListener = audio.b;
                // Listener calls take the two longs first and the name last. The static calls
                // below take the target and the name first.
                audioListener.r(this.timestampMs, this.durationMs, this.name);
                break;
            }
            case 1: {
                VideoRendererEventListener.EventDispatcher video = (VideoRendererEventListener.EventDispatcher) target;
                int utilValue = Util.a;
                VideoRendererEventListener videoListener = video.b;
                videoListener.o(this.timestampMs, this.durationMs, this.name);
                break;
            }
            case 2:
                com.applovin.exoplayer2.b.g.a.b((com.applovin.exoplayer2.b.g.a) target, this.name, this.timestampMs, this.durationMs);
                break;
            default:
                com.applovin.exoplayer2.m.n.a.d((com.applovin.exoplayer2.m.n.a) target, this.name, this.timestampMs, this.durationMs);
        }

    }
}
