/*
 * Glue between the framework animator and an androidx view listener. The view is fixed at
 * construction and handed over on every frame, while the ValueAnimator itself, with its current
 * fraction and value, is not passed on.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

/**
 * Forwards each ValueAnimator frame to the listener, with the view that is animated.
 */
public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPropertyAnimatorUpdateListener listener;
    public final View view;

    public ViewAnimationUpdater(ViewPropertyAnimatorUpdateListener viewPropertyAnimatorUpdateListener, View view) {
        this.listener = viewPropertyAnimatorUpdateListener;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.listener.onAnimationUpdate(this.view);
    }
}
