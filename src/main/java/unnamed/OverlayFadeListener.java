/*
 * Finishes the overlay's fade by making it GONE, which takes it out of layout. A view faded to
 * zero alpha would otherwise still be laid out. The Animator calls onAnimationEnd after a cancel
 * too, so the overlay is hidden in either case.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the browser's intro overlay once it has faded out, so it no longer takes touches.
 */
public final class OverlayFadeListener extends AnimatorListenerAdapter {
    public final BrowserFragment fragment;

    public OverlayFadeListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.overlayView.setVisibility(View.GONE);
    }
}
