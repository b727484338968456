// Replacement for media3's DrmSessionEventListener (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.drm;

import androidx.media3.exoplayer.source.MediaSource;

/** DRM session events. */
public interface DrmSessionEventListener {
    /** Sends events for one window and period. */
    final class EventDispatcher {
        public final MediaSource.MediaPeriodId b;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            // Drops windowIndex and keeps no listener list, unlike media3.
            b = mediaPeriodId;
        }

        /** Reports that keys were loaded; no listener is attached here. */
        public void b() {
        }
    }
}
