// Replacement for media3's AudioRendererEventListener (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.DecoderCounters;

/** Audio renderer events. */
public interface AudioRendererEventListener {
    default void f(DecoderCounters counters) {
    }

    default void q(DecoderCounters counters) {
    }

    default void r(long initializedTimestampMs, long initializationDurationMs, String decoderName) {
    }

    default void l(Exception audioSinkError) {
    }

    default void a(Exception audioCodecError) {
    }

    /** Sends events to one listener. */
    final class EventDispatcher {
        public final AudioRendererEventListener b;

        public EventDispatcher(AudioRendererEventListener listener) {
            // Keeps only the listener; media3 also takes a handler to post events on.
            b = listener;
        }
    }
}
