// Replacement for media3's Tracks (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import androidx.media3.common.Bundleable;

/** The tracks of the current media. */
public final class Tracks {
    /** One track group, with each track's support and selection. */
    public static final class Group implements Bundleable {
        public static final String h = "h";
        public static final String i = "i";
        public static final String j = "j";
        public static final String k = "k";

        /**
         * Stores nothing and skips media3's check that both arrays match the group's length.
         */
        public Group(TrackGroup group, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
        }
    }
}
