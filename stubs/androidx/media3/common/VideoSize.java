// Replacement for media3's VideoSize (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

/** Video width and height. */
public final class VideoSize {
    /** Clockwise rotation in degrees that the renderer has not applied to the frames yet. */
    public final int c;

    /**
     * Width and height are not kept here, unlike media3.
     */
    public VideoSize(int unappliedRotationDegrees) {
        this.c = unappliedRotationDegrees;
    }
}
