/*
 * Wraps a framework MediaSession for compat callers. The constructor creates the session, derives
 * a compat token around it, and sets the session flags. The callback and remote user info are read
 * and written under a single lock, so setCallback's swap of the framework callback and the getters
 * see one consistent value. Playback state is returned without taking the lock.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaSessionManager;

public class MediaSessionImpl implements MediaSessionBackend {

    /**
     * RemoteCallbackList drops entries whose processes die.
     */
    public final RemoteCallbackList callbacks;
    public SessionCallback callback;
    public MediaMetadataCompat metadata;
    public final Object lock;
    public final MediaSession session;
    public final MediaSessionCompat.Token sessionToken;
    public boolean isActive;
    public final Bundle extras;
    public MediaSessionManager.RemoteUserInfo remoteUserInfo;
    public PlaybackStateCompat playbackState;

    public MediaSessionImpl(final Context context) {
        this.lock = new Object();
        this.isActive = false;
        this.callbacks = new RemoteCallbackList();

        // createMediaSession is overridable and runs inside this constructor, before sessionToken
        // and the flags are set. An override therefore sees a subclass's own fields uninitialized.
        session = createMediaSession(context);
        // The compat token wraps the framework token together with an f built from this backend.
        sessionToken = MediaSessionCompat.Token.fromToken(session.getSessionToken(), new android.support.v4.media.session.f(this));
        extras = null;
        // handles media buttons and transport controls
        session.setFlags(3);
    }

    @Override
    public final PlaybackStateCompat getPlaybackState() {
        return this.playbackState;
    }

    @Override
    public final SessionCallback getCallback() {
        synchronized (this.lock) {
            return this.callback;
        }
    }

    @Override
    public void setRemoteUserInfo(final MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        synchronized (this.lock) {
            this.remoteUserInfo = remoteUserInfo;
        }
    }

    @Override
    public MediaSessionManager.RemoteUserInfo getRemoteUserInfo() {
        synchronized (this.lock) {
            return this.remoteUserInfo;
        }
    }

    public MediaSession createMediaSession(final Context context) {
        return new MediaSession(context, "CastMediaSession");
    }

    // MediaSession.getCallingPackage is not public API, so it is looked up by reflection
    public final String getCallingPackage() {
        final MediaSession session = this.session;
        // Below API 24 this returns null without trying the lookup. Any reflection failure also
        // yields null.
        if (Build.VERSION.SDK_INT < 24) {
            return null;
        }
        try {
            return (String) session.getClass().getMethod("getCallingPackage", null).invoke(session, null);
        } catch (Exception e) {
            return null;
        }
    }

    public final void setCallback(final SessionCallback callback, final Handler handler) {
        synchronized (this.lock) {
            this.callback = callback;
            final MediaSession session = this.session;
            MediaSession.Callback fwk;
            // A null callback clears the framework callback. Otherwise its mCallbackFwk is
            // installed with the given handler, and then the callback is bound to this backend,
            // all while holding the lock.
            if (callback == null) {
                fwk = null;
            }
            else {
                fwk = callback.mCallbackFwk;
            }
            session.setCallback(fwk, handler);
            if (callback != null) {
                callback.setSessionImpl(this, handler);
            }
        }
    }

    public final void setMediaButtonReceiver(final PendingIntent mediaButtonReceiver) {
        this.session.setMediaButtonReceiver(mediaButtonReceiver);
    }
}
