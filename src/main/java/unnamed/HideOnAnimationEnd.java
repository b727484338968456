/*
 * When an animation finishes, takes the PopupLayout held as the holder's target and takes its
 * content view out of layout by setting it GONE.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEnd extends AnimatorListenerAdapter {
    public final ActionRunnable holder;

    public HideOnAnimationEnd(ActionRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ((PopupLayout)this.holder.target).contentView.setVisibility(View.GONE);
    }
}
