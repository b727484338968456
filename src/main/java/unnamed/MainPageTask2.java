/*
 * Runnable that does one of several main-page actions chosen by kind: refreshing the discover
 * fragment, showing a retry toast, hiding the bottom view and possibly showing a fullscreen native
 * ad, loading the pending list, or reloading the local music list. Kind 3 loads the pending list
 * and then queues a kind 5 task on the UI thread, so the default branch runs after the list is
 * ready. Each branch works on the one page passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainPageTask2 implements Runnable {
    public final int kind;
    public final MainPage target;

    public MainPageTask2(MainPage mainPage, int i) {
        this.kind = i;
        this.target = mainPage;
    }

    @Override
    public final void run() {
        MainPage mainPage = this.target;
        switch (this.kind) {
            case 0:
                // A missing discover fragment makes this kind a no-op.
                if (mainPage.discoverFragment != null) {
                    mainPage.discoverFragment.refresh();
                    break;
                }
                break;
            case 1:
                AppUtils.showToast(mainPage, mainPage.getResources().getString(R.string.try_again_later), 1);
                break;
            case 2:
                if (mainPage.bottomView != null) {
                    // Visibility is read before the view is hidden, because the ad below is only
                    // considered when the bottom view was actually showing.
                    boolean isVisible = mainPage.bottomView.getVisibility() == View.VISIBLE?true:false;
                    mainPage.bottomView.setVisibility(View.GONE);
                    StreamPatchUtils.context = mainPage;
                    mainPage.getSupportActionBar().show();
                    // No ad is tried while an interstitial is already on screen.
                    if (!AdManager.getInstance(mainPage).interstitialVisible && isVisible) {
                        BannerAdController mainPageAdCallback = mainPage.adHelper;
                        MainPage mainPage2 = (MainPage) mainPageAdCallback.activity;
                        long timeInMillis = Calendar.getInstance().getTimeInMillis();
                        // A missing timestamp reads as -1, so the elapsed time below is huge and
                        // the time check passes.
                        long j = SettingsCache.getLong((long) -1, "laststartbackgroundtime", mainPageAdCallback.activity);
                        // All four must hold: the player is idle, shouldShowInterstitial(1) is
                        // true, the user is not ad-free, and more than 120000 ms have passed since
                        // the stored background start. With a stored 1,000,000 and now 1,090,000
                        // the gap is 90,000, so nothing is shown.
                        if (!mainPage2.isPlayerPlaying() && AdManager.getInstance(mainPage2).shouldShowInterstitial(1) && !AchievementStore.isAdFree(mainPageAdCallback.activity) && timeInMillis - j > 120000) {
                            boolean result = SettingsCache.getBoolean(mainPageAdCallback.activity, "shouldshownativead", false);
                            // Native ad readiness is only checked when the shouldshownativead
                            // setting is true; otherwise result2 is false.
                            boolean result2 = !result ? false : AdManager.getInstance((Activity) mainPage2).isNativeAdFullReady();
                            if (result2) {
                                mainPageAdCallback.dismissDialogs();
                                View nativeAdFull = AdManager.getInstance((Activity) mainPage2).getNativeAdFull();
                                // A null native ad view ends the branch without showing anything.
                                if (nativeAdFull != null) {
                                    LayoutInflater layoutInflater = (LayoutInflater) mainPageAdCallback.activity.getSystemService("layout_inflater");
                                    View inflate;
                                    if (layoutInflater != null) {
                                        inflate = layoutInflater.inflate(R.layout.dialog_fullscreen_native, null);
                                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.admobView);
                                        RelativeLayout adChoicesLayout = (RelativeLayout) inflate.findViewById(R.id.rl_ad_choices);
                                        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.rl);
                                        TextView relativeLayout3 = (TextView) inflate.findViewById(R.id.tv_des);
                                        ViewGroup relativeLayout4 = (ViewGroup) inflate.findViewById(R.id.native_ad);
                                        RelativeLayout relativeLayout5 = (RelativeLayout) inflate.findViewById(R.id.banner_big);
                                        relativeLayout2.setVisibility(View.VISIBLE);
                                        relativeLayout.setVisibility(View.GONE);
                                        relativeLayout.removeAllViews();
                                        adChoicesLayout.setVisibility(View.VISIBLE);
                                        relativeLayout5.setVisibility(View.GONE);
                                        relativeLayout4.setVisibility(View.VISIBLE);
                                        relativeLayout4.removeAllViews();
                                        // A view can have only one parent, so addView would throw
                                        // if the ad were still attached. Clearing the old parent
                                        // detaches it, and any views beside it are removed too.
                                        if (nativeAdFull.getParent() != null) {
                                            ((ViewGroup) nativeAdFull.getParent()).removeAllViews();
                                        }
                                        relativeLayout4.addView(nativeAdFull);
                                        // -2 is WRAP_CONTENT for both width and height.
                                        inflate.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                                    } else {
                                        inflate = new View(mainPageAdCallback.activity);
                                    }
                                    RelativeLayout relativeLayout6 = (RelativeLayout) inflate.findViewById(R.id.rl_close);
                                    ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close_ad);
                                    TextView relativeLayout7 = (TextView) inflate.findViewById(R.id.tv_navigation_hint);
                                    TextView relativeLayout8 = (TextView) inflate.findViewById(R.id.tv_des);
                                    relativeLayout7.setVisibility(View.GONE);
                                    // The dialog is created once with a full-screen no-title theme
                                    // and reused on later runs, with its content replaced each
                                    // time.
                                    if (mainPageAdCallback.loadingDialog == null) {
                                        mainPageAdCallback.loadingDialog = new Dialog(mainPageAdCallback.activity, android.R.style.Theme_Black_NoTitleBar);
                                    }
                                    mainPageAdCallback.loadingDialog.setContentView(inflate);
                                    // -1 is MATCH_PARENT, so the window fills the screen.
                                    mainPageAdCallback.loadingDialog.getWindow().setLayout(-1, -1);
                                    mainPageAdCallback.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.black);
                                    relativeLayout8.setVisibility(View.VISIBLE);
                                    // The close area and the whole content view get listeners of
                                    // kind 0 and 1, and key and dismiss listeners are bound to the
                                    // same controller.
                                    relativeLayout6.setOnClickListener(new DialogClickListener3(mainPageAdCallback, 0));
                                    inflate.setOnClickListener(new DialogClickListener3(mainPageAdCallback, 1));
                                    mainPageAdCallback.loadingDialog.setOnKeyListener(new AdKeyListener(mainPageAdCallback));
                                    mainPageAdCallback.loadingDialog.setOnDismissListener(new AdDismissListener(mainPageAdCallback, 0));
                                    // Logging, the timestamp update and showing are all skipped
                                    // when the activity is finishing.
                                    if (!mainPage2.isFinishing()) {
                                        JSONObject jSONObject = new JSONObject();
                                        try {
                                            jSONObject.put("iaaURL", "NativeAd");
                                            jSONObject.put("adId", null);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        AppUtils.logEvent(mainPageAdCallback.activity, jSONObject, "PopFullPage");
                                        AppUtils.logEvent(mainPageAdCallback.activity, null, "showFullscreenNativeAd");
                                        SettingsCache.putLong(Calendar.getInstance().getTimeInMillis(), "lasthighcpminterstitialtime", mainPageAdCallback.activity);
                                        mainPageAdCallback.loadingDialog.show();
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                break;
            case 3:
                // The list is loaded on the calling thread, and the UI follow-up is posted only
                // after the load returns.
                mainPage.pendingList = AppUtils.loadPendingList(mainPage);
                mainPage.runOnUiThread(new MainPageTask2(mainPage,5));
                break;
            case 4:
                // Same load as kind 3, with no UI follow-up.
                mainPage.pendingList = AppUtils.loadPendingList(mainPage);
                break;
            default:
                // Runs only when the local music fragment exists, the page id is 10, and that same
                // object is on top of the fragment stack. The checks short-circuit, so lastElement
                // is called only after the first two pass.
                if (mainPage.currentVector != null && mainPage.currentPageId == 10 && mainPage.fragmentStack.lastElement() == mainPage.currentVector) {
                    LocalMusicFragment fragment = mainPage.currentVector;
                    if (fragment.items != null) {
                        // Every adapter item is removed from items, then adapterItems is emptied
                        // and the fragment reloads; when items is null nothing changes.
                        for (FeedItem item : (ArrayList<FeedItem>) fragment.adapterItems) {
                            fragment.items.remove(item);
                        }
                        fragment.adapterItems.clear();
                        fragment.loadItems();
                        break;
                    }
                }
                break;
        }
    }
}
