/*
 * Final subclass that only passes the transport controls to MediaControlsBase's constructor.
 */
package unnamed;

import android.media.session.MediaController;

public final class MediaControlsWrapper extends MediaControlsBase {

  public MediaControlsWrapper(MediaController.TransportControls transport) {
    super(transport);
  }
}
