/*
 * Listens to the page's rewarded video ad. Closing an ad loads the next one, and earning a reward
 * completes the "watchVideoAd" achievement and logs a "WatchedRewardedVideo" event. Other events
 * are ignored.
 */
package lanmevia.mb32b;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import lanmevia.mb32b.utils.MixerBoxUtils;

import unnamed.AchievementStore;

final class RewardedVideoListener implements RewardedVideoAdListener {
    final MainPage page;

    RewardedVideoListener(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
    }

    @Override
    public final void onRewardedVideoAdOpened() {
    }

    @Override
    public final void onRewardedVideoStarted() {
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        // Loading on close keeps one ad ready; load failures are ignored, so no retry starts here.
        this.page.loadRewardedAd();
    }

    @Override
    public final void onRewarded(RewardItem item) {
        // The reward item's type and amount are not read; any reward counts the same.
        AchievementStore.complete(this.page, "watchVideoAd");
        MixerBoxUtils.logEvent(this.page, "WatchedRewardedVideo");
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int errorCode) {
    }
}
