// Replacement for media3's TrackGroup (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import android.os.Bundle;
import androidx.media3.common.Bundleable;

/** Tracks that carry the same content in different formats. */
public final class TrackGroup implements Bundleable {
    public static final String h = "h";
    public static final String i = "i";
    /** Number of tracks. */
    public final int c;

    public TrackGroup(String id, Format... formats) {
        // Keeps only the count and allows zero formats, which media3 rejects.
        this.c = formats.length;
    }

    public static final Bundleable.Creator j = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            return new TrackGroup(bundle.getString(i, ""));
        }
    };
}
