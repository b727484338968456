// Replacement for media3's Id3Decoder (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.extractor.metadata.id3;

/** Decodes ID3 tags. */
public final class Id3Decoder {
    /** Picks the ID3 frames to decode. */
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
