// Replacement for media3's AnalyticsListener (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.analytics;

import android.util.SparseArray;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.MediaLoadData;

/** Analytics events of a player. */
public interface AnalyticsListener {
    default void onEvents(Player player, Events events) {
    }

    default void Q(EventTime eventTime, int droppedFrames, long first, long second) {
    }

    default void D(EventTime eventTime, Exception error) {
    }

    default void F(EventTime eventTime, MediaLoadData data) {
    }

    default void s(EventTime eventTime, DecoderCounters counters) {
    }

    default void m(EventTime eventTime, PlaybackException error) {
    }

    default void b(EventTime eventTime, Object value) {
    }

    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters parameters) {
    }

    default void onTracksChanged(EventTime eventTime, Tracks tracks) {
    }

    default void onMetadata(EventTime eventTime, Metadata metadata) {
    }

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    }

    /** When and where an event happened. */
    final class EventTime {
    }

    /** The events that happened together, with their times. */
    final class Events {
        /**
         * Keeps neither the flags nor the event times, unlike media3.
         */
        public Events(FlagSet flags, SparseArray eventTimes) {
        }
    }
}
