package unnamed;

import android.content.Context;
import android.media.session.MediaSession;

/**
 * Supplies session creation to RemoteUserSessionCallback by delegating to
 * MediaSessionHelper.createSession with the given context.
 */
public final class MediaSessionFactory extends RemoteUserSessionCallback {
    @Override
    public final MediaSession createMediaSession(Context context) {
        return MediaSessionHelper.createSession(context);
    }
    
    public MediaSessionFactory(Context context) {
        super(context);
    }
}
