package lanmevia.mb32;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.applovin.sdk.AppLovinSdk;
import com.onesignal.z;

import j$.util.DesugarTimeZone;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Stack;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.EarphoneReceiver;
import lanmevia.mb32.services.MyReceiver;
import lanmevia.mb32.services.PlayerReceiver;
import lanmevia.mb32.services.RemoteControlReceiver;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.SleepReceiver;
import lanmevia.mb32.services.SystemDialogReceiver;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionBroadcastReceiver;
import unnamed.ActivityCallbacks;
import unnamed.AdManager;
import unnamed.AppInfo;
import unnamed.BackgroundScope;
import unnamed.BannerAdController;
import unnamed.BrowseFragment;
import unnamed.BrowseSource;
import unnamed.ClickHandler2;
import unnamed.ClickListener;
import unnamed.ComponentCallbackListener;
import unnamed.CompositeCallback;
import unnamed.ConfigCallback;
import unnamed.CoroutineLauncher;
import unnamed.CrashReporter;
import unnamed.DataCache;
import unnamed.DatabaseHelper;
import unnamed.DeliveryStatusMapper;
import unnamed.DialogButtonListener;
import unnamed.DialogClickListener4;
import unnamed.DownloadManager;
import unnamed.FetchConfigCoroutine;
import unnamed.HttpClient2;
import unnamed.InsetsListener;
import unnamed.InstallTimeTracker;
import unnamed.IoDispatcher;
import unnamed.LoadingHelper;
import unnamed.LocalPlayer;
import unnamed.MainPageHandler;
import unnamed.MainPageReceiver;
import unnamed.MainPageResponseHandler;
import unnamed.MainPageTask;
import unnamed.MoreFragment;
import unnamed.MultiTypeHelper;
import unnamed.NewsFeedFragment;
import unnamed.NotificationHelper;
import unnamed.NotificationHelper3;
import unnamed.PageModel;
import unnamed.PlaylistFragment;
import unnamed.ReceiverCompat;
import unnamed.RecommendationSaver;
import unnamed.SettingsCache;
import unnamed.SettingsHolder;
import unnamed.StreamPatchUtils;
import unnamed.TabClickListener;
import unnamed.TabPage;
import unnamed.TouchClickListener;
import unnamed.UpdateHelper;
import unnamed.VideoQualityConstants;

public class MainPage extends AppCompatActivity implements ActivityCallbacks, AudioManager.OnAudioFocusChangeListener {
    public static boolean playerReady;
    public static Bundle launchExtras;
    public static int appOpenCount;
    public static Stack fragmentBackStack;
    public RelativeLayout playlistsTab;
    public RelativeLayout discoverTab;
    public RelativeLayout moreTab;
    public RelativeLayout adContainer;
    public RelativeLayout btnNewsfeed;
    public boolean hasPlayerLoaded;
    public LinearLayout bottomBar;
    public boolean isOverlayShown;
    public RelativeLayout launchNativeLayout;
    public boolean fastBrowseShown;
    public RelativeLayout adViewContainer;
    public boolean activityResumed;
    public RelativeLayout bannerContainer;
    public boolean isLoadingContent;
    public MultiTypeHelper adController;
    public BannerAdController adHelper;
    public PlaylistFragment pageController;
    public NewsFeedFragment browseFragment;
    public DataCache dataCache;
    public MoreFragment discoverFragment;
    public BrowseFragment currentPage;
    public DownloadManager searchFragment;
    public TabPage tabPage;
    public ArrayList cachedItems;
    public NotificationHelper3 autocompleteHelper;
    public ArrayList pageItems;
    public ArrayList favoritesList;
    public ArrayList browsingHistory;
    public View backgroundOverlay;
    public HashMap cache;
    public ArrayList subscribedPlaylists;
    public HandlerThread workerThread;
    public ArrayList myPlaylists;
    public Handler backgroundHandler;
    public PageModel pageModel;
    public int currentIndex;
    public TextView titleView;
    public NotificationManager notificationManager;
    public TextView subtitleView;
    public PlayerReceiver playerReceiver;
    public MainPageHandler bindingHelper;
    public SleepReceiver sleepReceiver;
    public int lastTab;
    public ScreenReceiver screenReceiver;
    public ConnectionChangeReceiver connectionReceiver;
    public ImageView badgeIcon;
    public SystemDialogReceiver systemDialogReceiver;
    public boolean isBusy;
    public int playCount;
    public boolean isResumed;
    public int errorCount;
    public boolean hasAutoStarted;
    public boolean hasReportedVideoPlayed;
    public int fragmentStackSize;
    public MainPageReceiver headsetPlugReceiver;
    public WebView webView;
    public EarphoneReceiver earphoneReceiver;
    public MyReceiver myReceiver;
    public LocalPlayer listener;
    public AudioManager audioManager;
    public View contentView;
    public FragmentManager fragmentManager;
    public Stack fragmentStack;
    public String searchQuery = "";
    public String defaultTab = unnamed.AppUtils.themeKeys[0];
    public SettingsHolder imageCache = null;
    public boolean isSearching = false;
    public String currentPlaylistId = "";
    public boolean isActive = true;
    public int activeCount = 0;
    public int currentTabRequest = 0;
    public boolean isBrowsingPlaylist = false;
    public boolean isFakeLoggedIn = false;
    public DatabaseHelper databaseHelper = null;
    public boolean isDownloading = false;
    public boolean hasChanged = false;
    public boolean isEqualizerOn = false;
    public final MainPageReceiver localBroadcastReceiver = new MainPageReceiver(this, 3);
    public final ComponentCallbackListener eventHandler = new ComponentCallbackListener(this);
    public boolean isInForeground2 = false;
    public final LoadingHelper playerConnection = new LoadingHelper(this, 0);
    public final MainPageTask backgroundTask;

    /**
     * Runs the main page only when the launcher has just prepared it (flag set, extras present,
     * "isLogIn" key present). Otherwise it forwards to MixerBox and finishes. Along the way it
     * wires the ad controllers, receivers, audio focus, tabs and the daily report.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the framework from restoring fragments.
        // Every fragment below is created fresh on each onCreate.
        super.onCreate((Bundle)null);
        StreamPatchUtils.context = this;
        androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
        supportActionBar.z(lanmevia.mb32b.R.drawable.logo);
        supportActionBar.t(false);
        supportActionBar.w();
        supportActionBar.x(true);
        supportActionBar.v();

        this.setContentView(lanmevia.mb32b.R.layout.layout_mainpage);
        ViewCompat.b0(this.findViewById(lanmevia.mb32b.R.id.root), new InsetsListener());

        // getLooper blocks until the thread's looper exists, so start() must run before the
        // Handler is built.
        this.workerThread = new HandlerThread("backgroundThread");
        this.workerThread.start();
        this.backgroundHandler = new Handler(this.workerThread.getLooper());

        ((MyApplication)this.getApplicationContext()).title = SettingsCache.getUniqueUuid(this);
        this.isEqualizerOn = false;

        if (AppUtils.isGdprRegion(this)) {
            int gdprState = SettingsCache.getInt(this, 0, "gdprstate");
            if (DeliveryStatusMapper.gdprStates(3)[gdprState] == 1) {
                this.isEqualizerOn = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(lanmevia.mb32b.R.layout.layout_gdpr, (ViewGroup)null);
                String[] gdprText = this.getResources().getString(lanmevia.mb32b.R.string.gdpr_text_2).split("\n");
                // The three text views are filled only when the string splits into exactly three
                // lines. Any other count leaves the layout's own texts.
                if (gdprText.length == 3) {
                    ((TextView)dialogView.findViewById(lanmevia.mb32b.R.id.gdpr_textview_1)).setText(gdprText[0]);
                    ((TextView)dialogView.findViewById(lanmevia.mb32b.R.id.gdpr_textview_2)).setText(gdprText[1]);
                    ((TextView)dialogView.findViewById(lanmevia.mb32b.R.id.gdpr_textview_3)).setText(gdprText[2]);
                }

                TextView learnMore = (TextView)dialogView.findViewById(lanmevia.mb32b.R.id.learn_more);
                learnMore.setText(Html.fromHtml("<a href=http://static.musicapp.example/policy/privacy_policy.html>" + learnMore.getText() + "</a>"));
                learnMore.setOnClickListener(new ClickListener(this, 0));
                View agreeBtn = (TextView)dialogView.findViewById(lanmevia.mb32b.R.id.agree_btn);
                TextView noBtn = (TextView)dialogView.findViewById(lanmevia.mb32b.R.id.no_btn);
                // Paint flag 8 is the underline flag, added to the existing flags.
                noBtn.setPaintFlags(noBtn.getPaintFlags() | 8);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                agreeBtn.setOnClickListener(new DialogClickListener4(this, dialog, 4));
                noBtn.setOnClickListener(new DialogClickListener4(this, dialog, 5));
                // The dialog cannot be dismissed by back or an outside tap. It closes only through
                // the agree or no buttons.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                CrashReporter.getInstance().setUserIdentifier(((MyApplication)this.getApplicationContext()).title);
            }
        } else {
            CrashReporter.getInstance().setUserIdentifier(((MyApplication)this.getApplicationContext()).title);
        }

        long timestamp = Calendar.getInstance().getTimeInMillis();
        // Written on every onCreate, before the launch checks, so it is updated even when this
        // activity finishes right away.
        SettingsCache.putLong(timestamp, "lastactivetime", this);
        this.bindPlayerService();
        this.imageCache = new SettingsHolder(10);
        MainPageHandler handler = new MainPageHandler();
        handler.pageRef = new WeakReference(this);
        this.bindingHelper = handler;
        this.contentView = this.findViewById(lanmevia.mb32b.R.id.local_player);
        this.listener = new LocalPlayer(this, this.contentView);
        this.adController = new MultiTypeHelper(this, 2);
        this.adHelper = new BannerAdController(this);

        // Start the AppLovin SDK with MAX mediation while the ad activity is still alive
        AdManager adManager = AdManager.getInstance(this);
        Activity adActivity = (Activity)adManager.activityRef.get();
        // The activity reference may already be cleared. In that case SDK start is skipped, and
        // any exception from it is ignored so onCreate continues.
        if (adActivity != null) {
            try {
                AppLovinSdk.getInstance(adActivity).setMediationProvider("max");
                AppLovinSdk.getInstance(adActivity).initializeSdk(new CompositeCallback(20, adManager, adActivity));
            } catch (Exception e) {
            }
        }

        // Set whether or not the SDK start above ran.
        AdManager.getInstance(this).callback = this.adHelper;
        // Stopping a service that is not running does nothing.
        this.stopService(new Intent(this, WindowPlayerService.class));
        this.isDownloading = false;
        // Static, so every onCreate replaces the extras seen by the rest of the app.
        launchExtras = this.getIntent().getExtras();
        String configurl = "https://s3.amazonaws.com/config.musicapp.example/client-conf/server-backup.json";

        HttpClient2.fetch(configurl, new ConfigCallback(this, 0, (byte)0));

        if (VideoQualityConstants.initialized && launchExtras != null && launchExtras.containsKey("isLogIn")) {
            this.defaultTab = SettingsCache.getString(this, "apptabtheme", "appThemeDefault");
            if (launchExtras == null) {
                launchExtras = new Bundle();
            }

            // Cleared here so a later onCreate that did not pass through the launcher takes the
            // restart branch at the bottom.
            VideoQualityConstants.initialized = false;
            this.isLoadingContent = true;

            try {
                this.isBrowsingPlaylist = launchExtras.getBoolean("isLogIn");
                // True only when "fakeLogIn" is present and set to true.
                this.isFakeLoggedIn = launchExtras.containsKey("fakeLogIn") && launchExtras.getBoolean("fakeLogIn") ? true : false;
            } catch (Exception e) {
                Intent gdprIntent = new Intent(this, MixerBox.class);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP. The launcher instance is reused and the
                // activities above it are closed.
                gdprIntent.addFlags(67108864);
                startActivitySafely(this, gdprIntent);
                this.finish();
                // Stops the rest of onCreate after finish() so nothing else gets wired to a
                // closing activity.
                return;
            }

            this.isActive = true;
            this.activeCount = 0;
            this.isDownloading = true;
            SettingsCache.putLong(-1L, "laststartbackgroundtime", this);
            this.adViewContainer = (RelativeLayout)this.findViewById(lanmevia.mb32b.R.id.adView);
            this.bannerContainer = (RelativeLayout)this.findViewById(lanmevia.mb32b.R.id.banner_container);
            this.bottomBar = (LinearLayout)this.findViewById(lanmevia.mb32b.R.id.ll_bottomtab);
            this.launchNativeLayout = (RelativeLayout)this.findViewById(lanmevia.mb32b.R.id.rl_launch_native);
            this.backgroundOverlay = this.findViewById(lanmevia.mb32b.R.id.background_overlay);
            this.backgroundOverlay.setOnTouchListener(new TouchClickListener());

            // Hand the ad layouts to the banner controller
            BannerAdController bannerController = this.adHelper;
            if (bannerController.launchNativeLayout == null) {
                bannerController.launchNativeLayout = this.launchNativeLayout;
            }
            // Unlike launchNativeLayout, these three are always overwritten. refreshLayout runs
            // only after all of them are set.
            bannerController.bottomBar = this.bottomBar;
            bannerController.adView = this.adViewContainer;
            bannerController.bannerContainer = this.bannerContainer;
            bannerController.refreshLayout();

            this.updateDaysSinceStart();
            if (((MyApplication)this.getApplicationContext()).visible) {
                AppUtils.logEvent(this, (JSONObject)null, "StartSession");
                AppUtils.logEvent(this, (JSONObject)null, "StartOnCreate");
            } else {
                // When the app is not visible, the start events are not logged and the
                // questionnaire flag is set instead.
                SettingsCache.putBoolean(this, "hasshownleavequestionnaire", true);
            }

            this.autocompleteHelper = new NotificationHelper3(this);
            String fbToken = SettingsCache.getFacebookToken(MyApplication.instance);
            String lookupurl = HttpClient2.buildUrl("getPopularSearchedTerms") + "&accessToken=" + fbToken;
            HttpClient2.fetch(lookupurl, new MainPageResponseHandler(this, this, 2));
            WindowManager wm = (WindowManager)this.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            WindowManager windowManager = this.getWindowManager();
            int sdk = Build.VERSION.SDK_INT;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            int screenHeight = displaymetrics.heightPixels;
            int screenWidth = displaymetrics.widthPixels;
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never
            // ask.
            if (sdk >= 33) {
                boolean hasPermission = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0;
                ArrayList permissions = new ArrayList();
                if (!hasPermission) {
                    permissions.add("android.permission.POST_NOTIFICATIONS");
                }

                if (permissions.size() > 0) {
                    // Request code 1002 identifies this request in the permission result callback.
                    ActivityCompat.requestPermissions(this, (String[])permissions.toArray(new String[0]), 1002);
                }
            }

            this.notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist from API 26. There, a notification posted without a
            // channel is not shown.
            if (sdk >= 26) {
                createNotificationChannels(this.notificationManager);
            }

            try {
                // Any failure while cancelling is ignored.
                this.notificationManager.cancel(12161);
            } catch (Exception e) {
            }

            z.g();
            ((MyApplication)this.getApplicationContext()).message = SettingsCache.getGroupId(this);
            this.databaseHelper = DatabaseHelper.getInstance(this);

            this.activityResumed = true;
            MyApplication.binder = null;
            this.setupPlayer();
            this.playCount = 0;
            this.hasReportedVideoPlayed = false;
            this.errorCount = -1;
            AppUtils.logMapEvent((HashMap)null, "Session Start");
            ConnectivityManager cm = (ConnectivityManager)this.getSystemService("connectivity");
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            HashMap connectionMap = new HashMap();
            // A null network info means no active network. Type 1 is TYPE_WIFI and type 0 is
            // TYPE_MOBILE; anything else is reported as unknown.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == 1) {
                    connectionMap.put("status", "wifi");
                } else if (networkInfo.getType() == 0) {
                    connectionMap.put("status", "mobile");
                } else {
                    connectionMap.put("status", "unknown");
                }
            } else {
                connectionMap.put("status", "notConnected");
            }

            AppUtils.logMapEvent(connectionMap, "status:network_status");
            this.lastTab = 999999999;
            this.isBusy = false;
            this.isResumed = false;
            this.hasAutoStarted = false;
            this.fragmentStackSize = 0;
            this.hasPlayerLoaded = false;
            playerReady = false;
            this.isOverlayShown = false;
            this.currentTabRequest = 0;
            this.fastBrowseShown = true;
            this.cachedItems = new ArrayList();
            this.favoritesList = new ArrayList();
            this.pageItems = new ArrayList();
            this.browsingHistory = new ArrayList();
            new ArrayList();
            this.subscribedPlaylists = new ArrayList();
            this.myPlaylists = new ArrayList();

            // Load the alias table: key -> {0: language, 1: alias}
            DatabaseHelper databaseHelper = this.databaseHelper;
            HashMap aliases = new HashMap();
            Cursor curCSV = databaseHelper.database.rawQuery("SELECT * FROM tableAlias", (String[])null);
            // Checked first because the do/while reads the current row before moving. With an
            // empty table there is no row to read.
            if (curCSV.getCount() > 0) {
                curCSV.moveToFirst();

                do {
                    // Column 0 is skipped. Key, language and alias come from columns 1 to 3. A
                    // repeated key keeps only the last row read.
                    String key = curCSV.getString(1);
                    String lang = curCSV.getString(2);
                    String alias = curCSV.getString(3);
                    HashMap item = new HashMap();
                    item.put(0, lang);
                    item.put(1, alias);
                    aliases.put(key, item);
                } while(curCSV.moveToNext());
            }

            curCSV.close();
            this.cache = aliases;
            String myinfo;
            if (this.isBrowsingPlaylist) {
                // A missing "myinfo" returns "", which does not parse as JSON. The catch then
                // leaves both lists empty.
                myinfo = SettingsCache.getString(this, "myinfo", "");

                try {
                    JSONObject data = new JSONObject(myinfo);
                    if (!data.isNull("playlist")) {
                        // Missing or null arrays give empty lists, so both fields are never null
                        // after this block.
                        this.myPlaylists = parseSearchResults(data.getJSONArray("playlist"));
                    } else {
                        this.myPlaylists = new ArrayList();
                    }

                    if (!data.isNull("subs_playlist")) {
                        this.subscribedPlaylists = parseSearchResults(data.getJSONArray("subs_playlist"));
                    } else {
                        this.subscribedPlaylists = new ArrayList();
                    }
                } catch (Exception e) {
                    this.myPlaylists = new ArrayList();
                    this.subscribedPlaylists = new ArrayList();
                }
            }

            this.playlistsTab = (RelativeLayout)this.findViewById(lanmevia.mb32b.R.id.btn_playlists);
            this.btnNewsfeed = (RelativeLayout)this.findViewById(lanmevia.mb32b.R.id.btn_newsfeed);
            this.discoverTab = (RelativeLayout)this.findViewById(lanmevia.mb32b.R.id.btn_discover);
            this.moreTab = (RelativeLayout)this.findViewById(lanmevia.mb32b.R.id.btn_more);
            this.adContainer = (RelativeLayout)this.findViewById(lanmevia.mb32b.R.id.btn_tv);
            this.titleView = (TextView)this.findViewById(lanmevia.mb32b.R.id.tv_no_internet);
            this.subtitleView = (TextView)this.findViewById(lanmevia.mb32b.R.id.tv_no_connection);
            this.badgeIcon = (ImageView)this.findViewById(lanmevia.mb32b.R.id.iv_badge_playlists);
            // The subtitle is shown only for a fake login. Any other state hides it.
            if (this.isBrowsingPlaylist && this.isFakeLoggedIn) {
                this.subtitleView.setVisibility(View.VISIBLE);
            } else {
                this.subtitleView.setVisibility(View.GONE);
            }

            this.fragmentStack = new Stack();
            fragmentBackStack = new Stack();
            this.fragmentManager = this.getSupportFragmentManager();
            this.pageController = new PlaylistFragment();
            this.browseFragment = new NewsFeedFragment();
            this.dataCache = new DataCache();
            this.discoverFragment = new MoreFragment();
            this.currentPage = new BrowseFragment();
            this.searchFragment = new DownloadManager();
            if (this.canTransact()) {
                this.showFragment(this.searchFragment, false, BrowseSource.BROWSING_PAGE_OTHERS);
            }

            // The onboarding branch runs once; the flag is set after the first tab is chosen. A
            // non-empty "fav_artists" map starts RecommendationSaver on its own thread and opens
            // page 1 when offline. Every other case opens search.
            if (!SettingsCache.getBoolean(this, "onboardingfinish", false)) {
                if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getSerializable("fav_artists") != null) {
                    HashMap data = (HashMap)this.getIntent().getExtras().getSerializable("fav_artists");
                    if (data != null && data.size() > 0) {
                        (new Thread(new RecommendationSaver(this, data))).start();
                        if (!HttpClient2.isNetworkAvailable(this)) {
                            this.openMp3Page(1);
                            this.logFirstTab("playlist");
                        } else {
                            this.showSearchTab();
                            this.logFirstTab("search");
                        }
                    } else {
                        this.showSearchTab();
                        this.logFirstTab("search");
                    }
                } else {
                    this.showSearchTab();
                    this.logFirstTab("search");
                }

                SettingsCache.putBoolean(this, "onboardingfinish", true);
            } else if (launchExtras == null || launchExtras.getInt("tab", 0) == 0 && !launchExtras.containsKey("data")) {
                int lastTab = SettingsCache.getInt(this, 2, "lasttab");
                this.selectTab(lastTab);
            } else {
                this.handleLaunchExtras();
            }

            if (!this.isBrowsingPlaylist) {
                this.loadMyPageAssets();
            }

            this.playlistsTab.setOnClickListener(new TabClickListener(this, 0));
            this.btnNewsfeed.setOnClickListener(new TabClickListener(this, 1));
            this.discoverTab.setOnClickListener(new TabClickListener(this, 3));
            this.moreTab.setOnClickListener(new TabClickListener(this, 4));
            this.adContainer.setOnClickListener(new TabClickListener(this, 5));
            // The variable is reused for the autocomplete URL. The helper keeps its own URL unless
            // a non-empty value is stored.
            myinfo = SettingsCache.getString(this, "searchautocompleteurl", "");
            this.searchQuery = myinfo;
            if (this.autocompleteHelper != null && myinfo != null && !myinfo.isEmpty()) {
                this.autocompleteHelper.autocompleteUrl = this.searchQuery;
            }

            IntentFilter screenFilter;
            screenFilter = new IntentFilter("PlayerBroadcastReceiver");
            this.playerReceiver = new PlayerReceiver();
            // Every receiver below follows the same split. API 31 and up registers through the
            // helper, and older devices call registerReceiver directly. Unregistering must match
            // each receiver to the way it was registered.
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationHelper.registerPlayerReceiver(this, this.playerReceiver, screenFilter);
            } else {
                this.registerReceiver(this.playerReceiver, screenFilter);
            }

            screenFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            this.systemDialogReceiver = new SystemDialogReceiver();
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationHelper.registerSystemDialogReceiver(this, this.systemDialogReceiver, screenFilter);
            } else {
                this.registerReceiver(this.systemDialogReceiver, screenFilter);
            }

            screenFilter = new IntentFilter("SleepService");
            this.sleepReceiver = new SleepReceiver();
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationHelper.registerSleepReceiver(this, this.sleepReceiver, screenFilter);
            } else {
                this.registerReceiver(this.sleepReceiver, screenFilter);
            }

            this.headsetPlugReceiver = new MainPageReceiver(this, 4);
            screenFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationHelper.registerBaseReceiver(this, this.headsetPlugReceiver, screenFilter);
            } else {
                this.registerReceiver(this.headsetPlugReceiver, screenFilter);
            }

            this.earphoneReceiver = new EarphoneReceiver();
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationHelper.registerEarphoneReceiver(this, this.earphoneReceiver, new IntentFilter("Earphone"));
            } else {
                this.registerReceiver(this.earphoneReceiver, new IntentFilter("Earphone"));
            }

            // This receiver gets only "SleepService" intents sent through LocalBroadcastManager.
            // System broadcasts with the same action go to sleepReceiver above.
            LocalBroadcastManager.getInstance(this).registerReceiver(this.localBroadcastReceiver, new IntentFilter("SleepService"));
            this.registerComponentCallbacks(this.eventHandler);

            // Let the banner controller hear about ad viewing updates
            BannerAdController adReceiverOwner = this.adHelper;
            IntentFilter viewingAdFilter = new IntentFilter("updateViewingAd");
            ActionBroadcastReceiver viewingAdReceiver = new ActionBroadcastReceiver(adReceiverOwner, 0);
            // The receiver is kept on the controller and registered on the controller's context,
            // not on this activity. Unregistering needs that same context.
            adReceiverOwner.viewingAdReceiver = viewingAdReceiver;
            Context adContext = adReceiverOwner.context;
            if (Build.VERSION.SDK_INT >= 31) {
                ReceiverCompat.registerAdReceiver(adContext, viewingAdReceiver, viewingAdFilter);
            } else {
                adContext.registerReceiver(viewingAdReceiver, viewingAdFilter);
            }

            this.audioManager = (AudioManager)this.getSystemService("audio");
            this.audioManager.registerMediaButtonEventReceiver(new ComponentName(this, RemoteControlReceiver.class));
            // Stream 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN. Focus changes come back to this
            // activity's onAudioFocusChange.
            this.audioManager.requestAudioFocus(this, 3, 1);
            screenFilter = new IntentFilter("MyService");
            this.myReceiver = new MyReceiver();
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationHelper.registerMyReceiver(this, this.myReceiver, screenFilter);
            } else {
                this.registerReceiver(this.myReceiver, screenFilter);
            }

            // With background play version 3, screenReceiver is never created and stays null.
            if (SettingsCache.getBackgroundPlayVersion(this) != 3) {
                screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
                screenFilter.addAction("android.intent.action.SCREEN_OFF");
                screenFilter.addAction("android.intent.action.USER_PRESENT");
                // 999 is the highest priority an app filter may use. Priority only orders delivery
                // of ordered broadcasts.
                screenFilter.setPriority(999);
                this.screenReceiver = new ScreenReceiver();
                if (Build.VERSION.SDK_INT >= 31) {
                    NotificationHelper.registerScreenReceiver(this, this.screenReceiver, screenFilter);
                } else {
                    this.registerReceiver(this.screenReceiver, screenFilter);
                }
            }

            IntentFilter connectionFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            this.connectionReceiver = new ConnectionChangeReceiver();
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationHelper.registerConnectionChangeReceiver(this, this.connectionReceiver, connectionFilter);
            } else {
                this.registerReceiver(this.connectionReceiver, connectionFilter);
            }

            appOpenCount = SettingsCache.getPlayerType(this);
            int askRateSession = SettingsCache.getInt(this, 15, "askratesession");
            int askRateStep = SettingsCache.getInt(this, 15, "askratesessionstep");
            int rateVersion = SettingsCache.getInt(this, -1, "lastrateversion");
            // The prompt is considered only while the stored "lastrateversion" still has its
            // default of -1.
            if (rateVersion == -1) {
                int openTimeCount = SettingsCache.getOpenTimeCount(this);
                // Ask for a review on the configured session and every step after it
                if (openTimeCount == askRateSession || openTimeCount > askRateSession && (openTimeCount - askRateSession) % askRateStep == 0) {
                    AppUtils.logEvent(this, (JSONObject)null, "PopReview");
                    String rateTitle = this.getResources().getString(lanmevia.mb32b.R.string.rate_title);
                    String content = this.getResources().getString(lanmevia.mb32b.R.string.rate_msg_ask);
                    JSONObject notificationMessage = new JSONObject();
                    if (rateVersion == -1) {
                        // Stored texts replace the built-in title and message only when they are
                        // non-empty.
                        if (!SettingsCache.getString(this, "reviewprompttitle", "").equals("")) {
                            rateTitle = SettingsCache.getString(this, "reviewprompttitle", "");
                        }

                        if (!SettingsCache.getString(this, "reviewpromptmessage", "").equals("")) {
                            content = SettingsCache.getString(this, "reviewpromptmessage", "");
                        }

                        if (!SettingsCache.getString(this, "reviewprompttrace", "").equals("")) {
                            try {
                                // A malformed trace is ignored, leaving an empty object. That
                                // empty object is also what the positive button receives.
                                notificationMessage = new JSONObject(SettingsCache.getString(this, "reviewprompttrace", ""));
                            } catch (Exception e) {
                            }
                        }

                        try {
                            if (!notificationMessage.isNull("onReceiveResponse")) {
                                // These actions run as soon as the prompt is decided, before the
                                // user taps anything.
                                AppUtils.runReceiveActions(this, notificationMessage.getJSONArray("onReceiveResponse"));
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        if (!SettingsCache.getString(this, "upgradereviewprompttitle", "").equals("")) {
                            rateTitle = SettingsCache.getString(this, "upgradereviewprompttitle", "");
                        }

                        if (!SettingsCache.getString(this, "upgradereviewpromptmessage", "").equals("")) {
                            content = SettingsCache.getString(this, "upgradereviewpromptmessage", "");
                        }
                    }

                    android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
                    dialogBuilder.setTitle(rateTitle).setMessage(content).setCancelable(true).setPositiveButton(lanmevia.mb32b.R.string.dialog_ok, new ClickHandler2(this, notificationMessage)).setNegativeButton(lanmevia.mb32b.R.string.dialog_cancel, new DialogButtonListener(1));
                    Dialog notificationDialog = dialogBuilder.create();
                    // Showing a dialog on a finishing activity fails, so the prompt is dropped in
                    // that case.
                    if (!this.isFinishing()) {
                        notificationDialog.show();
                    }
                }
            }

            if (MyApplication.initialized) {
                ArrayList pendingRequests = new ArrayList();
                // The shared AppInfo state is reset before the coroutines start, and only when
                // MyApplication.initialized is true.
                AppInfo.lastResult = null;
                AppInfo.isLoading = false;
                AppInfo.pendingRequests = pendingRequests;
                InstallTimeTracker tracker = InstallTimeTracker.INSTANCE;
                UpdateHelper updateTask = new UpdateHelper(this, null);
                CoroutineLauncher.launch(InstallTimeTracker.scope, null, updateTask, 3);
                CoroutineLauncher.launch(BackgroundScope.INSTANCE, IoDispatcher.dispatcher, new FetchConfigCoroutine(this, true, true, null), 2);
            }

            (new Thread(this.backgroundTask)).start();
            long currentTimestamp = Calendar.getInstance().getTimeInMillis();
            // A default of 0 is the epoch, which never gives today's date string, so the first run
            // always reports.
            long lastKibanaTimestamp = SettingsCache.getLong(0L, "kibanalastsenttime", this);
            String groupId = ((MyApplication)this.getApplicationContext()).message;
            // Falls back to the stored group id when the application field is null or empty.
            if (groupId == null || groupId.isEmpty()) {
                groupId = SettingsCache.getGroupId(this);
            }

            // Send the device report at most once per GMT day
            Calendar currentCalendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("GMT+0"));
            currentCalendar.setTimeInMillis(currentTimestamp);
            Calendar lastCalendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("GMT+0"));
            lastCalendar.setTimeInMillis(lastKibanaTimestamp);
            // YEAR / MONTH / DAY_OF_MONTH in GMT, so the day boundary is the same in every device
            // zone. MONTH is zero-based on both sides, so the comparison still holds. The slashes
            // keep month 1 day 11 ("y/1/11") apart from month 11 day 1 ("y/11/1").
            String currentDateString = currentCalendar.get(1) + "/" + currentCalendar.get(2) + "/" + currentCalendar.get(5);
            String lastEventDateString = lastCalendar.get(1) + "/" + lastCalendar.get(2) + "/" + lastCalendar.get(5);
            if (!currentDateString.equals(lastEventDateString)) {
                WindowManager reportWindowManager = (WindowManager)this.getSystemService("window");
                DisplayMetrics metrics = new DisplayMetrics();
                reportWindowManager.getDefaultDisplay().getMetrics(metrics);
                JSONObject eventData = new JSONObject();

                try {
                    eventData.put("groupId", groupId);
                    eventData.put("isLogin", this.isBrowsingPlaylist);
                    eventData.put("openTimeCount", SettingsCache.getOpenTimeCount(this));
                    eventData.put("playType", SettingsCache.getBackgroundPlayVersion(this));
                    eventData.put("SDKVersion", Build.VERSION.SDK_INT);
                    eventData.put("deviceWidth", metrics.widthPixels);
                    eventData.put("deviceHeight", metrics.heightPixels);
                    eventData.put("deviceDensity", this.getResources().getDisplayMetrics().density);
                    // Raw offset in hours, without daylight saving. For example, 19800000 ms /
                    // 3600000 = 5.5.
                    double tz = (double)TimeZone.getDefault().getRawOffset() / (double)TimeUnit.HOURS.toMillis(1L);
                    eventData.put("timezone", tz);

                    try {
                        // URL-encoded, so a space in the brand or model becomes "+".
                        eventData.put("deviceBrand", URLEncoder.encode(Build.BRAND, "utf-8"));
                        eventData.put("deviceModel", URLEncoder.encode(Build.MODEL, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                    }
                } catch (JSONException e) {
                }

                AppUtils.logEvent(this, eventData, "DailyOpen");
                SettingsCache.putLong(currentTimestamp, "kibanalastsenttime", this);
            }

            // The manager must exist before CookieSyncManager.getInstance is called anywhere.
            CookieSyncManager.createInstance(this.getApplication());
            this.registerSysInfoReceiver();
            this.registerVirtualCurrencyReceivers();
            if (((MyApplication)this.getApplicationContext()).visible && !SettingsCache.getBoolean(this, "hasshownmultitaskingwhenfirstleave", false)) {
                this.loadRemoteData(this.getResources().getString(lanmevia.mb32b.R.string.default_playlist));
            }

            if (unnamed.AppUtils.importRunning) {
                unnamed.AppUtils.trackYouTubeImport(this, false, "CancelStatusWhenOnCreate");
            }

            // Open count 1 is the first session.
            if (SettingsCache.getOpenTimeCount(this) == 1 && !MyApplication.enabled) {
                SettingsCache.putBoolean(this, "showd0guidediscover", true);
            }

            this.postBackgroundTask();
            if (((MyApplication)this.getApplicationContext()).visible) {
                AppUtils.logEvent(this, (JSONObject)null, "EndOnCreate");
            }

        } else {
            // Without the launch bundle, start over from the launcher activity
            Intent gdprIntent = new Intent(this, MixerBox.class);
            if (launchExtras != null) {
                // The original extras are passed on so the launcher sees the same request.
                gdprIntent.putExtras(launchExtras);
            }

            // FLAG_ACTIVITY_CLEAR_TOP, as in the catch branch above, followed by finish() so this
            // instance does not stay on the stack.
            gdprIntent.addFlags(67108864);
            startActivitySafely(this, gdprIntent);
            this.finish();
        }
    }
}
