/*
 * Shows and removes MainPage's bottom banner and native ad slots, and builds native-ad feed cells
 * and a native-ad message dialog. The context must be MainPage, which is cast to both Activity and
 * MainPage. refreshLayout copies MainPage's views into the working fields and must run before the
 * view methods. updateAdState then uses cached settings, the achievement unlock and player state
 * to decide whether to request a banner through AdManager or to tear views down. showBannerAd and
 * showNativeBannerAd place a view and schedule messages 4 and 3 on MainPage's handler;
 * setBannerShown and hideBannerAd undo them, and all of these share bannerVisible.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.List;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class BannerAdController implements AdCallback {

    public final Context context;
    public final Activity activity;
    public final MainPage mainPage;
    public ActionBroadcastReceiver nativeAdHelper;
    // The "updateViewingAd" receiver that MainPage registers on context and unregisters in
    // onDestroy.
    public ActionBroadcastReceiver receiver;
    public Dialog loadingDialog;
    public Dialog nativeDialog;
    public boolean showBannerWithPlayer;
    /**
     * Three states: null before any show or hide, true once showBannerAd or showNativeBannerAd has
     * placed a view, and false after a hide. updateAdState requests a banner on null or false, but
     * calls hideBannerAd only on null.
     */
    public Boolean bannerVisible;
    public boolean adShown = false;

    /**
     * Stays -1 until showBannerAd runs. With -1 the 1100 ms wait in updateAdState computes a
     * negative delay, which is clamped to 0.
     */
    public long adShownTime = -1;
    public long nativeAdShownTime = -1;
    public long lastShownTime;
    public String adUnit = "Unknown";
    public String adPlacement = "Unknown";
    // The ad page last opened from an ad ("updateViewingAd"), logged when the user comes back.
    public String unitId = "Unknown";
    public String type = "Unknown";
    public long lastAdFailTime;

    // MainPage's views: the native ad shown at launch, the bottom tab bar, the banner's holder
    // and the bottom area that holds it.
    public RelativeLayout launchNativeLayout;
    public LinearLayout bottomBar;
    public RelativeLayout adView;
    public RelativeLayout bannerContainer;

    public RelativeLayout nativeBannerLayout;
    public RelativeLayout bannerLayout;
    public ViewGroup nativeAdContainer = null;
    public ViewGroup adContainer;

    public final Handler handler;
    /**
     * When false, updateAdState allows the banner only while MainPage.isLoadingContent is true.
     */
    public boolean bjarvisEnabled = true;

    public BannerAdController(Context context) {
        this.context = context;
        // Both casts need context to be the MainPage activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.mainPage = (MainPage) context;
        bannerVisible = null;
        showBannerWithPlayer = SettingsCache.getBoolean(context, "showbannerwithplayer", false);
        bjarvisEnabled = SettingsCache.getBoolean(context, "bjarvisenabled", true);
        this.handler = ((MainPage) context).bindingHelper;
        backfillNativeAd();
        if (SettingsCache.getBoolean(context, "shouldshownativead", false) && !AchievementStore.isUnlocked(context)) {
            AdManager.getInstance((Activity) context).isNativeAdFullReady();
        }
    }

    /**
     * Takes the views MainPage handed over: the banner goes into adView inside bannerContainer,
     * the native banner into launchNativeLayout, and the bottom bar is kept above the banner.
     * Then the ad state is decided again.
     */
    public final void refreshLayout() {
        // The names cross over: bannerContainer becomes bannerLayout, which setBannerHeight
        // resizes; adView becomes nativeBannerLayout, which holds the MaxAdView;
        // launchNativeLayout becomes nativeAdContainer; bottomBar becomes adContainer, which gets
        // the bottom margin.
        bannerLayout = bannerContainer;
        nativeBannerLayout = adView;
        nativeAdContainer = launchNativeLayout;
        adContainer = bottomBar;
        updateAdState();
    }

    /**
     * Sets the banner holder to AppLovin's adaptive banner height, converted from dp to px (50 dp
     * on a 3x screen gives 150 px), or to 0 when z is false. The same value becomes adContainer's
     * bottom margin, so the bottom bar sits right above the banner. adContainer must carry
     * LinearLayout.LayoutParams or the cast throws.
     */
    public final void setBannerHeight(boolean z) {
        int heightPx = MaxAdFormat.BANNER.getAdaptiveSize((Activity) this.context).getHeight();
        if (z) {
            heightPx = AppLovinSdkUtils.dpToPx(this.context, heightPx);
        } else {
            heightPx = 0;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, heightPx);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.bannerLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
        params.setMargins(0, 0, 0, heightPx);
        adContainer.setLayoutParams(params);
    }

    /**
     * Synchronized, so concurrent callers decide and apply the banner state one at a time. It
     * returns at once until refreshLayout has set nativeBannerLayout.
     */
    public final synchronized void updateAdState() {
        if (nativeBannerLayout == null) {
            return;
        }
        boolean needAd = SettingsCache.getBoolean(context, "shouldshowad", false) && !AchievementStore.isUnlocked(context);
        // The banner is wanted when ads are on, the achievement is locked and the player does not
        // stand in the way: banners may show with the player, no player is bound, or the player is
        // not ready. The next step also requires isLoadingContent or bjarvisEnabled.
        boolean showBanner = needAd &&
                (showBannerWithPlayer ||
                        ((MainPage) context).playerBinder == null ||
                        !MainPage.playerReady);
        showBanner = showBanner && (((MainPage) context).isLoadingContent || bjarvisEnabled );

        if (showBanner) {
            // Asks for a fresh banner only when none is marked shown, so repeated calls while a
            // banner is up do not refresh it again. Native-ad pausing is updated either way.
            if (bannerVisible == null || !bannerVisible) {
                nativeAdShownTime = System.currentTimeMillis();
                AdManager.getInstance((Activity) context).refreshBanner();
            }
            updateNativeAds(true);
        } else if (nativeAdContainer.getVisibility() == View.VISIBLE) {
            setBannerShown(false);
            updateNativeAds(false);
        } else if (bannerVisible == null) {
            hideBannerAd();
            updateNativeAds(false);
        } else if (bannerVisible) {
            // Wait until the banner has been visible for at least 1100 ms
            long millis = (System.currentTimeMillis() - adShownTime);
            // Example: a banner placed 400 ms ago gives a 700 ms delay; one placed 2000 ms ago
            // gives -900, clamped to 0. new Handler() binds the calling thread's Looper, so this
            // branch needs a thread that has one.
            millis = 1100 - millis;
            if (millis < 0) {
                millis = 0;
            }
            new Handler().postDelayed(new ActionRunnable(this, 1), millis);
        }
    }

    public final void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (nativeDialog != null && nativeDialog.isShowing()) {
            nativeDialog.cancel();
        }
    }

    /**
     * Appends one item per call. It adds a NativeAdCell for style "large" and a SectionHeader for
     * "small". It adds PlaceholderFeedItem(0) when the achievement is unlocked, native ads are
     * off, style is absent, null or any other string, or a JSONException is thrown.
     */
    public final void addNativeAdForJson(JSONObject obj, List songItems) {
        Context context = this.context;
        try {
            if (AchievementStore.isUnlocked(context)) {
                songItems.add(new PlaceholderFeedItem(0));
            } else if (!SettingsCache.getBoolean(context, "shouldshownativead", false)) {
                songItems.add(new PlaceholderFeedItem(0));
            } else if (!obj.isNull("style") && obj.getString("style").equals("large")) {
                NativeAdCell nativeAdCell = new NativeAdCell(context, obj);
                songItems.add(nativeAdCell);
            } else if (!obj.isNull("style") && obj.getString("style").equals("small")) {
                SectionHeader sectionHeader = new SectionHeader(context, obj);
                songItems.add(sectionHeader);
            } else {
                songItems.add(new PlaceholderFeedItem(0));
            }
        } catch (JSONException e) {
            songItems.add(new PlaceholderFeedItem(0));
        }
    }

    /**
     * Collapses the banner area, drops the banner view, marks it hidden and turns off AdManager's
     * auto refresh; nativeAdContainer is left as is.
     */
    public final void hideBannerAd() {
        setBannerHeight(false);
        nativeBannerLayout.removeAllViews();
        bannerVisible = false;
        AdManager.getInstance((Activity) context).setBannerAutoRefresh(false);
    }

    /**
     * Always collapses the banner, cancels message 3 (the 25 s timer from showNativeBannerAd), and
     * empties and hides nativeAdContainer. With z true it then requests a fresh banner with auto
     * refresh on; updateAdState passes false.
     */
    public final void setBannerShown(boolean z) {
        setBannerHeight(false);
        handler.removeMessages(3);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.setVisibility(View.GONE);
        bannerVisible = false;
        if (z) {
            nativeAdShownTime = System.currentTimeMillis();
            Activity activity = (Activity) context;
            AdManager.getInstance(activity).refreshBanner();
            AdManager.getInstance(activity).setBannerAutoRefresh(true);
        }
    }

    /**
     * Runs only when ads are on, the achievement is locked and "backfillbannerwithnative" is set.
     * It asks AdManager for the medium native ad while holding AdManager's monitor and discards
     * the returned view.
     */
    public final void backfillNativeAd() {
        boolean z = SettingsCache.getBoolean(context, "shouldshowad", false) && !AchievementStore.isUnlocked(context);
        if ((z && SettingsCache.getBoolean(context, "backfillbannerwithnative", false))) {
            AdManager adManager = AdManager.getInstance((Activity) context);
            synchronized (adManager) {
                adManager.getNativeAdMedium();
            }
        }
    }

    /**
     * The argument becomes AdManager.adsPaused unless a setting overrides it. With
     * "shouldshownativead" off it is forced false, and with "shownativeadwithplayer" on it is
     * forced true; in both cases nothing is refreshed. Otherwise, under MainPage's monitor, each
     * BaseFragment on the stack, then the data cache, browse fragment and page controller are
     * refreshed, skipping any that are null.
     */
    public final void updateNativeAds(boolean adsPaused) {
        MainPage mainPage = (MainPage) context;
        if (!SettingsCache.getBoolean(context, "shouldshownativead", false)) {
            AdManager.getInstance((Activity) context).adsPaused = false;
            return;
        }

        boolean playerDisablesAds = SettingsCache.getBoolean(context, "shownativeadwithplayer", false);
        if (playerDisablesAds) {
            AdManager.getInstance((Activity) context).adsPaused = true;
        } else {
            AdManager.getInstance((Activity) context).adsPaused = adsPaused;
        }

        if (playerDisablesAds) return;

        synchronized (mainPage) {
            if (mainPage.fragmentStack != null && !mainPage.fragmentStack.isEmpty()) {
                for (int i = 0; i < mainPage.fragmentStack.size(); i++) {
                    if (mainPage.fragmentStack.get(i) instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment) mainPage.fragmentStack.get(i);
                        baseFragment.refresh();
                    }
                }
            }
            if (mainPage.dataCache != null) {
                mainPage.dataCache.refresh();
            }
            if (mainPage.browseFragment != null) {
                mainPage.browseFragment.refresh();
            }
            if (mainPage.pageController != null) {
                mainPage.pageController.refresh();
            }
        }
    }

    /**
     * Shows interstitial placement 5 only when AdManager reports it both due and loaded; otherwise
     * it does nothing.
     */
    public final void showNativeAdIfNeeded() {
        Activity activity = (Activity) context;
        if (AdManager.getInstance(activity).shouldShowInterstitial(5) && AdManager.getInstance(activity).isInterstitialReady()) {
            AdManager.getInstance(activity).showInterstitial(5);
        }
    }

    /**
     * Restarts the 60 s message 4, hides nativeAdContainer and cancels its message 3, then moves
     * AdManager's MaxAdView into nativeBannerLayout. If there is no holder or view, the height
     * goes back to 0 and bannerVisible is left unchanged.
     */
    public final void showBannerAd() {
        nativeAdShownTime = System.currentTimeMillis();
        handler.removeMessages(4);
        handler.sendEmptyMessageDelayed(4, 60000);

        if (nativeAdContainer.getVisibility() == View.VISIBLE) {
            nativeAdContainer.setVisibility(View.GONE);
            handler.removeMessages(3);
        }
        if (this.nativeBannerLayout.getVisibility() == View.GONE) {
            this.nativeBannerLayout.setVisibility(View.VISIBLE);
        }

        adShownTime = System.currentTimeMillis();
        setBannerHeight(true);
        AdUnit adUnit = AdManager.getInstance((Activity) context).bannerHolder;
        MaxAdView maxAdView = null;
        if(adUnit != null) maxAdView = (MaxAdView) adUnit.adView;
        if (maxAdView == null) {
            setBannerHeight(false);
            return;
        }
        // A view may have only one parent; adding the MaxAdView while it is still attached
        // elsewhere throws IllegalStateException.
        if (maxAdView.getParent() != null) {
            ((ViewGroup) maxAdView.getParent()).removeView(maxAdView);
        }
        this.nativeBannerLayout.removeAllViews();

        this.nativeBannerLayout.addView(maxAdView);
        AdManager.getInstance((Activity) context).setBannerAutoRefresh(true);
        bannerVisible = true;
    }

    /**
     * Swaps the banner for the medium native ad and schedules message 3 after 25,000 ms. Removing
     * message 3 first keeps at most one pending.
     */
    public final void showNativeBannerAd() {
        handler.removeMessages(3);
        setBannerHeight(true);

        if (nativeBannerLayout.getVisibility() == View.VISIBLE) {
            nativeBannerLayout.setVisibility(View.GONE);
        }

        if (nativeAdContainer.getVisibility() == View.GONE) {
            nativeAdContainer.setVisibility(View.VISIBLE);
        }

        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(AdManager.getInstance((Activity) context).getNativeAdMedium());

        bannerVisible = true;
        // 25 seconds
        handler.sendEmptyMessageDelayed(3, 1000 * 25);
    }

    /**
     * Falls back to a toast unless all of these hold: the achievement is locked,
     * "showdialogwithnativead" is on, the player is not playing and isLoadingContent is true.
     * Otherwise AdManager's large native ad goes under the message in a reused dialog. A null ad,
     * or any exception while building, also ends in a toast.
     */
    public final void showMessage(String text) {
        Context context = this.context;
        try {
            dismissDialogs();
            boolean hasAchievement = AchievementStore.isUnlocked(context);
            if (hasAchievement
                    || !SettingsCache.getBoolean(context, "showdialogwithnativead", false)
                    || ((MainPage) context).isPlayerPlaying()
                    || !((MainPage) context).isLoadingContent) {
                AppUtils.showToast(context, text, 0);
            } else {
                View view = AdManager.getInstance((Activity) context).getNativeAdLarge();
                if (view == null) {
                    AppUtils.showToast(context, text, 0);
                } else {
                    // The dialog is built once with a transparent background (color 0); later
                    // calls only swap the message and the ad view.
                    if (nativeDialog == null) {
                        nativeDialog = new Dialog(context);
                        nativeDialog.setContentView(R.layout.dialog_message_with_native);
                        nativeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }

                    RelativeLayout rootLayout = nativeDialog.findViewById(R.id.root);
                    ImageView iv_close_ad = nativeDialog.findViewById(R.id.iv_close_ad);
                    TextView tvMessage = nativeDialog.findViewById(R.id.tv_des);
                    ViewGroup adContentLayout = nativeDialog.findViewById(R.id.ad_content_container);
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }

                    RelativeLayout adInfoLL = view.findViewById(R.id.ll_app_info);
                    adInfoLL.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    adInfoLL.setPadding(0, 0, 0, 0);

                    TextView adsTitleTV = view.findViewById(R.id.ads_native_title_tv);
                    adsTitleTV.setTextColor(context.getResources().getColor(R.color.black));

                    adContentLayout.removeAllViews();
                    adContentLayout.addView(view);

                    rootLayout.setOnClickListener(new DialogClickListener3(this, 2));
                    iv_close_ad.setOnClickListener(new DialogClickListener3(this, 3));

                    if (text != null && text.length() > 0) {
                        tvMessage.setVisibility(View.VISIBLE);
                        tvMessage.setText(text);
                    } else {
                        tvMessage.setVisibility(View.GONE);
                    }

                    // Skipped while MainPage is finishing, so no window is added to a closing
                    // activity. "PopFullPage" is logged only when the dialog is about to show.
                    if (!((MainPage) context).isFinishing()) {
                        JSONObject props = new JSONObject();
                        try {
                            props.put("iaaURL", "messageWithAd");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppUtils.trackEvent(context, props, "PopFullPage");
                        nativeDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.showToast(context, text, 0);
        }
    }

    /**
     * Uses the same gate as showNativeAdIfNeeded, for interstitial placement 4.
     */
    public final void showNativeAdIfNeededForPlayer() {
        Activity activity = (Activity) context;
        if (AdManager.getInstance(activity).shouldShowInterstitial(4) && AdManager.getInstance(activity).isInterstitialReady()) {
            AdManager.getInstance(activity).showInterstitial(4);
        }
    }
}
