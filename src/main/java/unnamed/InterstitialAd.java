/*
 * Wraps one MAX interstitial: construction creates it, routes its events to AdManager and starts
 * loading, and the other methods defer to the MAX ad.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.List;

/**
 * The MAX interstitial that AdManager keeps; loading starts on construction and the events go
 * to AdManager (shown on load, time saved on display/hide/click).
 */
public final class InterstitialAd {

    public final MaxInterstitialAd ad;

    /** Only the first unit id is used; the list is the waterfall order of the ad units. */
    public InterstitialAd(Activity activity, List<String> adUnitIds, AdManager manager) {
        // An empty list throws IndexOutOfBoundsException here.
        ad = new MaxInterstitialAd(adUnitIds.get(0), activity);
        // The listener is set before loadAd, so no load event is missed.
        ad.setListener(manager);
        ad.loadAd();
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void show() {
        // Calling show before loading finishes does nothing; no show is queued for later.
        if (ad.isReady()) {
            ad.showAd();
        }
    }

    public void destroy() {
        ad.destroy();
    }
}
