// Stand-in for the media compat library's transport controls over the framework ones, under the
// shrunk name e that the program's TransportControlsCompat extends.
package android.support.v4.media.session;

import android.media.session.MediaController;

/**
 * The controls passed in are dropped, so no transport command reaches the framework, unlike the
 * library's wrapper.
 */
public class e {
    public e(MediaController.TransportControls controls) {
    }
}
