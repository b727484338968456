/*
 * Reports which controller is currently calling into the media session by wrapping the framework's
 * controller info in the androidx type; setting the info is ignored.
 */
package unnamed;

import android.content.Context;

import androidx.media.MediaSessionManager;

public class RemoteUserSessionCallback extends ContextComponent {
    public RemoteUserSessionCallback(Context context) {
        super(context);
    }

    @Override
    public final MediaSessionManager.RemoteUserInfo getRemoteUserInfo() {
        android.media.session.MediaSessionManager.RemoteUserInfo remoteUserInfo = session.getCurrentControllerInfo();
        return new MediaSessionManager.RemoteUserInfo(remoteUserInfo);
    }

    @Override
    public final void setRemoteUserInfo(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
    }
}
