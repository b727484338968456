/*
 * Builds and maintains the app's "more" settings screen. onCreateView inflates the layout, stores
 * each row view in a field and attaches a single shared click listener to every button. It then
 * decides which rows are visible using shared preferences, SettingsCache values and several JSON
 * config strings, including the announcement row, the self-promotion apps list and the event rows.
 * onResume and refresh run the update* helpers again so that visibility follows later changes to
 * the stored state. Those helpers dereference view fields that only onCreateView sets, so they
 * must run after the view has been created. The static helpers open the app's store page from the
 * fragment.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class MoreFragment extends Fragment {
    /**
     * A single listener, created with this fragment and the value 7, is set on every clickable
     * row. Clicks on all of those rows therefore go through the same object.
     */
    public ActionClickListener clickListener = null;

    /**
     * This field and the other view fields stay null until onCreateView assigns them. Apart from
     * youtubeRevokeButton, the update methods use them without checking for null.
     */
    public TextView facebookText = null;

    public TextView sleeptimerText = null;
    public TextView coinText = null;
    public TextView vcWarningText = null;
    public TextView removeAdsDescriptionText = null;
    public TextView removeAdsCostText = null;

    public TextView promoteText = null;
    public TextView announceText = null;
    public TextView versionText = null;
    public TextView inviteText = null;

    public View rootView = null;
    public View inviteButton = null;
    public View earnCoinsContainer = null;
    public View removeAdsButton = null;
    public View achievementButton = null;
    public View promoteButton = null;
    public View redeemButton = null;
    public View themesButton = null;
    public View announceButton = null;
    public View faqButton = null;
    public View dataTransferButton = null;
    public View fiveStarButton = null;
    public View voteForFeaturesButton = null;
    public View overlaySettingsButton = null;

    public View youtubeRevokeButton = null;
    public View authorizationButton = null;

    /**
     * Starts empty so that onResume can spot a changed URL. If the stored URL is also empty, no
     * dialog is built and the vote button keeps the visibility set in the layout.
     */
    public String voteForFeaturesUrl = "";
    /**
     * Rebuilt in onResume only when the stored vote URL differs from voteForFeaturesUrl.
     */
    public AlertDialog voteForFeaturesDialog = null;
    public LinearLayout promotionLayout = null;
    public TextView promotionHeader = null;
    public RecyclerView promotionList = null;
    public LinearLayout eventLayout = null;
    public LinearLayout adsLayout = null;

    /**
     * Copied from the "deposit" preference in updateVirtualCurrencyUi and shown in coinText.
     */
    public int coinCount = 0;
    /**
     * Set in onCreateView: 0 when MyApplication.initialized is true, and 1 when the announcement
     * comes from the "lastad" JSON.
     */
    public int adMode = 0;
    /**
     * The app's open count, compared against the session in which the announcement was last shown.
     */
    public int sessionCount = 0;

    /**
     * Along with removeBannerAdInfo, holds the first entry under "removeBannerAd" in the
     * expenditure JSON, which updateVirtualCurrencyUi uses as the offer to buy.
     */
    public String removeBannerAdKey = null;
    public JSONObject removeBannerAdInfo = null;
    /**
     * The "giftFreeCoins" object from the promotion preference. Its "active" flag and text title
     * control the promote row.
     */
    public JSONObject giftFreeCoinsInfo = null;

    /**
     * Parsed from the "lastad" setting when the application is not initialized. Its "msg" becomes
     * the announcement text.
     */
    public JSONObject lastAdInfo = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container because the fragment returns this view and
        // the framework adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        if (getActivity() != null){
            BannerAdController adHelper = ((MainPage) getActivity()).adHelper;
        }
        clickListener = new ActionClickListener(this, 7);
        voteForFeaturesButton = rootView.findViewById(R.id.btn_vote_for_features);
        facebookText = (TextView) rootView.findViewById(R.id.btn_settings_facebook_tv);
        sleeptimerText = (TextView) rootView.findViewById(R.id.btn_settings_sleeptimer_tv);

        earnCoinsContainer = rootView.findViewById(R.id.container_settings_earn_coins);
        vcWarningText = (TextView) rootView.findViewById(R.id.text_settings_vc_warning);
        removeAdsButton = rootView.findViewById(R.id.btn_settings_removeads);
        removeAdsDescriptionText = (TextView) rootView.findViewById(R.id.btn_settings_removeads_description_tv);
        removeAdsCostText = (TextView) rootView.findViewById(R.id.btn_settings_removeads_cost_tv);
        achievementButton = rootView.findViewById(R.id.btn_settings_achievement);
        promoteButton = rootView.findViewById(R.id.btn_settings_promote);
        redeemButton = rootView.findViewById(R.id.btn_settings_redeem);
        promoteText = (TextView) rootView.findViewById(R.id.btn_settings_promote_tv);
        themesButton = rootView.findViewById(R.id.btn_settings_themes);
        coinText = (TextView) rootView.findViewById(R.id.text_settings_coin);
        announceButton = rootView.findViewById(R.id.btn_settings_announce);
        announceText = (TextView) rootView.findViewById(R.id.btn_settings_announce_tv);
        faqButton = rootView.findViewById(R.id.btn_settings_faq);
        versionText = (TextView) rootView.findViewById(R.id.btn_settings_version_tv);
        dataTransferButton = rootView.findViewById(R.id.btn_settings_data_transfer);
        inviteText = (TextView) rootView.findViewById(R.id.tv_invite);
        inviteButton = rootView.findViewById(R.id.btn_invite);
        overlaySettingsButton = rootView.findViewById(R.id.btn_overlay_settings);
        youtubeRevokeButton = rootView.findViewById(R.id.btn_youtube_revoke);

        versionText.setTag(false);

        inviteText.setText(getResources().getString(R.string.invite_friend_title_1));

        authorizationButton = rootView.findViewById(R.id.btn_settings_authorization);

        promotionLayout = rootView.findViewById(R.id.ll_promotion);
        promotionHeader = rootView.findViewById(R.id.tv_header_promotion);
        promotionList = rootView.findViewById(R.id.rv_promotion);
        eventLayout = rootView.findViewById(R.id.ll_event);
        TextView adsHeader = rootView.findViewById(R.id.tv_header_app_ad);
        RecyclerView adsList = rootView.findViewById(R.id.rv_ads);
        adsLayout = rootView.findViewById(R.id.ll_ads);
        fiveStarButton = rootView.findViewById(R.id.btn_5_star_review);

        voteForFeaturesButton.setOnClickListener(clickListener);
        removeAdsButton.setOnClickListener(clickListener);
        achievementButton.setOnClickListener(clickListener);
        promoteButton.setOnClickListener(clickListener);
        redeemButton.setOnClickListener(clickListener);
        themesButton.setOnClickListener(clickListener);
        announceButton.setOnClickListener(clickListener);
        faqButton.setOnClickListener(clickListener);
        dataTransferButton.setOnClickListener(clickListener);
        fiveStarButton.setOnClickListener(clickListener);
        inviteButton.setOnClickListener(clickListener);
        overlaySettingsButton.setOnClickListener(clickListener);
        youtubeRevokeButton.setOnClickListener(clickListener);

        authorizationButton.setOnClickListener(clickListener);

        // Runs only after youtubeRevokeButton has been found above, so at this point the method's
        // null guard does not skip it.
        updateYoutubeRevokeVisibility();

        rootView.findViewById(R.id.btn_settings_youtube).setOnClickListener(clickListener);

        rootView.findViewById(R.id.btn_settings_facebook).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_settings_like).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_settings_copyright).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_settings_privacy).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_settings_version_tv).setOnClickListener(clickListener);
        View sleepTimerButton = rootView.findViewById(R.id.btn_settings_sleeptimer);
        // On API levels above 33 the sleep-timer row is hidden and gets no listener. On 33 and
        // below it is shown and clickable.
        if (Build.VERSION.SDK_INT > 33){
            sleepTimerButton.setVisibility(View.GONE);
        } else {
            sleepTimerButton.setOnClickListener(clickListener);
        }

        MainPage mainPage = (MainPage) getActivity();
        if(mainPage != null){
            // While playlists are being browsed, the facebook row reads as logout, and otherwise
            // as login. If there is no activity the label keeps its layout text.
            if(mainPage.isBrowsingPlaylist)
                facebookText.setText(mainPage.getResources().getString(R.string.settings_btn_logout));
            else
                facebookText.setText(mainPage.getResources().getString(R.string.btn_login));
        }

        // The sleep-timer label always starts in the form "<sleep_timer>:  <off>", whatever timer
        // state may exist elsewhere.
        sleeptimerText.setText(getActivity().getResources().getString(R.string.sleep_timer) + ":  " + getActivity().getResources().getString(R.string.off));

        // The themes row appears when either the expenditure JSON or the config JSON has a
        // non-null "appTheme". If neither does, or if either string fails to parse, the row is
        // hidden.
        String virtualCurrencyStr = getActivity().getSharedPreferences("VIRTUAL_CURRENCY_SETTING", Context.MODE_PRIVATE).getString("expenditure", "{}");
        String configStr = AchievementStore.getConfigJson(getActivity());
        try{
            JSONObject virtualCurrency = new JSONObject(virtualCurrencyStr);
            JSONObject conf = new JSONObject(configStr);
            if(virtualCurrency.isNull("appTheme") && conf.isNull("appTheme")){
                themesButton.setVisibility(View.GONE);
            } else{
                themesButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            themesButton.setVisibility(View.GONE);
        }

        // A missing or empty "faqurl" setting hides the FAQ row.
        String url = SettingsCache.getString(getActivity(), "faqurl", "");
        if(url.equals(""))
            faqButton.setVisibility(View.GONE);
        else
            faqButton.setVisibility(View.VISIBLE);

        versionText.setText("VERSION 20137");
        // The version label handles both plain clicks, through the shared listener, and long
        // clicks.
        versionText.setOnLongClickListener(new VersionLongClickListener(this));

        // Any exception in this block hides the announcement row. Examples are an unparsable
        // "lastad" string or a missing "msg" key.
        try{
            if(MyApplication.initialized){
                adMode = 0;

                final Context context = getActivity();

                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE);
                // A missing preference gives -1. Any negative id hides the announcement row, and
                // in that case the authorization row's visibility is left as the layout set it.
                int iaa_id = sharedPreferences.getInt(context.getString(AppStringIds.pref_key_setting_iaa_id), -1);
                if(iaa_id < 0){
                    announceButton.setVisibility(View.GONE);
                }else{
                    announceText.setText(unnamed.AppUtils.getIaaTitle(getActivity()));
                    announceButton.setVisibility(View.VISIBLE);

                    // When the announcement title is exactly "Authorizations Statement", the
                    // separate authorization row is hidden. For any other non-negative id it is
                    // shown.
                    if (unnamed.AppUtils.getIaaTitle(getActivity()) != null && unnamed.AppUtils.getIaaTitle(getActivity()).equals("Authorizations Statement")) {
                        authorizationButton.setVisibility(View.GONE);
                    }else{
                        authorizationButton.setVisibility(View.VISIBLE);
                    }
                }

            }else{
                adMode = 1;
                String lastAdStr = SettingsCache.getString(getActivity(), "lastad", "");
                if(lastAdStr.equals("")){
                    announceButton.setVisibility(View.GONE);
                }else{
                    lastAdInfo = new JSONObject(lastAdStr);
                    sessionCount = SettingsCache.getOpenTimeCount(getActivity());
                    boolean hideAfterShowing = false;
                    if(!lastAdInfo.isNull("hideButtonAfterIaaShown")){
                        hideAfterShowing = lastAdInfo.getBoolean("hideButtonAfterIaaShown");
                    }
                    // The row is hidden only when hideButtonAfterIaaShown is true and the stored
                    // lastshowiaasession is below the current count. For example, a value of 5
                    // with a count of 6 hides the row, while 6 with a count of 6 keeps it.
                    if(hideAfterShowing && (SettingsCache.getInt(getActivity(), 999999999, "lastshowiaasession") < sessionCount)){
                        announceButton.setVisibility(View.GONE);
                    }else{
                        announceButton.setVisibility(View.VISIBLE);
                        announceText.setText(lastAdInfo.getString("msg"));
                    }
                }
            }
        }catch (Exception e){
            announceButton.setVisibility(View.GONE);
        }

        final String settingpageselfpromotion = SettingsCache.getString(getActivity(), "settingpageselfpromotion", "");
        JSONObject promotionData;
        try{
            // An unparsable or empty setting becomes an empty object, so the "apps" check below
            // hides the promotion block.
            promotionData = new JSONObject(settingpageselfpromotion);
        } catch (Exception ex){
            promotionData = new JSONObject();
        }

        // Any failure in this block is swallowed, which can leave the promotion block partly
        // filled. Event rows are only considered when "apps" is present, so eventLayout keeps its
        // layout visibility when there are no apps.
        try{
            if(promotionData.isNull("apps")){
                promotionLayout.setVisibility(View.GONE);
            } else {
                // The header text is replaced only when a "title" is given.
                if (!promotionData.isNull("title")) {
                    promotionHeader.setText(promotionData.getString("title"));
                }
                promotionLayout.setVisibility(View.VISIBLE);
                JSONArray apps = promotionData.getJSONArray("apps");
                AppPromotionAdapter appPromotionAdapter = new AppPromotionAdapter(getActivity(), apps);
                promotionList.setAdapter(appPromotionAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                // Lays the promoted apps out in a single horizontal row.
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                promotionList.setLayoutManager(linearLayoutManager);
                if(promotionData.isNull("events")){
                    eventLayout.setVisibility(View.GONE);
                } else {
                    eventLayout.setVisibility(View.VISIBLE);
                    JSONArray events = promotionData.getJSONArray("events");
                    // Each event is inflated without attaching and added at the end of its own try
                    // block. An event missing any key is skipped entirely, and the following
                    // events still render.
                    for(int i = 0; i < events.length(); i++){
                        JSONObject event = events.getJSONObject(i);
                        try{
                            LayoutInflater inflater1 = getActivity().getLayoutInflater();
                            View eventView = inflater1.inflate(R.layout.listitem_app_event, eventLayout, false);
                            TextView titleText = (TextView) eventView.findViewById(R.id.tv_title);
                            TextView descriptionText = (TextView) eventView.findViewById(R.id.tv_des);
                            ImageView thumbnailImage = (ImageView) eventView.findViewById(R.id.app_event_iv);
                            View rootLayout = (RelativeLayout) eventView.findViewById(R.id.rl_root);
                            String thumb = event.getString("thumbnail");
                            AppUtils.loadImage(thumb, thumbnailImage, 8);
                            titleText.setText(event.getString("title"));
                            descriptionText.setText(event.getString("description"));
                            String appId = event.getString("appId");
                            String storeUrl = event.getString("storeUrl");
                            // Only the first event keeps its divider. With three events, items 1
                            // and 2 hide theirs.
                            if(i != 0){
                                eventView.findViewById(R.id.divider).setVisibility(View.GONE);
                            }
                            // The click handler receives this event's store URL and app id.
                            rootLayout.setOnClickListener(new AppEventClickListener(this, storeUrl, appId));
                            eventLayout.addView(eventView);
                        }catch (Exception e){
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

        // Runs after every view field has been assigned, because the update reads
        // dataTransferButton.
        updateBackupVisibility();
        return rootView;
    }

    @Override
    public final void onResume(){
        super.onResume();
        if(getActivity() != null){
            String voteurl = SettingsCache.getString(getActivity(),"voteforfeaturesurl", "");
            // The dialog is rebuilt and the vote button's visibility is reset only when the stored
            // URL differs from the last one seen. An empty stored URL after a non-empty one hides
            // the button.
            if(voteurl != null && !voteurl.equals(voteForFeaturesUrl)){
                voteForFeaturesUrl = voteurl;
                voteForFeaturesDialog = AppUtils.createVoteDialog(getActivity(), voteForFeaturesUrl, false);
                if(voteForFeaturesUrl != null && !voteForFeaturesUrl.isEmpty())
                    voteForFeaturesButton.setVisibility(View.VISIBLE);
                else
                    voteForFeaturesButton.setVisibility(View.GONE);
            }
        }
        // These rows are recomputed on every resume, whether or not the URL changed. The coin rows
        // are only recomputed through refresh.
        updateBackupVisibility();
        updateLegacyButtonVisibility();
        updateYoutubeRevokeVisibility();
    }

    /** Redraws the rows that follow the stored state (after coins, sign-in or config change). */
    public final void refresh() {
        // Checks both the activity and the view, because every update below touches view fields
        // that exist only while the view is created.
        if (getActivity() == null || getView() == null) {
            return;
        }
        updateBackupVisibility();
        updateLegacyButtonVisibility();
        updateYoutubeRevokeVisibility();
        updateVirtualCurrencyUi();
    }

    /**
     * Shows the expiry date of an already removed banner ad, read from the config JSON. Only the
     * first key under "removeBannerAd" is used. The row stays visible and disabled when a date is
     * found. It is hidden when the key is missing, the object is empty or any lookup fails.
     */
    public final void updateRemoveAdsExpiry(){
        boolean hasRemoveBannerAd = false;

        try{
            final String configStr = AchievementStore.getConfigJson(getActivity());
            JSONObject config = new JSONObject(configStr);
            if(!config.isNull("removeBannerAd")) {
                // The cost text is cleared as soon as "removeBannerAd" exists, even when that
                // object turns out to have no entries.
                removeAdsCostText.setText("");

                Iterator i = config.getJSONObject("removeBannerAd").keys();

                if (i.hasNext()) {
                    hasRemoveBannerAd = true;
                    String expireDateStr = "";
                    String key = (String) i.next();

                    // Converts the stored seconds to milliseconds for Date. For example,
                    // 1700000000 becomes 1700000000000.
                    long expireTimestamp = config.getJSONObject("removeBannerAd").getJSONObject(key).getLong("expireTimestamp") * 1000L;

                    Date date = new Date(expireTimestamp);
                    // Formats the date with the user's locale-specific date format for the
                    // activity.
                    expireDateStr = DateFormat. getDateFormat(getActivity()).format(date);

                    expireDateStr = String.format(getResources().getString(R.string.banner_ad_remove_until), expireDateStr);

                    removeAdsDescriptionText.setText(expireDateStr);
                    removeAdsDescriptionText.setTextColor(getActivity().getResources().getColor(R.color.gray));

                    // Disabled while an expiry is shown. updateVirtualCurrencyUi enables it again
                    // when an expenditure offer exists.
                    removeAdsButton.setEnabled(false);
                }
            }
        }catch (Exception e){
            hasRemoveBannerAd = false;
        }

        removeAdsButton.setVisibility(hasRemoveBannerAd ? View.VISIBLE : View.GONE);
    }

    public final void updateBackupVisibility(){
        boolean enableRestore = SettingsCache.getBoolean(getActivity(), "enablebackuprestore", false);
        // When backup/restore is off, the method returns without touching the row, so
        // dataTransferButton keeps its layout visibility.
        if(!enableRestore) return;

        ArrayList backupData = new ArrayList<>();
        int result = AppUtils.loadBackupItems(getActivity(), backupData);
        // Any non-zero result from loading the backup items shows the data-transfer row, and zero
        // hides it.
        if (result != 0) {
            dataTransferButton.setVisibility(View.VISIBLE);
        } else {
            dataTransferButton.setVisibility(View.GONE);
        }
    }

    public final void updateLegacyButtonVisibility(){
        MainPage activity = (MainPage) getActivity();
        if (activity == null) return;

        boolean isCustomAdsActive = ChannelSymbols.isAdFree(activity);

        long firstLaunchTimeMillis = SettingsCache.getFirstLaunchTime(activity);
        // The stored first-launch time is in milliseconds and the cutoff is in seconds, so it is
        // divided by 1000. For example, 1500000000000 ms becomes 1500000000 s, which is below the
        // cutoff. A stored 0 is treated as unknown and never counts as an early launch.
        long firstLaunchTime = firstLaunchTimeMillis / 1000L;
        long cutoffTime = 1600819200L;
        boolean launchedBeforeCutoff = (firstLaunchTime != 0 && firstLaunchTime < cutoffTime);

        // The overlay-settings row is shown only when the user is not ad-free and first launched
        // before the cutoff.
        if ((!isCustomAdsActive) && launchedBeforeCutoff) {
            overlaySettingsButton.setVisibility(View.VISIBLE);
        } else {
            overlaySettingsButton.setVisibility(View.GONE);
        }
    }

    public final void updateYoutubeRevokeVisibility(){
        // Guards against being called before onCreateView has found the button.
        if(youtubeRevokeButton == null) {
            return;
        }

        FragmentActivity activityRaw = getActivity();
        // The instanceof test is also false for a null activity, so a detached fragment hides the
        // row.
        if(activityRaw instanceof MainPage){
            MainPage activity = (MainPage) activityRaw;

            // The revoke row is shown only while the activity holds a non-empty lastAccount.
            if(activity.lastAccount != null && !activity.lastAccount.equals("")){
                youtubeRevokeButton.setVisibility(View.VISIBLE);
            }else{
                youtubeRevokeButton.setVisibility(View.GONE);
            }
        }else{
            youtubeRevokeButton.setVisibility(View.GONE);
        }
    }

    public final void updateVirtualCurrencyUi(){
        // Returns early when the fragment is not attached, because everything below needs the
        // activity and its resources.
        if(!isAdded()) {
            return;
        }

        if(getActivity() != null) {
            // The coin-related rows are filled only while the activity reports being in the
            // foreground and the "enabled" preference, which defaults to true, is set. In every
            // other case hideRewardButtons hides them all.
            if (((MainPage) getActivity()).isInForeground2) {
                if (getActivity().getSharedPreferences("VIRTUAL_CURRENCY_SETTING", Context.MODE_PRIVATE).getBoolean("enabled", true)) {
                    earnCoinsContainer.setVisibility(View.VISIBLE);
                    achievementButton.setVisibility(View.VISIBLE);
                    themesButton.setVisibility(View.VISIBLE);

                    coinCount = getActivity().getSharedPreferences("VIRTUAL_CURRENCY_SETTING", Context.MODE_PRIVATE).getInt("deposit", 0);
                    String txt = "" + coinCount;
                    coinText.setText(txt);

                    try {
                        JSONObject configSchema = new JSONObject(getActivity().getSharedPreferences("VIRTUAL_CURRENCY_SETTING", Context.MODE_PRIVATE).getString("promotion", "{}"));
                        if (!configSchema.isNull("giftFreeCoins")) {
                            giftFreeCoinsInfo = configSchema.getJSONObject("giftFreeCoins");

                            // The promote row needs "active" to be explicitly true. A missing or
                            // false flag hides it. When it is shown, its title comes from
                            // giftFreeCoins.text.title.
                            if (giftFreeCoinsInfo.isNull("active") || giftFreeCoinsInfo.getBoolean("active") == false) {
                                promoteButton.setVisibility(View.GONE);
                            } else {
                                promoteButton.setVisibility(View.VISIBLE);
                                String s = giftFreeCoinsInfo.getJSONObject("text").getString("title");
                                promoteText.setText(s);
                            }
                        } else {
                            promoteButton.setVisibility(View.GONE);
                        }

                        if (!configSchema.isNull("redeemBtn")) {
                            // The redeem row is visible by default. Only an explicit "active":
                            // false hides it, while a missing redeemBtn or a missing flag shows
                            // it.
                            if (configSchema.getJSONObject("redeemBtn").isNull("active") || configSchema.getJSONObject("redeemBtn").getBoolean("active") == true) {
                                redeemButton.setVisibility(View.VISIBLE);
                            } else {
                                redeemButton.setVisibility(View.GONE);
                            }
                        } else {
                            redeemButton.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        promoteButton.setVisibility(View.GONE);
                    }

                    boolean shouldShowAd = SettingsCache.getBoolean(getActivity(), "shouldshowad", false);
                    if (shouldShowAd) {
                        removeAdsButton.setVisibility(View.VISIBLE);

                        try {
                            JSONObject userSpending = new JSONObject(getActivity().getSharedPreferences("VIRTUAL_CURRENCY_SETTING", Context.MODE_PRIVATE).getString("expenditure", "{}"));
                            if (!userSpending.isNull("removeBannerAd")) {
                                Iterator i = userSpending.getJSONObject("removeBannerAd").keys();

                                // The first expenditure entry becomes the purchasable offer, with
                                // the row enabled and its title and cost shown. With no entry, or
                                // on any failure, the row falls back to showing the expiry date
                                // from the config JSON.
                                if (i.hasNext()) {
                                    removeBannerAdKey = (String) i.next();
                                    removeBannerAdInfo = userSpending.getJSONObject("removeBannerAd").getJSONObject(removeBannerAdKey);
                                    removeAdsButton.setEnabled(true);
                                    removeAdsDescriptionText.setText(removeBannerAdInfo.getString("title"));
                                    removeAdsCostText.setText(removeBannerAdInfo.getString("cost"));
                                } else {
                                    updateRemoveAdsExpiry();
                                }
                            } else {
                                updateRemoveAdsExpiry();
                            }
                        } catch (Exception e) {
                            updateRemoveAdsExpiry();
                        }
                    } else {
                        removeAdsButton.setVisibility(View.GONE);
                    }

                    if (AchievementStore.spamWarn) {
                        vcWarningText.setVisibility(View.VISIBLE);
                    } else {
                        vcWarningText.setVisibility(View.GONE);
                    }
                    // Runs after the coin rows have been updated, and only on the foreground,
                    // enabled path.
                    AchievementStore.refreshPremium(getActivity());
                } else {
                    hideRewardButtons();
                }
            } else {
                hideRewardButtons();
            }
        }

        // Checked outside the foreground test, so premium users lose the ads block even in the
        // background. Nothing here shows it again.
        if(AchievementStore.isPremium(getActivity())){
            adsLayout.setVisibility(View.GONE);
        }

        // The five-star row follows the "showshowfivestarbutton" setting on every call, including
        // calls when the activity is null.
        if(SettingsCache.getBoolean(getActivity(), "showshowfivestarbutton", false)){
            fiveStarButton.setVisibility(View.VISIBLE);
        }else{
            fiveStarButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the six rows tied to virtual currency. Their contents are left unchanged so that a
     * later update can show them again.
     */
    public final void hideRewardButtons(){
        earnCoinsContainer.setVisibility(View.GONE);
        removeAdsButton.setVisibility(View.GONE);
        achievementButton.setVisibility(View.GONE);
        promoteButton.setVisibility(View.GONE);
        redeemButton.setVisibility(View.GONE);
        themesButton.setVisibility(View.GONE);
    }

    /**
     * Tries the market: URI first. If no activity can handle it, startActivity throws
     * ActivityNotFoundException and the https store page is opened instead. A failure on that
     * second attempt is not caught.
     */
    public static void openAppStore(MoreFragment fragment){
        if (fragment.getActivity() == null) {
            return;
        }

        final String appPackageName = fragment.getActivity().getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            startFragmentActivity(fragment, intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startFragmentActivity(fragment, intent);
        }
    }

    /**
     * Logs a fixed marker line and ignores a null intent, so only a non-null intent reaches the
     * fragment's startActivity.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
