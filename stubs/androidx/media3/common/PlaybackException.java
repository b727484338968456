// Replacement for media3's PlaybackException: a playback error, as the program's analytics dispatch
// hands it on.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause, int errorCode) {
        // Drops errorCode, which media3 keeps.
        super(message, cause);
    }
}
