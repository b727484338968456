// Stand-in for the media compat library's extra session binder, under the shrunk name f that the
// program hands its session to when it builds the session token. The framework session carries the
// controls; the compat-only extras (commands, repeat/shuffle modes) are not offered by this binder,
// so each call takes IMediaSession.Default's empty answer.
package android.support.v4.media.session;

/**
 * The session argument is dropped, whereas the library's binder keeps its session.
 */
public class f extends IMediaSession.Default {
    public f(Object session) {
    }
}
