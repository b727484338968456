// Replacement for media3's AudioRendererEventListener (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

/** Audio renderer events. */
public interface AudioRendererEventListener {
    default void f(DecoderCounters counters) {
    }

    default void q(DecoderCounters counters) {
    }

    default void r(long initializedTimestampMs, long initializationDurationMs, String decoderName) {
    }

    default void k(Format format, DecoderReuseEvaluation evaluation) {
    }

    default void l(Exception audioSinkError) {
    }

    default void a(Exception audioCodecError) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onAudioDecoderReleased(String decoderName) {
    }

    /** Sends events to one listener. */
    final class EventDispatcher {
        public final AudioRendererEventListener b;

        public EventDispatcher(AudioRendererEventListener listener) {
            b = listener;
        }
    }
}
