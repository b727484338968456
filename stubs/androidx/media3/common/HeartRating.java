// Replacement for media3's HeartRating (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import android.os.Bundle;

public final class HeartRating extends Rating {
    public static final String g = "g";
    public static final String h = "h";

    public HeartRating() {
    }

    public HeartRating(boolean heart) {
    }

    public static final Bundleable.Creator i = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            // Skips media3's check that the bundle's rating type is heart.
            return bundle.getBoolean(g, false) ? new HeartRating(bundle.getBoolean(h, false)) : new HeartRating();
        }
    };
}
