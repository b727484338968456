// Replacement for the media compat library's MediaSessionCompat.Callback, whose session wiring is
// package-private there; the asset-pack session store keeps one under the same name. The framework
// callback takes the framework's default (no-op) transport controls, since nothing overrides them.
package unnamed;

import android.media.session.MediaSession;
import android.os.Handler;

public class SessionCallback {
    /** What the session registers with the framework for this callback. */
    public final MediaSession.Callback mCallbackFwk = new MediaSession.Callback() {
    };

    /**
     * The body is empty here, while MediaSessionCompat.Callback stores the session and the handler
     * for its callbacks.
     */
    public void setSessionImpl(MediaSessionBackend sessionImpl, Handler handler) {
    }
}
