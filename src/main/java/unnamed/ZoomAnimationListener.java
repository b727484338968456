/*
 * Listener on the player's zoom animation that acts only at its end: it reveals the control panel
 * for kind 0 and sets the service's canAnimate flag for every kind.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import lanmevia.mb32.services.WindowPlayerService;

/**
 * End of the full-screen player's zoom (WindowPlayerService.toggleZoom): kind 0 the video shrank
 * and the control panel shows below it, kind 1 it grew back. Touches count again either way.
 */
public final class ZoomAnimationListener implements Animation.AnimationListener {
    public final WindowPlayerService service;
    public final int kind;

    public ZoomAnimationListener(WindowPlayerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    /**
     * Start and repeat are empty but required by the AnimationListener interface.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any kind other than 0 leaves the panel's visibility as it was.
        if (kind == 0) {
            service.panelLayout.setVisibility(View.VISIBLE);
        }
        service.canAnimate = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
