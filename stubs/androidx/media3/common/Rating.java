// Replacement for media3's Rating (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import android.os.Bundle;

/**
 * Lacks media3's isRated().
 */
public abstract class Rating implements Bundleable {
    /** Bundle key of the rating type. */
    public static final String c = "c";

    /** Rebuilds whichever rating the bundle holds. */
    public static final Bundleable.Creator d = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            switch (bundle.getInt(c, -1)) {
                case 0:
                    return HeartRating.i.fromBundle(bundle);
                case 1:
                    return PercentageRating.g.fromBundle(bundle);
                case 2:
                    return StarRating.i.fromBundle(bundle);
                case 3:
                    return ThumbRating.i.fromBundle(bundle);
                default:
                    throw new IllegalArgumentException("Unknown RatingType: " + bundle.getInt(c, -1));
            }
        }
    };
}
