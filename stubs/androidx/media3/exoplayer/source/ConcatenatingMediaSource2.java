// Replacement for media3's ConcatenatingMediaSource2 (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.source;

/** Plays child sources one after the other. */
public final class ConcatenatingMediaSource2 {
    /** Whether a timeline update is pending. */
    public boolean n;

    /** Publishes the timeline; there are no children here. */
    public static void l0() {
    }
}
