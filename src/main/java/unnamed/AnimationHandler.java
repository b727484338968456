/*
 * Animation listener whose work is chosen by kind, set once at construction together with target.
 * Only onAnimationEnd acts. Kind 0 hides the reward layout, then slides and fades in the more-tab
 * icon on the MainPage. Any other kind dims the WindowPlayerService web view, but only while fast
 * browsing. Start and repeat always route to empty hooks whatever the kind.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;

public final class AnimationHandler implements Animation.AnimationListener {
    /**
     * For kind 0 this must be an ActionRunnable whose target is a RewardTabHolder; for any other
     * kind it must be a WindowPlayerService, or the casts in onAnimationEnd throw
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public AnimationHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The switch has only a default branch, so every kind runs the same empty repeat hook.
        switch (this.kind) {
            default:
                onRepeatHook(animation);
        }
    }

    private final void onRepeatHook(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (this.kind) {
            default:
                onStartHook(animation);
        }
    }

    private final void onStartHook(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                RelativeLayout relativeLayout = (RelativeLayout) ((RewardTabHolder) ((ActionRunnable) this.target).target).rewardLayout;
                // The reward layout is removed from layout, and then the more tab is shown in its
                // place.
                relativeLayout.setVisibility(View.GONE);
                // Both views are looked up on the RewardTabHolder's mainPage, which must be a
                // MainPage.
                LinearLayout linearLayout = (LinearLayout) ((MainPage) ((RewardTabHolder) ((ActionRunnable) this.target).target).mainPage).findViewById(R.id.ll_reward_more_tab);
                ImageView imageView = (ImageView) ((MainPage) ((RewardTabHolder) ((ActionRunnable) this.target).target).mainPage).findViewById(R.id.iv_reward_more_tab);
                linearLayout.setVisibility(View.VISIBLE);
                // 40 dp converted to pixels for that page's display; the icon moves up by this
                // many pixels.
                int dpToPx = lanmevia.mb32.utils.AppUtils.dpToPx(40, (MainPage) ((RewardTabHolder) ((ActionRunnable) this.target).target).mainPage);
                // Starting at alpha 0 lets the 1000 ms animation fade the icon in while it slides.
                imageView.setAlpha(0.0f);
                // The end of this icon animation is handled by a PopupLayout built from this
                // handler and both views.
                imageView.animate().translationY(-dpToPx).alpha(1.0f).setDuration(1000L).setListener(new PopupLayout(this, imageView, linearLayout));
                return;
            default:
                // The shared static webView drops to 1% alpha only in fast-browsing mode;
                // otherwise the animation end changes nothing.
                if (((WindowPlayerService) this.target).isFastBrowsing) {
                    WindowPlayerService.webView.setAlpha(0.01f);
                }
                return;
        }
    }

    private final void onEndHook(Animation animation) {
    }

    private final void onCancelHook(Animation animation) {
    }
}
