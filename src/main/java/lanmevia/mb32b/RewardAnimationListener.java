/*
 * Chains the reward banner's exit after its entry animation ends. It waits 1800 ms and plays the
 * hide animation from MainPage.access$5800 on the layout. When that ends, the layout is hidden
 * and, on API 12 and above, the reward tab appears while its icon rises 40 dp and fades in over
 * 1000 ms. After 400 ms the icon slides to 30 dp below its rest position over 500 ms, then the tab
 * is hidden.
 */
package lanmevia.mb32b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lanmevia.mb32b.utils.MixerBoxUtils;

public final class RewardAnimationListener implements Animation.AnimationListener {
    final RelativeLayout layout;
    final MainPage page;

    public RewardAnimationListener(MainPage page, RelativeLayout layout) {
        super();
        this.page = page;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A Handler made with no Looper posts to the Looper of the thread running this callback.
        Handler handler = new Handler();
        Runnable hideTask = new Runnable() {
            @Override
            public final void run() {
                Animation hideAnimation = MainPage.access$5800();
                // The listener is set before startAnimation, so the end callback is in place when
                // the hide animation finishes.
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation started) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animation repeated) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation ended) {
                        // 8 is View.GONE.
                        RewardAnimationListener.this.layout.setVisibility(8);
                        // The view animate() API needs API level 12; on older devices the chain
                        // stops once the layout is hidden.
                        if(Build.VERSION.SDK_INT >= 12) {
                            final LinearLayout tab = (LinearLayout) RewardAnimationListener.this.page.findViewById(R.id.ll_reward_more_tab);
                            final ImageView icon = (ImageView) RewardAnimationListener.this.page.findViewById(R.id.iv_reward_more_tab);
                            // 0 is View.VISIBLE.
                            tab.setVisibility(0);
                            int rise = MixerBoxUtils.dpToPx(RewardAnimationListener.this.page, 40);
                            // Starting from alpha 0 makes the rise read as a fade-in.
                            icon.setAlpha(0f);
                            // The negative translation moves the icon up by the converted 40 dp.
                            icon.animate().translationY(-rise).alpha(1f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            // translationY is an absolute target, so the icon goes
                                            // from 40 dp above rest to 30 dp below, 70 dp in all.
                                            if(Build.VERSION.SDK_INT >= 12) {
                                                int drop = MixerBoxUtils.dpToPx(RewardAnimationListener.this.page, 30);
                                                icon.animate().translationY(drop).alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public final void onAnimationEnd(Animator finished) {
                                                        super.onAnimationEnd(finished);
                                                        // The tab is hidden only after the slide completes,
                                                        // ending the chain.
                                                        tab.setVisibility(8);
                                                    }
                                                });
                                            }
                                        }
                                    }, 400);
                                }
                            });
                        }
                    }
                });
                RewardAnimationListener.this.layout.startAnimation(hideAnimation);
            }
        };
        // The banner stays up for 1800 ms after its entry animation before the hide starts.
        handler.postDelayed(hideTask, 1800);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
