// Replacement for the media compat library's MediaSessionCompat.Callback, whose session wiring is
// package-private there; the asset-pack session store keeps one under the same name. The framework
// callback takes the framework's default (no-op) transport controls, since nothing overrides them.
package unnamed;

import android.media.session.MediaSession;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class SessionCallback {
    public final Object mLock = new Object();
    /** What the session registers with the framework for this callback. */
    public final MediaSession.Callback mCallbackFwk = new MediaSession.Callback() {
    };
    /** The session this callback is set on, held weakly so the callback does not keep it alive. */
    public WeakReference<MediaSessionBackend> mSessionImpl;
    public Handler mCallbackHandler;

    public void setSessionImpl(MediaSessionBackend sessionImpl, Handler handler) {
        synchronized (mLock) {
            mSessionImpl = new WeakReference<>(sessionImpl);
            mCallbackHandler = handler;
        }
    }
}
