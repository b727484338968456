// Replacement for media3's PercentageRating (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import android.os.Bundle;

public final class PercentageRating extends Rating {
    public static final String f = "f";

    public PercentageRating() {
    }

    public PercentageRating(float percent) {
    }

    public static final Bundleable.Creator g = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            // Skips media3's check that the bundle's rating type is percentage.
            return bundle.getFloat(f, -1f) == -1f ? new PercentageRating() : new PercentageRating(bundle.getFloat(f, -1f));
        }
    };
}
