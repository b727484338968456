// Replacement for media3's ColorInfo (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

/** Colour space of a video. */
public final class ColorInfo implements Bundleable {
    public static final String i = "i";
    public static final String j = "j";
    public static final String k = "k";
    public static final String l = "l";

    /**
     * Stores none of its arguments, unlike media3.
     */
    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
    }
}
