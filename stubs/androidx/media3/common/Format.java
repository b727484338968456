// Replacement for media3's Format (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

import android.os.Bundle;
import androidx.media3.common.Bundleable;

/** A media format. */
public final class Format implements Bundleable {
    public static final Bundleable.Creator r0 = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            // Ignores the bundle, unlike media3, which reads each field.
            return new Format();
        }
    };
}
