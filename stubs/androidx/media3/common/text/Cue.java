// Replacement for media3's Cue (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common.text;

import android.graphics.Bitmap;
import android.text.Layout;
import androidx.media3.common.Bundleable;

/** A piece of subtitle text or image. */
public final class Cue implements Bundleable {
    // Bundle keys.
    public static final String u = "u";
    public static final String v = "v";
    public static final String w = "w";
    public static final String x = "x";
    public static final String y = "y";
    public static final String z = "z";
    public static final String A = "A";
    public static final String B = "B";
    public static final String C = "C";
    public static final String D = "D";
    public static final String E = "E";
    public static final String F = "F";
    public static final String G = "G";
    public static final String H = "H";
    public static final String I = "I";
    public static final String J = "J";
    public static final String K = "K";

    /**
     * Copies nothing from the builder and skips media3's check that exactly one of text and bitmap
     * is set.
     */
    private Cue(Builder builder) {
    }

    /** Cue fields, filled one by one. */
    public static final class Builder {
        public CharSequence a;
        public Bitmap b;
        public Layout.Alignment c;
        public Layout.Alignment d;
        public float e = -3.4028235E38f;
        public int f = Integer.MIN_VALUE;
        public int g = Integer.MIN_VALUE;
        public float h = -3.4028235E38f;
        public int i = Integer.MIN_VALUE;
        public int j = Integer.MIN_VALUE;
        public float k = -3.4028235E38f;
        public float l = -3.4028235E38f;
        public float m = -3.4028235E38f;
        public boolean n;
        public int o = -16777216;
        public int p = Integer.MIN_VALUE;
        public float q;

        public Cue a() {
            return new Cue(this);
        }
    }
}
