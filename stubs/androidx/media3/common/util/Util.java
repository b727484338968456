// Replacement for media3's Util (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common.util;

import android.os.Build;

public final class Util {
    /** The device's API level. */
    public static final int a = Build.VERSION.SDK_INT;

    private Util() {
    }
}
