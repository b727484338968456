/*
 * Sets up the app's main screen once the launcher activity has sent it here, and otherwise sends
 * the user back to that launcher. In the accepted path, onCreate starts the ad and crash SDKs,
 * reads stored settings, and works out the screen geometry. It then opens the local database,
 * restoring it from a backup file on external storage if one is found, loads saved playlists and
 * picks the first tab to show. After that it wires the tab buttons, registers the broadcast
 * receivers and starts background work. PageHandler keeps the window player alive through a
 * repeating message 2, and HeadsetReceiver pauses playback when a headset is unplugged. Static
 * fields such as handlerStopped, tabHistory and launchExtras are shared with code outside the
 * activity instance.
 */
package lanmevia.mb32b;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import lanmevia.mb32b.services.ConnectionChangeReceiver;
import lanmevia.mb32b.services.EarphoneReceiver;
import lanmevia.mb32b.services.GetSysInfoService;
import lanmevia.mb32b.services.MyReceiver;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.PlayerReceiver;
import lanmevia.mb32b.services.RemoteControlReceiver;
import lanmevia.mb32b.services.ScreenReceiver;
import lanmevia.mb32b.services.SleepReceiver;
import lanmevia.mb32b.services.SystemDialogReceiver;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;
import org.json.JSONObject;

import unnamed.ActivityHolder;
import unnamed.AdConfig;
import unnamed.AdPreloader;
import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.CacheManager;
import unnamed.CastManager;
import unnamed.Constants;
import unnamed.CrashKit;
import unnamed.Database;
import unnamed.DebugTools;
import unnamed.DiscoverFragment;
import unnamed.DjsFragment;
import unnamed.KitManager;
import unnamed.LaunchState;
import unnamed.LoginDialog;
import unnamed.NewsfeedFragment;
import unnamed.Playlist;
import unnamed.PlaylistItem2;
import unnamed.PlaylistsFragment;
import unnamed.ReminderScheduler;
import unnamed.SettingsFragment;
import unnamed.Song;
import unnamed.StartFragment;
import unnamed.StatusNotifier;
import unnamed.UsageTracker;
import unnamed.WalletFragment;

public class MainPage extends ActionBarActivity implements MessageApi.MessageListener, WindowPlayerService.Callback {
    /**
     * Static, so every MainPage instance and outside code share one stack; onCreate replaces it
     * with a fresh empty stack on each accepted launch.
     */
    public static Stack<Integer> tabHistory;
    /**
     * Read by PageHandler before each message-2 tick; while true, ticks are dropped and no new one
     * is queued, so the keep-alive loop stops until message 2 is sent again. onCreate resets it to
     * false.
     */
    public static boolean handlerStopped;
    /**
     * Holds the extras of the intent that last created this activity; the redirect branch forwards
     * them to the launcher activity unchanged.
     */
    static Bundle launchExtras;
    /**
     * Computed in onCreate from the current rotation and the display size; it stays true when
     * width equals height, because no branch of the test matches that case.
     */
    static boolean naturalPortrait;
    public static int mode;
    public static boolean isPaused2;
    /**
     * Static, starting empty, and loaded from AppSettings during onCreate.
     */
    static String currentUrl = "";
    static int launchCount = 0;
    public List<PlaylistItem2> allItems;
    public List<PlaylistItem2> downloadedItems;
    public List<PlaylistItem2> favoriteItems;
    public List<PlaylistItem2> dataList;
    public ArrayList<Song> songQueue;
    public ArrayList<Song> playQueue;
    public int playIndex;
    public Song currentSong;
    public ArrayList<Playlist> subscribedPlaylists;
    public ArrayList<Playlist> playlists;
    public ArrayList<Song> backupQueue;
    int pageState;
    /**
     * After onCreate these are in landscape terms: screenHeight is the shorter side and
     * screenWidth the longer, whatever the orientation at launch.
     */
    int screenHeight;
    int screenWidth;
    MoPubView bannerAd;
    public RewardedVideoAd rewardedVideoAd;
    public AdPreloader adPreloader;
    public NotificationManager notificationManager;
    PlayerReceiver playerReceiver;
    SleepReceiver sleepReceiver;
    ScreenReceiver screenReceiver;
    public GoogleApiClient apiClient;
    private int startCount;
    private int lastIndex;
    ConnectionChangeReceiver connectionReceiver;
    SystemDialogReceiver systemDialogReceiver;
    public boolean pendingRefresh;
    public boolean pendingReload;
    public boolean pendingExit;
    int retryCount;
    EarphoneReceiver earphoneReceiver;
    BroadcastReceiver currencyReceiver;
    MyReceiver myReceiver;
    AudioManager audioManager;
    public boolean isPlaybackStarted;
    public boolean isResumed;
    public boolean isFirstPlay;
    public boolean needsRestore;
    public boolean restoreDone;
    public boolean isStarted;
    int adCounter;
    /**
     * HeadsetReceiver reads this: value 1 pauses through the window player's script, and any other
     * value pauses MyService.mediaPlayer directly.
     */
    public int currentTab;
    private boolean initialized;
    /**
     * Stays null when the stored interstitial interval is not positive, so any use of it has to
     * check for null first.
     */
    MoPubInterstitial interstitialAd;
    private HeadsetReceiver headsetReceiver;
    private BroadcastReceiver currencyUpdateReceiver;
    private BroadcastReceiver sysInfoReceiver;
    /**
     * A Boolean rather than a boolean so it can hold null; onCreate resets it to null before
     * updateAdVisibility runs.
     */
    private Boolean bannerVisible;
    boolean featureEnabled;
    private int fullscreenNativeCount;
    RelativeLayout fullscreenNativeIcon;
    private UiLifecycleHelper fbHelper;
    public TextView noInternetText;
    /**
     * Created in onCreate after the first bindPlayer call; it drives the message-2 keep-alive loop
     * handled in PageHandler.
     */
    public PageHandler handler;
    int startTab;
    int minInterval;
    int[] tabIndices;
    public ImageView playlistsBadge;
    FragmentManager fragmentManager;
    /**
     * Stack of fragments shown over the tabs; the virtual-currency receiver treats its top element
     * as the visible fragment.
     */
    public Stack<Fragment> fragmentStack;
    RelativeLayout playlistsButton;
    RelativeLayout discoverButton;
    RelativeLayout djsButton;
    RelativeLayout moreButton;
    RelativeLayout newsfeedButton;
    LinearLayout bottomTabBar;
    public PlaylistsFragment playlistsFragment;
    NewsfeedFragment newsfeedFragment;
    DiscoverFragment discoverFragment;
    public DjsFragment djsFragment;
    public SettingsFragment settingsFragment;
    public StartFragment startFragment;
    /**
     * Starts as the first entry of Constants.REGIONS and is replaced by the stored region in
     * onCreate.
     */
    public String region = Constants.REGIONS[0];
    boolean firstLaunch = true;
    final String logTag;
    int clickCount;
    public boolean isLoggedIn;
    public Database database;
    public String deviceId;
    public String userId;
    public boolean isFirstOpen;
    /**
     * Set true only after the launch check in onCreate passes, so it stays false when the activity
     * only redirects to the launcher.
     */
    boolean isCreated;
    private UsageTracker usageTracker;
    /**
     * Null when casting is turned off in settings, when Google Play services is not available, or
     * when the CastManager constructor throws.
     */
    private CastManager castHelper;
    private Thread favArtistsThread;
    private Session.StatusCallback fbStatusCallback;
    public boolean isActivityVisible;
    Messenger clientMessenger;
    PhoneStateListener phoneListener;
    Runnable startupTask;

    /**
     * Static nested class holding only a weak reference, so messages queued with a delay do not
     * keep a finished activity in memory.
     */
    public static final class PageHandler extends Handler {
        /**
         * Cleared by the garbage collector once the activity is no longer referenced elsewhere;
         * handleMessage then skips all work.
         */
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage page) {
            pageRef = new WeakReference<>(page);
        }

        @Override
        public final void handleMessage(Message message) {
            // Read once per message, so a single handleMessage call works on one instance even if
            // the reference is cleared during the call.
            MainPage page = pageRef.get();
            super.handleMessage(message);
            if (page != null) {
                switch (message.what) {
                    case 2:
                        // ping the window player every 30 seconds, or start it when it is gone
                        if (!MainPage.handlerStopped) {
                            if (page.playerService != null) {
                                WindowPlayerService.loadPlayerPage(page.playerService.service);
                                // Removing pending copies before requeueing keeps exactly one
                                // message 2 in the queue, even if message 2 was also sent from
                                // elsewhere.
                                page.handler.removeMessages(2);
                                page.handler.sendEmptyMessageDelayed(2, 30000L);
                                break;
                            }
                            // This path queues no next tick; the loop only continues if message 2
                            // is sent again once the player is bound.
                            page.bindPlayer();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Registered in onCreate for the platform headset-plug broadcast; it acts only on the unplug
     * state.
     */
    final class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {}

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                // A missing "state" extra reads as -1 and falls through to default, so nothing is
                // paused.
                switch (intent.getIntExtra("state", -1)) {
                    case 0:
                        // headset unplugged: pause whatever is playing
                        if (MainPage.this.currentTab == 1) {
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.evaluateScript("javascript:pauseVideo()");
                            }
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.updatePlayState(true);
                            }
                            break;
                        }
                        // On any tab other than 1, only a MediaPlayer that is actually playing
                        // gets paused, and the window player is told the new state only after that
                        // pause.
                        if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
                            MyService.mediaPlayer.pause();
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.updatePlayState(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the whole screen when the launch check passes, otherwise forwards the launch extras
     * to the launcher activity and finishes. Order matters below: the database is restored before
     * the player is bound and playlists load, and the receivers are registered before the services
     * that broadcast to them start.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle bundle) {
        // Passes null instead of the saved bundle, so the superclass restores no saved state; only
        // the Facebook helper below gets the real bundle.
        super.onCreate(null);
        // Publishes this instance through a static holder as soon as creation begins, before any
        // of the checks below.
        ActivityHolder.mainPage = this;
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.c();
        supportActionBar.a(false);
        supportActionBar.f();
        supportActionBar.d();
        supportActionBar.e();
        supportActionBar.b();
        setContentView(lanmevia.mb32b.R.layout.layout_mainpage);
        isCreated = false;
        launchExtras = getIntent().getExtras();
        // Creation goes ahead only when LaunchState.pending is set and the extras carry "isLogIn";
        // any other launch goes to the else branch and is redirected.
        if (LaunchState.pending && launchExtras != null && launchExtras.containsKey("isLogIn")) {
            region = AppSettings.getRegion(this);
            if (launchExtras == null) {
                launchExtras = new Bundle();
            }
            // Clearing the flag here means a later onCreate takes the redirect branch unless
            // LaunchState.pending is set to true again first.
            LaunchState.pending = false;
            isStarted = true;
            // The helper is built with fbStatusCallback as it stands at this point and receives
            // the real saved bundle.
            fbHelper = new UiLifecycleHelper(this, fbStatusCallback);
            fbHelper.onCreate(bundle);
            try {
                // Any failure reading the flag sends the user back to the launcher activity and
                // returns before anything else is set up.
                isLoggedIn = launchExtras.getBoolean("isLogIn");
            } catch (Exception ex) {
                Intent intent = new Intent(this, MixerBox.class);
                intent.addFlags(67108864);
                startActivity(intent);
                finish();
                return;
            }
            KitManager.start(this, new CrashKit());
            firstLaunch = true;
            isCreated = true;
            MobileAds.initialize(getApplicationContext(), AdConfig.getAdMobAppId());
            AppLovinSdk.initializeSdk(this);
            adPreloader = new AdPreloader(this);
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            // The listener is attached to the shared rewarded-ad instance before initRewardedAd is
            // called.
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(this));
            initRewardedAd();
            fullscreenNativeCount = 0;
            fullscreenNativeIcon = (RelativeLayout) findViewById(lanmevia.mb32b.R.id.rl_fullscreen_native_icon);
            MixerBoxUtils.loadImage(this, lanmevia.mb32b.R.drawable.ic_fullscreen_native,
                    (ImageView) findViewById(lanmevia.mb32b.R.id.iv_fullscreen_native), 8);
            // Preloading of the two ad units happens only when the stored setting allows it.
            if (AppSettings.isAdPreloadEnabled(this)) {
                adPreloader.preload(AdConfig.getFirstAdUnitId());
                adPreloader.preload(AdConfig.getSecondAdUnitId());
            }
            this.userId = AppSettings.getUserId(this);
            CrashKit.setUserId(this.userId);
            // isFirstOpen is the inverse of the stored hasStartedBefore flag; only a first open
            // logs StartSession, and it also decides whether a default playlist is created near
            // the end.
            if (AppSettings.hasStartedBefore(this)) {
                this.isFirstOpen = false;
            } else {
                this.isFirstOpen = true;
            }
            if (this.isFirstOpen) {
                MixerBoxUtils.logEvent(this, "StartSession");
            }
            MixerBoxUtils.log("Start onCreate()");
            if (usageTracker == null) {
                usageTracker = new UsageTracker(this);
            }
            // Sends the config request asynchronously; ConfigCallback handles the reply later,
            // after the rest of onCreate has run.
            ApiClient.send(ApiClient.configRequest(), new ConfigCallback(this, this));
            this.bottomTabBar = (LinearLayout) findViewById(lanmevia.mb32b.R.id.ll_bottomtab);
            bannerVisible = null;
            bannerAd = (MoPubView) findViewById(lanmevia.mb32b.R.id.adView);
            bannerAd.setAdUnitId(AppSettings.getBannerAdUnitId(this));
            AdConfig.bannerConfig = AppSettings.getBannerConfig(this);
            AdConfig.interstitialConfig = AppSettings.getInterstitialConfig(this);
            updateAdVisibility();
            // The interstitial is created and starts loading only when the stored interval is
            // positive, with its listener attached before load is called.
            if (AppSettings.getInterstitialInterval(this) > 0L) {
                this.interstitialAd = new MoPubInterstitial(this, AppSettings.getInterstitialAdUnitId(this));
                InterstitialListener listener = new InterstitialListener(this);
                this.interstitialAd.setInterstitialAdListener(listener);
                this.interstitialAd.load();
            }
            if (getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                ((TelephonyManager) getSystemService("phone")).listen(phoneListener, 32);
            }
            // work out whether the device's natural orientation is portrait
            naturalPortrait = true;
            // The rotation is taken from the same display as the size, and is 0 when the device is
            // in its natural orientation.
            int rotation = ((WindowManager) getSystemService("window")).getDefaultDisplay().getRotation();
            WindowManager windowManager = getWindowManager();
            // Newer API levels read DisplayMetrics; older ones fall back to the Display width and
            // height getters.
            if (Build.VERSION.SDK_INT >= 13) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                screenHeight = metrics.heightPixels;
                screenWidth = metrics.widthPixels;
            } else {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                screenHeight = defaultDisplay.getHeight();
                screenWidth = defaultDisplay.getWidth();
            }
            // Traced: a display of 1920x1080 with rotation 90 means the device was turned to
            // landscape, so naturalPortrait is true; 1280x800 with rotation 0 means its natural
            // orientation is landscape, so false; 1080x1920 with rotation 0 gives true.
            if (screenWidth > screenHeight && rotation != 0) {
                naturalPortrait = true;
            } else if (screenWidth > screenHeight && rotation == 0) {
                naturalPortrait = false;
            } else if (screenWidth < screenHeight && rotation == 0) {
                naturalPortrait = true;
            } else if (screenWidth < screenHeight && rotation != 0) {
                naturalPortrait = false;
            }
            // keep the sizes in landscape terms: height is the shorter side
            if (screenHeight > screenWidth) {
                int swap = screenHeight;
                screenHeight = screenWidth;
                screenWidth = swap;
            }
            notificationManager = (NotificationManager) getSystemService("notification");
            try {
                notificationManager.cancel(12161);
            } catch (Exception ex) {}
            CacheManager.reset();
            needsRestore = false;
            deviceId = AppSettings.getDeviceId(this);
            File databasePath = getDatabasePath("mixerboxdb.db");
            // Existence is checked before Database is constructed, so the result reflects the file
            // as it was at launch, not anything the constructor does.
            int databaseExists = !databasePath.exists() ? 0 : 1;
            database = new Database(this);
            if (databaseExists == 0) {
                // With no database file, legacy data still triggers prepareRestore and marks a
                // restore as needed.
                if (hasLegacyData()) {
                    prepareRestore();
                    needsRestore = true;
                }
                // restore a backed-up database from the download folder, if there is one
                try {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    if (externalStorageDirectory.canWrite()) {
                        // Backup names are tried in a fixed order and the first existing file
                        // wins; later names are never examined once one is found.
                        File file = new File(externalStorageDirectory, "//Download/mixerboxdb.db");
                        int found;
                        if (file.exists()) {
                            found = 1;
                        } else {
                            file = new File(externalStorageDirectory, "//Download/mixerbox2b0db.db");
                            if (file.exists()) {
                                // Each backup name sets needsRestore itself, except the first
                                // name, which keeps whatever the legacy-data check set.
                                needsRestore = false;
                                found = 1;
                            } else {
                                file = new File(externalStorageDirectory, "//Download/mixerbox2b1db.db");
                                if (file.exists()) {
                                    needsRestore = true;
                                    found = 1;
                                } else {
                                    file = new File(externalStorageDirectory, "//Download/mixerbox30db.db");
                                    if (file.exists()) {
                                        needsRestore = false;
                                        found = 1;
                                    } else {
                                        file = new File(externalStorageDirectory, "//Download/mixerbox31db.db");
                                        if (file.exists()) {
                                            needsRestore = true;
                                            found = 1;
                                        } else {
                                            found = 0;
                                        }
                                    }
                                }
                            }
                        }
                        // The open database is closed before its file is overwritten, then
                        // reopened on the copied file; the backup is deleted only after a
                        // successful copy.
                        if (found != 0) {
                            prepareRestore();
                            database.close();
                            FileChannel source = new FileInputStream(file).getChannel();
                            FileChannel target = new FileOutputStream(databasePath).getChannel();
                            target.transferFrom(source, 0L, source.size());
                            source.close();
                            target.close();
                            database = new Database(this);
                            file.delete();
                        }
                    }
                } catch (Exception ex) {
                    ex.toString();
                    // A failed copy leaves the closed database behind, so it is opened again.
                    database = new Database(this);
                }
            }
            // restoreDone is always the opposite of needsRestore at this point.
            if (needsRestore) {
                restoreDone = false;
            } else {
                restoreDone = true;
            }
            // While a restore is pending, the player is not bound here, playlists are not loaded
            // and no tab is selected below.
            if (!needsRestore) {
                bindPlayer();
            }
            handler = new PageHandler(this);
            startCount = 0;
            initialized = false;
            lastIndex = -1;
            MixerBoxUtils.trackEvent("Session Start", (Map) null);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            Map<String, String> map = new HashMap<>();
            // With no active network, or a network that is not connected, the status is
            // "notConnected"; otherwise the type value picks the label.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == 1) {
                    map.put("status", "wifi");
                } else if (activeNetworkInfo.getType() == 0) {
                    map.put("status", "mobile");
                } else {
                    map.put("status", "unknown");
                }
            } else {
                map.put("status", "notConnected");
            }
            MixerBoxUtils.trackEvent("status:network_status", map);
            minInterval = 999999999;
            pendingRefresh = false;
            this.pendingReload = false;
            pendingExit = false;
            retryCount = 0;
            isPlaybackStarted = false;
            handlerStopped = false;
            isResumed = false;
            clickCount = 0;
            isFirstPlay = true;
            adCounter = 0;
            downloadedItems = new ArrayList<>();
            dataList = new ArrayList<>();
            favoriteItems = new ArrayList<>();
            songQueue = new ArrayList<>();
            allItems = new ArrayList<>();
            subscribedPlaylists = new ArrayList<>();
            playlists = new ArrayList<>();
            // Saved playlists are read from stored JSON only for a logged-in user; a missing or
            // null key yields an empty list for that key.
            if (isLoggedIn) {
                String json = AppSettings.getPlaylistsJson(this);
                try {
                    JSONObject object = new JSONObject(json);
                    if (!object.isNull("playlist")) {
                        playlists = parsePlaylists(object.getJSONArray("playlist"));
                    } else {
                        playlists = new ArrayList<>();
                    }
                    if (!object.isNull("subs_playlist")) {
                        subscribedPlaylists = parsePlaylists(object.getJSONArray("subs_playlist"));
                    } else {
                        subscribedPlaylists = new ArrayList<>();
                    }
                } catch (Exception ex) {
                    playlists = new ArrayList<>();
                    subscribedPlaylists = new ArrayList<>();
                }
            }
            playlistsButton = (RelativeLayout) findViewById(lanmevia.mb32b.R.id.btn_playlists);
            newsfeedButton = (RelativeLayout) findViewById(lanmevia.mb32b.R.id.btn_newsfeed);
            this.discoverButton = (RelativeLayout) findViewById(lanmevia.mb32b.R.id.btn_discover);
            djsButton = (RelativeLayout) findViewById(lanmevia.mb32b.R.id.btn_djs);
            moreButton = (RelativeLayout) findViewById(lanmevia.mb32b.R.id.btn_more);
            noInternetText = (TextView) findViewById(lanmevia.mb32b.R.id.tv_no_internet);
            playlistsBadge = (ImageView) findViewById(lanmevia.mb32b.R.id.iv_badge_playlists);
            fragmentStack = new Stack<>();
            tabHistory = new Stack<>();
            this.fragmentManager = getSupportFragmentManager();
            playlistsFragment = new PlaylistsFragment();
            newsfeedFragment = new NewsfeedFragment();
            discoverFragment = new DiscoverFragment();
            djsFragment = new DjsFragment();
            settingsFragment = new SettingsFragment();
            startFragment = new StartFragment();
            // The start fragment is shown first whenever shouldShowStartPage says so, whichever
            // tab is chosen afterwards.
            if (shouldShowStartPage()) {
                showFragment(startFragment, false);
            }
            if (!needsRestore) {
                loadPlaylists();
            }
            // Onboarding runs once: it needs a network, no pending restore, and the onboarding
            // flag still unset, and the flag is stored right after.
            if (!needsRestore && ApiClient.isNetworkAvailable(this) && !AppSettings.isOnboardingDone(this)) {
                if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("fav_artists") != null) {
                    HashMap favArtists = (HashMap) getIntent().getExtras().getSerializable("fav_artists");
                    // Favourite artists passed in by the launcher are sent on a separate thread,
                    // so onCreate does not wait for them.
                    if (favArtists != null && favArtists.size() > 0) {
                        favArtistsThread = new Thread(new FavoriteArtistsTask(favArtists, "mp3Artist"));
                        favArtistsThread.start();
                    }
                }
                showDiscoverTab();
                AppSettings.setOnboardingDone(this);
                setTabName("search");
            } else if (!needsRestore) {
                // Without onboarding, a non-zero "tab" extra or a "data" extra routes the launch
                // through handleLaunchExtras; otherwise the tab saved by the buttons below is
                // selected.
                if (launchExtras != null && (launchExtras.getInt("tab", 0) != 0 || launchExtras.containsKey("data"))) {
                    handleLaunchExtras();
                } else {
                    selectTab(AppSettings.getSelectedTab(this));
                }
            }
            // A user who is not logged in is prompted after the first tab has been chosen.
            if (!isLoggedIn) {
                promptLogin();
            }
            // Each tab button stores its number before switching (1 playlists, 2 newsfeed, 3
            // discover, 4 DJs, 5 settings); selectTab reads that stored number on the next launch.
            playlistsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainPage.logTabClick(MainPage.this, "playlist");
                    MixerBoxUtils.trackEvent("Click Playlists Tab", (Map) null);
                    AppSettings.setSelectedTab(MainPage.this, 1);
                    MainPage.onTabChanged(MainPage.this);
                    MainPage.this.showPlaylistsTab();
                }
            });
            newsfeedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainPage.logTabClick(MainPage.this, "newsfeed");
                    MixerBoxUtils.trackEvent("Click Newsfeed Tab", (Map) null);
                    AppSettings.setSelectedTab(MainPage.this, 2);
                    MainPage.onTabChanged(MainPage.this);
                    MainPage.this.showNewsfeedTab();
                }
            });
            this.discoverButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainPage.logTabClick(MainPage.this, "search");
                    MixerBoxUtils.trackEvent("Click Discover Tab", (Map) null);
                    AppSettings.setSelectedTab(MainPage.this, 3);
                    MainPage.onTabChanged(MainPage.this);
                    MainPage.this.showDiscoverTab();
                }
            });
            djsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainPage.logTabClick(MainPage.this, "radio");
                    MixerBoxUtils.trackEvent("Click DJs Tab", (Map) null);
                    AppSettings.setSelectedTab(MainPage.this, 4);
                    MainPage.onTabChanged(MainPage.this);
                    MainPage.this.showDjsTab();
                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainPage.logTabClick(MainPage.this, "setting");
                    MixerBoxUtils.trackEvent("Click Settings Tab", (Map) null);
                    AppSettings.setSelectedTab(MainPage.this, 5);
                    MainPage.onTabChanged(MainPage.this);
                    MainPage.this.showSettingsTab();
                }
            });
            currentUrl = AppSettings.getCurrentUrl(this);
            featureEnabled = AppSettings.isFeatureEnabled(this);
            // Every receiver is registered on this activity's context, so they only receive
            // broadcasts while it has not been destroyed.
            IntentFilter playerFilter = new IntentFilter("PlayerBroadcastReceiver");
            playerReceiver = new PlayerReceiver();
            registerReceiver(playerReceiver, playerFilter);
            IntentFilter dialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            systemDialogReceiver = new SystemDialogReceiver();
            registerReceiver(systemDialogReceiver, dialogFilter);
            IntentFilter sleepFilter = new IntentFilter("SleepService");
            sleepReceiver = new SleepReceiver();
            registerReceiver(sleepReceiver, sleepFilter);
            headsetReceiver = new HeadsetReceiver();
            IntentFilter headsetFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
            registerReceiver(headsetReceiver, headsetFilter);
            earphoneReceiver = new EarphoneReceiver();
            registerReceiver(earphoneReceiver, new IntentFilter("Earphone"));
            IntentFilter currencyFilter = new IntentFilter("updateVirtualCurrency");
            // Acts only when the broadcast reports success: it refreshes the settings balance and
            // ad visibility, and the wallet if that fragment is on top.
            currencyReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("updateVirtualCurrency") && intent.getBooleanExtra("success", false)) {
                        // Each step has its own try, so a failure in one, such as a fragment that
                        // is not attached, still lets the later steps run.
                        try {
                            MainPage.this.settingsFragment.updateCurrency();
                        } catch (Exception ex) {}
                        try {
                            MainPage.this.updateAdVisibility();
                        } catch (Exception ex) {}
                        try {
                            // The wallet is refreshed only when it is the top of fragmentStack,
                            // meaning the one currently shown.
                            if (!MainPage.this.fragmentStack.isEmpty() && MainPage.this.fragmentStack.lastElement() instanceof WalletFragment) {
                                ((WalletFragment) MainPage.this.fragmentStack.lastElement()).refreshBalance();
                            }
                        } catch (Exception ex) {}
                    }
                }
            };
            registerReceiver(currencyReceiver, currencyFilter);
            audioManager = (AudioManager) getSystemService("audio");
            audioManager.registerMediaButtonEventReceiver(new ComponentName(this, RemoteControlReceiver.class));
            IntentFilter serviceFilter = new IntentFilter("MyService");
            myReceiver = new MyReceiver();
            registerReceiver(myReceiver, serviceFilter);
            // With screen mode 3 no screen receiver is registered and screenReceiver stays null.
            if (AppSettings.getScreenMode(this) != 3) {
                IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
                screenFilter.addAction("android.intent.action.SCREEN_OFF");
                screenFilter.addAction("android.intent.action.USER_PRESENT");
                screenReceiver = new ScreenReceiver();
                registerReceiver(screenReceiver, screenFilter);
            }
            IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            connectionReceiver = new ConnectionChangeReceiver();
            registerReceiver(connectionReceiver, connectivityFilter);
            launchCount = AppSettings.getLaunchCount(this);
            int firstPrompt = AppSettings.getReviewFirstPrompt(this);
            int promptInterval = AppSettings.getReviewInterval(this);
            int reviewResult = AppSettings.getReviewResult(this);
            // ask for a review on the first prompt and then every few opens
            if (reviewResult == -1) {
                int openCount = AppSettings.getOpenCount(this);
                if (openCount == firstPrompt || openCount > firstPrompt && (openCount - firstPrompt) % promptInterval == 0) {
                    MixerBoxUtils.logEvent(this, "PopReview");
                    Dialog dialog = LoginDialog.create(this, reviewResult);
                    // The dialog is skipped if the activity is already finishing, since showing it
                    // would need a live window.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }
            }
            if (MyApplication.isDebug) {
                DebugTools.init(this);
            }
            // startupTask runs on its own new thread, so its work happens off the main thread.
            new Thread(startupTask).start();
            MixerBoxUtils.registerDevice(this, deviceId);
            IntentFilter sysInfoFilter = new IntentFilter("updateSysInfo");
            // The receiver is registered before GetSysInfoService starts, so an "updateSysInfo"
            // broadcast from the service cannot arrive before anything is listening.
            sysInfoReceiver = new SysInfoReceiver(this);
            registerReceiver(sysInfoReceiver, sysInfoFilter);
            Intent sysInfoIntent = new Intent(this, GetSysInfoService.class);
            sysInfoIntent.putExtra("isLogin", isLoggedIn);
            startService(sysInfoIntent);
            IntentFilter currencyUpdateFilter = new IntentFilter("updateVirtualCurrency");
            // A second receiver for the same "updateVirtualCurrency" action; both this one and
            // currencyReceiver get every such broadcast.
            currencyUpdateReceiver = new VirtualCurrencyReceiver(this);
            registerReceiver(currencyUpdateReceiver, currencyUpdateFilter);
            ReminderScheduler.schedule(this);
            // On a first open with no default playlist, one is created on the server under a name
            // taken from the app's string resources.
            if (this.isFirstOpen && !AppSettings.hasDefaultPlaylist(this)) {
                String string = getResources().getString(lanmevia.mb32b.R.string.default_playlist);
                ApiClient.send(ApiClient.createPlaylistRequest(string), new DefaultPlaylistCallback(this, this, string));
            }
            // Casting is set up only once per instance, and only when it is enabled in settings
            // and Play services reports success (0).
            if (castHelper == null) {
                if (!AppSettings.isCastEnabled(this)) {
                    castHelper = null;
                } else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
                    castHelper = null;
                } else {
                    try {
                        int versionCode = getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
                    } catch (PackageManager.NameNotFoundException ex) {}
                    try {
                        castHelper = new CastManager(this);
                    } catch (Exception ex) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("playServiceVersion",
                                    getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode);
                            object.put("errorMsg", ex.getMessage());
                        } catch (Exception ignored) {}
                        // A failed CastManager setup is logged with the Play services version and
                        // the error message, and casting stays off.
                        MixerBoxUtils.logEventWithData(this, "ChromeCastInitFailed", object);
                        castHelper = null;
                    }
                }
            }
            // Any active status notification is cancelled as part of creating the main screen.
            if (StatusNotifier.isActive()) {
                StatusNotifier.cancel(this, false, "CancelStatusWhenOnCreate");
            }
            // The client is only built here with the App Indexing API; it is not connected in this
            // method.
            apiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
            MixerBoxUtils.log("End onCreate()");
        } else {
            // not started through the launcher activity: go back there
            Intent intent = new Intent(this, MixerBox.class);
            // The launch extras are carried back to the launcher activity, so nothing passed in is
            // lost in the redirect.
            if (launchExtras != null) {
                intent.putExtras(launchExtras);
            }
            intent.addFlags(67108864);
            startActivity(intent);
            finish();
        }
    }
}
