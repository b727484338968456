/*
 * Hosts the main screen of a music app: it binds a floating web player service, reacts to headset,
 * lifecycle and alarm events, inserts native ads into the favorites list from a JSON layout, and
 * saves subscribed playlists either online or in a local database table. The lifecycle callbacks
 * share the player binder, the isAppActive flag and the web player's started flag. onResume sets
 * these up and replays a pending selection, onPause and onStop pause or hide the player, and
 * onDestroy unregisters receivers before closing the database and unbinding the service. Banner
 * visibility drives native ad suppression: updateBannerAd calls refreshAdState only when the
 * banner's shown state changes. A weak-referenced handler reloads the player page every 30 seconds
 * until handlerStopped is set.
 */
package lanmevia.mb32b;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.telephony.PhoneStateListener;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.facebook.UiLifecycleHelper;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import lanmevia.mb32b.services.ConnectionChangeReceiver;
import lanmevia.mb32b.services.EarphoneReceiver;
import lanmevia.mb32b.services.MyReceiver;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.PlayerReceiver;
import lanmevia.mb32b.services.RemoteControlReceiver;
import lanmevia.mb32b.services.ScreenReceiver;
import lanmevia.mb32b.services.SleepReceiver;
import lanmevia.mb32b.services.SystemDialogReceiver;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AchievementStore;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AnalyticsHelper;
import unnamed.AppSettings;
import unnamed.BaseFragment;
import unnamed.Constants;
import unnamed.Database;
import unnamed.DjListHelper;
import unnamed.EmptyNativeAd;
import unnamed.FavoriteHelper;
import unnamed.GuidanceOverlay;
import unnamed.LargeNativeAd;
import unnamed.ListFragment;
import unnamed.ListHelper;
import unnamed.Playlist;
import unnamed.PlaylistItem2;
import unnamed.Song;
import unnamed.SmallNativeAd;

public class MainPage extends ActionBarActivity
        implements MessageApi.MessageListener, WindowPlayerService.ItemSelectListener {

    /**
     * Static, so it is shared by every instance of this activity and survives the activity being
     * recreated.
     */
    public static Stack<Integer> tabHistory;
    /**
     * When true, PageHandler stops rescheduling the player page reload. onDestroy also reads it,
     * together with adReady, to decide whether to send a one-time debug event.
     */
    public static boolean handlerStopped;
    /**
     * Extras of the latest launching intent. They are kept statically so that onNewIntent can
     * carry the isLogIn flag over from the previous launch.
     */
    static Bundle launchExtras;
    public static int mode;
    public static boolean isPaused2;
    /**
     * URL template for fetchSearchPage. Its "$searchTerm" placeholder is replaced by the encoded
     * term, and while it stays empty no request is made.
     */
    static String currentUrl = "";
    /**
     * Backing list of the favorites page. Playlist entries and native ad placeholders share it, so
     * ad inserts shift the positions of later items.
     */
    public List<PlaylistItem2> favoriteItems;
    public ArrayList<Song> songQueue;
    public int queueIndex;
    public ArrayList<Playlist> playlistItems;
    public ArrayList<Song> backupQueue;
    // Ads
    MoPubView bannerAd;
    public RewardedVideoAd rewardedVideoAd;
    public AdConfig adManager;
    public NotificationManager notificationManager;
    PlayerReceiver playerReceiver;
    SleepReceiver sleepReceiver;
    ScreenReceiver screenReceiver;
    public GoogleApiClient apiClient;
    AlertDialog dialog;
    WebView dialogWebView;
    ConnectionChangeReceiver connectionReceiver;
    SystemDialogReceiver systemDialogReceiver;
    EarphoneReceiver earphoneReceiver;
    BroadcastReceiver currencyReceiver;
    MyReceiver myReceiver;
    AudioManager audioManager;
    // Boolean flags
    public boolean adReady;
    public boolean isAppActive;
    public int currentTab;
    MoPubInterstitial interstitialAd;
    /**
     * Receives headset plug broadcasts and pauses playback when the headset is unplugged.
     */
    private HeadsetReceiver headsetReceiver;
    private BroadcastReceiver currencyUpdateReceiver;
    private BroadcastReceiver networkReceiver;
    /**
     * Three states: null before updateBannerAd has run, then true or false. Because of the null
     * state, the first call always applies whichever branch it picks, and later calls reconfigure
     * only on a change.
     */
    private Boolean bannerShown;
    boolean isFirstRun;
    private UiLifecycleHelper fbHelper;
    int pageIndex;
    int[] tabIndices;
    public ImageView coverImage;
    public Stack<Fragment> fragmentStack;
    // Views
    RelativeLayout rootLayout;
    RelativeLayout contentLayout;
    LinearLayout bottomBar;
    public ListFragment homeFragment;
    ListHelper newsFeedFragment;
    FavoriteHelper discoverFragment;
    public DjListHelper djFragment;
    public String defaultTab = Constants.tabs[0];
    /**
     * Set back to true in onResume and cleared in onSaveInstanceState, onPause, onStop and
     * onDestroy, so it is true only while the activity is in the foreground.
     */
    boolean isFirstLaunch2 = true;
    final String logTag;
    public boolean isLoggedIn;
    public Database database;
    public boolean debugLog;
    boolean isCreated;
    private AdHelper adHelper; // Wearable
    private AnalyticsHelper analytics;
    /**
     * Binder of the floating player service. It is null until the service connects and after
     * onDestroy, so every use below checks it first.
     */
    public WindowPlayerService.PlayerBinder playerService;
    public ServiceConnection playerConnectionListener;
    PhoneStateListener phoneStateListener;
    public boolean isInitialized;


    /**
     * Static nested class, so the handler holds no implicit reference to the activity. It reaches
     * the activity only through the weak reference.
     */
    public static final class PageHandler extends Handler {
        // Prevent Leak, using WeakReference
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage _page) {
            pageRef = new WeakReference<MainPage>(_page);
        }

        @Override
        public final void handleMessage(Message message) {
            // Read the reference before handling the message, because the activity may already
            // have been collected. In that case the message is dropped.
            MainPage page = pageRef.get();
            super.handleMessage(message);
            if (page == null) {
                return;
            }
            switch (message.what) {
                // Reload loop: while a player is bound, reload its page and post the next run 30
                // seconds later. Removing any queued message 2 first keeps a single pending
                // reload. If no player is bound yet, it binds one and does not reschedule here.
                case 2:
                    if (!handlerStopped) {
                        if (page.playerService != null) {
                            WindowPlayerService.loadPlayerPage(page.playerService.service);
                            page.handler.removeMessages(2);
                            page.handler.sendEmptyMessageDelayed(2, 30000L);
                        } else {
                            page.bindPlayer();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    final class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any plug event with a missing state extra reads as -1 and matches no case, so
            // nothing happens.
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // Get headset plug state.
                switch (intent.getIntExtra("state", -1)) {
                    // Headset is unplugged.
                    case 0:
                        // Tab 1 plays through the web player, so it is paused by running
                        // JavaScript in that page. Other tabs use the shared native media player,
                        // which is paused only if it is actually playing.
                        if (currentTab == 1) {
                            if (playerService != null) {
                                playerService.loadUrlPreferApi("javascript:pauseVideo()");
                            }
                            if (playerService != null) {
                                playerService.setPlayingIcon(true);
                            }
                        } else {
                            if (MyService.mediaPlayer != null) {
                                if (MyService.mediaPlayer.isPlaying()) {
                                    MyService.mediaPlayer.pause();
                                    if (playerService != null) {
                                        playerService.setPlayingIcon(true);
                                    }
                                }
                            }
                        }
                        break;
                    // Headset is plugged.
                    case 1:
                        // Plugging a headset in does not resume playback.
                        break;
                }
            }
        }
    }

    /**
     * Each element of jArray describes one ad run: indices.first, plus optional step and count,
     * and view.style, margin and unitId. Example with position 3, first 2, step 4, count 3 and 10
     * items: inserts land at index 5 (size becomes 11), then at 9 (size 12), and 13 is past the
     * end, so only two ads are added. Each insert grows the list, so step counts positions in the
     * grown list.
     */
    private void insertNativeAds(int position, JSONArray jArray) {
        for (int i = 0; i < jArray.length(); i++) {
            int first = 0, step = 1, count = 1;
            String style = "small", unitId = "";
            boolean margin = false;
            try {
                JSONObject jAds = jArray.getJSONObject(i);

                // An entry without an indices object throws here. The outer catch then skips the
                // whole entry and moves on to the next one.
                first = jAds.getJSONObject("indices").getInt("first");

                if (!jAds.isNull("indices")) {
                    if (!jAds.getJSONObject("indices").isNull("step"))
                        step = jAds.getJSONObject("indices").getInt("step");
                    if (!jAds.getJSONObject("indices").isNull("count"))
                        count = jAds.getJSONObject("indices").getInt("count");
                }

                if (!jAds.isNull("view")) {
                    if (!jAds.getJSONObject("view").isNull("style"))
                        style = jAds.getJSONObject("view").getString("style");
                    if (!jAds.getJSONObject("view").isNull("margin"))
                        margin = jAds.getJSONObject("view").getBoolean("margin");
                    if (!jAds.getJSONObject("view").isNull("unitId"))
                        unitId = jAds.getJSONObject("view").getString("unitId");
                }
                // A negative index counts from the end of the list
                int insertPo = first >= 0 ? position + first : favoriteItems.size() + first + 1;
                JSONObject jAd;

                // The bounds check allows insertPo equal to the size, which appends. Once a step
                // runs past the end, the remaining count for that entry is dropped.
                while (count > 0 && insertPo >= 0 && insertPo <= favoriteItems.size()) {
                    jAd = new JSONObject();
                    jAd.put("type", "nativeAd");
                    jAd.put("style", style);
                    jAd.put("margin", margin);
                    if (!unitId.equals("")) {
                        jAd.put("unitId", unitId);
                    }

                    try {
                        if (jAd.getString("type").equals("nativeAd")) {
                            // Premium users get an empty placeholder instead of an ad, so the
                            // slots still exist and item positions stay the same for everyone.
                            if (AchievementStore.isPremium(this)) {
                                favoriteItems.add(insertPo, new EmptyNativeAd());
                            } else if (!jAd.isNull("style") && jAd.getString("style").equals("large")) {
                                favoriteItems.add(insertPo, new LargeNativeAd(this, jAd));
                            } else if (!jAd.isNull("style") && jAd.getString("style").equals("small")) {
                                favoriteItems.add(insertPo, new SmallNativeAd(this, jAd));
                            } else {
                                favoriteItems.add(insertPo, new EmptyNativeAd());
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building an ad view still fills the slot with a
                        // placeholder, so the insert positions computed for later ads stay valid.
                        favoriteItems.add(insertPo, new EmptyNativeAd());
                    }
                    insertPo += step;
                    count -= 1;
                }
            } catch (Exception e) {
                // continue loop
            }
        }
    }

    /**
     * Logged-in users subscribe through the online call only. In that case the local table, the
     * in-memory lists and the badge below are left untouched.
     */
    public final void subscribePlaylist(final Playlist playlist) {
        JSONObject jData = new JSONObject();
        try {
            jData.put("playlistId", playlist.id);
        } catch (Exception e) {
            //continue script
        }
        MixerBoxUtils.logEvent(this, "PerformSubscribe", jData);

        if (isLoggedIn) {
            MixerBoxUtils.subscribeOnline(this, playlist.id);
        } else {
            // Store the playlist locally if it is not saved yet
            if (database.db.isOpen()
                    && database.db.rawQuery("SELECT * FROM tablePlaylist WHERE MB_ID=?",
                            new String[]{playlist.id}).getCount() == 0) {
                int isAlbum = playlist.isAlbum ? 1 : 0;
                Cursor cursor = database.db.rawQuery("SELECT * FROM tablePlaylist", null);
                int count = cursor.getCount();
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("MB_ID", playlist.id);
                values.put("NAME", playlist.name);
                values.put("OWNER_ID", playlist.ownerId);
                values.put("OWNER_NAME", playlist.ownerName);
                values.put("ITEM_COUNT", playlist.itemCount);
                values.put("SUBS_COUNT", playlist.subsCount);
                values.put("COVER", playlist.cover);
                values.put("TYPE", 2);
                values.put("ISALBUM", isAlbum);
                // The current row count becomes the sort order, so the new playlist goes last. For
                // example, with 4 existing rows the new one gets ORDERS 4.
                values.put("ORDERS", count);
                database.db.insert("tablePlaylist", null, values);
            }

            // A fresh Playlist copy is wrapped for the favorites page, while the caller's object
            // is what goes into playlistItems.
            PlaylistItem2 pageItem = toPageItem(
                    new Playlist(playlist.id, playlist.name, playlist.ownerId, playlist.ownerName,
                            playlist.itemCount, playlist.subsCount, playlist.cover, playlist.isAlbum));

            favoriteItems.add(pageItem);
            playlistItems.add(playlist);
            // Navigation is refreshed before the favorite fragments so that both show the list
            // that now includes the new playlist.
            refreshNavigation();
            refreshFavorites();
            // Show Notification Icon (done only for the first time)
            if (coverImage.getVisibility() != View.VISIBLE) {

                JSONObject JSNotification = new JSONObject();
                try {
                    JSNotification.put("Tab", "Playlist");
                } catch (JSONException ignored) {
                }

                MixerBoxUtils.logEvent(this, "ShowBadgeIcon", JSNotification);
                coverImage.setVisibility(View.VISIBLE);
            }

            MixerBoxUtils.showToast(this, this.getResources().getString(R.string.favorited), 0);
            AchievementStore.recordAction(MainPage.this, "subPlaylist");
        }
    }


    /**
     * Blocking HTTP GET on the calling thread. It returns "" when currentUrl is empty. On any read
     * or connect failure it returns whatever was read before the error, which may be empty.
     */
    private static String fetchSearchPage(String searchTerm) {

        String result = "";

        // Clean parameters
        String encodedTerm = "";
        try {
            // Encoding uses the form rule of URLEncoder: for example, "rock & roll" becomes
            // "rock+%26+roll". If the charset name is rejected, the term stays empty and the
            // request goes out without it.
            encodedTerm = URLEncoder.encode(searchTerm, "utf8");
        } catch (UnsupportedEncodingException e) {
            // Continue Script

        }

        if (currentUrl.length() > 0) {
            final String urlEnd = currentUrl.replace("$searchTerm", encodedTerm);
            HttpURLConnection urlConnection = null;

            StringBuilder stringBuilder = new StringBuilder();
            try {
                URL url = new URL(urlEnd);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = urlConnection.getInputStream();
                // No charset is given, so bytes are decoded with the platform default charset.
                InputStreamReader isw = new InputStreamReader(in);

                int data;
                char[] buffer = new char[1024];
                while ((data = isw.read(buffer)) != -1) {
                    stringBuilder.append(buffer, 0, data);

                }

            } catch (Exception e) {

            } finally {
                // Disconnecting in finally frees the connection on both the success path and the
                // failure path.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            result = stringBuilder.toString();
        }

        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this new intent rather than the one that first
        // created the activity.
        setIntent(intent);
        try {
            Bundle tmpExtras = new Bundle();
            if (launchExtras != null) {
                tmpExtras = new Bundle(launchExtras);
            }
            launchExtras = intent.getExtras();
            // Keeps the login state across relaunches. If the old extras had isLogIn=true and the
            // new ones do not mention it, true is copied over. If the new intent has no extras at
            // all, nothing is copied.
            if (launchExtras != null && !launchExtras.containsKey("isLogIn") && tmpExtras.containsKey("isLogIn")) {
                launchExtras.putBoolean("isLogIn", tmpExtras.getBoolean("isLogIn"));
            }
            handleLaunchExtras();
        } catch (Exception e) {
            // Any failure while handling the new extras restarts the flow from the MixerBox
            // activity with CLEAR_TOP and closes this one.
            Intent intent1 = new Intent(this, MixerBox.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        }
    }

    @Override
    protected void onResume() {
        MixerBoxUtils.log("Start onResume()");
        if (debugLog) {
            MixerBoxUtils.sendDebugEvent(this, "onResume");
        }
        super.onResume();
        // A setting value of 1 means auto-rotate is on, which allows every sensor orientation.
        // Otherwise the screen is held to portrait, still flipping between the two portrait
        // directions by sensor.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        if (playerService != null) {
            // The player is restored from suspend before its back button is hidden and its web
            // player restarted.
            playerService.restoreFromSuspend();
        }

        if (playerService != null) {
            WindowPlayerService service = playerService.service;
            service.backToMainButton.setVisibility(View.GONE);
            if (service.webPlayer != null) {
                // The started flag is set before start() and is cleared again in onStop.
                service.webPlayer.started = true;
                service.webPlayer.start();
            }
        }

        isAppActive = true;
        fbHelper.onResume();
        // Clears the notification posted under this fixed id, if one is showing.
        notificationManager.cancel(12321);
        AchievementStore.onAppResumed(MainPage.this);
        MixerBoxUtils.log("End onResume()");

        isFirstLaunch2 = true;

        if (playerService != null){
            WindowPlayerService service = playerService.service;
            // A selection made while the activity was away is delivered once through the item
            // select listener. The flag is then cleared so that the next resume does not deliver
            // it again.
            if (service.returnRequested){
                WindowPlayerService.getItemSelectListener(service).onItemSelected(service.selectedItem);
                service.returnRequested = false;
            }
        }

        if (rewardedVideoAd != null)
            rewardedVideoAd.resume(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared before the superclass saves state, so any code that reads it during saving
        // already sees the activity as leaving.
        isFirstLaunch2 = false;
        super.onSaveInstanceState(outState);
        fbHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        isFirstLaunch2 = false;
        MixerBoxUtils.log("Start onPause()");
        fbHelper.onPause();
        isAppActive = false;
        // The guidance overlay is a per-context singleton. It is dismissed here so that it does
        // not stay on screen over other apps.
        if (GuidanceOverlay.getInstance(this).isShowing()) {
            GuidanceOverlay.getInstance(this).dismiss();
        }

        // Background play mode 0 stops playback when the user leaves. Other modes keep it running.
        if (AppSettings.getBackgroundPlayMode(this) == 0) {
            pausePlaybackOnLeave();
        }

        if (rewardedVideoAd != null)
            rewardedVideoAd.pause(this);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        isFirstLaunch2 = false;
        MixerBoxUtils.logAnalyticsEvent("Session End", (Map) null);
        if (debugLog) {
            MixerBoxUtils.sendDebugEvent(this, "EndSession");
        }

        if (this.fbHelper != null) {
            this.fbHelper.onDestroy();
        }

        if (playerService != null) {
            playerService.loadUrlPreferApi("about:blank");
        }

        this.isAppActive = false;
        if (GuidanceOverlay.getInstance(this).isShowing()) {
            GuidanceOverlay.getInstance(this).dismiss();
        }
        // The wearable listener is removed only when a node is known and the client is connected
        // or connecting. The client is then disconnected.
        if (this.adHelper != null) {
            AdHelper wearHelper = this.adHelper;
            if (wearHelper.nodeId != null && wearHelper.apiClient != null
                    && (wearHelper.apiClient.isConnected() || wearHelper.apiClient.isConnecting())) {
                Wearable.MessageApi.removeListener(wearHelper.apiClient, (MainPage) wearHelper.activity);
                wearHelper.apiClient.disconnect();
            }
        }
        if (this.analytics != null) {
            AnalyticsHelper analyticsW = this.analytics;
            analyticsW.stop();
            analyticsW.release();
        }
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Cancels any alarm whose PendingIntent matches a "SleepService" broadcast with request
        // code 0. Matching ignores extras, so a fresh intent is enough.
        alarm.cancel(PendingIntent.getBroadcast(this, 0, new Intent("SleepService"), 0));
        // Each receiver field is unregistered only if it is non-null, which means it was created.
        // The calls in try blocks are guarded because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (playerReceiver != null) {
            unregisterReceiver(playerReceiver);
        }
        if (systemDialogReceiver != null) {
            unregisterReceiver(systemDialogReceiver);
        }
        if (sleepReceiver != null) {
            unregisterReceiver(sleepReceiver);
        }
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        if (earphoneReceiver != null) {
            unregisterReceiver(earphoneReceiver);
        }
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
        }
        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this, RemoteControlReceiver.class));
        }
        if (currencyUpdateReceiver != null) {
            try {
                unregisterReceiver(currencyUpdateReceiver);
            } catch (Exception ignored) {

            }
        }
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception ignored) {

            }
        }
        if (sysInfoReceiver != null) {
            try {
                unregisterReceiver(sysInfoReceiver);
            } catch (Exception ignored) {

            }
        }
        AchievementStore.release();
        try {
            if (currencyReceiver != null) {
                unregisterReceiver(currencyReceiver);
            }
        } catch (Exception e) {
        }
        // Playback is stopped before the database is closed and the service is unbound, since it
        // may still use either.
        stopPlayback();
        if (database != null) {
            database.close();
        }
        if (playerService != null) {
            unbindService(playerConnectionListener);
        }
        // Nulled after unbinding so that any callback arriving later sees no player.
        playerService = null;
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        // Debug-only and once per install: the AppSettings flags stop both events from being sent
        // on later sessions.
        if (debugLog && isCreated) {
            MixerBoxUtils.sendDebugEvent(this, "onDestroy");
            if ((!handlerStopped || !adReady) && !AppSettings.isPlayerNotReadyLogged(this)) {
                MixerBoxUtils.sendDebugEvent(this, "PlayerNotReadyWhenFirstSessionEndedV2");
                AppSettings.setPlayerNotReadyLogged(this);
            }

            // Player Type
            if (!AppSettings.isPlayerTypeLogged(this)) {
                JSONObject jPlayerType = new JSONObject();
                try {
                    jPlayerType.put("type", "" + AppSettings.getPlayerType(this));
                } catch (Exception ignored) {
                }
                MixerBoxUtils.logEvent(this, "AndroidPlayerType", jPlayerType);
                AppSettings.setPlayerTypeLogged(this);
            }
        }

        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    /**
     * With ads disabled in settings, native ads are always suppressed. Otherwise they are
     * suppressed exactly when isEnabled is true. updateBannerAd passes true when it shows the
     * banner, so native ads then appear only while the banner is hidden. The lists are refreshed
     * only when ads are not disabled.
     */
    private synchronized void refreshAdState(boolean isEnabled) {
        boolean isAdBlocked = AppSettings.isAdsDisabled(this);
        if (adManager != null) {
            if (isAdBlocked) {
                adManager.suppressNativeAds = true;
            } else {
                adManager.suppressNativeAds = isEnabled;
            }
        }

        if (!isAdBlocked) {
            if (fragmentStack != null && !fragmentStack.isEmpty()) {
                // Every BaseFragment on the back stack re-runs its ad setup, not only the visible
                // one.
                for (int i = 0; i < fragmentStack.size(); i++) {
                    if (fragmentStack.get(i) instanceof BaseFragment) {
                        ((BaseFragment) fragmentStack.get(i)).refreshAds();
                    }
                }
            }
            if (djFragment != null) {
                DjListHelper.refreshList(djFragment.adapter);
            }
            if (discoverFragment != null) {
                FavoriteHelper.refreshList(discoverFragment.adapter);
            }
            if (newsFeedFragment != null) {
                ListHelper.refreshList(newsFeedFragment.adapter);
            }
            if (homeFragment != null) {
                ListFragment.refreshList(homeFragment.adapter);
            }
        }
    }

    public final synchronized void refreshFavorites() {
        // Each BaseFragment on the stack updates its favorites, and the discover adapter is then
        // refreshed so it matches.
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            for (int i = 0; i < fragmentStack.size(); i++) {
                new StringBuilder("update favorite: ").append(fragmentStack.get(i).getClass().getName());
                if (fragmentStack.get(i) instanceof BaseFragment) {
                    ((BaseFragment) fragmentStack.get(i)).updateFavorites();
                }
            }
        }
        if (discoverFragment != null) {
            MixerBoxUtils.refreshAdapter(discoverFragment.adapter);
        }
    }

    /**
     * Gives the banner zero height at the bottom of the layout and pins the bottom bar there with
     * no margins. shouldLoad chooses whether the listener is attached and whether autorefresh
     * runs. With false, the banner stays blank and does not refresh.
     */
    private void configureBannerAd(boolean shouldLoad) {
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerAd.setLayoutParams(bannerLayoutParams);

        RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        barLayoutParams.setMargins(0, 0, 0, 0);
        barLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setLayoutParams(barLayoutParams);

        if (shouldLoad) {
            bannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    // Loading shows the banner and failing hides it, so a failed load leaves no
                    // empty banner space.
                    showBanner();
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    hideBanner();
                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });
        } else {
            bannerAd.setBannerAdListener(null);
        }
        bannerAd.setAutorefreshEnabled(shouldLoad);
    }

    final synchronized void updateBannerAd() {
        if (bannerAd != null) {
            // The banner is shown only when it is enabled in settings, the user is not premium,
            // and this is the first run, no player is bound, or the player is not visible.
            boolean shouldShow = AppSettings.isBannerEnabled(this) && !AchievementStore.isPremium(this)
                    && (isFirstRun || playerService == null || !playerService.service.isPlayerVisible());
            if (shouldShow) {
                // The banner is reconfigured only on a change from hidden or unknown. It is
                // force-refreshed, autorefresh is turned on, and native ads are suppressed.
                if (bannerShown == null || !bannerShown) {
                    bannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {
                        @Override
                        public void onBannerLoaded(MoPubView banner) {
                            showBanner();
                        }

                        @Override
                        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                            hideBanner();
                        }

                        @Override
                        public void onBannerClicked(MoPubView banner) {

                        }

                        @Override
                        public void onBannerExpanded(MoPubView banner) {

                        }

                        @Override
                        public void onBannerCollapsed(MoPubView banner) {

                        }
                    });
                    bannerAd.forceRefresh();
                    bannerAd.setAutorefreshEnabled(true);
                    refreshAdState(true);
                }
                bannerShown = true;
            } else {
                // Hiding follows the same rule: configureBannerAd(false) detaches the listener and
                // stops autorefresh, then native ads are allowed again.
                if (bannerShown == null || bannerShown) {
                    configureBannerAd(false);
                    refreshAdState(false);
                }
                bannerShown = false;
            }
        }
    }

    @Override
    protected void onStop() {
        isFirstLaunch2 = false;
        MixerBoxUtils.log("Start onStop()");
        if (dialog != null) {
            if (dialog.isShowing()) {
                // The dialog's web view is blanked before the dialog is cancelled, so the page
                // stops instead of running on hidden.
                dialogWebView.loadUrl("about:blank");
                dialog.cancel();
            }
        }
        if (playerService != null) {
            WindowPlayerService service = playerService.service;
            // While the activity is stopped, the floating player shows its back-to-main button and
            // hides the cast button. onResume hides the back button again.
            service.backToMainButton.setVisibility(View.VISIBLE);
            if (service.webPlayer != null) {
                service.webPlayer.started = false;
            }
            service.castButton.setVisibility(View.GONE);
        }
        isAppActive = false;
        if (debugLog) {
            MixerBoxUtils.sendDebugEvent(this, "onStop");
        }
        FlurryAgent.onEndSession(MainPage.this);
        if (apiClient != null) {
            // The app indexing view is ended while the client is still connected. Disconnecting
            // first would leave the end call without a client.
            AppIndex.AppIndexApi.end(apiClient, buildIndexAction());
            apiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Only defers to the superclass; no extra work happens on restart.
        super.onRestart();
    }

    /**
     * Scans every installed application and returns true as soon as one matches any of the five
     * fixed package names. It returns false when none match.
     */
    private boolean isMixerBoxInstalled() {
        List<ApplicationInfo> installedApplistion = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        boolean result = false;
        for (ApplicationInfo app : installedApplistion) {

            if (app.packageName.equals("com.mixerbox.mixerbox")) {
                result = true;
                break;
            } else if (app.packageName.equals("com.mixerbox.mixerbox2")) {
                result = true;
                break;
            } else if (app.packageName.equals("com.mixerbox.mixerbox2b")) {
                result = true;
                break;
            } else if (app.packageName.equals("com.mixerbox.mixerbox3")) {
                result = true;
                break;
            } else if (app.packageName.equals("com.mixerbox.mixerbox3b")) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void resetPlayerState() {
        // The saved player state is cleared first, then the player mode is set to 2, so the mode
        // is not lost in the clear.
        AppSettings.clearPlayerState(this);
        AppSettings.setPlayerMode(this, 2);
    }

    @Override
    protected void onUserLeaveHint() {
        // Only defers to the superclass. Leaving the app is handled in onPause and onStop.
        super.onUserLeaveHint();
    }
}
