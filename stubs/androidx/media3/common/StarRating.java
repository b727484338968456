// Replacement for media3's StarRating (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import android.os.Bundle;

public final class StarRating extends Rating {
    public static final String g = "g";
    public static final String h = "h";

    /**
     * Checks neither maxStars nor the rating's range and stores nothing, unlike media3.
     */
    public StarRating(int maxStars) {
    }

    public StarRating(int maxStars, float starRating) {
    }

    public static final Bundleable.Creator i = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            return bundle.getFloat(h, -1f) == -1f ? new StarRating(bundle.getInt(g, 5)) : new StarRating(bundle.getInt(g, 5), bundle.getFloat(h, -1f));
        }
    };
}
