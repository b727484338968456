// Stand-in for the media compat library's controller over a framework session, under the shrunk name
// c that the program's SessionController extends. Nothing reads a controller of it here.
package android.support.v4.media.session;

import android.content.Context;

/**
 * Both arguments are ignored and no framework controller is built, unlike the library's, which
 * wraps one made from the token.
 */
public class c {
    public c(Context context, MediaSessionCompat.Token token) {
    }
}
