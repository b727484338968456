// Replacement for media3's VideoRendererEventListener (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.video;

import androidx.media3.exoplayer.DecoderCounters;

/** Video renderer events. */
public interface VideoRendererEventListener {
    default void g(DecoderCounters counters) {
    }

    default void i(DecoderCounters counters) {
    }

    default void o(long initializedTimestampMs, long initializationDurationMs, String decoderName) {
    }

    /** Sends events to one listener. */
    final class EventDispatcher {
        public final VideoRendererEventListener b;

        /**
         * Takes no Handler, unlike media3's dispatcher, which posts each event on one.
         */
        public EventDispatcher(VideoRendererEventListener listener) {
            b = listener;
        }
    }
}
