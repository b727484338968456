/*
 * Animation listener that makes the window player service's static web view fully opaque as soon
 * as an animation starts; end and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import lanmevia.mb32.services.WindowPlayerService;

public final class PlayerFadeInListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
        WindowPlayerService.webView.setAlpha(1.0f);
    }
}
