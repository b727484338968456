// Replacement for media3's MediaSource: the factory type the program passes to the player, and
// the nested types its helpers name.
package androidx.media3.exoplayer.source;

import androidx.media3.common.Timeline;

public interface MediaSource {
    /** Makes media sources; the player built by ExoPlayer.Builder asks it for each item. */
    interface Factory {
        /** The ExoPlayer 2.19.1 factory that does the work. */
        com.google.android.exoplayer2.source.MediaSource.Factory exoFactory();
    }

    /** Told when a source's timeline changes. */
    interface MediaSourceCaller {
        void R(MediaSource source, Timeline timeline);
    }

    /** Names one period of a source. */
    final class MediaPeriodId {
    }
}
