// Replacement for media3's WebvttCueInfo (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.extractor.text.webvtt;

/** A WebVTT cue with its times. */
public final class WebvttCueInfo {
    public final long b;

    public WebvttCueInfo(long startTimeUs) {
        b = startTimeUs;
    }
}
