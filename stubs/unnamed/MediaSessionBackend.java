// Replacement for the media compat library's session implementation interface
// (MediaSessionCompat.MediaSessionImpl), which is package-private there: the members that the
// program's session classes implement.
package unnamed;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaSessionManager;

public interface MediaSessionBackend {
    PlaybackStateCompat getPlaybackState();

    SessionCallback getCallback();

    void setRemoteUserInfo(MediaSessionManager.RemoteUserInfo remoteUserInfo);

    MediaSessionManager.RemoteUserInfo getRemoteUserInfo();
}
