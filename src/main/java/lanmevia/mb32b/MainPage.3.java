/*
 * Runs the main screen. It picks the starting tab and turns launch extras, either notification
 * fields or a deep-link path, into opened playlists, songs, pages or coin redemption. It also
 * decides when to show a full page ad, a fullscreen native ad dialog or a login prompt. Launch
 * extras sit in a static Bundle: handleLaunchExtras acts on them and then blanks the "tab" or
 * "data" entry so the same request is not replayed, and showIaa stands aside when the extras carry
 * their own full page ad. Every playlist opening fetches metadata through ApiClient, clears
 * songQueue, opens a SongFragment, attaches a PlaylistInfo and calls MixerBoxUtils.loadPlaylist.
 */
package lanmevia.mb32b;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.wearable.MessageApi;
import com.mopub.nativeads.StaticNativeAd;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import lanmevia.mb32b.fragments.SongFragment;
import lanmevia.mb32b.services.PlayerReceiver;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ResponseHandler;
import unnamed.AdConfig;
import unnamed.PlaylistInfo;
import unnamed.Song;
import unnamed.PlaylistItem2;
import unnamed.DjPage;
import unnamed.FavoriteHelper;
import unnamed.SettingsFragment;
import unnamed.ListHelper;
import unnamed.MorePage;
import unnamed.VectorPage;
import unnamed.AdUnits;
import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.Constants;
import unnamed.AchievementStore;
import unnamed.IaaManager;
import unnamed.xj;

// Main activity: tab navigation, ad display, launch-extra handling and the opening of playlists and songs.
public class MainPage extends ActionBarActivity
        implements
        MessageApi.MessageListener,
        WindowPlayerService.ItemSelectListener {
    public static Stack<Integer> tabHistory;
    public static int mode;
    public static boolean isPaused2;

    /**
     * Tab currently on screen; selectTab below switches tabs through the show*Tab methods.
     */
    public int currentTab;
    boolean isFirstLaunch = true;
    RelativeLayout rootLayout;
    RelativeLayout djsButton;
    LinearLayout bottomBar;
    FragmentManager fragmentManager;

    int pendingTab;
    int tabIndex;
    int[] tabIds;
    public String defaultTab = Constants.TAB_NAMES[0];
    public WindowPlayerService.PlayerBinder playerService;
    public boolean isAdLoaded;
    public RewardedVideoAd rewardedVideoAd;
    public AdConfig adManager;
    PlayerReceiver playerReceiver;
    private Thread workerThread;

    public ListHelper newsFeedFragment;

    public FavoriteHelper discoverFragment;
    public DjPage djFragment;
    public SettingsFragment settingsFragment;
    public MorePage moreFragment;
    /**
     * Playlist the current song belongs to; openYoutubeVideo sets it to null because a lone video
     * has no playlist.
     */
    public PlaylistInfo currentPlaylist;
    public Song currentSong;
    public ArrayList<PlaylistInfo> playlist;
    public ArrayList<PlaylistInfo> playlistItems;
    /**
     * Queue handed to playback; openYoutubeVideo replaces it with a one-song list and resets
     * queueIndex to 0 to match.
     */
    public ArrayList<Song> playQueue;
    /**
     * Cleared before each SongFragment is opened for a playlist, so the new list does not start
     * with songs from the previous one.
     */
    public ArrayList<Song> songQueue;
    public ArrayList<Song> backupQueue;
    /**
     * Position of currentSong within playQueue.
     */
    public int queueIndex;
    public ImageView coverImage;
    boolean isTrackingPlayer;
    /**
     * Set by the uninitialized branch of showIaa when the player window is visible and full pages
     * may not cover it, so that ad is skipped.
     */
    private boolean isPlayerExpanded = false;
    public List<PlaylistItem2> dataList;
    public List<PlaylistItem2> downloadedItems;
    /**
     * Static, so it outlives a single activity instance; handleLaunchExtras consumes it and blanks
     * "tab" or "data" once handled.
     */
    static Bundle launchExtras;
    RelativeLayout adContainer;

    /**
     * Holds the activity only through a WeakReference, so queued delayed messages do not keep a
     * destroyed activity in memory; handleMessage does nothing once the reference is cleared.
     */
    public static final class PageHandler extends Handler {
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage page) {
            super();
            this.pageRef = new WeakReference<>(page);
        }

        @Override
        public final void handleMessage(Message message) {
            MainPage page = pageRef.get();
            super.handleMessage(message);
            if (page != null) {
                // Message 2 reloads the player page and queues itself again 30000 ms later, giving
                // a 30 second cycle. removeMessages first keeps a single pending copy even if
                // several were sent. With no bound player service it calls bindPlayer instead and
                // does not reschedule.
                switch (message.what) {
                    case 2:
                        if (!handlerStopped) {
                            if (page.playerService!= null) {
                                WindowPlayerService.loadPlayerPage(page.playerService.service);
                                page.handler.removeMessages(2);
                                page.handler.sendEmptyMessageDelayed(2, 30000);
                            } else {
                                page.bindPlayer();
                                return;
                            }
                        }
                }
            }
        }
    }

    /**
     * Event category under which logTabChange records every tab choice made by selectTab.
     */
    private static final String TRACK_CATEGORY_FIRST_TAB = "FirstTab";

    /**
     * Builds a schema.org view action with completed status for app indexing, using the discover
     * guidance string as the description.
     */
    private Action buildIndexAction() {
        Thing thing = new Thing.Builder().setName("MixerBox").setUrl(Uri.parse("http://www.mixerbox.com/")).setDescription(getResources().getString(R.string.d0_guidance_discover_hasmusic)).build();
        return new Action.Builder("http://schema.org/ViewAction").setObject(thing).setActionStatus("http://schema.org/CompletedActionStatus").build();
    }

    /**
     * A failing put is swallowed, so the event is still logged, only with an empty object.
     */
    private void logTabChange(String tab) {
        JSONObject object = new JSONObject();
        try {
            object.put("tab", tab);
        } catch (Exception ex) { }
        MixerBoxUtils.logEvent(this, TRACK_CATEGORY_FIRST_TAB, object);
    }

    // Any tab number other than 1, 2, 4 and 5 falls back to the search tab.
    private void selectTab(int tab) {
        // The logged labels are fixed per branch: 1 is "playlist", 2 is "newsfeed", 4 is "radio",
        // 5 is "setting", and everything else is "search".
        if (tab == 1) {
            showPlaylistsTab();
            logTabChange("playlist");
        }
        else if (tab == 2) {
            showNewsFeedTab();
            logTabChange("newsfeed");
        } else {
            if (tab != 3) {
                if (tab == 4) {
                    showFriendsTab();
                    logTabChange("radio");
                    return;
                }
                if (tab == 5) {
                    showSettingsTab();
                    logTabChange("setting");
                    return;
                }
            }
            showSearchTab();
            logTabChange("search");
        }
    }

    public final void showIaa() {
        // Stays true for tag-free users; for others it is replaced by whether the player window is
        // visible and full page ads may not cover it.
        boolean showNow = true;
        boolean isWindowVisible;
        // A full page ad passed in the launch extras is shown by handleLaunchExtras instead.
        if (launchExtras != null && getBundleString(launchExtras, "iaaUrl", "").length() > 0 && getBundleString(launchExtras, "iaaId", "").length() > 0) {
            return;
        }
        try {
        // Two paths. Once the application is initialized, IaaManager decides and shows the ad.
        // Otherwise a JSON config kept in AppSettings is checked by hand.
        if(MyApplication.initialized) {
            boolean giveTag = AppSettings.allowsIaaOverPlayer(this);

            isWindowVisible = this.playerService != null && this.playerService.service.isWindowVisible() && !giveTag;
            boolean isTagFree = AchievementStore.isTagFree(this);
            if (!isTagFree) {
                showNow = isWindowVisible;
            }

            MixerBoxUtils.logSimpleEvent(this, "checkACPSIaa");

            // Only the two known group strings add an "ABTestingGroup" field (A or B); any other
            // group sends an empty object.
            String group = AppSettings.getAbTestingGroup(this);
            JSONObject groupJson = new JSONObject();
            if (group.equals("20161116groupA")) {
                groupJson.put("ABTestingGroup", "A");
            } else if (group.equals("20161116groupB")) {
                groupJson.put("ABTestingGroup", "B");
            }

            IaaManager.check(this, showNow, groupJson, new IaaManager.Callback() {
                @Override
                public final void onIaaReady(String url, String title) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("iaaURL", url);
                        data.put("iaaTitle", title);
                    } catch (JSONException e) { }
                    MixerBoxUtils.logEvent(MainPage.this, "PopFullPage", data);
                    IaaManager.showPage(MainPage.this, this, false);
                    MixerBoxUtils.logSimpleEvent(MainPage.this, "showACPSIaa");
                }

                @Override
                public final boolean shouldOverrideUrlLoading(Activity activity, WebView view, String url) {
                    boolean handled;
                    if (url.contains("mbappaction://")) {
                        MixerBoxUtils.handleAppAction(MainPage.this, url);
                        IaaManager.close();
                        handled = true;
                    } else {
                        handled = super.shouldOverrideUrlLoading(activity, view, url);
                    }
                    return handled;
                }
            });
        }  else {
                isWindowVisible = AppSettings.allowsFullPageOverPlayer(this);
                if(this.playerService != null && this.playerService.service.isWindowVisible() && !isWindowVisible) {
                    this.isPlayerExpanded = true;
                } else {
                    // The config ad shows only when the launch count has reached the threshold.
                    // For example, with a threshold of 3 and a count of 2 nothing happens; at a
                    // count of 3 the config is parsed.
                    int lastActiveTime = AppSettings.getIaaLaunchThreshold(this);
                    int activeTime = AppSettings.getLaunchCount(this);
                    String str = AppSettings.getIaaConfig(this);
                    if(activeTime >= lastActiveTime && !str.equals("")) {
                        try {
                            JSONObject e = new JSONObject(str);
                            // The config needs a non-empty id different from the last shown one
                            // and "open" set to true; reusing the id keeps a page that was already
                            // shown from appearing again.
                            if(!e.getString("id").equals("") && !e.getString("id").equals(AppSettings.getLastIaaId(this)) && e.getBoolean("open")) {
                                String iaaUrl = e.getString("link");
                                JSONObject eventData = new JSONObject();

                                try {
                                    eventData.put("iaaURL", iaaUrl);
                                } catch (JSONException ignored) {
                                }
                                MixerBoxUtils.logEvent(this, "PopFullPage", eventData);
                                MixerBoxUtils.showIaaPage(this, iaaUrl, false, e.getString("id"), activeTime);
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the fullscreen native ad cached by adManager in a transparent dialog, or a "try again
     * later" toast when no ad is ready.
     */
    final void showNativeAdDialog()
    {
            String str = AdUnits.getFullscreenNativeId();
            final StaticNativeAd ad = adManager.getNativeAd(str);

            if (ad != null) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_fullscreen_native);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                final RelativeLayout root = (RelativeLayout) dialog.findViewById(R.id.root);
                final RelativeLayout adContainer = (RelativeLayout) dialog.findViewById(R.id.rl);
                final ImageView ivIcon = (ImageView) dialog.findViewById(R.id.iv);
                final ImageView ivCover = (ImageView) dialog.findViewById(R.id.iv_big);
                final TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
                TextView tvBody = (TextView) dialog.findViewById(R.id.tv_body);
                final TextView tvCta = (TextView) dialog.findViewById(R.id.tv_action);
                final ImageView ivCloseDialog = (ImageView) dialog.findViewById(R.id.iv_close_ad);

                tvTitle.setText(ad.getTitle());
                tvBody.setText(ad.getText());
                tvCta.setText(ad.getCallToAction());
                ivIcon.setBackgroundResource(android.R.color.transparent);

                MixerBoxUtils.loadImage(this, ad.getMainImageUrl(), ivCover, 8);
                MixerBoxUtils.loadImage(this, ad.getIconImageUrl(), ivIcon, 8);

                final RelativeLayout adChoices = (RelativeLayout) dialog.findViewById(R.id.rl_ad_choices);
                adChoices.setVisibility(View.VISIBLE);
                tvCta.setVisibility(View.VISIBLE);

                // Tapping the close icon or the dim root area both dismiss the dialog.
                ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                root.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // An ad with its own click URL is wired by hand: the container and the
                // call-to-action button trigger handleClick, the ad choices area is hidden and the
                // impression is recorded at once. Otherwise a com.facebook.ads NativeAd kept in
                // the "NativeAd" extra registers the container itself and gets an AdChoicesView.
                if (ad.getClickDestinationUrl() != null) {
                    adChoices.setVisibility(View.GONE);
                    View.OnClickListener clickEvent = new View.OnClickListener() {
                        public final void onClick(View v) {
                            ad.handleClick(null);
                        }
                    };
                    adContainer.setOnClickListener(clickEvent);
                    tvCta.setVisibility(View.VISIBLE);
                    tvCta.setOnClickListener(clickEvent);
                    ad.recordImpression(null);
                } else {
                    if (ad.getExtra("NativeAd") != null) {
                        NativeAd na = (NativeAd) ad.getExtra("NativeAd");

                        tvCta.setVisibility(View.VISIBLE);

                        na.registerViewForInteraction(adContainer);

                        adChoices.removeAllViews();
                        AdChoicesView adChoicesView = new AdChoicesView(this, na, true);
                        adChoices.setVisibility(View.VISIBLE);
                        adChoices.addView(adChoicesView);
                    }
                }
                // The dialog is not shown on a finishing activity, which would fail to attach its
                // window; the "PopFullPage" event is logged only when it is actually shown.
                if (!isFinishing()) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("iaaURL", "NativeAd");
                    } catch (JSONException e) { }
                    MixerBoxUtils.logEvent(MainPage.this, "PopFullPage", data);
                    dialog.show();
                }
            } else {
                MixerBoxUtils.showToast(this, getResources().getString(R.string.try_again_later), 0, new boolean[0]);
            }
    }

    /**
     * Requests a rewarded video for the ad unit id kept in AppSettings, using a default AdRequest.
     */
    public final void loadRewardedAd() {
        this.rewardedVideoAd.loadAd(AppSettings.getRewardedAdUnitId(this), new AdRequest.Builder().build());
        return;
    }

    /**
     * Runs only while AppSettings still asks for a login prompt. If isWindowVisibleForLogin is
     * false the flag is cleared without asking. Otherwise the flag is cleared only when the
     * checkbox is ticked before OK, so an unticked OK asks again next time.
     */
    private void askLoginIfNeeded() {
        if(AppSettings.shouldAskLogin(this)) {
            boolean e = this.isWindowVisibleForLogin();
            if(e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_ask_login, null);
                builder.setView(view);
                final CheckBox cb = (CheckBox)view.findViewById(R.id.cb);
                builder.setTitle(this.getResources().getString(R.string.dialog_ask_login_title));
                String confirm = this.getResources().getString(R.string.dialog_ok);
                builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int id) {
                        if(cb.isChecked()) {
                            AppSettings.setAskLogin(MainPage.this, false);
                        }
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                AppSettings.setAskLogin(this, false);
            }
        }
    }

    /**
     * Bundle.getString with a default only exists from API 12, so older devices do the null check
     * by hand. Any exception, such as a null bundle, also yields defaultValue.
     */
    private static String getBundleString(Bundle bundle, String key, String defaultValue) {
        try {
            if(Build.VERSION.SDK_INT < 12) {
                String e = bundle.getString(key);
                if(e != null) {
                    return e;
                } else {
                    return defaultValue;
                }
            } else {
                return bundle.getString(key, defaultValue);
            }
        } catch (Exception e) {}
        return defaultValue;
    }

    /**
     * Two kinds of launch request. A non-zero "tab" marks a notification: it selects that tab,
     * opens the playlist, song or video named in the extras and can pop a full page ad. Otherwise
     * a non-empty "data" is read as a link path.
     */
    private synchronized void handleLaunchExtras() {
        if(launchExtras != null && launchExtras.getInt("tab", 0) != 0) {
            MixerBoxUtils.trackAction("action:press_notification", (Map)null);

            try {
                // The optional "trace" extra is a JSON array passed to sendTrace; bad JSON is
                // ignored so the rest of the launch still runs.
                String files1 = getBundleString(launchExtras, "trace", "");
                if(files1 != null && files1.length() > 0) {
                    MixerBoxUtils.sendTrace(this, new JSONArray(files1));
                }
            } catch (Exception e) { }

            this.selectTab(launchExtras.getInt("tab"));

            // A playlistId without a musicId opens the playlist, both ids open the music inside
            // its playlist, and a musicId alone is treated as a YouTube video id.
            if(getBundleString(launchExtras, "playlistId", "").length() > 0 && getBundleString(launchExtras, "musicId", "").length() == 0) {
                PlaylistInfo playlistInfo = new PlaylistInfo(getBundleString(launchExtras, "playlistId", ""), getBundleString(launchExtras, "playlistName", ""), getBundleString(launchExtras, "artistId", ""), getBundleString(launchExtras, "artist", ""), getBundleString(launchExtras, "itemCount", ""), "", getBundleString(launchExtras, "url", ""), false);
                songQueue.clear();
                SongFragment songListFragment = openSongList(playlistInfo.id, false);
                songListFragment.playlistInfo = playlistInfo;
                songListFragment.startAppIndexing();
                // play == 1 loads with the 0/1 arguments. play == -1 loads with -1/0. Any other
                // value uses -1/0 while the player window is visible and 0/1 when it is not.
                if(launchExtras.getInt("play", 0) != 1) {
                    if(launchExtras.getInt("play", 0) == -1) {
                        MixerBoxUtils.loadPlaylist(MainPage.this, playlistInfo.id, -1, songListFragment, 0);
                    } else if(this.playerService != null && this.playerService.service.isWindowVisible()) {
                        MixerBoxUtils.loadPlaylist(MainPage.this, playlistInfo.id, -1, songListFragment, 0);
                    } else {
                        MixerBoxUtils.loadPlaylist(MainPage.this, playlistInfo.id, 0, songListFragment, 1);
                    }
                } else {
                    MixerBoxUtils.loadPlaylist(MainPage.this, playlistInfo.id, 0, songListFragment, 1);
                }

                if(launchExtras.getBoolean("subscribe", false)) {
                    subscribePlaylist(playlistInfo);
                }
            } else if(getBundleString(launchExtras, "playlistId", "").length() > 0 && getBundleString(launchExtras, "musicId", "").length() > 0) {
                openMusicInPlaylist(getBundleString(launchExtras, "playlistId", ""), getBundleString(launchExtras, "musicId", ""), launchExtras.getBoolean("subscribe", false));
            } else if(getBundleString(launchExtras, "playlistId", "").length() == 0 && getBundleString(launchExtras, "musicId", "").length() > 0) {
                openYoutubeVideo(getBundleString(launchExtras, "musicId", ""));
            }

            // The full page ad carried by the extras; showIaa returns early for the same pair of
            // keys, so the page is popped here only.
            if(getBundleString(launchExtras, "iaaUrl", "").length() > 0 && getBundleString(launchExtras, "iaaId", "").length() > 0) {
                try {
                    int files = AppSettings.getLaunchCount(this);
                    String iaaId = getBundleString(launchExtras, "iaaId", "");
                    String iaaUrl = getBundleString(launchExtras, "iaaUrl", "");
                    if(MyApplication.initialized) {
                        // The id extra must parse as an int; if it does not, the exception is
                        // caught below and no ad is shown.
                        IaaManager.loadById(this, Integer.parseInt(iaaId),
                                new IaaManager.Callback() {
                                    @Override
                                    public final void onIaaReady(String url, String title) {
                                        JSONObject eventData = new JSONObject();
                                        try {
                                            eventData.put("iaaURL", url);
                                            eventData.put("iaaTitle", title);
                                        } catch (JSONException e) { }
                                        MixerBoxUtils.logEvent(MainPage.this, "PopFullPage", eventData);
                                        IaaManager.showPage(MainPage.this, null, true);
                                        MixerBoxUtils.logSimpleEvent(MainPage.this, "showACPSIaa");
                                    }

                                    @Override
                                    public final boolean shouldOverrideUrlLoading(Activity activity, WebView view, String url) {
                                        boolean handled;
                                        if (url.contains("mbappaction://")) {
                                            MixerBoxUtils.handleAppAction(MainPage.this, url);
                                            IaaManager.close();
                                            handled = true;
                                        } else {
                                            handled = super.shouldOverrideUrlLoading(activity, view, url);
                                        }
                                        return handled;
                                    }
                                });
                    } else {
                        JSONObject eventData = new JSONObject();

                        try {
                            eventData.put("iaaURL", iaaUrl);
                        } catch (JSONException e) { }
                        MixerBoxUtils.logEvent(this, "PopFullPage", eventData);
                        MixerBoxUtils.showIaaPage(this, iaaUrl, true, iaaId, files);
                    }
                } catch (Exception e) { }
            }

            // Resets the tab so a later call on the same static extras does not replay the
            // notification.
            launchExtras.putInt("tab", 0);
            return;
        } else if(launchExtras == null || getBundleString(launchExtras, "data", "").length() <= 0) {
            return;
        }

        this.showSearchTab();
        String data = getBundleString(launchExtras, "data", "");
        if(data.endsWith("/")) {
            data = (String)data.subSequence(0, data.length() - 1);
        }

        String[] files2 = data.split("/");
        // A path containing "free-coins" redeems the code at index 4, when present, on supported
        // devices, and shows a "not supported" toast elsewhere.
        if(data.contains("free-coins")) {
            if(AchievementStore.isSupported(this)) {
                String extra = files2.length > 4 ? files2[4] : "";
                if(extra.length() > 0) {
                    AchievementStore.redeemCoins(this, extra);
                }
            } else {
                MixerBoxUtils.showToast(this, this.getResources().getString(R.string.function_not_support), 0, new boolean[0]);
            }
        } else if(files2.length == 5) {
            // Five segments open a playlist with playNow true ("list") or a user's page as "dj"
            // ("user"); other kinds are ignored.
            if(files2[3].equals("list")) {
                openPlaylist(files2[4], true);
            } else if(files2[3].equals("user")) {
                VectorPage page = openVectorPage(files2[4], "dj", 0, "");
                MixerBoxUtils.showVectorPage(this, files2[4], page, "dj", "");
            }
        } else if(files2.length == 6 && files2[3].equals("music")) {
            if(files2[4].equals("0")) {
                openYoutubeVideo(files2[5]);
            } else {
                openMusicInPlaylist(files2[4], files2[5], false);
            }
        }

        // Blanks the link so the same path is not handled twice.
        launchExtras.putString("data", "");
    }

    /**
     * Fetches the playlist's metadata, opens its song list and loads it with the 0/1 arguments,
     * then subscribes if asked. A null body or malformed JSON leaves the screen unchanged.
     */
    private void openMusicInPlaylist(final String pId, final String mId, final boolean subscribe) {
        String url = ApiClient.getVectorUrl(pId, "playlist");
        ApiClient.get(url, new ResponseHandler(MainPage.this) {
            @Override
            public final void onSuccess(int code, xj[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);
                if(responseBody != null) {
                    String content = new String(responseBody);
                    try {
                        JSONObject jsonObject = (new JSONObject(content)).getJSONObject("getVector");
                        String playlistName = jsonObject.isNull("name")?"":jsonObject.getString("name");
                        String ownerId = jsonObject.isNull("owner")?"":jsonObject.getString("owner");
                        String ownerName = jsonObject.isNull("ownerName")?"":jsonObject.getString("ownerName");
                        // A missing subscriber count defaults to "0"; other missing text fields
                        // become empty strings.
                        String subsCnt = jsonObject.isNull("subsCnt")?"0":jsonObject.getString("subsCnt");
                        String itemCount = jsonObject.isNull("total")?"":jsonObject.getString("total");
                        PlaylistInfo playlist = new PlaylistInfo(pId, playlistName, ownerId, ownerName, itemCount, subsCnt, "", false);

                        songQueue.clear();
                        SongFragment songListFragment = openSongList(playlist.id, false);
                        songListFragment.playlistInfo = playlist;
                        songListFragment.startAppIndexing();
                        MixerBoxUtils.loadPlaylist(MainPage.this, pId, 0, songListFragment, 1);

                        if(subscribe) {
                            subscribePlaylist(playlist);
                        }
                    } catch (JSONException ex) {
                    }
                }
            }
        });
    }

    /**
     * Looks up the title and duration of one video, then plays it alone as a one-song queue with
     * no playlist.
     */
    private void openYoutubeVideo(final String videoId) {
        String concreteCall = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails%2Csnippet&key=YOUR_API_KEY&id=##videoId##".replace("##videoId##", videoId);

        ApiClient.get(concreteCall, new ResponseHandler(MainPage.this) {
            @Override
            public final void onSuccess(int code, xj[] headers, byte[] responseBody) {
                // Any failure, such as an empty "items" array or an unparsable duration, drops the
                // request without playing.
                try {
                    String response = responseBody != null?new String(responseBody):"";
                    JSONArray items = (new JSONObject(response)).getJSONArray("items");
                    String title = items.getJSONObject(0).getJSONObject("snippet").getString("title");
                    String thumb = ApiClient.getThumbnailUrl(videoId);
                    String duration = items.getJSONObject(0).getJSONObject("contentDetails").getString("duration");
                    // Builds a pattern matching the ISO 8601 duration, e.g. PT3M25S.
                    String format = "'PT'";
                    if(duration.contains("H")) {
                        format = format + "H\'H\'";
                    }

                    if(duration.contains("M")) {
                        format = format + "m\'M\'";
                    }

                    if(duration.contains("S")) {
                        format = format + "s\'S\'";
                    }

                    SimpleDateFormat parser = new SimpleDateFormat(format);
                    Date jobDate = parser.parse(duration);
                    Calendar then = Calendar.getInstance();
                    then.setTimeInMillis(jobDate.getTime());
                    String s = String.valueOf(then.get(Calendar.SECOND) + then.get(Calendar.MINUTE) * 60 + then.get(Calendar.HOUR) * 60 * 60);
                    Song song = new Song("", title, s, videoId, 0, 1, thumb);
                    ArrayList<Song> songList = new ArrayList<>();
                    songList.add(song);
                    MainPage.this.playQueue = songList;
                    MainPage.this.currentSong = song;
                    MainPage.this.currentPlaylist = null;
                    queueIndex = 0;
                    // currentSong, playQueue and queueIndex are all set before this call, which
                    // plays from that state.
                    startPlayback(true, 1, false);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Opens a playlist by id with no URL and no localized name key.
     */
    public final void openPlaylist(String playlistId, boolean playNow) {
        this.openPlaylistById(playlistId, playNow, null, null);
    }

    /**
     * Fetches page 0 of the playlist, builds its PlaylistInfo, opens the song list and loads it.
     * nameKey picks a localized name from the response's "names" object when present.
     */
    public final void openPlaylistById(final String playlistId, final boolean playNow, final String playlistUrl, final String nameKey) {
        String url = ApiClient.getVectorPageUrl(playlistId, 0, "playlist");
        ApiClient.get(url, new ResponseHandler(MainPage.this) {
            @Override
            public final void onSuccess(int code, xj[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);
                if(responseBody != null) {
                    String sJSON = (new String(responseBody));
                    try {
                        JSONObject jsonObject = (new JSONObject(sJSON)).getJSONObject("getVector");
                        String playlistName = jsonObject.isNull("name")?"":jsonObject.getString("name");
                        String ownerId = jsonObject.isNull("owner")?"":jsonObject.getString("owner");
                        String ownerName = jsonObject.isNull("ownerName")?"":jsonObject.getString("ownerName");
                        String subsCnt = jsonObject.isNull("subsCnt")?"0":jsonObject.getString("subsCnt");
                        String itemCount = jsonObject.isNull("total")?"":jsonObject.getString("total");
                        // While launchExtras exists, its "url" replaces the playlistUrl argument.
                        PlaylistInfo playlist = launchExtras != null?new PlaylistInfo(playlistId, playlistName, ownerId, ownerName, itemCount, subsCnt, launchExtras.getString("url"), false):new PlaylistInfo(playlistId, playlistName, ownerId, ownerName, itemCount, subsCnt, playlistUrl, false);
                        if(nameKey != null && !jsonObject.isNull("names")) {
                            JSONObject namesOf = jsonObject.getJSONObject("names");
                            if(!namesOf.isNull(nameKey)) {
                                playlist.localizedName = namesOf.getString(nameKey);
                            }
                        }

                        songQueue.clear();
                        SongFragment songfragment = openSongList(playlist.id, false);
                        songfragment.playlistInfo = playlist;
                        songfragment.startAppIndexing();
                        // By Java precedence, the -1/0 load applies when playNow is false, or when
                        // the player window is visible and nameKey is not "relatedMusic". For
                        // example, playNow true with the window hidden gives the 0/1 load, as does
                        // a visible window with nameKey "relatedMusic".
                        if(playerService != null && playerService.service.isWindowVisible() && (nameKey == null || !nameKey.equals("relatedMusic")) || !playNow) {
                            MixerBoxUtils.loadPlaylist(MainPage.this, playlistId, -1, songfragment, 0);
                        } else {
                            MixerBoxUtils.loadPlaylist(MainPage.this, playlistId, 0, songfragment, 1);
                        }

                    } catch (JSONException e) { }
                }
            }
        });
    }

    static boolean launchHandled;
    static int launchCount = 0;
}
