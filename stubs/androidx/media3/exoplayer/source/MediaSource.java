// Replacement for media3's MediaSource: the source type and the nested types that the program's
// helpers name.
package androidx.media3.exoplayer.source;

import androidx.media3.common.Timeline;

/**
 * Lacks all of media3's source methods.
 */
public interface MediaSource {
    /** Told when a source's timeline changes. */
    interface MediaSourceCaller {
        void R(MediaSource source, Timeline timeline);
    }

    /** Names one period of a source. */
    final class MediaPeriodId {
    }
}
