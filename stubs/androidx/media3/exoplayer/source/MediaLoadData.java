// Replacement for media3's MediaLoadData (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.source;

/** What a load was for. */
public final class MediaLoadData {
}
