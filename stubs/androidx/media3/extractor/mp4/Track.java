// Replacement for media3's Track (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.extractor.mp4;

/** A track of an MP4 file. */
public final class Track {
}
