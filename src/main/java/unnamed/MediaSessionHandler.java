/*
 * Handler on the session's looper that treats message code 1 as a pending media play/pause request
 * and ignores all other codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media.MediaSessionManager;

public final class MediaSessionHandler extends Handler {

    public final SessionCallback session;

    public MediaSessionHandler(SessionCallback callback, Looper looper) {
        super(looper);
        this.session = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            SessionImpl sessionImpl;
            SessionCallback callback;
            MediaSessionHandler callbackHandler;
            // The session implementation, the callback and its handler are read together under the
            // session lock, then used outside it.
            synchronized (this.session.mLock) {
                sessionImpl = this.session.mSessionImpl.get();
                callback = this.session;
                callbackHandler = callback.mCallbackHandler;
            }
            // Work goes ahead only if the session still exists and still uses this callback. The
            // sender's remote user info is set around the play/pause handling and cleared
            // afterwards.
            if (sessionImpl != null && callback == sessionImpl.getCallback()) {
                if (callbackHandler != null) {
                    sessionImpl.setRemoteUserInfo((MediaSessionManager.RemoteUserInfo) message.obj);
                    this.session.handleMediaPlayPauseIfPendingOnHandler(sessionImpl, callbackHandler);
                    sessionImpl.setRemoteUserInfo(null);
                }
            }
        }
    }
}
