/*
 * Static player event hooks covering audio position advancing, underruns, sink and codec errors,
 * decoder initialization and release, input format changes, loading state, and disabled audio and
 * video renderers. Every method body is empty, so each call returns at once and reads none of its
 * arguments, including null ones. Any event routed here is dropped, and giving one of these
 * methods a body changes behavior for every caller that reaches it.
 */
package unnamed;

public abstract class ExoPlayerEventLogger {

    public static void onAudioPositionAdvancing(com.applovin.exoplayer2.b.g eventTime, long playoutStartSystemTimeMs) {
    }

    public static void onVideoInputFormatChanged(com.applovin.exoplayer2.b.g eventTime, com.applovin.exoplayer2.v format) {
    }

    public static void onVideoCodecError(com.applovin.exoplayer2.b.g eventTime, Exception videoCodecError) {
    }

    public static void onLoadingChanged(com.applovin.exoplayer2.b.g eventTime, boolean isLoading) {
    }

    public static void onVideoDecoderInitialized(com.applovin.exoplayer2.b.g eventTime, com.applovin.exoplayer2.v format, com.applovin.exoplayer2.c.h decoderReuseEvaluation) {
    }

    /**
     * The buffer size, its duration and the time since the last feed are passed in but never read.
     */
    public static void onAudioUnderrun(com.applovin.exoplayer2.b.g eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public static void onVideoDisabled(com.applovin.exoplayer2.b.g eventTime, com.applovin.exoplayer2.c.e decoderCounters) {
    }

    public static void onAudioSinkError(com.applovin.exoplayer2.b.g eventTime, Exception audioSinkError) {
    }

    public static void onVideoDecoderReleased(com.applovin.exoplayer2.b.g eventTime, String decoderName) {
    }

    public static void onAudioDecoderInitialized(com.applovin.exoplayer2.b.g eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    public static void onAudioDisabled(com.applovin.exoplayer2.b.g eventTime, com.applovin.exoplayer2.c.e decoderCounters) {
    }
}
