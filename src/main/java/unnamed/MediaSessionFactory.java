package unnamed;

import android.content.Context;
import android.media.session.MediaSession;

/**
 * Supplies session creation to RemoteUserSessionCallback by delegating to
 * MediaFormatUtil.createCastMediaSession with the given context.
 */
public final class MediaSessionFactory extends RemoteUserSessionCallback {
    @Override
    public final MediaSession createMediaSession(Context context) {
        return MediaFormatUtil.createCastMediaSession(context);
    }
    
    public MediaSessionFactory(Context context) {
        super(context);
    }
}
