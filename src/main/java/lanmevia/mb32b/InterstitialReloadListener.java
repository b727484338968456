/*
 * Listens to the page's interstitial ad. Only dismissal acts: it loads a new ad into the same
 * interstitial so another is ready for the next showing. Load failures, shows and clicks are
 * ignored, so a failed load is not retried from here.
 */
package lanmevia.mb32b;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

final class InterstitialReloadListener implements MoPubInterstitial.InterstitialAdListener {
    final MainPage page;

    InterstitialReloadListener(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    @Override
    public final void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public final void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public final void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public final void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Reloads only after dismissal, so the ad being shown is not replaced while visible.
        this.page.interstitialAd.load();
    }
}
