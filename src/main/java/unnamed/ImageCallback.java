/*
 * Reacts to the thumbnail load for the floating player: on success the panel background becomes
 * visible, and on failure it is left as it is.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32.services.WindowPlayerService;

/**
 * Told whether the floating player's panel background (the current track's thumbnail, loaded by
 * TaskRunnable2 kind 8) reached its view.
 */
public final class ImageCallback implements ImageLoadCallback {
    public final WindowPlayerService service;

    public ImageCallback(WindowPlayerService service) {
        this.service = service;
    }

    @Override
    public void onSuccess() {
        // Only success touches visibility; onError leaves the view as the loader set it.
        service.panelBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        // The loader already shows the dark error drawable in the background's place.
    }
}
