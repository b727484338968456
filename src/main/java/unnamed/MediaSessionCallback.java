/*
 * Base media-controller callback: subclasses implement the metadata and session-destroyed hooks,
 * and events are posted as messages to a MediaCallbackHandler on the looper given to setHandler. A
 * binder death is posted as message 8. postMessage does nothing while no handler is set, so events
 * that arrive before setHandler or after the handler is cleared are dropped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public abstract class MediaSessionCallback implements IBinder.DeathRecipient {
    public final ControllerStub stub = new ControllerStub(this);
    public MediaCallbackHandler handler;
    public MediaControllerCallbackStub listener;

    public void onPlaybackStateChanged(PlaybackStateCompat state) {
    }

    public abstract void onMetadataChanged(MediaMetadataCompat metadata);

    public abstract void onSessionDestroyed();

    @Override
    public final void binderDied() {
        postMessage(8, null, null);
    }

    public final void postMessage(int msg, Object data, Bundle bundle) {
        Handler handler = this.handler;
        if (handler != null) {
            Message message = handler.obtainMessage(msg, data);
            message.setData(bundle);
            message.sendToTarget();
        }
    }

    /**
     * A null argument deactivates the current handler and clears its pending messages; a non-null
     * one is replaced by a fresh callback handler on its looper.
     */
    public final void setHandler(Handler handler) {
        if (handler == null) {
            MediaCallbackHandler callback = this.handler;
            if (callback != null) {
                callback.active = false;
                callback.removeCallbacksAndMessages(null);
                this.handler = null;
            }
        } else {
            this.handler = new MediaCallbackHandler(this, handler.getLooper());
            MediaCallbackHandler callback = this.handler;
            callback.active = true;
        }
    }
}
