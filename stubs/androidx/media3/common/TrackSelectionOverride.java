// Replacement for media3's TrackSelectionOverride (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import java.util.List;
import androidx.media3.common.Bundleable;

/** Which tracks of a group are forced on. */
public final class TrackSelectionOverride implements Bundleable {
    public static final String e = "e";
    public static final String f = "f";

    /**
     * Stores nothing and checks no index, unlike media3.
     */
    public TrackSelectionOverride(TrackGroup group, List trackIndices) {
    }
}
