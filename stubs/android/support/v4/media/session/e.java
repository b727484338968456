// Stand-in for the media compat library's transport controls over the framework ones, under the
// shrunk name e that the program's TransportControlsCompat extends: it keeps the framework controls
// that play/pause/seek requests go to.
package android.support.v4.media.session;

import android.media.session.MediaController;

public class e {
    protected final MediaController.TransportControls controls;

    public e(MediaController.TransportControls controls) {
        this.controls = controls;
    }
}
