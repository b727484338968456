/*
 * Runnable that hands a DecoderCounters object to the listener of a media3 video EventDispatcher.
 * It calls one of two listener methods: one for eventType 0 and the other for any other value. The
 * dispatcher and counters are fixed at construction.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {

    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;
    public final int eventType;

    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int eventType) {
        this.eventType = eventType;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        int i = this.eventType;
        DecoderCounters viewAggregateDecoderCounters = this.counters;
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (i) {
            case 0: {
                // getClass() throws NullPointerException for a null dispatcher before the listener
                // is reached.
                eventDispatcher.getClass();
                int apiLevel = Util.a;
                eventDispatcher.b.g(viewAggregateDecoderCounters);
                return;
            }
            default: {
                eventDispatcher.getClass();
                // The empty block waits for any thread holding the counters' lock, and it makes
                // that thread's writes to the counters visible before the listener reads them.
                synchronized (viewAggregateDecoderCounters) {
                }
                VideoRendererEventListener listener = eventDispatcher.b;
                int apiLevel = Util.a;
                listener.i(viewAggregateDecoderCounters);
                return;
            }
        }
    }
}
