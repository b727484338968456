// Replacement for media3's AdPlaybackState (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

/** Where ads sit in the media. */
public final class AdPlaybackState implements Bundleable {
    public static final String k = "k";
    public static final String l = "l";
    public static final String m = "m";
    public static final String n = "n";

    /** No ads. */
    public static final AdPlaybackState i = new AdPlaybackState(null, new AdGroup[0], 0L, -9223372036854775807L, 0);

    public static final Bundleable.Creator o = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            // Ignores the bundle and always returns the no-ads state, unlike media3, which
            // rebuilds the ad groups from it.
            return i;
        }
    };

    /**
     * Stores none of its arguments, unlike media3.
     */
    public AdPlaybackState(Object adsId, AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs,
            int removedAdGroupCount) {
    }

    /** One group of ads played at one time. */
    public static final class AdGroup implements Bundleable {
        public static final String k = "k";
        public static final String l = "l";
        public static final String m = "m";
        public static final String n = "n";
        public static final String o = "o";
        public static final String p = "p";
        public static final String q = "q";
        public static final String r = "r";
        public static final Bundleable.Creator s = new Bundleable.Creator() {
            @Override
            public Bundleable fromBundle(Bundle bundle) {
                return new AdGroup(bundle.getLong(k), bundle.getInt(l), bundle.getInt(r), new int[0], new Uri[0], new long[0], bundle.getLong(p), bundle.getBoolean(q));
            }
        };

        public AdGroup(long timeUs, int count, int originalCount, int[] states, Uri[] uris, long[] durationsUs,
                long contentResumeOffsetUs, boolean isServerSideInserted) {
        }
    }
}
