// Replacement for media3's PlaybackParameters (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

/** Playback speed and pitch. */
public final class PlaybackParameters {
}
