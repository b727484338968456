// Replacement for media3's MediaSourceEventListener (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.source;

/** Media source load events. */
public interface MediaSourceEventListener {
    default void C(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo info, MediaLoadData data) {
    }

    default void w(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo info, MediaLoadData data) {
    }

    default void W(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo info, MediaLoadData data) {
    }

    /** Sends events for one window and period; a and b are the same two values. */
    final class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            // Keeps no listeners, so nothing can be sent through it, unlike media3.
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
