/*
 * Receives banner ad events and, by kind, either relays them to the listener stored in an AdUnit
 * (kind 0) or drives an AdManager's banner flow (any other kind). On the relay path, clicked,
 * collapsed, display-failed, expanded, load-failed and loaded events are passed on when a listener
 * is set, and displayed and hidden events are dropped. On the manager path, clicks are logged
 * against the current activity, a successful load shows the banner, and a failed load hides it,
 * may show a native banner instead and starts a new load.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public final class MaxAdListenerAdapter implements MaxAdViewAdListener {
    /**
     * Must be an AdUnit for kind 0 and an AdManager for any other kind; the wrong type gives
     * ClassCastException on the first event.
     */
    public final Object owner;
    public final int kind;

    public MaxAdListenerAdapter(Object owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    private final void logAdClicked(MaxAd maxAd) {
    }

    private final void logAdError(MaxAd maxAd, MaxError error) {
    }

    private final void logAdExpanded(MaxAd maxAd) {
    }

    private final void logAdLoaded(MaxAd maxAd) {
    }

    private final void logAdShown(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        switch (this.kind) {
            case 0:
                // The listener is read anew on each event, so a listener set or cleared later
                // takes effect at once; a null listener drops the event.
                MaxAdListener maxAdListener = (MaxAdViewAdListener) ((AdUnit) this.owner).listener;
                if (maxAdListener != null) {
                    maxAdListener.onAdClicked(ad);
                }
                return;
            default:
                // If activityRef no longer yields an activity, the click goes unlogged.
                Activity activity = (Activity) ((AdManager) this.owner).activityRef.get();
                if (activity != null) {
                    // The click is logged with the placement "banner" and the ad's unit id.
                    lanmevia.mb32.utils.AppUtils.logAdClick(activity, "banner", ad.getAdUnitId());
                }
                return;
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        // Collapsed, display-failed and expanded events are only relayed on the kind-0 path; the
        // manager path ignores them.
        switch (this.kind) {
            case 0:
                MaxAdViewAdListener maxAdViewAdListener = (MaxAdViewAdListener) ((AdUnit) this.owner).listener;
                if (maxAdViewAdListener != null) {
                    maxAdViewAdListener.onAdCollapsed(ad);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (this.kind) {
            case 0:
                AdUnit adUnit = (AdUnit) this.owner;
                adUnit.getClass();
                MaxAdListener maxAdListener = (MaxAdViewAdListener) adUnit.listener;
                if (maxAdListener != null) {
                    maxAdListener.onAdDisplayFailed(ad, error);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        // Displayed events are ignored for every kind.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        switch (this.kind) {
            case 0:
                MaxAdViewAdListener maxAdViewAdListener = (MaxAdViewAdListener) ((AdUnit) this.owner).listener;
                if (maxAdViewAdListener != null) {
                    maxAdViewAdListener.onAdExpanded(ad);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // Hidden events are ignored for every kind.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        switch (this.kind) {
            case 0:
                AdUnit adUnit = (AdUnit) this.owner;
                adUnit.getClass();
                MaxAdListener maxAdListener = (MaxAdViewAdListener) adUnit.listener;
                if (maxAdListener != null) {
                    maxAdListener.onAdLoadFailed(adUnitId, error);
                }
                return;
            default:
                AdManager adManager = (AdManager) this.owner;
                AdCallback adCallback = adManager.callback;
                if (adCallback != null) {
                    // The callback must be a BannerAdController, or the cast fails.
                    BannerAdController bannerAdController = (BannerAdController) adCallback;
                    // The failure time is stored, and message 4 is queued to fire 60000 ms (one
                    // minute) later; removing it first leaves only one pending message 4.
                    bannerAdController.nativeAdShownTime = System.currentTimeMillis();
                    Handler handler = bannerAdController.handler;
                    handler.removeMessages(4);
                    handler.sendEmptyMessageDelayed(4, 60000L);
                    // The banner is hidden, a native banner is shown instead when the manager has
                    // a native ad medium, and the banner view is asked to load again.
                    bannerAdController.hideBannerAd();
                    if (adManager.getNativeAdMedium() != null) {
                        ((BannerAdController) adManager.callback).showNativeBannerAd();
                    }
                    AdUnit maxAdViewHolder = adManager.bannerHolder;
                    if (maxAdViewHolder != null) {
                        ((MaxAdView) maxAdViewHolder.adView).loadAd();
                    }
                }
                return;
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        switch (this.kind) {
            case 0:
                AdUnit adUnit = (AdUnit) this.owner;
                adUnit.getClass();
                ad.getRevenue();
                adUnit.getClass();
                MaxAdListener maxAdListener = (MaxAdViewAdListener) adUnit.listener;
                if (maxAdListener != null) {
                    maxAdListener.onAdLoaded(ad);
                }
                return;
            default:
                // With no callback set, a successful load is dropped; otherwise the controller
                // shows the banner.
                AdCallback adCallback = ((AdManager) this.owner).callback;
                if (adCallback != null) {
                    ((BannerAdController) adCallback).showBannerAd();
                }
                return;
        }
    }
}
