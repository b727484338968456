// Stand-in for the OneSignal SDK's in-app message view, shrunk to com.onesignal.h (members under the
// shrunk names the app uses). No in-app message is shown on this device, so no view is created;
// b animates a background colour from w to v.
package com.onesignal;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class h {
    public static final int w = 0x99000000;
    public static final int v = 0x00000000;

    public boolean k;
    public boolean l;
    public RelativeLayout r;
    public Pending t;
    public Object b_3;
    public Object u;

    h() {
    }

    public void d(Activity activity) {
    }

    public void e(Object callback) {
    }

    public static void a(h view) {
    }

    public static ValueAnimator b(View view, int fromColor, int toColor, Object listener) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(400L);
        animator.addUpdateListener(a -> view.setBackgroundColor((Integer) a.getAnimatedValue()));
        if (listener instanceof Animator.AnimatorListener) {
            animator.addListener((Animator.AnimatorListener) listener);
        }
        return animator;
    }

    /** A message waiting to be shown. */
    public static final class Pending {
        public Object payload;
    }
}
