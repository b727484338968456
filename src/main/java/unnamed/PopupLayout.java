/*
 * Chains the second half of the reward icon's animation. When the fade-in ends, a one-second
 * fade-out starts after a two-second delay. When that ends, HideOnAnimationEnd runs an
 * ActionRunnable made from this listener and 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The reward icon on the "more" tab has faded in (AnimationHandler kind 0): after a pause it fades
 * out again, and then the reward row (contentView) is hidden (HideOnAnimationEnd).
 */
public final class PopupLayout extends AnimatorListenerAdapter {
    public final AnimationHandler handler;
    public final ImageView icon;
    public final LinearLayout contentView;

    public PopupLayout(AnimationHandler handler, ImageView icon, LinearLayout contentView) {
        this.handler = handler;
        this.icon = icon;
        this.contentView = contentView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // HideOnAnimationEnd reads this layout back as its holder's target.
        icon.animate().alpha(0f).translationY(0f).setStartDelay(2000L).setDuration(1000L)
                .setListener(new HideOnAnimationEnd(new ActionRunnable(this, 0)));
    }
}
