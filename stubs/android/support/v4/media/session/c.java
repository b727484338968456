// Stand-in for the media compat library's controller over a framework session, under the shrunk name
// c that the program's SessionController extends: it connects a framework MediaController to the
// session the compat token wraps.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

public class c {
    protected final MediaController controller;
    protected final MediaSessionCompat.Token sessionToken;

    public c(Context context, MediaSessionCompat.Token token) {
        this.sessionToken = token;
        this.controller = new MediaController(context, (MediaSession.Token) token.getToken());
    }
}
