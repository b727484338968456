/*
 * Forwards a decoder-counters event to the listener held by a media3 audio EventDispatcher on
 * whichever thread runs this Runnable. Type 0 calls the listener's f method with the counters. Any
 * other type first takes and releases the counters' lock and then calls q.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {
    public final int eventType;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters decoderCounters;

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters counters, int i) {
        this.eventType = i;
        this.dispatcher = eventDispatcher;
        this.decoderCounters = counters;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                eventDispatcher.getClass();
                int i = Util.a;
                eventDispatcher.b.f(this.decoderCounters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher disabledDispatcher = this.dispatcher;
                DecoderCounters counters = this.decoderCounters;
                disabledDispatcher.getClass();
                // The empty synchronized block acquires and releases the counters' monitor, so
                // writes made to them under that lock by other threads are visible before the
                // listener reads them.
                synchronized (counters) {
                }
                AudioRendererEventListener listener = disabledDispatcher.b;
                int level = Util.a;
                listener.q(counters);
                return;
        }
    }
}
