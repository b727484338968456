// Replacement for media3's TrackGroupArray (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.source;

import androidx.media3.common.Bundleable;
import androidx.media3.common.TrackGroup;

/** The track groups of a source. */
public final class TrackGroupArray implements Bundleable {
    public static final String g = "g";

    /**
     * Discards the groups, which media3's TrackGroupArray stores.
     */
    public TrackGroupArray(TrackGroup... groups) {
    }
}
