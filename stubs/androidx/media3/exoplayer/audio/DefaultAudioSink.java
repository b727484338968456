// Replacement for media3's DefaultAudioSink (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.audio;

import java.util.concurrent.ExecutorService;

/** Plays audio through an AudioTrack. */
public final class DefaultAudioSink {
    /** Guards the release thread and its user count. */
    public static final Object g0 = new Object();
    /** Releases AudioTracks off the playback thread; null while no release is pending. */
    public static ExecutorService h0;
    /** Number of releases pending on h0. */
    public static int i0;
}
