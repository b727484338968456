// Replacement for media3's DecoderReuseEvaluation (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer;

/** Whether a decoder can be reused for a new format. */
public final class DecoderReuseEvaluation {
}
