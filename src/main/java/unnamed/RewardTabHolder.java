/*
 * Plain holder that carries the page and the banner view between the two reward-banner steps; both
 * fields are fixed at construction.
 */
package unnamed;

import android.view.View;

/**
 * The reward banner above the "more" tab: ActionRunnable kind 16 slides rewardLayout down, and
 * AnimationHandler kind 0 then hides it and shows the reward icon on the tab of mainPage.
 */
public final class RewardTabHolder {
    public final Object mainPage;
    public final View rewardLayout;

    public RewardTabHolder(Object mainPage, View rewardLayout) {
        this.mainPage = mainPage;
        this.rewardLayout = rewardLayout;
    }
}
