// Replacement for media3's LoadEventInfo (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.source;

/** One load of media data. */
public final class LoadEventInfo {
}
