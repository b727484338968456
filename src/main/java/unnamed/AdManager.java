/*
 * Coordinates AppLovin MAX ads for one activity: a banner, a single interstitial and four native
 * ad slots (full, medium, large and small). It is the listener for all of them, so it receives
 * every load, display and failure callback, clears per-slot loading flags by ad unit id, and
 * forwards banner events to the AdCallback, which it casts to BannerAdController. The native
 * getters return a ready view, or start a load and return null, so callers must ask again later.
 * Interstitials are gated by premium status, per-placement preference flags, the main page's state
 * and a minimum gap since the stored interstitial time, which display, hide, click and load
 * failure all refresh.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class AdManager extends MaxNativeAdListener implements MaxAdViewAdListener {

    /**
     * Comes from the "shouldloadnativead" preference (default true); when false, the native
     * getters and load methods start no loads.
     */
    public boolean nativeAdsEnabled;

    /**
     * Held weakly so the manager does not keep the activity alive; methods that use it check for a
     * cleared reference and return early.
     */
    public final WeakReference<Activity> activityRef;
    public AdCallback callback;

    /**
     * While false, banner and interstitial requests only set the matching pending flag instead of
     * creating ads.
     */
    public boolean initialized = false;
    public boolean pendingBanner = false;
    public boolean pendingInterstitial = false;

    /**
     * Each flag is set when its slot starts a load and cleared by onNativeAdLoaded or
     * onNativeAdLoadFailed for that slot's unit id, so the getters start at most one load per slot
     * at a time.
     */
    public boolean fullNativeLoading = false;
    public boolean mediumNativeLoading = false;
    public boolean largeNativeLoading = false;
    public boolean smallNativeLoading = false;
    public boolean interstitialLoading = false;

    /**
     * True while the banner's auto-refresh is running; refreshBanner skips the manual show in that
     * state.
     */
    public boolean bannerRefreshing = false;
    public boolean adsPaused = false;
    /**
     * True between onAdDisplayed and onAdHidden for the interstitial; handleNavigation does
     * nothing while it is set.
     */
    public boolean interstitialVisible = false;

    public AdUnit nativeAdFull;
    public AdUnit nativeAdMedium;
    public AdUnit nativeAdLarge;
    public AdUnit nativeAdSmall;
    public AdUnit bannerHolder;

    public InterstitialAd interstitialAd;
    /**
     * Single shared instance; once created, later calls to getInstance ignore their activity
     * argument.
     */
    public static AdManager instance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * manager.
     */
    public static AdManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(activity);
                }
            }
        }
        return instance;
    }

    public AdManager(Activity app) {
        nativeAdsEnabled = true;

        activityRef = new WeakReference<>(app);

        nativeAdsEnabled = SettingsCache.getBoolean(app, "shouldloadnativead", true);
    }

    /**
     * The full layout binds title, body, advertiser, icon, media and call-to-action views by their
     * ids.
     */
    public static MaxNativeAdViewBinder buildFullBinder() {
        return new MaxNativeAdViewBinder.Builder(
                R.layout.layout_max_nativefull
        )
                .setTitleTextViewId(R.id.ads_native_title_tv)
                .setBodyTextViewId(R.id.ads_native_text_tv)
                .setAdvertiserTextViewId(R.id.ads_native_advertiser_tv)
                .setIconImageViewId(R.id.ads_native_icon)
                .setMediaContentViewGroupId(R.id.ads_native_main_iv)
                .setCallToActionButtonId(R.id.ads_native_action_tv)
                .build();
    }

    /**
     * Same as the full binder but with no advertiser text view.
     */
    public static MaxNativeAdViewBinder buildLargeBinder() {
        return new MaxNativeAdViewBinder.Builder(
                R.layout.layout_max_native_large
        )
                .setTitleTextViewId(R.id.ads_native_title_tv)
                .setBodyTextViewId(R.id.ads_native_text_tv)
                .setIconImageViewId(R.id.ads_native_icon)
                .setMediaContentViewGroupId(R.id.ads_native_main_iv)
                .setCallToActionButtonId(R.id.ads_native_action_tv)
                .build();
    }

    /**
     * Same as the full binder but with no media view, so the small layout shows no main image or
     * video.
     */
    public static MaxNativeAdViewBinder buildSmallBinder() {
        return new MaxNativeAdViewBinder.Builder(
                R.layout.layout_max_native_small
        )
                .setTitleTextViewId(R.id.ads_native_title_tv)
                .setBodyTextViewId(R.id.ads_native_text_tv)
                .setAdvertiserTextViewId(R.id.ads_native_advertiser_tv)
                .setIconImageViewId(R.id.ads_native_icon)
                .setCallToActionButtonId(R.id.ads_native_action_tv)
                .build();
    }

    /**
     * Premium users never get interstitials. Otherwise the result of AztecEncoder.sessionPlacement
     * selects one of five preference flags, each defaulting to false, and any other result
     * disables the ad.
     */
    public boolean isInterstitialEnabled(int placement) {
        final Activity app = activityRef.get();
        if (app == null) return false;
        if (AchievementStore.isPremium(app)) return false;
        switch (AztecEncoder.sessionPlacement(placement)) {
            case 0:
                return SettingsCache.getBoolean(app, "showinterstitialatsessionstart", false);
            case 1:
                return SettingsCache.getBoolean(app, "showinterstitialatlaunch", false);
            case 2:
                return SettingsCache.getBoolean(app, "showinterstitialplayer", false);
            case 3:
                return SettingsCache.getBoolean(app, "showinterstitialsearch", false);
            case 4:
                return SettingsCache.getBoolean(app, "showinterstitialnav", false);
            default:
                return false;
        }
    }

    /**
     * Returns true only if every check passes. For example, with the default interstitialgap of
     * 180 s, an interstitial stored 100 s ago gives 100000 < 180000, so the call returns false.
     */
    public boolean shouldShowInterstitial(int placement) {
        final Activity app = activityRef.get();
        if (app == null || callback == null) return false;

        long ls = SettingsCache.getFirstLaunchTime(app);
        // The stored first-launch time is in milliseconds; dividing by 1000 lets it be compared
        // with a threshold given in seconds.
        long installDateSec = ls / 1000;
        // The navigation time limit applies only when no first-launch time is stored or it is at
        // or past this threshold.
        if (installDateSec == 0 || installDateSec >= 1600819200) {
            if (placement == 5) {
                long time = SettingsCache.getLong(0L, "launchtime", app);
                // For example, if the app launched 300 s ago, 300000 < 600 * 1000 with the default
                // limit, so placement 5 is refused.
                long seconds = SettingsCache.getInt(app, 600, "navigationadtimelimit");
                if (Calendar.getInstance().getTimeInMillis() - time < seconds * 1000L){
                    return false;
                }
            }
        }

        if (!isInterstitialEnabled(placement)) return false;
        // This assumes the callback is a BannerAdController; any other AdCallback type throws
        // ClassCastException here.
        MainPage main = (MainPage) ((BannerAdController) callback).mainPage;
        // An interstitial is shown only while the main page is loading content and the player is
        // not active.
        if (main == null || !main.isLoadingContent || main.isPlayerActive()) {
            return false;
        }

        final Activity activity = activityRef.get();
        if (activity != null) {
            int gap = SettingsCache.getInt(activity, 180, "interstitialgap");
            // On the first day the day0interstitialgap value (default 300 s) replaces the normal
            // gap.
            if (((MyApplication) activity.getApplicationContext()).isFirstDay) {
                gap = SettingsCache.getInt(activity, 300, "day0interstitialgap");
            }
            long now = Calendar.getInstance().getTimeInMillis();
            // Defaults to -1 when nothing is stored, so now minus savedTime is large and the gap
            // check passes.
            long savedTime = SettingsCache.getLong(-1L, "lasthighcpminterstitialtime", activity);
            if (now - savedTime < gap * 1000L) {
                return false;
            }
        }

        return true;
    }

    public synchronized boolean isNativeAdFullReady() {
        return getNativeAdFull() != null;
    }

    /**
     * If the slot exists but is not ready, it triggers at most one load. The flag is checked once
     * without the lock and again inside it, so racing callers do not both call loadAd. It returns
     * null until the ad has loaded.
     */
    public MaxNativeAdView getNativeAdFull() {
        if (nativeAdFull == null) return null;
        if (nativeAdFull.isReady()) {
            return nativeAdFull.getView();
        }
        if (!fullNativeLoading) {
            synchronized (this) {
                if (!nativeAdFull.isReady() && !fullNativeLoading && nativeAdsEnabled) {
                    fullNativeLoading = true;
                    NativeAdRequest request = (NativeAdRequest) nativeAdFull.payload;
                    if (request != null) {
                        // Clears the request's block so the load can go through.
                        request.loadBlocked = false;
                        MaxNativeAdLoader loader = request.loader;
                        if (loader != null) {
                            loader.loadAd(request.adView);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A ready view that already has a parent is not handed out, because an Android view can sit in
     * only one parent. Instead the slot is rebuilt with a fresh unit through loadLargeNative, and
     * null is returned.
     */
    public MaxNativeAdView getNativeAdLarge() {
        if (nativeAdLarge == null) return null;
        if (nativeAdLarge.isReady()) {
            View v = nativeAdLarge.getView();
            if (v.getParent() == null) {
                return (MaxNativeAdView) v;
            } else {
                loadLargeNative();
            }
        } else {
            if (!largeNativeLoading) {
                synchronized (this) {
                    if (!nativeAdLarge.isReady() && !largeNativeLoading && nativeAdsEnabled) {
                        largeNativeLoading = true;
                        NativeAdRequest request = (NativeAdRequest) nativeAdLarge.payload;
                        if (request != null) {
                            request.loadBlocked = false;
                            MaxNativeAdLoader loader = request.loader;
                            if (loader != null) {
                                loader.loadAd(request.adView);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public MaxNativeAdView getNativeAdMedium() {
        if (nativeAdMedium == null) return null;
        if (nativeAdMedium.isReady()) {
            return nativeAdMedium.getView();
        }
        if (!mediumNativeLoading) {
            synchronized (this) {
                if (!nativeAdMedium.isReady() && !mediumNativeLoading && nativeAdsEnabled) {
                    mediumNativeLoading = true;
                    NativeAdRequest request = (NativeAdRequest) nativeAdMedium.payload;
                    if (request != null) {
                        request.loadBlocked = false;
                        MaxNativeAdLoader loader = request.loader;
                        if (loader != null) {
                            loader.loadAd(request.adView);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Works like getNativeAdLarge: a view that is already attached triggers loadSmallNative
     * instead of being returned.
     */
    public MaxNativeAdView getNativeAdSmall() {
        if (nativeAdSmall == null) return null;
        if (nativeAdSmall.isReady()) {
            View v = nativeAdSmall.getView();
            if (v.getParent() == null) {
                return (MaxNativeAdView) v;
            } else {
                loadSmallNative();
            }
        } else {
            if (!smallNativeLoading) {
                synchronized (this) {
                    if (!nativeAdSmall.isReady() && !smallNativeLoading && nativeAdsEnabled) {
                        smallNativeLoading = true;
                        NativeAdRequest request = (NativeAdRequest) nativeAdSmall.payload;
                        if (request != null) {
                            request.loadBlocked = false;
                            MaxNativeAdLoader loader = request.loader;
                            if (loader != null) {
                                loader.loadAd(request.adView);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public synchronized boolean isInterstitialReady() {
        if (interstitialAd == null) return false;
        return interstitialAd.isReady();
    }

    /**
     * When the placement is disabled, it hides the page's bottom view and shows the action bar
     * instead. When it is enabled, it only preloads an interstitial if none is showing or ready.
     */
    public void handleNavigation(int placement) {
        if (!isInterstitialEnabled(placement)) {
            if (callback != null) {
                MainPage page = (MainPage) ((BannerAdController) callback).mainPage;
                if (page != null && page.bottomView != null) {
                    page.bottomView.setVisibility(View.GONE);
                    StreamPatchUtils.context = page;
                    page.getSupportActionBar().show();
                }
            }
            return;
        }
        if (interstitialVisible) return;
        if (interstitialAd == null || !interstitialAd.isReady()) {
            loadInterstitial();
        }
    }

    /**
     * The ad is shown through a LoadingAdDialog using the timeout from preferences (default 3). Only
     * placements 3 and 4 get a message; all others pass null.
     */
    public void showInterstitial(final int placement) {
        if (!shouldShowInterstitial(placement)) return;
        if (!isInterstitialReady()) return;

        final Activity app = activityRef.get();
        if (app == null) return;

        // Falls back to 3 when the preference is missing.
        int timeout = SettingsCache.getInt(app, 3, "interstitialloadingtimemillisecond");
        String message = null;
        switch (placement) {
            case 3:
                message = app.getResources().getString(R.string.returning_to_app);
                break;
            case 4:
                message = app.getResources().getString(R.string.preparing_your_search_res);
                break;
        }

        // The callback carries the placement and the value 5 to the dialog, which calls it once
        // its timeout ends.
        AdLoadCallback callback = new AdLoadCallback(placement, 5, this);
        final LoadingAdDialog dialog = new LoadingAdDialog(app, callback, timeout, message);
        dialog.show();
    }

    /**
     * Stores the current time as the reference for the interstitial gap check in
     * shouldShowInterstitial.
     */
    public void saveInterstitialTime() {
        final Activity activity = activityRef.get();
        if (activity != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            SettingsCache.putLong(now, "lasthighcpminterstitialtime", activity);
        }
    }

    /**
     * Before initialization it only records the request. After that it creates the banner if none
     * exists, or otherwise asks the controller to show it, unless auto-refresh is already running.
     */
    public void refreshBanner() {
        if (initialized) {
            if (bannerHolder == null) {
                createBanner();
            } else {
                if (callback != null && !bannerRefreshing) {
                    ((BannerAdController) callback).showBannerAd();
                }
            }
        } else {
            pendingBanner = true;
        }
    }

    /**
     * Keeps at most one interstitial. It returns if one is loading or ready, and destroys an
     * unready one before replacing it. interstitialLoading is cleared in onAdLoaded and onAdLoadFailed.
     */
    public synchronized void loadInterstitial() {
        final Activity activity = activityRef.get();
        if (activity == null) return;
        if (interstitialLoading) return;
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) return;
            else interstitialAd.destroy();
        }
        if (!initialized) {
            // Only records the request; no ad is created and interstitialLoading stays false.
            pendingInterstitial = true;
        } else {
            interstitialLoading = true;
            interstitialAd = new InterstitialAd(
                    activity,
                    Collections.singletonList("YOUR_INTERSTITIAL_AD_UNIT_ID"),
                    this
            );
        }
    }

    /**
     * Always replaces the slot: it destroys any existing unit, including a ready one, and starts a
     * new load. The loading flag stays set until a native callback for this unit id clears it.
     */
    public synchronized void loadSmallNative() {
        if (!nativeAdsEnabled) return;
        final Activity activity = activityRef.get();
        if (activity == null) return;
        if (nativeAdSmall != null) {
            nativeAdSmall.destroy();
        }
        smallNativeLoading = true;
        nativeAdSmall = new AdUnit(
                activity,
                "YOUR_NATIVE_SMALL_AD_UNIT_ID",
                this,
                buildSmallBinder()
        );
    }

    /**
     * Same replacement as loadSmallNative, applied to the large slot.
     */
    public synchronized void loadLargeNative() {
        if (!nativeAdsEnabled) return;
        final Activity activity = activityRef.get();
        if (activity == null) return;
        if (nativeAdLarge != null) {
            nativeAdLarge.destroy();
        }
        largeNativeLoading = true;
        nativeAdLarge = new AdUnit(
                activity,
                "YOUR_NATIVE_LARGE_AD_UNIT_ID",
                this,
                buildLargeBinder()
        );
    }

    public synchronized void createBanner() {
        // Creates the banner only once; later calls keep the existing holder.
        if (bannerHolder != null) return;
        final Activity app = activityRef.get();
        // The adapter passes banner events back to this manager; the second argument is the
        // adapter's mode value.
        MaxAdListenerAdapter callback = new MaxAdListenerAdapter(this, 1);
        bannerHolder = new AdUnit(app, callback);
    }

    /**
     * The holder's payload must be a MaxAdView. bannerRefreshing follows the state set here, so
     * refreshBanner knows whether a manual show is needed.
     */
    public synchronized void setBannerAutoRefresh(boolean start) {
        if (bannerHolder != null) {
            if (start) {
                ((MaxAdView) bannerHolder.payload).startAutoRefresh();
                bannerRefreshing = true;
            } else {
                MaxAdView v = (MaxAdView) bannerHolder.payload;
                // Asks the SDK to pause auto-refresh at once rather than after the current refresh
                // cycle.
                v.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                v.stopAutoRefresh();
                bannerRefreshing = false;
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A loaded banner is shown through the controller. A loaded interstitial ends the loading
        // state and is shown only if the page's bottom view was visible just before it was hidden
        // here.
        if (ad.getFormat() == MaxAdFormat.BANNER) {
            if (callback != null) {
                ((BannerAdController) callback).showBannerAd();
            }
        } else if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            interstitialLoading = false;
            if (callback != null) {
                boolean animate = false;
                MainPage page = (MainPage) ((BannerAdController) callback).mainPage;
                if (page != null && page.bottomView != null) {
                    animate = page.bottomView.getVisibility() == View.VISIBLE;
                    page.bottomView.setVisibility(View.GONE);
                    StreamPatchUtils.context = page;
                    page.getSupportActionBar().show();
                }
                if (animate) {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The ad unit id decides which kind of load failed.
        if (adUnitId.equals("YOUR_BANNER_AD_UNIT_ID")) {
            if (callback != null) {
                BannerAdController pageCallback = (BannerAdController) callback;
                pageCallback.lastAdFailTime = System.currentTimeMillis();
                Handler handler = pageCallback.handler;
                // Removing any pending message 4 first keeps only one retry queued, 60 s after the
                // latest failure.
                handler.removeMessages(4);
                handler.sendEmptyMessageDelayed(4, 60000L);
                pageCallback.hideBannerAd();
                // Falls back to the medium native ad when it is ready. When it is not ready, this
                // call also starts its load.
                if (getNativeAdMedium() != null) {
                    ((BannerAdController) callback).showNativeBannerAd();
                }
            }
        } else if (adUnitId.equals("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
            interstitialLoading = false;
            // A failed interstitial load also restarts the gap, so no retry is shown before the
            // gap has passed.
            saveInterstitialTime();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        String displayName = ad.getFormat().getDisplayName();
        final Activity activity = activityRef.get();
        if (activity != null) {
            AppUtils.trackAdClick(activity, displayName, ad.getAdUnitId());
        }
        // A click on an interstitial also restarts the gap timer.
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            saveInterstitialTime();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            interstitialVisible = true;

            final Activity activity = activityRef.get();
            if (activity != null) {
                AppUtils.trackEvent(activity, null, "ShowHighCpmInterstitial");
            }
            saveInterstitialTime();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            interstitialVisible = false;
            saveInterstitialTime();
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // Any unit id that is not the full, medium or small id is treated as the large slot.
        if (ad.getAdUnitId().equals("YOUR_NATIVE_FULL_AD_UNIT_ID")) {
            fullNativeLoading = false;
        } else if (ad.getAdUnitId().equals("YOUR_NATIVE_MEDIUM_AD_UNIT_ID")) {
            mediumNativeLoading = false;
        } else if (ad.getAdUnitId().equals("YOUR_NATIVE_SMALL_AD_UNIT_ID")) {
            smallNativeLoading = false;
        } else {
            largeNativeLoading = false;
        }
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // Clears the slot's loading flag on failure as well, so a later getter call can retry.
        if (adUnitId.equals("YOUR_NATIVE_FULL_AD_UNIT_ID")) {
            fullNativeLoading = false;
        } else if (adUnitId.equals("YOUR_NATIVE_MEDIUM_AD_UNIT_ID")) {
            mediumNativeLoading = false;
        } else if (adUnitId.equals("YOUR_NATIVE_SMALL_AD_UNIT_ID")) {
            smallNativeLoading = false;
        } else {
            largeNativeLoading = false;
        }
    }

}
