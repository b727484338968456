/*
 * Runs the app's main screen. It binds the floating web player service and a local media player,
 * keeps the play queue and current track, and swaps page fragments in one container. Most
 * navigation goes through showFragment, which pushes onto three parallel stacks (fragments, browse
 * sources and static page ids); popFragment pops all three together. startPlayback sends source-2
 * tracks to the local player and all other tracks to the web player through JavaScript calls, and
 * playNext, playPrevious and onTimeUpdate feed it. Playlists come from SQLite when signed out and
 * from the server when signed in. onCreate registers receivers that onDestroy releases, while
 * onStart and onStop add and drop the event-bus subscription by hand.
 */
package lanmevia.mb32;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.AccountPicker;
import com.onesignal.z;
import com.safedk.android.utils.Logger;
import j$.util.DesugarTimeZone;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.search.MyAutoCompleteTextView;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.EarphoneReceiver;
import lanmevia.mb32.services.GetMyPageAssetsWorker;
import lanmevia.mb32.services.GetSysInfoService;
import lanmevia.mb32.services.MyReceiver;
import lanmevia.mb32.services.MyService;
import lanmevia.mb32.services.PlayerReceiver;
import lanmevia.mb32.services.RemoteControlReceiver;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.SleepReceiver;
import lanmevia.mb32.services.SystemDialogReceiver;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32.utils.GuidanceDisplayer;
import lanmevia.mb32.worker.VirtualCurrencyWorker;
import lanmevia.mb32b.R;
import okhttp3.FormBody;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AchievementStore;
import unnamed.ActionBroadcastReceiver;
import unnamed.ActivityCallbacks;
import unnamed.AdManager;
import unnamed.AdUnit;
import unnamed.AppInfo;
import unnamed.AppTaskHandler;
import unnamed.AppUtils2;
import unnamed.AuthTokenTask;
import unnamed.AztecEncoder;
import unnamed.BannerAdController;
import unnamed.BaseFragment;
import unnamed.BrowseFragment;
import unnamed.BrowseSource;
import unnamed.BrowserFragment;
import unnamed.CacheKey;
import unnamed.CarouselItem;
import unnamed.CastManager;
import unnamed.ChannelSymbols;
import unnamed.ClickHandler2;
import unnamed.ClickListener;
import unnamed.ClickListener2;
import unnamed.CollectionFragment;
import unnamed.ComponentCallbackListener;
import unnamed.CompositeCallback;
import unnamed.ConfigCallback;
import unnamed.ConfirmDialogListener;
import unnamed.CoroutineLauncher;
import unnamed.CrashReporter;
import unnamed.DataCache;
import unnamed.DatabaseHelper;
import unnamed.DefaultStrings;
import unnamed.DeliveryStatusMapper;
import unnamed.DialogButtonListener;
import unnamed.DialogClickListener4;
import unnamed.DialogClickListener5;
import unnamed.DismissListener;
import unnamed.DownloadManager;
import unnamed.DragSortFragment;
import unnamed.DrawerToggle;
import unnamed.EventBus;
import org.greenrobot.eventbus.EventBusException;
import unnamed.FavoriteHintItem;
import unnamed.FeedItem;
import unnamed.FetchConfigCoroutine;
import unnamed.FindState;
import unnamed.GuideRunnable;
import unnamed.HttpClient2;
import unnamed.InsetsListener;
import unnamed.InstallTimeTracker;
import unnamed.InterstitialAd;
import unnamed.IoDispatcher;
import unnamed.JsonResponseHandler;
import unnamed.ListItemAdapter;
import unnamed.ListRefresher;
import unnamed.ListScrollRunnable;
import unnamed.ListeningEntryType;
import unnamed.LoadingHelper;
import unnamed.LocalMusicFragment;
import unnamed.LocalPlayer;
import unnamed.MainPageHandler;
import unnamed.MainPageListener;
import unnamed.MainPageReceiver;
import unnamed.MainPageResponseHandler;
import unnamed.MainPageResponseHandler2;
import unnamed.MainPageTask;
import unnamed.MainPageTask2;
import unnamed.MediaItem2;
import unnamed.MessageHelper;
import unnamed.MoreFragment;
import unnamed.MultiTypeHelper;
import unnamed.NewsFeedFragment;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationHelper;
import unnamed.NotificationHelper3;
import unnamed.OAuthWebViewClient;
import unnamed.PageAdapter;
import unnamed.PageCallback;
import unnamed.PageModel;
import unnamed.PermissionHelper;
import unnamed.PlaybackController;
import unnamed.PlaybackEvent;
import unnamed.PlaceholderFeedItem;
import unnamed.PlaybackStatusTask;
import unnamed.PlayerOverlay;
import unnamed.PlayerStateEvent;
import unnamed.PlaylistFragment;
import unnamed.PlaylistLoader;
import unnamed.PlaylistNameDialog;
import unnamed.PlaylistNameDialog2;
import unnamed.PlaylistOptionsDialog;
import unnamed.PlaylistRequestCallback;
import unnamed.ReceiverCompat;
import unnamed.RecommendationSaver;
import unnamed.ResettableItem;
import unnamed.ResultCallback3;
import unnamed.FragmentRunnable;
import unnamed.SearchCallback;
import unnamed.SearchItemListener;
import unnamed.SettingsCache;
import unnamed.SettingsHolder;
import unnamed.SongItem;
import unnamed.StreamPatchUtils;
import unnamed.Subscribe;
import unnamed.SubscribeCallback;
import unnamed.SubscriberMethod;
import unnamed.SubscriberMethodFinder;
import unnamed.TabClickListener;
import unnamed.TabPage;
import unnamed.TaskRunnable3;
import unnamed.ThemeListFragment;
import unnamed.ThumbnailLoader;
import unnamed.TouchClickListener;
import unnamed.TrackEntry;
import unnamed.UpdateHelper;
import unnamed.VectorCallback;
import unnamed.VectorListFragment;
import unnamed.VideoQualityConstants;
import unnamed.WindowPlayType;

/**
 * Main activity. It holds the play queue, the current track and playlist, the page lists and the
 * link to the floating player service, and drives the bound web player and the local player. It
 * keeps a stack of fragments (fragmentStack), hosts the tab fragments and ads, builds the
 * action-bar menu and handles its actions on whichever fragment is on top. It holds many broadcast
 * receivers and tears them down in onDestroy, is registered on the event bus only between onStart
 * and onStop, and receives audio focus changes.
 */
public class MainPage extends AppCompatActivity
        implements
        ActivityCallbacks,
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Static, so every instance shares it. startPlayback shows the playback overlay until both
     * this flag and hasPlayerLoaded are true. onCreate, the reset in handlePlayerState and the
     * forced reload in startPlayback clear it, so the player must report ready again before the
     * overlay hides.
     */
    public static boolean playerReady;
    public static Bundle savedBundle;
    /**
     * Delay in milliseconds for setupPlayer's message 2. The value 30000 makes the player-ready
     * check fire 30 seconds after setup.
     */
    public static int idleTimeoutMs = 30000;
    /**
     * When true, playNext and playPrevious map queueIndex through nextShuffledIndex instead of
     * using it directly. bindPlayerService and startFastBrowse clear it. Because it is static, a
     * change here affects every instance in the process.
     */
    public static boolean fastBrowseDisabled;
    /**
     * Loaded in onCreate from SettingsCache.getPlayerType. With 2 and no auto start yet,
     * releaseVideoResources turns auto resume off and startPlayback shows the fast-browse control.
     * With 0, startPlayback hides the fast-browse back button. handlePlayerState sets it to 1 on
     * the first play that hides the switch text.
     */
    public static int appOpenCount;
    /**
     * Holds page ids as Integers, one per entry of fragmentStack. This stack is static, so it is
     * shared by every instance in the process.
     */
    public static Stack fragmentBackStack;
    /**
     * Static; startFastBrowse sets it to 1. In playNext, mode 1, or mode 2 with cueOnly, advances
     * queueIndex by one with wrap-around, and any other mode replays the track at queueIndex.
     * playPrevious steps back in modes 1 and 2 only.
     */
    public static int fastBrowseMode;
    /**
     * Static, so it outlives this activity; handleLaunchExtras resets the keys it has handled so a
     * later call does not act on them again.
     */
    public static Bundle launchExtras;
    public static Stack sharedStack;
    /**
     * Class names that resolveClass in restoreBackupData accepts while it reads the preferences
     * backup. Any other class in the stream makes it throw InvalidClassException, which the
     * IOException catch there absorbs, so prefsSuccess stays 0 and no preference is written.
     * java.lang.Number is listed because the stream also describes the superclass of Integer,
     * Float and Long, and every described class passes through resolveClass.
     */
    private static final Set<String> BACKUP_PREFS_CLASSES = new HashSet<String>(Arrays.asList(
            "java.util.HashMap", "java.util.LinkedHashMap", "java.util.TreeMap",
            "java.util.HashSet", "java.util.LinkedHashSet", "java.util.TreeSet",
            "java.lang.String", "java.lang.Boolean", "java.lang.Number", "java.lang.Float",
            "java.lang.Integer", "java.lang.Long"));
    /**
     * Ids of the push channels made in createNotificationChannels: level 0 is silent, 1 vibrates, 2
     * sounds and 3 sounds and vibrates.
     */
    public static final String channelIdSilent = "MixerBox_level_0";
    public static final String channelIdVibration = "MixerBox_level_1";
    public static final String channelIdSound = "MixerBox_level_2";
    public static final String channelIdSoundVibration = "MixerBox_level_3";
    // Callers read these only to make sure this class is initialised; their values are not used.
    public static int notificationChannelVersion;
    public static int instanceCount;
    public static boolean stateFlag;
    /**
     * Last state passed to handlePlayerState. pauseOnLeave and a focus loss pause only from 1 or
     * 3, and resumePlayback plays only from 2. togglePlayPause pauses from 1 and plays from 2 or
     * 5. bindPlayerService sets 1, and -1 together with the "shouldreloadplayer" preference resets
     * the player.
     */
    public int adFreeState;
    /**
     * Null until onCreateOptionsMenu runs. Menu visibility is later driven by the page id on top
     * of fragmentBackStack.
     */
    public Menu optionsMenu;
    public RelativeLayout playlistsTab;
    public RelativeLayout btnNewsfeed;
    public RelativeLayout discoverTab;
    public RelativeLayout adContainer;
    /**
     * Page id of the current page. showFragment pushes it onto fragmentBackStack, so callers set
     * it before they call showFragment. Values set in this class: 0 playlists, 1 search, 3
     * settings, 4/5/7 playlist pages (own, subscribed, other), 10 and 21 vector pages, 11/15/16
     * reorder screens, 12 news feed, 13 web page, 14 local music, 17 loading page, 19 and 20 TV.
     * Id 18 hides the action bar, and 21 keeps the vector page's own bar.
     */
    public int currentPageId;
    public RelativeLayout moreTab;
    /**
     * startPlayback returns at once while this is false. onCreate sets it true after the database
     * and player setup.
     */
    public boolean activityResumed;
    public boolean isOverlayShown;
    public View bottomView;
    /**
     * While true, a forced play with background-play version 1 shows the fast-browse hint once,
     * stores "hasshowfastbrowsfromitem" and clears the flag.
     */
    public boolean hasChanged = false;
    public RelativeLayout launchNativeLayout;
    /**
     * Signed-in flag, read from the launch extra "isLogIn" in onCreate. When true, playlist,
     * subscription, delete and reorder work goes to the server. When false it goes to the local
     * SQLite tables.
     */
    public boolean isBrowsingPlaylist = false;
    public RelativeLayout adViewContainer;
    /**
     * Set true in onCreate only when the consent dialog is shown.
     */
    public boolean isEqualizerOn = false;
    public RelativeLayout bannerContainer;
    public DataCache dataCache;
    public BannerAdController adHelper;
    public NewsFeedFragment browseFragment;
    public PlaylistFragment pageController;
    public int playCount = 0;
    public MoreFragment discoverFragment;
    public LoadingHelper overlayLoader;
    /**
     * TV tab page. setupTvTab shows it again unchanged when it already holds items, and otherwise
     * replaces it with a new VideoContent page and fetches that page.
     */
    public BrowseFragment currentPage;
    public DatabaseHelper databaseHelper = null;
    public LocalMusicFragment currentVector;
    public ArrayList<MediaItem2> subscribedPlaylists;
    public DownloadManager downloadManager;
    /**
     * Together with currentPlaylist2, the list that showMultitaskingWhenFirstLeave starts from
     * index 0 when no web track is current.
     */
    public ArrayList artistList;
    /**
     * The queue being played. queueIndex points into it. currentTrack is usually the entry at that
     * index, but in shuffled mode nextShuffledIndex picks a different entry.
     */
    public ArrayList<TrackEntry> currentQueue;
    public Handler uiHandler;
    public ArrayList pendingList;
    public ArrayList cachedItems;
    public View backgroundOverlay;
    public View overlayView;
    /**
     * Alias table built in onCreate. Each key from column 1 of tableAlias maps to a HashMap whose
     * entry 0 is the alias and entry 1 the artist. getDisplayName looks it up by the track's ytId.
     */
    public HashMap cache;
    /**
     * The track now playing. Source 2 routes play, pause, next and previous to the local player
     * (listener and MyService.mediaPlayer). Source 1 marks web-player tracks in the multitasking,
     * screen and first-leave checks.
     */
    public TrackEntry currentTrack;
    public MediaItem2 currentPlaylist;
    /**
     * Rows of the My page: the items from the layout JSON plus one ResettableItem per playlist and
     * subscription. loadMyPageAssets clears and refills it, and subscribePlaylist appends to it.
     */
    public ArrayList pageItems;
    public HandlerThread handlerThread;
    /**
     * showNewsFeedTab asks for news when this list has one entry or none. Otherwise it only
     * refreshes the feed, and only if the feed is scrolled to the top.
     */
    public ArrayList favoritesList;
    public Handler backgroundHandler;
    public MediaItem2 lastPlaylist;
    /**
     * Tracks of the playlist page loaded last. It is cleared before a playlist page opens, and
     * setSongPlayable updates the playable flag of matching entries.
     */
    public ArrayList browsingHistory;
    public int playerState;
    public ArrayList<MediaItem2> myPlaylists;
    public TextView adTitle;
    public NotificationManager notificationManager;
    public TextView adSubtitle;
    public PlayerReceiver playerReceiver;
    public MainPageHandler messageHandler;
    public SleepReceiver sleepReceiver;
    /**
     * startPlayback starts this task on a new thread at the end of each web play.
     */
    public final MainPageTask refreshTask = new MainPageTask(this, 0);
    public int lastTab;
    public ScreenReceiver screenReceiver;
    // Task 4 logs the launch of a new group id once; onCreate runs it on its own thread.
    public final MainPageTask backgroundTask = new MainPageTask(this, 4);
    public int[] themeColors;
    public ConnectionChangeReceiver connectionReceiver;
    public ImageView badgeIcon;
    public SystemDialogReceiver systemDialogReceiver;
    public boolean hasAutoStarted;
    /**
     * Index of currentTrack in currentQueue. playNext and playPrevious wrap it around, and reset
     * an out-of-range value to 0 before use.
     */
    public int queueIndex;
    public boolean isFakeLoggedIn = false;
    public int selectedIndex;
    /**
     * While true, handlePlayerState ignores state changes and reportPlaybackStatus reports
     * nothing.
     */
    public boolean isBusy;
    public boolean isLoadingContent = false;
    /**
     * Holds the last value passed to applyPlayerType. reportPlaybackStatus reports a web track as
     * active only when it is 1.
     */
    public int backStackDepth;
    public AlertDialog activeDialog2;
    /**
     * onCreate registers it with LocalBroadcastManager for "SleepService", and onDestroy
     * unregisters it there.
     */
    public final MainPageReceiver localBroadcastReceiver = new MainPageReceiver(this, 3);
    public WebView webView;
    /**
     * Registered for headset-plug broadcasts in onCreate and unregistered in onDestroy.
     */
    public MainPageReceiver headsetPlugReceiver;
    public AlertDialog promptDialog;
    public MainPageReceiver cacheReceiver;
    public MyReceiver myReceiver;
    public MultiTypeHelper adController;
    public AudioManager audioManager;
    public View contentView;
    /**
     * Receiver for "initVirtualCurrency", made by registerVirtualCurrencyReceivers. onDestroy
     * unregisters it inside a try so that a failure does not stop teardown.
     */
    public MainPageReceiver initVcReceiver;
    public FragmentManager fragmentManager;
    public MainPageReceiver downloadReceiver;
    /**
     * Pages in display order; the top is the visible page. showFragment and popFragment keep it
     * the same size as backStack and fragmentBackStack, so index i in each stack describes the
     * same page.
     */
    public Stack fragmentStack;
    public String searchQuery = "";
    /**
     * Theme key, loaded in onCreate from the "apptabtheme" preference. Tab colors and icons find
     * it in themeKeys and use the same index in the matching resource tables.
     */
    public String defaultTab = unnamed.AppUtils.themeKeys[0];
    public boolean isInForeground = false;
    public AlertDialog currentDialog = null;
    public SettingsHolder imageCache = null;
    public boolean hasPlayerLoaded = false;
    public boolean hasReportedVideoPlayed = false;
    public String lastAccount = "";
    public final Stack navigationStack = new Stack<>();
    /**
     * Cleared by onPause, onStop, onSaveInstanceState and onDestroy, and set again by onStart,
     * onResume and onNewIntent. While it is false, canTransact counts refused calls in
     * activeCount, and startPlayback does not restore the player window.
     */
    public boolean isActive = true;
    public int currentTabRequest = 0;
    public int activeCount = 0;
    public int visitCount = 0;
    public boolean isDownloading = false;
    public boolean isInForeground3 = false;
    public LocalPlayer playerBinder2 = null;
    public int currentTab = 1;
    public AlertDialog activeDialog = null;
    public boolean messengerConnected = false;
    public boolean allowAutoRefresh = true;
    public boolean isRefreshing = false;
    public boolean isLoadingMore = false;
    public ArrayList selectedItems = null;
    public MyAutoCompleteTextView searchInput = null;
    public boolean isSearching = false;
    public boolean hasDataPref = false;
    public final Handler delayHandler = new Handler();
    public int retryCount = 0;
    public String themeName = "default";
    public String searchIntent = "";
    public boolean isInForeground2 = false;
    /**
     * Link to the bound WindowPlayerService. It is null until the binding connects and again after
     * releaseVideoResources. Player calls check it for null because playback can be requested
     * before the service has connected.
     */
    public PlaybackController playerBinder = null;
    /**
     * ServiceConnection of the WindowPlayerService binding made in bindPlayerService.
     * releaseVideoResources unbinds it.
     */
    public final LoadingHelper boundServiceConnection = new LoadingHelper(this, 0);
    /**
     * bindPlayerService puts it in the service intent so the service can post messages back to
     * this activity through a MainPageHandler.
     */
    public final Messenger messenger;
    public boolean isServiceBound;
    public final MainPageListener primaryListener;
    public final MainPageListener secondaryListener;
    public LinearLayout bottomBar;
    public boolean isVideoReady;
    public boolean firstLaunchHandled;
    public RelativeLayout rootLayout;
    public boolean pendingRefresh;
    public MultiTypeHelper multiTypeHelper;
    public BannerAdController bannerAdController;
    /**
     * Start and end, in seconds, of the fast-browse excerpt. startPlayback sets them and
     * onTimeUpdate checks the play position against them.
     */
    public int fastBrowseStart;
    public int fastBrowseEnd;
    public MoreFragment moreFragment;
    public MediaItem2 currentPlaylist2;
    public TextView titleView;
    public MainPageHandler handler;
    /**
     * Connection of the MyService binding made in onEvent. releaseVideoResources unbinds it.
     */
    public LoadingHelper errorListener;
    public int[] savedPositions;
    /**
     * Last playback second already counted into playCount. onCreate sets -1 so the first reported
     * second is counted.
     */
    public int lastCountedSecond;
    public EarphoneReceiver earphoneReceiver;
    /**
     * Local player for source-2 tracks, created in onCreate on the local_player view.
     */
    public LocalPlayer listener;
    public String lastText = "";
    public String selectedOption = DefaultStrings.values[0];
    /**
     * Current playback position in whole seconds. onTimeUpdate sets it, startPlayback resets it to
     * 0, and the music broadcasts send it as the position.
     */
    public int lastLoadedPage = 0;
    public int pendingCount = 0;
    /**
     * Music-stream volume that onScreenStateChanged and handlePlayerState restore after a
     * screen-off mute.
     */
    public int savedVolume = 1;
    public boolean dialogShowing = false;
    /**
     * Lets onTimeUpdate start the fade-in only once per fast-browse excerpt. startPlayback sets it
     * true for each new excerpt.
     */
    public boolean shouldFadeIn = true;
    public boolean isRestoring = false;
    public boolean skipGuidance = false;
    public NotificationHelper3 notificationHelper;
    public HandlerThread workerThread;
    /**
     * Shuffle permutation built by shuffleOrder: dimensions[i] is the queue index played at
     * shuffled position i.
     */
    public int[] dimensions;
    public String currentPlaylistId = "";
    /**
     * BrowseSource of each page, parallel to fragmentStack. openPlaylistItem reads its top two
     * entries to record where a play started.
     */
    public final Stack backStack = new Stack<>();
    /**
     * Copy of the signed-in flag. subscribePlaylist, refreshMyPage and the playlist loaders use
     * the server when it is true.
     */
    public boolean isOnline;
    public boolean isDayOneNotified = false;
    public boolean isSearching2;
    public final ComponentCallbackListener eventHandler = new ComponentCallbackListener(this);
    public boolean backFromNotification;
    public ArrayList recentItems;
    public MediaItem2 selectedPlaylist;
    public int openedIndex;
    public TextView subtitleView;
    /**
     * onCreate sets it to a MainPageHandler that holds this activity through a weak reference.
     * setupPlayer posts message 2 to it.
     */
    public MainPageHandler bindingHelper;
    public int tabPosition;
    public int[] resourceIds;
    public boolean isReceiverRegistered;
    public boolean hasStartedPlayback;
    public boolean isFirebaseLogged = false;
    public boolean isLoading = false;
    public boolean isAppInForeground = true;
    public boolean isActivityVisible = false;
    public boolean isChecked = false;
    public int pendingTab;
    public ArrayList pagesToCache;
    public ActivityCallbacks activityCallbacks;
    public int lastPosition;
    public String defaultEntry = unnamed.AppUtils.themeKeys[0];
    public boolean noInit = false;
    public boolean firstResume = true;
    public boolean didInitialize = false;
    /**
     * Set when an audio-focus loss paused playback that was running. A focus gain resumes playback
     * only when it is set, then clears it, so a track the user had paused stays paused after a
     * phone call.
     */
    public boolean isMessengerReady;
    public LocalPlayer playbackController;
    /**
     * Connection of the GetSysInfoService binding made in registerSysInfoReceiver.
     */
    public LoadingHelper serviceConnection;
    public AlertDialog pendingDialog;
    public SettingsHolder settingsHolder = null;
    public int pendingAuthRequest = 0;
    /**
     * Gate for showDataTransferDialog. It is cleared while the account picker or the sign-in web
     * dialog is open, and onResume sets it again.
     */
    public boolean isActive2 = true;
    /**
     * onTimeUpdate updates the seek bar and the time text only while this is true.
     */
    public boolean fastBrowseShown;
    public TabPage tabPage;
    public PageModel pageModel;
    public AppTaskHandler primaryTaskHandler;
    public AppTaskHandler secondaryTaskHandler;
    public boolean isPaused;
    public boolean drawerOpened;
    public DrawerToggle drawerToggle;
    public int highlightedItemId;
    public PlaylistLoader playlistLoader;
    public ListRefresher listRefresher;
    public ArrayList historyList;
    public View rootView;
    public HashMap pageCache;
    public int pageIndex;
    public ThumbnailLoader thumbnailLoader;
    public int listPosition;
    public MainPageTask pendingTask;
    public ImageView headerImage;
    public int itemCount;
    public PageAdapter pageAdapter;
    public final MainPageListener mainPageListener = new MainPageListener(this);

    public MainPage() {
        // This local variable hides the bindingHelper field, so the field stays null until
        // onCreate assigns its own handler. The handler made here only backs the messenger that
        // goes to the player service.
        MainPageHandler bindingHelper = new MainPageHandler(this);
        messenger = new Messenger(bindingHelper);
        isServiceBound = false;
        primaryListener = new MainPageListener(this, 0);
        secondaryListener = new MainPageListener(this, 4);
    }

    public static void closeOverlays(MainPage activity) {
        // Menu item 999 is the search action view built in onCreateOptionsMenu. It is collapsed
        // only if it is expanded, and nothing happens before the menu exists.
        if (activity.optionsMenu != null) {
            MenuItem overlayMI = activity.optionsMenu.findItem(999);
            if (overlayMI != null) {
                if (overlayMI.isActionViewExpanded())
                    overlayMI.collapseActionView();
            }
        }
        if (activity.playerBinder != null)
            activity.playerBinder.hideOverlay();
        // adHelper is created in onCreate, so this helper must not run before onCreate.
        activity.adHelper.showNativeAdIfNeeded();
    }

    public static void trackTabClick(MainPage page, String tab) {
        JSONObject obj = new JSONObject();
        // A failed put is swallowed, so the event is still logged, at worst with an empty object.
        try { obj.put("tab", tab); } catch (Exception e) {}
        AppUtils.logEvent(page, obj, "ClickTab");
    }

    public static void trackDataTransferClick(MainPage self, boolean isTV) {
        String SCREEN = "clickDataTransferDialog";
        JSONObject obj = new JSONObject();
        // The boolean is stored under the key "type".
        try { obj.put("type", isTV); } catch (JSONException e) {}
        AppUtils.logEvent(self, obj, SCREEN);
    }

    public static void createNotificationChannels(NotificationManager notificationManager) {
        // Makes five channels: first the player channel with sound, lights and vibration off, then
        // the four push levels. For an id that already exists, the platform updates only the name
        // and description, so later calls cannot change the sound or vibration chosen the first
        // time. Channels need API 26; onCreate checks for it, and the permission callback follows
        // a request that is made only on API 33.
        NotificationChannel channel = NotificationHelper.createMixerBoxChannel();
        NotificationHelper.setPlayerDescription(channel);
        NotificationChannelHelper.disableSound(channel);
        NotificationHelper.disableLights(channel);
        NotificationHelper.disableVibration(channel);
        notificationManager.createNotificationChannel(channel);

        // Level 0: sound and vibration both off.
        channel = NotificationHelper.createLevel0Channel();
        NotificationHelper.setNotificationDescription(channel);
        NotificationChannelHelper.disableSound(channel);
        NotificationHelper.disableVibration(channel);
        notificationManager.createNotificationChannel(channel);

        // Level 1: vibration on, sound off.
        channel = NotificationHelper.createLevel1Channel();
        NotificationHelper.setNotificationDescription(channel);
        NotificationChannelHelper.disableSound(channel);
        NotificationChannelHelper.enableVibration(channel);
        notificationManager.createNotificationChannel(channel);

        // Level 2: vibration off; sound stays as the channel was created.
        channel = NotificationHelper.createLevel2Channel();
        NotificationHelper.setNotificationDescription(channel);
        NotificationHelper.disableVibration(channel);
        notificationManager.createNotificationChannel(channel);

        // Level 3: vibration on; sound stays as created.
        channel = NotificationHelper.createLevel3Channel();
        NotificationHelper.setNotificationDescription(channel);
        NotificationChannelHelper.enableVibration(channel);
        notificationManager.createNotificationChannel(channel);
    }

    // entries that fail to parse are skipped
    public static ArrayList parseSearchResults(JSONArray arr) {
        // Each object becomes a MediaItem2 with ref as id, then title, ownerId, owner, size, an
        // empty sixth field, thumbnailHQ and isAlbum; toPlaylistItem writes the same keys back. A
        // missing or null key gives "" (false for isAlbum). Example:
        // {"ref":"p1","title":"Mix","isAlbum":true} yields id p1, title Mix, empty ownerId, owner,
        // size and thumbnail, and album flag true. A null array makes arr.length() throw, and the
        // outer catch returns the empty list.
        ArrayList result = new ArrayList();
        String tmp;
        String id, name, owner, ownerName, videoCount, thumbHQ;
        int length;
        JSONObject obj;

        try {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    obj = arr.getJSONObject(i);
                    if (obj.isNull("ref"))
                        tmp = "";
                    else
                        tmp = obj.getString("ref");
                    id = tmp;

                    if (obj.isNull("title"))
                        tmp = "";
                    else
                        tmp = obj.getString("title");
                    name = tmp;

                    if (obj.isNull("ownerId"))
                        tmp = "";
                    else
                        tmp = obj.getString("ownerId");
                    owner = tmp;

                    if (obj.isNull("owner"))
                        tmp = "";
                    else
                        tmp = obj.getString("owner");
                    ownerName = tmp;

                    if (obj.isNull("size"))
                        tmp = "";
                    else
                        tmp = obj.getString("size");
                    videoCount = tmp;

                    if (obj.isNull("thumbnailHQ"))
                        tmp = "";
                    else
                        tmp = obj.getString("thumbnailHQ");
                    thumbHQ = tmp;

                    // isAlbum travels through length as 1 or 0 and reaches the constructor as
                    // length != 0.
                    if (obj.isNull("isAlbum")) {
                        length = 0;
                    } else {
                        length = obj.getBoolean("isAlbum") ? 1 : 0;
                    }

                    MediaItem2 item = new MediaItem2(id, name, owner, ownerName, videoCount, "", thumbHQ, length != 0);
                    result.add(item);
                } catch (Exception exer) {
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    public final String getDisplayName(String nativeVideoId, TrackEntry found) {
        // A null track gives null. The alias is used only when the playlist id is one of
        // myPlaylists (containsFavorite). Otherwise, or when the cache holds no non-empty alias
        // for the track's ytId, the track's own name is returned.
        if (found == null)
            return null;

        if (nativeVideoId == null || !containsFavorite(nativeVideoId)) {
            return (found.trackName);
        }

        String ytId = found.ytId;
        String foundName = null;
        // cache is built in onCreate. Entry 0 of the per-key map is the alias.
        HashMap cacheData = (HashMap) cache.get(ytId);
        if (cacheData != null)
            foundName = (String) cacheData.get(0);
        if (foundName == null || foundName.length() == 0)
            foundName = found.trackName;

        return foundName;
    }

    public final void setupTvTab() {
        // Like the other tab methods, it does nothing while canTransact refuses.
        if (!canTransact())
            return;

        HashMap props = new HashMap();
        props.put("tab", "navTV");
        AppUtils.logAction(props, "action:main_tab_nav");
        // Page id 19 is pushed when the existing TV page is shown again. A new VideoContent page
        // uses 20 instead.
        currentPageId = 19;
        ArrayList items = this.currentPage.items;
        // A page that already has items is reused as is; otherwise a new one is created and its
        // content fetched.
        boolean hasRefreshed = items != null && items.size() > 0;
        if (!hasRefreshed) {
            BrowseFragment nativeFragment = new BrowseFragment();
            nativeFragment.pageName = "VideoContent";
            nativeFragment.pageParams = null;
            if (canTransact()) {
                currentPageId = 20;
                showFragment(nativeFragment, false, BrowseSource.BROWSING_PAGE_PAGE);
            }
            currentPage = nativeFragment;
            // showFragment ran executePendingTransactions, so the new fragment is attached and
            // getActivity() returns this activity. If canTransact refused, the fragment was never
            // added, getActivity() is null and no request is made.
            final FragmentActivity nativeContext = nativeFragment.getActivity();
            if (nativeContext != null) {
                String nativeUrl = HttpClient2.buildUrl("getPage").concat("&page=VideoContent");
                HttpClient2.get(nativeUrl, new PageCallback(nativeFragment, nativeContext, nativeContext, 0));
            }
        } else {
            showFragment(currentPage, false, BrowseSource.BROWSING_PAGE_TV);
        }
        TextView tvTab = (TextView) adContainer.findViewById(R.id.tv_tv);
        // Selected look for the TV tab: accent text color, theme background and the theme's white
        // icon.
        int textColor = unnamed.AppUtils.getThemeAccentRes(this);
        int backgroundColor = unnamed.AppUtils.getThemeColor(this);
        // icon of the current theme, falling back to the first theme's icon
        int iconRes = unnamed.AppUtils.themeDjsIconsWhite[0];
        // Assumes themeKeys and themeDjsIconsWhite both hold at least 18 entries. The first key that
        // matches defaultTab wins.
        for (int i = 0; i < 18; i++) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) {
                iconRes = unnamed.AppUtils.themeDjsIconsWhite[i];
                break;
            }
        }
        AppUtils.loadIcon(iconRes, (ImageView) adContainer.findViewById(R.id.iv_tv), 8);
        adContainer.setBackgroundColor(backgroundColor);
        tvTab.setTextColor(textColor);
    }

    public final void searchRelatedMusic(String nativeVideoId) {
        // Autoplay on, request id "relatedMusic", no album cover and no page type.
        loadPlaylist(nativeVideoId, true, null, "relatedMusic", null);
    }

    public final LocalMusicFragment openVectorPage(String query, String category, String adUUID) {
        // The page is filled in before the canTransact check, so a refused call still returns a
        // usable fragment that is simply not shown.
        LocalMusicFragment page = new LocalMusicFragment();
        page.query = query;
        page.category = category;
        page.tabIndex = 0;
        page.adUnit = adUUID;
        if (!canTransact())
            return page;

        BrowseSource pageType;
        currentPageId = 21;
        pageType = BrowseSource.BROWSING_PAGE_VECTOR;
        // Page type comes from the query and category: "VECTORIDSEARCH" gives search, "genre"
        // gives genre, "dj" gives artist, and anything else stays vector. Example: query "abc"
        // with category "dj" gives BROWSING_PAGE_ARTIST.
        if (query.equals("VECTORIDSEARCH"))
            pageType = BrowseSource.BROWSING_PAGE_SEARCH;
        else if (category.equals("genre"))
            pageType = BrowseSource.BROWSING_PAGE_GENRE;
        else if (category.equals("dj"))
            pageType = BrowseSource.BROWSING_PAGE_ARTIST;
        // Pushed onto the back stack, so popFragment returns to the previous page. Page id 21
        // makes showFragment skip the standard bar setup and makes popFragment hand the bar to
        // StreamPatchUtils.setupActionBar.
        showFragment(page, true, pageType);

        HashMap props = new HashMap();
        props.put("vectorId", query);
        AppUtils.logAction(props, "page:vector");
        return page;
    }

    public final void loadPlaylist(String songId, boolean autoPlaySong, String lastAlbumUrl, String requestId, BrowseSource pageType) {
        // The query is built from the song id, offset 0 and type "playlist".
        // MainPageResponseHandler2 receives every argument so it can act on the response.
        String url = HttpClient2.buildQuery(songId, 0, "playlist", "");
        HttpClient2.get(url, new MainPageResponseHandler2(this, this, songId, lastAlbumUrl, requestId, pageType, autoPlaySong));
    }

    public final LocalMusicFragment openVectorPageAt(String query, int tabIndex, String category, String adUUID) {
        // Same as openVectorPage, but it opens the given tab and pushes page id 10 instead of 21,
        // so the action bar gets the standard back-arrow setup.
        LocalMusicFragment page = new LocalMusicFragment();
        page.query = query;
        page.category = category;
        page.tabIndex = tabIndex;
        page.adUnit = adUUID;
        if (!canTransact())
            return page;

        BrowseSource pageType;
        currentPageId = 10;
        pageType = BrowseSource.BROWSING_PAGE_VECTOR;
        if (query.equals("VECTORIDSEARCH"))
            pageType = BrowseSource.BROWSING_PAGE_SEARCH;
        else if (category.equals("genre"))
            pageType = BrowseSource.BROWSING_PAGE_GENRE;
        else if (category.equals("dj"))
            pageType = BrowseSource.BROWSING_PAGE_ARTIST;
        showFragment(page, true, pageType);

        HashMap props = new HashMap();
        props.put("vectorId", query);
        AppUtils.logAction(props, "page:vector");
        return page;
    }

    public final void loadVector(String query, String nativeCategory, boolean isLive) {
        String baseUrl = HttpClient2.baseUrl;
        String encodedQuery;
        // Every Java platform must support UTF-8, so the raw-query fallback is not expected to
        // run.
        try {
            encodedQuery = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedQuery = query;
        }
        String token = SettingsCache.getFacebookToken(MyApplication.instance);

        // The request is getVector with the token and the encoded vector id, limit and skip 0, and
        // type playlist. VectorCallback keeps the query, category and isLive for the response.
        StringBuilder builder = new StringBuilder();
        MessageHelper.appendEncoded("getVector", builder, "&accessToken=", token, "&vectorId=");
        HttpClient2.get(AztecEncoder.appendAndBuild(builder, encodedQuery, "&limit=0&skip=0&type=playlist"), new VectorCallback(this, this, query, nativeCategory, isLive));
    }

    public final void bindPlayerService() {
        // Binds only when no player link exists, so a second call while connected does nothing.
        // BIND_AUTO_CREATE creates the service if needed, and the messenger extra lets the service
        // reach this activity.
        if (playerBinder == null) {
            Intent service = new Intent(this, WindowPlayerService.class);
            service.putExtra("messenger", messenger);
            bindService(service, boundServiceConnection, BIND_AUTO_CREATE);
            // Resets player state to -1 and adFreeState to 1, and also resets the static
            // fast-browse flag, which is shared by every instance in the process.
            playerState = -1;
            adFreeState = 1;
            fastBrowseDisabled = false;
        }
    }

    /**
     * Arms the player-ready check: message 2 on bindingHelper reloads the player, or binds it,
     * until the page reports that it has loaded (MainPageTask then drops the message).
     */
    public final void setupPlayer() {
        bindingHelper.sendEmptyMessageDelayed(2, idleTimeoutMs);
    }

    public final void hideBottomBar() {
        // The fragment's layout params are set again unchanged, which requests a layout pass now
        // that the bar is gone.
        FrameLayout fragment = (FrameLayout) findViewById(R.id.fragment);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.getLayoutParams();
        bottomBar.setVisibility(View.GONE);
        ((FrameLayout) findViewById(R.id.bottom_shadow)).setVisibility(View.GONE);
        fragment.setLayoutParams(params);
    }

    public final void openWebPage(String url, boolean isPageProfile) {
        if (!canTransact())
            return;

        // Page id 13. showFragment hides the bottom bar for a BrowserFragment, and popFragment
        // blanks its WebView when the page is left.
        currentPageId = 13;
        Fragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        // isPageProfile is passed to the page under the key "isTv".
        args.putBoolean("isTv", isPageProfile);
        fragment.setArguments(args);

        showFragment(fragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
    }

    public final void registerVirtualCurrencyReceivers() {
        // On API 31 and up both receivers are registered through NotificationHelper; older
        // versions use registerReceiver. onDestroy unregisters both inside try blocks.
        int version = Build.VERSION.SDK_INT;
        isInForeground2 = false;

        String action = "initVirtualCurrency";
        IntentFilter filter = new IntentFilter(action);

        initVcReceiver = new MainPageReceiver(this, 0);
        if (version >= 31)
            NotificationHelper.registerPrimaryReceiver(this, initVcReceiver, filter);
        else
            registerReceiver(initVcReceiver, filter);

        action = "updateVirtualCurrency";
        filter = new IntentFilter(action);

        cacheReceiver = new MainPageReceiver(this, 1);
        if (version >= 31)
            NotificationHelper.registerDefaultReceiver(this, cacheReceiver, filter);
        else
            registerReceiver(cacheReceiver, filter);
        // Both receivers are registered before the coin state is fetched, so the broadcast that
        // ends the fetch ("initVirtualCurrency") is not missed.
        new VirtualCurrencyWorker(this).doWork();
    }

    public final void showLoginDialog(boolean canSkip) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_ask_login, null);

        final CheckBox dontAskAgain = (CheckBox) contentView.findViewById(R.id.cb);
        // canSkip hides the don't-ask-again checkbox row. The no-button listener still receives
        // the checkbox.
        if (canSkip) {
            contentView.findViewById(R.id.ll_cb_container).setVisibility(View.GONE);
        }

        String title = getResources().getString(R.string.dialog_ask_login_title),
                positiveText = getResources().getString(R.string.dialog_yes),
                negativeText = getResources().getString(R.string.dialog_no);

        ClickListener2 yesListener = new ClickListener2(this, 0);

        ConfirmDialogListener noListener = new ConfirmDialogListener(this, dontAskAgain, 2);

        // Stored in activeDialog, which showDataTransferDialog checks so that it never opens a
        // second prompt over this one.
        activeDialog = new AlertDialog.Builder(this).setView(contentView)
                .setTitle(title).setPositiveButton(positiveText, yesListener)
                .setNegativeButton(negativeText, noListener)
                .create();


        // Showing a dialog for a finishing activity can fail on a bad window token, so the show is
        // skipped then.
        if (!isFinishing())
            activeDialog.show();

        String SCREEN = "showDataTransferLoginDialog";
        AppUtils.logEvent(this, null, SCREEN);
    }

    public final boolean isPlayerPlaying() {
        // True only when the player service is bound and its isPlaying reports true.
        return playerBinder != null && playerBinder.service.isPlaying();
    }

    //create playlist dialog
    public final void showPlaylistNameDialog() {
        // The default name is "<my_playlist> (yyyyMMdd)". Calendar.MONTH counts from 0, hence the
        // +1, and one-digit months and days get a leading zero, so month 3 and day 7 give "0307".
        String defaultPlName = getResources().getString(R.string.my_playlist);

        Calendar rightNow = Calendar.getInstance();

        int month = rightNow.get(Calendar.MONTH) + 1;
        String monthStr = "" + month;
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }

        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        String dayStr = "" + day;
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }

        int year = rightNow.get(Calendar.YEAR);
        String defaultPlName2 = MessageHelper.newBuilderOf(defaultPlName, " (").append(year).append(
                monthStr).append(dayStr).append(")").toString();

        AlertDialog.Builder nameDialog = new PlaylistNameDialog(this, 1, defaultPlName2);

        if (!isFinishing())
            nameDialog.show();
    }

    public final boolean isPlayerActive() {
        // Same test as isPlayerPlaying. openSettingsPage uses it to release the player before the
        // login starts.
        return playerBinder != null && playerBinder.service.isPlaying();
    }

    public final void showFastBrowseHint() {
        // A plain OK dialog. startPlayback calls it and stores a preference so that each hint
        // shows once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.fast_browse_hint).setTitle(R.string.fast_browse)
                .setPositiveButton(R.string.dialog_ok, null);

        Dialog dialog = builder.create();
        if (!isFinishing())
            dialog.show();
    }

    public final void postBackgroundTask() {
        // Posts MainPageTask2 variant 4 to the worker thread made in onCreate. Before that thread
        // exists the handler is null and nothing runs; after onDestroy quits the looper, the post
        // is dropped.
        MainPageTask2 task = new MainPageTask2(this, 4);
        Handler handler = this.backgroundHandler;
        if (handler != null)
            handler.post(task);
    }

    public final void showGuidance(int step, Runnable onDismiss) {
        if (skipGuidance) {
            return;
        }
        // The screen size comes from the guide helper's cache, which onConfigurationChanged
        // refreshes on rotation.
        GuidanceDisplayer displayHelper = GuidanceDisplayer.getInstance(this);
        int width = displayHelper.screenWidth;
        int height = displayHelper.screenHeight;
        int defaultSize = 0;
        boolean isPortrait;
        // Portrait selects arrow style 2 and landscape style 3; step 5 uses 1 and 4 instead.
        if (height > width) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
        // Step 1 points near the discover tab: x at 17% of the width, y at 30% of the height, size
        // 30% of the shorter side. On 1080 x 1920 that is x 183, y 576, size 324. The text depends
        // on whether local songs exist.
        if (step == 1) {
            Resources resources;
            int textRes;
            if (AppUtils.getLocalSongCount(this) > 0) {
                resources = getResources();
                textRes = lanmevia.mb32b.R.string.d0_guidance_discover_hasmusic;
            } else {
                resources = getResources();
                textRes = lanmevia.mb32b.R.string.d0_guidance_discover;
            }
            String text = resources.getString(textRes);
            GuidanceDisplayer.getInstance(this)
                    .showGuide((int) (width * 0.17), (int) (height * 0.3), (int) (Math.min(width, height) * 0.3), text,
                            isPortrait ? 2 : 3, onDismiss);
        } else if (step == 2) {
            // Step 2 needs the playlists page and a CarouselItem among the visible rows. It points
            // at the child after the carousel, and shows nothing when there is none.
            PlaylistFragment fragment = pageController;
            if (fragment == null) {
                return;
            }
            AdapterView list = fragment.listView;
            View view = null;
            if (list != null) {
                // the row right after the first carousel item is the one to point at
                for (int position = list.getFirstVisiblePosition(); position
                        <= fragment.listView.getLastVisiblePosition(); position++) {
                    if (fragment.listView.getItemAtPosition(position) instanceof CarouselItem) {
                        int next = position + 1;
                        if (next <= fragment.listView.getLastVisiblePosition()) {
                            view = fragment.listView.getChildAt(next);
                        }
                        break;
                    }
                }
            }
            if (view == null) {
                return;
            }
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            GuidanceDisplayer.getInstance(this)
                    .showGuide((int) (width * 0.17), top, (int) (Math.min(width, height) * 0.3),
                            getResources().getString(lanmevia.mb32b.R.string.d0_guidance_playlists), isPortrait ? 2 : 3,
                            onDismiss);
        } else if (step == 3) {
            // Step 3 searches the whole list for the favorite hint row. Without one it stores
            // "showd0guideplaylistssecond" and stops. With one it scrolls to the end over 300 ms
            // and runs ListScrollRunnable 350 ms later, after the scroll has finished, to place
            // the guide.
            PlaylistFragment fragment = pageController;
            int hintPosition = -1;
            if (fragment == null) {
                hintPosition = -1;
            } else if (fragment.listView != null) {
                for (int i = 0; i < fragment.listView.getCount(); i++) {
                    if (fragment.listView.getItemAtPosition(i) instanceof FavoriteHintItem) {
                        hintPosition = i;
                        break;
                    }
                }
            }
            if (hintPosition < 0) {
                SettingsCache.putBoolean(this, "showd0guideplaylistssecond", true);
                return;
            }
            ListView listView = pageController.listView;
            if (listView != null) {
                listView.smoothScrollToPositionFromTop(listView.getCount() - 1, 0, 300);
                listView.postDelayed(
                        new ListScrollRunnable(this, height, listView, hintPosition, width, isPortrait, onDismiss), 350L);
            }
        } else if (step == 5) {
            // Step 5 points at the create button in the action bar. The search view is collapsed
            // first so the bar shows its normal icons.
            Menu menu = optionsMenu;
            if (menu != null) {
                MenuItem item = menu.findItem(999);
                if (item != null && item.isActionViewExpanded()) {
                    item.collapseActionView();
                }
            }
            // Action bar height in pixels, or 0 when the theme does not define it. With 168 px on
            // a 1080 px wide screen the guide sits at x 660, y 84 with size 201.
            TypedValue value = new TypedValue();
            int actionBarSize = getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
                    ? TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics())
                    : defaultSize;
            GuidanceDisplayer helper = GuidanceDisplayer.getInstance(this);
            double barSize = actionBarSize;
            helper.showGuide((int) (width - 2.5 * barSize), (int) (0.5 * barSize), (int) (barSize * 1.2),
                    getResources().getString(lanmevia.mb32b.R.string.d0_guidance_createplaylist), isPortrait ? 1 : 4,
                    onDismiss);
        } else if (step == 6) {
            // Steps 6 and 7 let the playlists page decide through canShowGuide, then run
            // GuideRunnable variant 0 or 1 after 100 ms. Any other step, including 4, does
            // nothing.
            PlaylistFragment fragment = pageController;
            if (fragment == null) {
                return;
            }
            if (!fragment.canShowGuide(6)) {
                return;
            }
            pageController.listView.postDelayed(new GuideRunnable(this, onDismiss, width, height, isPortrait, 0), 100L);
        } else if (step == 7) {
            PlaylistFragment fragment = pageController;
            if (fragment == null) {
                return;
            }
            if (!fragment.canShowGuide(7)) {
                return;
            }
            pageController.listView.postDelayed(new GuideRunnable(this, onDismiss, width, height, isPortrait, 1), 100L);
        }
    }

    public final void pauseOnLeave() {
        // Clears the overlay flag first. The web player is paused only from state 1 or 3, and the
        // broadcast reports a stop at lastLoadedPage seconds. The status is reported in every
        // state.
        isOverlayShown = false;
        if (adFreeState == 1 || adFreeState == 3) {
            if (playerBinder != null) {
                playerBinder.loadUrl("javascript:pauseVideo()");
            }
            sendMusicBroadcast(lastLoadedPage, 1, false);
            if (playerBinder != null) {
                playerBinder.setPaused(true);
            }
        }
        reportPlaybackStatus();
    }

    /**
     * Runs only with the player page loaded and its player ready, online and with contentView not
     * visible.
     */
    public final void showMultitaskingWhenFirstLeave() {
        if (playerBinder == null || !playerReady || !hasPlayerLoaded
                || !HttpClient2.isNetworkAvailable(MainPage.this)
                || contentView.getVisibility() == View.VISIBLE
        ) {
            return;
        }
        // A web track (source 1) is restarted through playAt. Otherwise the first entry of the
        // loaded list is opened and played. The preference is stored only when something was
        // started, so a later leave can try again.
        if (currentTrack != null && currentTrack.source == 1) {
            AppUtils.logEvent(MainPage.this, null, "AndroidShowMultitaskingWhenFirstLeaveApp");
            playerBinder.playAt(0, false, hasAutoStarted);
            SettingsCache.putBoolean(MainPage.this, "hasshownmultitaskingwhenfirstleave", true);
        } else {
            if (currentTrack == null) {
                AppUtils.logEvent(MainPage.this, null, "PlayZeroSongAtFirstSession");
            }
            // otherwise start the first song of the current list
            if (artistList != null && currentPlaylist2 != null && artistList.size() > 0) {
                openPlaylistItem(currentPlaylist2, 0, artistList, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
                startPlayback(0, false, true);
                AppUtils.logEvent(MainPage.this, null, "AndroidShowMultitaskingWhenFirstLeaveApp");
                SettingsCache.putBoolean(MainPage.this, "hasshownmultitaskingwhenfirstleave", true);
            }
        }
    }

    public final void resumePlayback() {
        // Local track: the shared MediaPlayer is started only if it is not already playing. Web
        // track: playVideo is sent only from state 2, and other states leave the player alone.
        // Both paths report the new status.
        if (currentTrack != null && currentTrack.source == 2) {
            if (MyService.mediaPlayer != null) {
                if (!MyService.mediaPlayer.isPlaying()) {
                    MyService.mediaPlayer.start();
                    if (playerBinder != null)
                        playerBinder.setPaused(false);
                }
            }
            reportPlaybackStatus();
            return;
        }
        if (adFreeState == 2) {
            if (playerBinder != null) {
                playerBinder.loadUrl("javascript:playVideo()");
            }
            sendMusicBroadcast(lastLoadedPage, 1, true);
            if (playerBinder != null) {
                playerBinder.setPaused(false);
            }
        }
        reportPlaybackStatus();
    }

    public final void showBottomBar() {
        View view = (FrameLayout) findViewById(lanmevia.mb32b.R.id.fragment);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        ((FrameLayout) findViewById(lanmevia.mb32b.R.id.bottom_shadow)).setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        // Adds the ABOVE rule again so the page container ends at the bottom bar instead of
        // running under it.
        layoutParams.addRule(RelativeLayout.ABOVE, lanmevia.mb32b.R.id.ll_bottom_container);
        view.setLayoutParams(layoutParams);
    }

    public final void togglePlayPause(boolean userInitiated) {
        // Local track: prepares the shared MediaPlayer if there is none, then switches between
        // pause and resume.
        if (currentTrack != null && currentTrack.source == 2) {
            LocalPlayer player = this.listener;
            if (MyService.mediaPlayer == null) {
                player.preparePlayer();
            }
            MediaPlayer mediaPlayer = MyService.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
            }
            reportPlaybackStatus();
            return;
        }
        // With the screen locked and background-play version not 2: on API 26 and up the toggle
        // does nothing; below 26 it goes on only while the web player is playing, so it can pause
        // but not start. Below 26 an unbound player also goes on.
        if (SettingsCache.getBackgroundPlayVersion(this) != 2
                && ((KeyguardManager) getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            if (Build.VERSION.SDK_INT >= 26) {
                return;
            }
            if (playerBinder != null && !playerBinder.service.isPlaying()) {
                return;
            }
        }
        // State 1 pauses. States 2 and 5 play, but only with a network. Any other state does
        // nothing.
        if (adFreeState == 1) {
            sendMusicBroadcast(lastLoadedPage, 1, false);
            if (playerBinder != null) {
                playerBinder.loadUrl("javascript:pauseVideo()");
            }
            if (playerBinder != null) {
                playerBinder.setPaused(true);
            }
        } else if (adFreeState == 2 || adFreeState == 5) {
            if (!HttpClient2.isNetworkAvailable(this)) {
                return;
            }
            if (playerBinder != null) {
                // Version 1, with the player stopped and a user tap, restarts through playAt(2,
                // ...). Otherwise playVideo is sent to the page.
                if (SettingsCache.getBackgroundPlayVersion(this) == 1 && !playerBinder.service.isPlaying() && userInitiated) {
                    playerBinder.playAt(2, true, hasAutoStarted);
                } else {
                    playerBinder.loadUrl("javascript:playVideo()");
                }
            }
            sendMusicBroadcast(lastLoadedPage, 1, true);
            if (playerBinder != null) {
                playerBinder.setPaused(false);
            }
        }
    }

    public final void onTimeUpdate(String time) {
        // Local tracks keep their own time, so web updates are ignored for them. Null and
        // "undefined" times are also ignored.
        if (currentTrack != null && currentTrack.source == 2) {
            return;
        }
        if (time == null) {
            return;
        }
        if (time.equals("undefined")) {
            return;
        }
        // Rounds to whole seconds, so "12.6" becomes 13, and stores the value in lastLoadedPage.
        int seconds = this.lastLoadedPage = (int) Math.round(Double.valueOf(time).doubleValue());
        // The seek bar, time text and fast-browse logic need a bound service, and wait while the
        // user drags the seek bar (fastBrowseShown is false from 30220 to 30221).
        if (!fastBrowseShown || playerBinder == null) {
            return;
        }
        playerBinder.service.progressBar.setProgress(seconds);
        int current = this.lastLoadedPage;
        try {
            // count each new second once; report a play after most of the track was heard
            if (lastCountedSecond != current) {
                TrackEntry track = this.currentTrack;
                if (track != null) {
                    playCount++;
                    lastCountedSecond = current;
                    // The play threshold comes from the track length in seconds: above 85 it is
                    // 94% (200 gives 188), otherwise the length minus 5 (60 gives 55). playCount
                    // counts distinct seconds reported, so a jump forward adds only one. A
                    // non-numeric length throws, and the catch skips the count.
                    int threshold = Integer.valueOf(track.time);
                    if (threshold > 85) {
                        threshold = (int) (threshold * 0.94);
                    } else {
                        threshold -= 5;
                    }
                    if (playCount >= threshold && !hasReportedVideoPlayed) {
                        AchievementStore.recordEvent(this, "videoPlayed");
                        hasReportedVideoPlayed = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        String text = AppUtils.formatTime(String.valueOf(this.lastLoadedPage));
        playerBinder.service.startTimeText.setText(text);
        PlaybackController binder = this.playerBinder;
        WindowPlayerService service = binder.service;
        if (service.isFastBrowsing) {
            // fast browse plays only the part between fastBrowseStart and fastBrowseEnd
            int position = this.lastLoadedPage;
            // Example with start 60 and end 80: a position below 55 seeks to 60; 55 to 64 starts
            // the fade-in once; exactly 75 starts the fade-out; 80 or later moves to the next
            // track, or stops when offline. Positions 65 to 74 and 76 to 79 do nothing.
            if (position < fastBrowseStart - 5) {
                binder.loadUrl("javascript:seekTo(" + fastBrowseStart + ")");
            } else if (position < fastBrowseStart + 5) {
                if (shouldFadeIn) {
                    shouldFadeIn = false;
                    WindowPlayerService.startFadeAnimation(service, true);
                }
            } else if (position == fastBrowseEnd - 5) {
                WindowPlayerService.startFadeAnimation(service, false);
            } else if (position >= fastBrowseEnd) {
                if (!HttpClient2.isNetworkAvailable(this)) {
                    stopPlayback();
                } else {
                    playNext(0, false);
                }
            }
        }
    }

    public final synchronized void onFragmentsPause() {
        // The news feed and the data cache get their paused flag set directly. Every other
        // BaseFragment in the stack gets onPausePage, hidden pages included, not only the top one.
        if (dataCache != null)
            dataCache.isPaused = true;
        if (browseFragment != null) {
            browseFragment.isPaused = true;
        }
        if (fragmentStack == null || fragmentStack.isEmpty())
            return;
        for (int i = 0; i < fragmentStack.size(); i++) {
            Fragment fragment = (Fragment) fragmentStack.get(i);
            if (fragment instanceof DataCache
                    || fragment instanceof NewsFeedFragment) {
                continue;
            }
            if (fragmentStack.get(i) instanceof BaseFragment)
                ((BaseFragment) fragmentStack.get(i)).onPausePage();
        }
    }

    public final void startFastBrowse() {
        // Does nothing until the player service is bound. Mode 1 makes playNext advance with
        // wrap-around, and clearing fastBrowseDisabled turns the shuffled order off.
        if (playerBinder != null) {
            WindowPlayerService service = playerBinder.service;
            service.isFastBrowsing = true;
            service.fastBrowseBackButton.setVisibility(View.VISIBLE);
            service.setSeekbarPanelVisible(false);
            service.postPanelUpdate();
            fastBrowseMode = 1;
            fastBrowseDisabled = false;
            AppUtils.logEvent(service, null, "startFastBrowse");
        }
    }

    public final void openPlaylistEntry(final MediaItem2 currentPlaylist2) {
        String playlistId = currentPlaylist2.id;
        String title = currentPlaylist2.title;
        // The hint toast shows even when the method returns at once below.
        AppUtils.showToast(MainPage.this, getResources().getString(lanmevia.mb32b.R.string.back_to_playlist_hint), 0);
        // Nothing to open when this playlist's page is already on top. lastElement throws on an
        // empty stack, so this relies on a page being open.
        if (fragmentStack.lastElement() instanceof SongFragment
                && ((SongFragment) fragmentStack.lastElement()).playlistInfo.id.equals(playlistId))
            return;
        // History gets its own page, filled from the My page row with the same ref.
        if (playlistId.equals("PLAYLISTHISTORYID")) {
            browsingHistory.clear();
            SongFragment f = openSongPage(playlistId, true, BrowseSource.BROWSING_PAGE_HISTORY);
            f.playlistInfo = findPlaylistByRef(playlistId);
            AppUtils.showSongFragment(MainPage.this, "PLAYLISTHISTORYID", false, f);
        } else if (playlistId.equals("PLAYLISTMP3ALBUMID") ||
                playlistId.equals("PLAYLISTMP3ARTISTID") ||
                playlistId.equals("PLAYLISTMP3PLAYLISTID")) {
            // Local-music albums, artists and playlists: open the local-music page, pick the tab,
            // then click the row whose title matches. With no match there is no click.
            openMp3Page(1);
            CollectionFragment fragment = (CollectionFragment) fragmentStack.lastElement();
            ListView view;
            if (playlistId.equals("PLAYLISTMP3ALBUMID")) {
                fragment.tabHost.setCurrentTabByTag(getString(lanmevia.mb32b.R.string.albums));
                view = fragment.albumsList;
            } else if (playlistId.equals("PLAYLISTMP3PLAYLISTID")) {
                fragment.tabHost.setCurrentTabByTag(getString(lanmevia.mb32b.R.string.playlists));
                view = fragment.playlistsList;
            } else {
                fragment.tabHost.setCurrentTabByTag(getString(lanmevia.mb32b.R.string.artists));
                view = fragment.artistsList;
            }
            int count = view.getCount();
            int position = -1;
            for (int i = 0; i < count; i++) {
                MediaItem2 item = (MediaItem2) view.getItemAtPosition(i);
                if (item.title.equals(title)) {
                    position = i;
                    break;
                }
            }
            if (position < 0) return;
            // performItemClick needs a row view, so the adapter builds a fresh one for that
            // position.
            view.performItemClick(
                    view.getAdapter().getView(position, null, null),
                    position,
                    view.getAdapter().getItemId(position));
        } else if (playlistId.equals("PLAYLISTMP3ID")) {
            openMp3Page(1);
            ((CollectionFragment) fragmentStack.lastElement()).tabHost
                    .setCurrentTabByTag(getString(lanmevia.mb32b.R.string.songs));
        } else {
            // saved playlists open locally, anything else is loaded again
            if (isBrowsingPlaylist || !containsFavorite(playlistId)) {
                String extra = currentPlaylist2.extra;
                // A non-empty extra reloads with request id "relatedMusic", as searchRelatedMusic
                // does; otherwise no request id is passed.
                if (extra != null && !extra.isEmpty())
                    loadPlaylist(playlistId, false, currentPlaylist2.thumbnail, "relatedMusic",
                            BrowseSource.BROWSING_PAGE_SONG_DIRECT);
                else
                    loadPlaylist(playlistId, false, currentPlaylist2.thumbnail, null,
                            BrowseSource.BROWSING_PAGE_SONG_DIRECT);
            } else {
                browsingHistory.clear();
                String id = currentPlaylist2.id;
                SongFragment f = openSongPage(id, true, BrowseSource.BROWSING_PAGE_MY_PLAYLIST);
                f.playlistInfo = currentPlaylist2;
                AppUtils.showSongFragment(MainPage.this, id, false, f);
            }
        }
    }

    public final void releaseVideoResources() {
        hasStartedPlayback = false;
        // During the first auto-started play (appOpenCount 2), auto resume is switched off before
        // the player is torn down.
        if (appOpenCount == 2 && !hasAutoStarted) {
            if (playerBinder != null)
                playerBinder.setAutoResume(false);
        }
        // The page is paused, its note dialog cancelled, the page blanked and the foreground state
        // dropped while the binding still exists. Only then is the service unbound and the link
        // cleared.
        if (playerBinder != null) {
            playerBinder.loadUrl("javascript:pauseVideo()");
            WindowPlayerService service = playerBinder.service;
            Dialog noteDialog = service.noteDialog;
            if (noteDialog != null && noteDialog.isShowing())
                service.noteDialog.cancel();
        }
        if (playerBinder != null) {
            playerBinder.loadUrl("about:blank");
            playerBinder.service.stopForeground(true);
        }

        if (playerBinder != null)
            unbindService(boundServiceConnection);
        playerBinder = null;
        // The local player is released as well, so no player keeps sounding.
        listener.releasePlayer();
        // unbindService throws when errorListener is not bound (onEvent never ran), hence the
        // empty catch.
        try {
            unbindService(errorListener);
        } catch (Exception e) {
        }
    }

    public final void onScreenStateChanged(boolean unlocked) {
        // Only version 1 with a web track reacts. After a screen-off, on API 26 and up an unlock
        // only reports the status. Below 26, or on a screen-on without unlock, the saved volume is
        // restored and playback resumes.
        if (playerBinder != null && SettingsCache.getBackgroundPlayVersion(this) == 1) {
            if (currentTrack != null && currentTrack.source == 1) {
                if (ScreenReceiver.wasScreenOff) {
                    if (Build.VERSION.SDK_INT >= 26 && unlocked) {
                        reportPlaybackStatus();
                    } else {
                        ((AudioManager) getSystemService("audio"))
                                .setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                        resumePlayback();
                        playerBinder.onScreenChange(unlocked);
                    }
                } else {
                    reportPlaybackStatus();
                }
            }
        }
        // The screen-off flag is cleared in every case except an unlock on API 26 and up, which
        // leaves it set.
        if (ScreenReceiver.wasScreenOff && (Build.VERSION.SDK_INT < 26 || !unlocked)) {
            ScreenReceiver.wasScreenOff = false;
        }
    }

    public final void setTextColorById(int id) {
        // Dark theme uses white and other themes blue for the Done items' text. Before the menu
        // exists, or when the id is not a TextView, nothing changes.
        boolean isBlackMode = AppUtils.isDarkTheme(this);
        int color = this.getResources().getColor(isBlackMode ? lanmevia.mb32b.R.color.white : lanmevia.mb32b.R.color.blue);
        View view = this.findViewById(id);
        if (view == null || !(view instanceof TextView))
            return;
        TextView text = (TextView) view;
        text.setTextColor(color);
    }

    public final void handleMultitasking() {
        // Runs when the app goes to the background: from onBackPressed, and for version 0 also
        // from onPause.
        if (playerBinder == null) {
            return;
        }
        // Version 2 hides the window. Version 0 pauses and hides a web track. Version 1 keeps a
        // playing web track going in player mode, or, on day one with nothing playing, offers the
        // first-leave multitasking once.
        if (SettingsCache.getBackgroundPlayVersion(MainPage.this) == 2) {
            playerBinder.hideWindow(true);
        } else if (SettingsCache.getBackgroundPlayVersion(MainPage.this) == 0) {
            if (currentTrack != null && currentTrack.source == 1) {
                playerBinder.loadUrl("javascript:pauseVideo()");
                playerBinder.setPaused(true);
                playerBinder.hideWindow(true);
            }
        } else if (SettingsCache.getBackgroundPlayVersion(MainPage.this) == 1) {
            if (playerBinder.service.isPlaying()) {
                if (currentTrack != null && currentTrack.source == 1) {
                    if (((MyApplication) MainPage.this.getApplicationContext()).isFirstDay) {
                        AppUtils.logEvent(MainPage.this, null, "MultiTasking");
                        SettingsCache.putBoolean(MainPage.this, "shouldshowmultitaskingwhenfirstleave", false);
                    }
                    WindowPlayerService service = playerBinder.service;
                    // Player mode is not entered while the lock layout or the tap hint is visible,
                    // or while the service's playerState is already 1.
                    if ((service.lockLayout == null || service.lockLayout.getVisibility() != View.VISIBLE) &&
                            service.tapHintLayout.getVisibility() != View.VISIBLE &&
                            service.playerState != 1) {
                        service.setPlayerMode();
                    }
                }
            } else {
                if (((MyApplication) MainPage.this.getApplicationContext()).isFirstDay) {
                    if (!SettingsCache.getBoolean(MainPage.this, "hasshownmultitaskingwhenfirstleave", false)
                            && SettingsCache.getBoolean(MainPage.this, "shouldshowmultitaskingwhenfirstleave", false)) {
                        showMultitaskingWhenFirstLeave();
                    }
                }
            }
        }
    }

    public final void subscribePlaylist(MediaItem2 playlist) {
        JSONObject params = new JSONObject();
        try {
            params.put("playlistId", playlist.id);
        } catch (Exception e) {
        }
        AppUtils.logEvent(this, params, "PerformSubscribe");
        // Signed in: the server stores the subscription and SubscribeCallback handles the reply.
        if (isOnline) {
            String playlistId = playlist.id;
            HttpClient2.get(HttpClient2.buildSubscribeRequest(playlistId), new SubscribeCallback(this, playlistId, this));
        } else {
            DatabaseHelper helper = databaseHelper;
            String playlistId = playlist.id;
            String name = playlist.title;
            String itemCount = playlist.duration;
            String subsCount = playlist.url;
            Boolean isAlbum = playlist.local;
            int isAlbumValue = isAlbum.booleanValue() ? 1 : 0;
            SQLiteDatabase database = helper.database;
            // The row is inserted only if this MB_ID is not stored yet, so a repeated subscribe
            // adds no second row. ORDERS is the current row count, so with 3 rows the new one gets
            // 3; loadSubscribedPlaylists reads from the highest ORDERS down, which puts it first.
            if (database.isOpen() && database.rawQuery("SELECT * FROM tablePlaylist WHERE MB_ID=?",
                    new String[]{String.valueOf(playlistId)}).getCount() == 0) {
                Cursor cursor = database.rawQuery("SELECT * FROM tablePlaylist", null);
                int count = cursor.getCount();
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("MB_ID", playlistId);
                values.put("NAME", name);
                values.put("OWNER_ID", playlist.album);
                values.put("OWNER_NAME", playlist.artist);
                values.put("ITEM_COUNT", itemCount);
                values.put("SUBS_COUNT", subsCount);
                values.put("COVER", playlist.thumbnail);
                values.put("TYPE", Integer.valueOf(2));
                values.put("ISALBUM", Integer.valueOf(isAlbumValue));
                values.put("ORDERS", Integer.valueOf(count));
                database.insert("tablePlaylist", null, values);
            }
            boolean album = isAlbum;
            // The same data goes into the in-memory lists at once. refreshMyPage then rebuilds
            // pageItems and subscribedPlaylists from the database, which now holds the row.
            ResettableItem playlistItem = toPlaylistItem(new MediaItem2(playlist.id, playlist.title, playlist.album,
                    playlist.artist, playlist.duration, playlist.url, playlist.thumbnail, album));
            pageItems.add(playlistItem);
            subscribedPlaylists.add(playlist);
            refreshMyPage();
            runOnUiThread(new MainPageTask(this, 3));
            // The playlists-tab badge is logged and shown only when it is not already visible.
            if (badgeIcon.getVisibility() != View.VISIBLE) {
                JSONObject badgeParams = new JSONObject();
                try {
                    badgeParams.put("Tab", "Playlist");
                } catch (JSONException e) {
                }
                AppUtils.logEvent(this, badgeParams, "ShowBadgeIcon");
                badgeIcon.setVisibility(View.VISIBLE);
            }
            AppUtils.showToast(this, getResources().getString(lanmevia.mb32b.R.string.favorited), 0);
            AchievementStore.recordEvent(this, "subPlaylist");
        }
    }

    public final void applyPlayerType(int orientation) {
        // Stores the value for reportPlaybackStatus. Only 1 changes the player: setActive(false)
        // is sent, for web tracks only when online. Other values are only stored.
        this.backStackDepth = orientation;
        if (orientation == 1) {
            PlaybackController binder = this.playerBinder;
            if (binder != null) {
                TrackEntry track = this.currentTrack;
                if (track != null && track.source == 1) {
                    if (HttpClient2.isNetworkAvailable(this)) {
                        this.playerBinder.setActive(false);
                    }
                } else {
                    binder.setActive(false);
                }
            } else if (binder != null) {
                TrackEntry track = this.currentTrack;
                if (track != null && track.source == 1) {
                    if (HttpClient2.isNetworkAvailable(this)) {
                        this.playerBinder.setActive(true);
                    }
                } else {
                    binder.setActive(true);
                }
            }
        }
        reportPlaybackStatus();
    }

    public final void updateContinuePlay() {
        // Only the first CarouselItem in pageItems is rewritten. Its JSON gets the last track,
        // playlist id and name that startPlayback saved, plus type "continue_play", and
        // parseFields reads them back. pageController is created in onCreate, so this must run
        // after onCreate.
        CarouselItem carouselItem = null;
        Iterator it = this.pageItems.iterator();
        while (it.hasNext()) {
            FeedItem item = (FeedItem) it.next();
            if (item instanceof CarouselItem) {
                carouselItem = (CarouselItem) item;
                break;
            }
        }
        if (carouselItem != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (AppUtils.currentTrack != null) {
                    jsonObject.put("sItem", AppUtils.currentTrack.toJson());
                }
                if (AppUtils.currentPlaylistId != null) {
                    jsonObject.put("pId", AppUtils.currentPlaylistId);
                }
                if (AppUtils.currentPlaylistName != null) {
                    jsonObject.put("pName", AppUtils.currentPlaylistName);
                }
                jsonObject.put("type", "continue_play");
            } catch (JSONException e) {
            }
            carouselItem.json = jsonObject;
            carouselItem.parseFields();
        }
        this.pageController.refreshAdapter();
    }

    public final void handlePlayerState(int state) {
        if (this.isBusy) {
            return;
        }
        // Buffering time: entering state 3 stamps the start and leaving it stores the length.
        // Example: state 3 at 1000 ms, then state 1 at 1800 ms, gives 800 ms.
        if (this.playerBinder != null) {
            WindowPlayerService playerService = this.playerBinder.service;
            if (!playerService.isBuffering && state == 3) {
                playerService.bufferStart = Calendar.getInstance().getTimeInMillis();
                playerService.isBuffering = true;
            } else if (playerService.isBuffering && state != 3) {
                playerService.bufferDuration = Calendar.getInstance().getTimeInMillis() - playerService.bufferStart;
                playerService.isBuffering = false;
            }
        }
        logPlayerState(1, state);
        this.adFreeState = state;
        // The first time a track reaches state 1 in one of the user's own playlists, the song is
        // marked playable in the database. currentPlaylistId remembers the last ytId marked, so
        // each track is written once.
        if (this.adFreeState == 1 && this.currentTrack != null && !this.currentPlaylistId.equals(this.currentTrack.ytId) && this.currentPlaylist != null && containsFavorite(this.currentPlaylist.id)) {
            setSongPlayable(this.currentTrack.ytId, true);
            this.currentPlaylistId = this.currentTrack.ytId;
        }
        // A one-time reset requested through the "shouldreloadplayer" preference when the player
        // reports -1. The cleared flags make startPlayback wait for the player again.
        if (this.adFreeState == -1 && SettingsCache.getBoolean(this, "shouldreloadplayer", false)) {
            SettingsCache.putBoolean(this, "shouldreloadplayer", false);
            this.isOverlayShown = true;
            if (this.playerBinder != null) {
                this.hasPlayerLoaded = false;
                playerReady = false;
                this.playerBinder.reset();
            }
        }
        // State 1 clears the skip counter that startPlayback uses, unlocks the player, and closes
        // the floating panel unless it is expanded or the version is 2.
        if (this.adFreeState == 1) {
            this.currentTabRequest = 0;
            if (this.playerBinder != null) {
                this.playerBinder.setLocked(false);
                WindowPlayerService service = this.playerBinder.service;
                if (!service.isPlayerExpanded() && SettingsCache.getBackgroundPlayVersion(service) != 2) {
                    service.closePlayer();
                }
            }
        }
        // Paused: the music volume that the screen-off muted (ScreenReceiver) comes back.
        if (this.adFreeState == 2) {
            if (ScreenReceiver.volumeMuted) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(3, this.savedVolume, 0);
            }
        }
        // The first auto-started play that reaches state 1 sets hasAutoStarted and unpauses the
        // player.
        if (appOpenCount == 2 && !this.hasAutoStarted && this.adFreeState == 1) {
            this.hasAutoStarted = true;
            if (this.playerBinder != null) {
                this.playerBinder.setPaused(false);
            }
        }
        // The first play with the switch text showing stores player type 1, shows the lock and
        // minimize buttons, and sets appOpenCount to 1.
        if (this.playerBinder != null && this.playerBinder.service.switchText.getVisibility() == View.VISIBLE && this.adFreeState == 1) {
            this.playerBinder.service.switchText.setVisibility(View.GONE);
            SettingsCache.putInt(this, 1, "playertype");
            ImageView lockButton = this.playerBinder.service.lockButton;
            if (lockButton != null) {
                lockButton.setVisibility(View.VISIBLE);
            }

            ImageView minimumButton = this.playerBinder.service.minimumPlayerButton;
            if (minimumButton != null) {
                minimumButton.setVisibility(View.VISIBLE);
            }
            appOpenCount = 1;
        }
    }

    public final void updateDaysSinceStart() {
        long firstLaunchTime = SettingsCache.getFirstLaunchTime(this);
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // A first launch time now or in the future gives -1 days and leaves isFirstDay unchanged.
        if (firstLaunchTime >= timeInMillis) {
            ((MyApplication) getApplicationContext()).daysSinceFirstLaunch = -1;
            return;
        }
        ((MyApplication) getApplicationContext()).daysSinceFirstLaunch = (int) TimeUnit.MILLISECONDS.toDays(timeInMillis - firstLaunchTime);
        ((MyApplication) getApplicationContext()).isFirstDay = ((MyApplication) getApplicationContext()).daysSinceFirstLaunch == 0;
        // toDays truncates, so 36 hours gives day 1 and isFirstDay false. "hasdayone" defaults to
        // true, so this block runs only when false was stored. It logs DayOneReturn on day 1
        // exactly, then stores true.
        if (!SettingsCache.getBoolean(this, "hasdayone", true)) {
            if (((MyApplication) getApplicationContext()).daysSinceFirstLaunch >= 1) {
                SettingsCache.putBoolean(this, "hasdayone", true);
            }
            if (((MyApplication) getApplicationContext()).daysSinceFirstLaunch == 1) {
                AppUtils.logEvent(this, null, "DayOneReturn");
            }
        }
    }

    public final void loadMyPageAssets() {
        if (pageItems != null) {
            pageItems.clear();
        } else {
            pageItems = new ArrayList();
        }
        // New list objects replace myPlaylists and subscribedPlaylists, so code still holding the
        // old lists keeps their old contents.
        myPlaylists = new ArrayList();
        subscribedPlaylists = new ArrayList();
        try {
            // The layout comes from the "mypageassets" preference, or from the built-in default.
            // #MY_MUSIC# and #MY_FAVORITES# become the localized section titles before parsing.
            String mainPageAssetJson =
                    SettingsCache.getString(this, "mypageassets",
                            "{\"getMyPageAssets\":[{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"continuePlayDivider\"},{\"type\":\"local\",\"id\":\"continuePlayContent\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"divider\",\"title\":\"#MY_MUSIC#\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"connectWithFacebook\"}]},{\"type\":\"playlist\"},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"importYouTubePlaylist\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"history\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"divider\",\"title\":\"#MY_FAVORITES#\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"favoriteHint\"}]},{\"type\":\"subsPlaylist\"},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"mp3Divider\"},{\"type\":\"local\",\"id\":\"mp3Playlist\"}]}]}").replace("#MY_MUSIC#", getResources().getString(lanmevia.mb32b.R.string.playlists_header_my_playlists)).replace("#MY_FAVORITES#", getResources().getString(lanmevia.mb32b.R.string.playlists_header_my_subscription));
            JSONObject jsonObject = new JSONObject(mainPageAssetJson);
            JSONArray jsonArray = jsonObject.getJSONArray("getMyPageAssets");
            int i = 0;
            // Entries run in layout order: "inlineItems" adds each item through addJsonItem,
            // "playlist" appends the user's playlists, and "subsPlaylist" the subscriptions. The
            // nested catches skip only the item or entry that fails.
            while (i < jsonArray.length()) {
                try {
                    JSONObject asset = jsonArray.getJSONObject(i);
                    String string = asset.getString("type");
                    try {
                        if (string.equals("inlineItems")) {
                            JSONArray items = asset.getJSONArray("items");
                            int i2 = 0;
                            while (i2 < items.length()) {
                                try {
                                    AppUtils.addJsonItem(this.pageItems, items.getJSONObject(i2), this, 0, 0);
                                } catch (Exception e) {
                                }
                                i2++;
                            }
                        } else if (string.equals("playlist")) {
                            // A malformed "nativeAds" entry skips the section
                            if (!asset.isNull("nativeAds")) {
                                asset.getJSONArray("nativeAds");
                            }
                            loadMyPlaylists();
                        } else if (string.equals("subsPlaylist")) {
                            if (!asset.isNull("nativeAds")) {
                                asset.getJSONArray("nativeAds");
                            }
                            loadSubscribedPlaylists();
                        }
                    } catch (Exception e2) {
                    }
                } catch (Exception e3) {
                }
                i++;
            }
        } catch (Exception e4) {
        }
        // Runs even when parsing failed, so whatever rows were added are marked refreshed.
        markItemsRefreshed();
    }

    public final void refreshOverlayPermission() {
        AppUtils.logEvent(this, null, "UpdateOverlayPermission");
        if (this.playerBinder != null) {
            int[] sizes = WindowPlayerService.playerSizes;
            WindowPlayerService service = this.playerBinder.service;
            // The player's window views are removed and the layouts rebuilt for the changed
            // overlay permission, then the more page refreshes.
            service.removeGroupView(WindowPlayerService.rootView);
            service.removeGroupView(WindowPlayerService.overlayLayout);
            service.removeGroupView(service.lockLayout);
            service.updateWindowLayouts();
        }
        if (this.discoverFragment != null) {
            this.discoverFragment.refresh();
        }
    }

    public final void loadMyPlaylists() {
        pageItems.size();
        // Signed in, the user's playlists are the server's (AppUtils.fetchMyPlaylists).
        if (isOnline) {
            AppUtils.addMyPlaylists(this, "playlist", myPlaylists);
            return;
        }
        // Signed out: rows of tableMyPlaylist sorted by ORDERS and walked from the last back, so
        // the highest ORDERS comes first. The reorder Done item stores the top row as size - 1, so
        // a saved order A, B, C reads back as A, B, C.
        if (databaseHelper != null && databaseHelper.isReady()) {
            Cursor cursor = databaseHelper.database.rawQuery("SELECT * FROM tableMyPlaylist ORDER BY ORDERS", null);
            int count = cursor.getCount();
            cursor.moveToLast();
            for (int i = 0; i < count; i++) {
                int order = databaseHelper.getPlaylistOrder(cursor.getString(0));
                String playlistId = cursor.getString(0);
                SQLiteDatabase database = databaseHelper.database;
                // The cover is a YouTube thumbnail built from column 4 of the playlist's last song
                // row. It stays empty when the playlist has no songs or the database is closed.
                String thumbnail = "";
                if (database.isOpen()) {
                    Cursor songCursor = database.rawQuery("SELECT * FROM tableSong WHERE PID=?",
                            new String[]{String.valueOf(playlistId)});
                    if (songCursor.getCount() < 1) {
                        songCursor.close();
                    } else {
                        songCursor.moveToLast();
                        thumbnail = "http://i.ytimg.com/vi/" + songCursor.getString(4) + "/mqdefault.jpg";
                        songCursor.close();
                    }
                }
                // Columns 0, 2, 3 and 4 fill id, name, owner id and owner name. The fifth argument
                // is the order from getPlaylistOrder, and the sixth is column 6.
                MediaItem2 mediaItem = new MediaItem2(cursor.getString(0), cursor.getString(2), cursor.getString(3), cursor.getString(4), String.valueOf(order), cursor.getString(6), thumbnail, false);
                ResettableItem playlistItem = toPlaylistItem(mediaItem);
                pageItems.add(playlistItem);
                myPlaylists.add(mediaItem);
                cursor.moveToPrevious();
            }
            cursor.close();
        }
    }

    public final void setSongPlayable(String ytId, boolean playable) {
        SQLiteDatabase database = databaseHelper.database;
        // The database is written only when open; the in-memory lists below are updated either
        // way.
        if (database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("IS_PLAYABLE", Boolean.valueOf(playable));
            database.update("tableSong", values, "YT_ID=?", new String[]{String.valueOf(ytId)});
        }
        // The same flag is then copied to the loaded playlist's songs (not cachedItems, the Search
        // tab's rows), the playing queue and the visible song fragment so they match the database.
        for (TrackEntry track : (ArrayList<TrackEntry>) browsingHistory) {
            if (track.ytId.equals(ytId)) {
                track.active = playable;
            }
        }
        for (TrackEntry track : (ArrayList<TrackEntry>) currentQueue) {
            if (track.ytId.equals(ytId)) {
                track.active = playable;
            }
        }
        // Only a song page on top is updated. Its adapter is notified so the rows change at once.
        if (fragmentStack != null && fragmentStack.lastElement() != null && fragmentStack.lastElement() instanceof SongFragment) {
            SongFragment fragment = (SongFragment) fragmentStack.lastElement();
            // Song rows in the list map in order onto the fragment's tracks
            int songIndex = 0;
            for (int i = 0; i < fragment.listItems.size(); i++) {
                if (fragment.listItems.get(i) instanceof SongItem) {
                    TrackEntry track = (TrackEntry) fragment.sourceSongs.get(songIndex);
                    songIndex++;
                    if (track.ytId.equals(ytId)) {
                        ((SongItem) fragment.listItems.get(i)).active = playable;
                        track.active = playable;
                    }
                }
            }
            BaseAdapter adapter = fragment.listAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void loadSubscribedPlaylists() {
        pageItems.size();
        // Signed in, the user's subscriptions are the server's (AppUtils.fetchMyPlaylists).
        if (isOnline) {
            AppUtils.addMyPlaylists(this, "subs_playlist", subscribedPlaylists);
            return;
        }
        // Signed out: tablePlaylist rows by ORDERS, read from the last back, so the highest order
        // (the newest subscription) is first. Columns 1 to 7 fill the MediaItem2 fields, and
        // column 9 is the album flag.
        Cursor cursor = databaseHelper.database.rawQuery("SELECT * FROM tablePlaylist ORDER BY ORDERS", null);
        int count = cursor.getCount();
        cursor.moveToLast();
        for (int i = 0; i < count; i++) {
            boolean isAlbum = cursor.getInt(9) == 1;
            MediaItem2 mediaItem = new MediaItem2(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6), cursor.getString(7), isAlbum);
            ResettableItem playlistItem = toPlaylistItem(mediaItem);
            pageItems.add(playlistItem);
            subscribedPlaylists.add(mediaItem);
            cursor.moveToPrevious();
        }
        cursor.close();
    }

    public final void openPlaylistItem(MediaItem2 playlist, int index, ArrayList queue, Enum source) {
        this.currentPlaylist = playlist;
        this.queueIndex = index;
        currentQueue = queue;
        // index must be valid for queue; ArrayList.get throws otherwise.
        currentTrack = (TrackEntry) queue.get(index);
        if (this.currentPlaylist != null) {
            containsFavorite(this.currentPlaylist.id);
        }
        // A WindowPlayType is resolved against the source of the page on top of backStack and the
        // page under it. With an empty stack nothing is recorded.
        if (source instanceof WindowPlayType) {
            WindowPlayType type = (WindowPlayType) source;
            Stack stack = backStack;
            int size = stack.size();
            if (size > 0) {
                BrowseSource current = (BrowseSource) stack.elementAt(size - 1);
                BrowseSource previous;
                if (size > 1) {
                    previous = (BrowseSource) stack.elementAt(size - 2);
                } else {
                    previous = null;
                }
                imageCache.resolveListeningEntry(type, current, previous);
            }
        } else if (source instanceof ListeningEntryType) {
            // A listening entry type is recorded as it is.
            Objects.toString(imageCache.value = (ListeningEntryType) source);
        }
    }

    public final void openSettingsPage() {
        if (!HttpClient2.isNetworkAvailable(this)) {
            Dialog dialog = AppUtils2.createNoNetworkDialog(this);
            if (!isFinishing()) {
                dialog.show();
                return;
            }
            return;
        }
        // A playing web player is released and unbound before the login flow starts.
        if (isPlayerActive()) {
            releaseVideoResources();
        }
        AppUtils.logAction(null, "action:setting_page_login");
        // The login starts by clicking the login button of the settings fragment that onCreate
        // added first.
        if (downloadManager != null) {
            DownloadManager manager = downloadManager;
            manager.selectedTab = 0;
            manager.loginButton.performClick();
        }
    }

    public final void refreshMyPage() {
        // The page's layout is fetched anew for its next rebuild.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(GetMyPageAssetsWorker.class));
        // Signed out, the page is rebuilt at once from storage. Signed in, fetchMyPlaylists asks
        // the server instead.
        if (!isOnline) {
            loadMyPageAssets();
        } else {
            AppUtils.fetchMyPlaylists(this, false);
        }
        // The favorite hint row shows only while there are no subscriptions. The adapter is
        // refreshed here only when signed out.
        if (subscribedPlaylists.size() == 0) {
            if (AppUtils.favoriteHint != null) {
                FavoriteHintItem favoriteHintItem = AppUtils.favoriteHint;
                favoriteHintItem.showContent = true;
            }
            if (pageController == null || isOnline) {
                return;
            }
            pageController.refreshAdapter();
            return;
        }
        if (AppUtils.favoriteHint != null) {
            FavoriteHintItem favoriteHintItem2 = AppUtils.favoriteHint;
            favoriteHintItem2.showContent = false;
        }
        if (pageController != null && !isOnline) {
            pageController.refreshAdapter();
        }
    }

    public final void doSearch(String text, String query) {
        showSearchTab();
        LocalMusicFragment fragment;
        // No query: a search page on tab 2 plus a search request for the text. With a query: an
        // artist ("dj") page for it, with the text as the fourth argument, then startSearch.
        if (query == null || query.isEmpty()) {
            fragment = openVectorPageAt("VECTORIDSEARCH", 2, "vector", "");
            currentVector = fragment;
            HttpClient2.get(HttpClient2.buildSearchRequest(0, "", text),
                    new SearchCallback(this, fragment, this, text));
        } else {
            fragment = openVectorPageAt(query, 0, "dj", text);
            AppUtils.startSearch(this, query, fragment, "dj", text, true, "");
        }
        // Every search is recorded for achievements and logged.
        AchievementStore.recordEvent(this, "doSearch");
        AppUtils.logEvent(this, null, "PerformSearch");
    }

    public final void startLoadingThread(String text, String query) {
        // Runs RecommendationSaver on its own thread with the last flag true; startBackgroundLoad
        // is the same call with false.
        new Thread(new RecommendationSaver(this, text, query, true)).start();
    }

    public final void expandSearchView() {
        // Expands the search view if it is collapsed, clears it and focuses it with the keyboard.
        // The menu must exist first.
        MenuItem menuItem = optionsMenu.findItem(999);
        if (menuItem != null) {
            if (!menuItem.isActionViewExpanded()) {
                menuItem.expandActionView();
            }
            searchInput.setText("");
            focusSearchInput();
        }
    }

    public final void startBackgroundLoad(String text, String query) {
        new Thread(new RecommendationSaver(this, text, query, false)).start();
    }

    public final void showGoogleLoginDialog() {
        // As while the account picker is open, no data-transfer offer comes up over the dialog.
        isActive2 = false;
        isFirebaseLogged = false;
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        // A fresh WebView with JavaScript on, no cache, cleared history and cleared cookies, so
        // each sign-in starts clean.
        FrameLayout c = new FrameLayout(this);
        WebView wv = new WebView(this);
        wv.setWebViewClient(new OAuthWebViewClient(this));
        wv.getSettings().setUserAgentString(System.getProperty("http.agent"));
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.clearHistory();
        wv.clearCache(true);
        AppUtils.clearCookies(this);
        // OAuth request for read-only YouTube access. OAuthWebViewClient watches the redirect.
        String request = "https://accounts.google.com/o/oauth2/auth?client_id=YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com" +
                "&scope=https://www.googleapis.com/auth/youtube.readonly" +
                "&response_type=code&redirect_uri=https://www.app.example/import";
        wv.loadUrl(request);
        c.addView(wv);
        // AlertDialog blocks the soft keyboard when its content holds no text editor. The hidden
        // EditText makes it count as holding one, so the page's sign-in fields can raise the
        // keyboard.
        EditText tmp1 = new EditText(this);
        tmp1.setVisibility(View.GONE);
        c.addView(tmp1);
        currentDialog = new AlertDialog.Builder(this)
                .setView(c)
                .setPositiveButton(R.string.dialog_cancel, null)
                .create();
        // DismissListener variant 3 runs however the dialog closes.
        currentDialog.setOnDismissListener(new DismissListener(this, 3));
        if (!isFinishing()) {
            currentDialog.show();
        }
    }

    public final void playRadioStation(JSONObject resultJSON) {
        ArrayList<TrackEntry> list = new ArrayList<TrackEntry>();
        long duration = resultJSON.optLong("duration");
        // The duration arrives in milliseconds and is stored in seconds, so 215000 becomes "215".
        TrackEntry t = new TrackEntry(resultJSON.optString("mbId"), resultJSON.optString("title"), duration / 1000l + "", resultJSON.optString("playback_url"), 0, 2, resultJSON.optString("image_url"));

        list.add(t);
        // A one-track queue with no playlist, recorded as a radio play.
        openPlaylistItem(null, 0, new ArrayList<TrackEntry>(list), WindowPlayType.WINDOW_PLAY_TYPE_RADIO);
        // Fast browse is stopped before this track starts.
        if (playerBinder != null && playerBinder.service.isFastBrowsing && playerBinder != null) {
            playerBinder.service.stopFastBrowse();
        }
        // forcePlay is true, so the skip counter resets and the skip limit in startPlayback does
        // not apply.
        startPlayback(2, true, false);
    }

    public final void startPlayback(int delay, boolean forcePlay, boolean isBackgroundRestore) {

        // Nothing plays until onCreate has finished its setup.
        if (!activityResumed) {
            return;
        }
        MyApplication.binder = getWindow().getDecorView().getWindowToken();
        AdManager.getInstance(this).handleNavigation(3);

        // A one-time reload requested through a preference: the player reloads and this call plays
        // nothing, so the track waits for the next request.
        if (SettingsCache.getBoolean(this, "shouldforecereloadplayer", false)) {
            SettingsCache.putBoolean(this, "shouldforecereloadplayer", false);
            isOverlayShown = true;
            if (playerBinder != null) {
                hasPlayerLoaded = false;
                playerReady = false;
                playerBinder.reloadPlayer();
            }

            return;
        }

        // Local-music artist and album playlists start a RecommendationSaver thread with the
        // artist name: the title of an artist list, or the artist of an album.
        if (currentPlaylist != null && !forcePlay) {
            switch (currentPlaylist.id) {
                case "PLAYLISTMP3ARTISTID":
                    startLoadingThread(currentPlaylist.title, "mp3Listening");
                    break;
                case "PLAYLISTMP3ALBUMID":
                    startLoadingThread(currentPlaylist.artist, "mp3Listening");
                    break;
                default:
                    break;
            }
        }

        // The back-to-playlist button shows only when a playlist is set.
        if (playerBinder != null) {
            playerBinder.service.connection = currentPlaylist;
            if (currentPlaylist == null) {
                playerBinder.service.backToPlaylistButton.setVisibility(View.GONE);
            } else {
                playerBinder.service.backToPlaylistButton.setVisibility(View.VISIBLE);
            }

            playerBinder.service.activityCallbacks = this;
            playerBinder.service.callbackHolder = adController;
        }

        // podcast tracks are played by the local player instead of the web player
        if (currentTrack != null && currentTrack.source == 2) {
            if (playerBinder != null) {
                playerBinder.evaluateJavascript("javascript:pauseVideo()");
            }
            ScreenReceiver.shouldResume = false;

            // The local player gets the queue and position, builds its shuffle order and starts.
            // The web player is paused and hidden first so only one plays.
            ArrayList<TrackEntry> t = currentQueue;
            int z = queueIndex;

            if (playerBinder != null) {
                playerBinder.hideWindow(true);
            }

            listener.trackIndex = z;
            listener.playOrderPosition = z;
            listener.playlist = t;
            listener.createShuffleOrder();
            hasStartedPlayback = true;
            listener.startTrack();

            MyApplication ma = (MyApplication) getApplicationContext();
            if (ma.isFirstDay) {
                // First-day analytics for a local start always report "others".
                JSONObject c = new JSONObject();
                try {
                    c.put("playlistType", "others");
                } catch (Exception e) {

                }


                AppUtils.sendAnalytics(this, c, "PerformPlaySong");
            }

            return;
        }

        // The local player is released before the web player takes over, and the window that a
        // local start hid comes back; in the background the window stays hidden until onResume.
        listener.releasePlayer();
        if (playerBinder != null && isActive) playerBinder.restore();
        if (currentTrack != null && currentTrack.ytId != null) {
            // Without a network, a normal start shows a dialog and stops. A background restore
            // goes on.
            if (!HttpClient2.isNetworkAvailable(this) && !isBackgroundRestore) {
                isOverlayShown = true;
                Dialog dialog;
                dialog = AppUtils2.createNoNetworkDialog(this);
                if (!isFinishing()) {
                    dialog.show();
                }

                return;
            }
            // Until the player is both ready and loaded, the playback overlay is shown. A
            // background restore does not set the overlay flag.
            if (!playerReady) {
                if (!isBackgroundRestore) {
                    isOverlayShown = true;
                }
                if (playerBinder != null) {
                    playerBinder.setPlaybackVisible(true);
                }
            } else if (!hasPlayerLoaded) {
                if (!isBackgroundRestore) {
                    isOverlayShown = true;
                }
                if (playerBinder != null) {
                    playerBinder.setPlaybackVisible(true);
                }
            }

            if (titleView.getVisibility() == View.VISIBLE) {
                titleView.setVisibility(View.GONE);
            }

            // Once both are true, the overlay is hidden.
            if (playerReady && hasPlayerLoaded) {
                if (playerBinder != null) {
                    playerBinder.setPlaybackVisible(false);
                    isOverlayShown = false;
                }
            }

            // currentTabRequest counts tracks skipped in a row, and hidden tracks raise it.
            // forcePlay resets it. With 10 tracks a non-forced start stops once it exceeds 12, so
            // a queue of hidden tracks ends after one pass instead of looping.
            if (forcePlay) {
                currentTabRequest = 0;
            }

            if (currentTabRequest > currentQueue.size() + 2) {
                if (!forcePlay) {
                    return;
                }
            }

            // skip tracks hidden in the current playlist
            if (currentTrack != null && !currentTrack.active && currentPlaylist != null) {
                // When the playlist hides unplayable videos, an inactive track is skipped: the
                // next one plays when online, otherwise playback stops.
                boolean isHidden = SettingsCache.isVideoHidden(this, currentPlaylist.id);
                if (isHidden) {
                    currentTabRequest++;
                    if (!HttpClient2.isNetworkAvailable(MainPage.this))
                        stopPlayback();
                    else
                        playNext(0, false);

                    return;
                }
            }

            // With the screen locked and version not 2, a bound player plays only when it is
            // expanded.
            int playerType = SettingsCache.getBackgroundPlayVersion(this);
            if (playerType != 2) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                boolean isPhoneLocked = keyguardManager.inKeyguardRestrictedInputMode();
                if (isPhoneLocked) {
                    if (playerBinder != null) {
                        if (!playerBinder.service.isPlayerExpanded()) {
                            return;
                        }
                    }
                }
            }

            // Forced plays under version 1 show at most one of three one-time hints: the
            // multitasking note, the day-one fast-browse hint, or the fast-browse hint from an
            // item.
            if (playerType == 1 && forcePlay) {
                boolean showPlayerNote = SettingsCache.getBoolean(this, "show1602abtesting", false);
                boolean hasShownPlayerNote = SettingsCache.getBoolean(this, "hasshow1602abtesting", false);
                if (showPlayerNote && !hasShownPlayerNote) {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.dialog_hint_multitasking);

                    ImageView iv = (ImageView) dialog.findViewById(R.id.iv);
                    AppUtils.setImageResource(R.drawable.img_hint_multitasking, iv, 8);

                    TextView tv = (TextView) dialog.findViewById(R.id.tv);
                    tv.setText("");
                    tv.append(getResources().getString(R.string.player_note_str_1));
                    tv.append(getResources().getString(R.string.player_note_str_2));
                    tv.append(getResources().getString(R.string.player_note_str_3));

                    Button btn = (Button) dialog.findViewById(R.id.btn);
                    btn.setOnClickListener(new DialogButtonListener(2, this, dialog));
                    if (!isFinishing()) {

                        JSONObject res = new JSONObject();

                        try {
                            res.put("MsgType", "HintFloatPlayer");
                        } catch (JSONException e) {

                        }
                        AppUtils.sendAnalytics(this, res, "PopAlert");
                        dialog.show();
                    }

                    SettingsCache.putBoolean(this, "hasshow1602abtesting", true);
                } else if (isDayOneNotified) {
                    showFastBrowseHint();
                    SettingsCache.putBoolean(this, "hasshowfastbrowse", true);
                    isDayOneNotified = false;
                } else if (hasChanged) {
                    showFastBrowseHint();
                    SettingsCache.putBoolean(this, "hasshowfastbrowsfromitem", true);
                    hasChanged = false;
                }
            }

            // Loads the player for the track and refreshes the panel with it.
            if (playerBinder != null) {
                playerBinder.loadVideo(delay, forcePlay, hasAutoStarted);
                if (currentTrack != null) {
                    playerBinder.service.mediaItem = currentTrack;
                }
                playerBinder.service.postPanelUpdate();
            }

            // metachanged broadcast with position 0 for the new track.
            sendMusicBroadcast(0, 0, true);

            if (playerBinder != null) {
                playerBinder.service.coverImage.setVisibility(View.GONE);
                playerBinder.service.addButton.setVisibility(View.VISIBLE);
                // For the history playlist the share button is hidden but keeps its space.
                boolean showShare = currentPlaylist == null || !currentPlaylist.id.equals("PLAYLISTHISTORYID");
                if (showShare) {
                    playerBinder.service.shareButton.setVisibility(View.VISIBLE);
                } else {
                    playerBinder.service.shareButton.setVisibility(View.INVISIBLE);
                }
            }

            hasStartedPlayback = true;

            // Play counting starts over for this track.
            playCount = 0;
            hasReportedVideoPlayed = false;
            reportPlaybackStatus();

            HashMap<String, String> event = new HashMap<String, String>();
            event.put("f", currentTrack.ytId);
            event.put("source", "youtube");
            // Language split of the play event: zh and ja as they are, and en by country into
            // en_us and en_not_us. Other languages get only the general event.
            String lang = Locale.getDefault().getLanguage();
            if (lang.equals("zh") || lang.equals("ja") || lang.equals("en")) {

                if (lang.equals("en")) {

                    String c = unnamed.AppUtils.getCountryCode(this);
                    if (c.equals("us")) {
                        lang = "en_us";
                    } else {
                        lang = "en_not_us";
                    }
                }
                AppUtils.trackEvent(event, "action:videos_played_" + lang);
            }

            AppUtils.trackEvent(event, "action:videos_played");
            final PlaybackController vc = playerBinder;

            lastLoadedPage = 0; // reset

            // appOpenCount 2 shows the fast-browse control until a start has auto-played. 0 hides
            // it.
            if (MainPage.appOpenCount == 2 && !hasAutoStarted) {
                if (vc != null) {
                    vc.setFastBrowseVisible(true);
                }
            } else if (MainPage.appOpenCount == 0) {
                if (vc != null) {
                    vc.service.fastBrowseBackButton.setVisibility(View.GONE);
                }
            }

            if (playerBinder != null) {
                // Controls stay disabled until the page reports back; a background restore enables
                // them below.
                playerBinder.setControlsEnabled(false);
                final String time = AppUtils.formatDuration(currentTrack.time);
                playerBinder.service.endTimeText.setText(time);
                String title = getDisplayName(currentPlaylist == null ? null : currentPlaylist.id, currentTrack);
                playerBinder.service.titleText.setText(title);
                playerBinder.service.lockTitleText.setText(title);
            }

            if (playerBinder != null) {
                try {
                    // The track length in seconds sets the seek-bar max; a non-numeric length
                    // falls back to 600.
                    int newMax = Integer.valueOf(currentTrack.time);
                    playerBinder.service.progressBar.setMax(newMax);
                } catch (Exception e) {
                    playerBinder.service.progressBar.setMax(600);
                }

                if (playerBinder.service.isFastBrowsing) {
                    // fast browse plays a 20 second excerpt starting at 30% of the track
                    // The track's length as the progress bar took it: 600 for a non-numeric time.
                    int total = playerBinder.service.progressBar.getMax();
                    fastBrowseStart = (int) (total * 0.3f);
                    // Examples: 200 gives 60 to 80, 50 gives 15 to 35, and 10 gives 3 to 10,
                    // capped at the end.
                    fastBrowseEnd = fastBrowseStart + 20 > total ? total : fastBrowseStart + 20;
                    shouldFadeIn = true;
                    // JSONObject.quote turns the id into a quoted string literal with quotes and
                    // backslashes escaped, so an odd id still forms a valid call.
                    playerBinder.evaluateJavascript("javascript:loadVideoById(" + JSONObject.quote(currentTrack.ytId) + "," + fastBrowseStart + "," + total + ")");
                    AppUtils.showStatusMessage(MainPage.this, "[ " + getResources().getString(R.string.fast_browse) + " ] " + getDisplayName(currentPlaylist == null ? null : currentPlaylist.id, currentTrack));
                } else if (isBackgroundRestore) {
                    // A background restore only cues the video at 0 without starting it, so the
                    // play button shows again. A normal start loads and plays from 0.
                    playerBinder.evaluateJavascript("javascript:cueVideoById(" + JSONObject.quote(currentTrack.ytId) + ", 0)");
                    playerBinder.setControlsEnabled(true);
                } else {
                    playerBinder.evaluateJavascript("javascript:loadVideoById(" + JSONObject.quote(currentTrack.ytId) + ", 0)");
                }
            }

            // The continue-play record is kept for ordinary playlists and for single plays without
            // a playlist. A multi-track queue without a playlist leaves the last record alone.
            if (currentPlaylist == null ? true : !AppUtils.isSpecialPlaylist(currentPlaylist.id)) {
                if (currentPlaylist != null || currentQueue.size() <= 1) {
                    AppUtils.currentTrack = currentTrack;
                    if (currentPlaylist == null) {
                        SettingsCache.putString(MainPage.this, "lastplayedplaylistid", null);
                        SettingsCache.putString(MainPage.this, "lastplayedplaylistname", null);
                        AppUtils.currentPlaylistId = null;
                        AppUtils.currentPlaylistName = null;
                    } else {
                        SettingsCache.putString(MainPage.this, "lastplayedplaylistid", currentPlaylist.id);
                        SettingsCache.putString(MainPage.this, "lastplayedplaylistname", currentPlaylist.title);
                        String curPlaylistId = currentPlaylist.id;
                        String curPlaylistName = currentPlaylist.title;
                        AppUtils.currentPlaylistId = curPlaylistId;
                        AppUtils.currentPlaylistName = curPlaylistName;
                    }
                }
            }

            // The My page carousel picks up the new record.
            updateContinuePlay();

            isActivityVisible = false;
            // isActivityVisible is cleared before refreshTask runs on its own thread.
            new Thread(refreshTask).start();

            MyApplication ma = (MyApplication) getApplicationContext();
            if (ma.isFirstDay) {
                JSONObject c = new JSONObject();
                try {
                    c.put("ytId", currentTrack.ytId);
                    // With no playlist, reading its id throws; the catch swallows it and the event
                    // goes out with only ytId. An own playlist is "own", a subscribed one
                    // "subscribe", anything else "others".
                    String albumId = currentPlaylist.id;
                    if (containsFavorite(albumId)) {
                        c.put("playlistType", "own");
                    } else if (containsRecent(albumId)) {
                        c.put("playlistType", "subscribe");
                    } else {
                        c.put("playlistType", "others");
                    }
                } catch (Exception e) {

                }


                AppUtils.sendAnalytics(this, c, "PerformPlaySong");
            }

            if (playerBinder != null) {
                playerBinder.service.logBufferTime(forcePlay);
            }

        } else {
            // No track, or a track without ytId: a try-again toast instead of playback.
            AppUtils.showToast(this, getResources().getString(R.string.try_again_later), 1);
        }

    }

    public final void playNext(int loadFlag, boolean cueOnly) {
        if (currentTrack != null) {
            // Local tracks advance inside the local player, and cueOnly passes through.
            if (currentTrack.source == 2) {
                listener.playNext(cueOnly);
                return;
            }
        }

        // Same lock-screen rule as startPlayback.
        int playerType = SettingsCache.getBackgroundPlayVersion(this);
        if (playerType != 2) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            boolean isPhoneLocked = keyguardManager.inKeyguardRestrictedInputMode();
            if (isPhoneLocked) {
                if (playerBinder != null) {
                    if (!playerBinder.service.isPlayerExpanded()) {
                        return;
                    }
                }
            }
        }

        if (currentQueue == null) {
            return;
        }

        // Mode 1, or mode 2 with cueOnly, advances with wrap-around: with 5 tracks, index 4 goes
        // to 0. The shuffled path reads the permutation at the new index. cueOnly reaches
        // startPlayback as forcePlay.
        if (fastBrowseMode == 1 || (fastBrowseMode == 2 && cueOnly)) {

            if (currentQueue.size() == 0) {
                return;
            }
            queueIndex = (queueIndex + 1) % currentQueue.size();

            if (fastBrowseDisabled) {
                int shuffledIndex = nextShuffledIndex(queueIndex);
                if (shuffledIndex == -1) {
                    return;
                }
                currentTrack = currentQueue.get(shuffledIndex % currentQueue.size());
                startPlayback(loadFlag, cueOnly, false);
            } else {
                currentTrack = currentQueue.get(queueIndex);
                startPlayback(loadFlag, cueOnly, false);
            }
        } else {
            // Other modes do not advance. The track at queueIndex starts again, after an
            // out-of-range index is reset to 0.
            if (currentQueue.size() == 0) {
                return;
            }
            if (queueIndex >= currentQueue.size() || queueIndex < 0) {
                queueIndex = 0;
            }
            currentTrack = currentQueue.get(queueIndex);
            startPlayback(loadFlag, cueOnly, false);
        }
    }

    public final void playPrevious(int loadFlag) {
        if (currentTrack != null) {
            if (currentTrack.source == 2) {
                listener.playPrevious();
                return;
            }
        }

        int playerType = SettingsCache.getBackgroundPlayVersion(this);
        if (playerType != 2) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            boolean isPhoneLocked = keyguardManager.inKeyguardRestrictedInputMode();
            if (isPhoneLocked) {
                if (playerBinder != null) {
                    if (!playerBinder.service.isPlayerExpanded()) {
                        return;
                    }
                }
            }
        }

        if (currentQueue == null) {
            return;
        }

        // Modes 1 and 2 step back, wrapping from 0 to the last track. Every path here plays with
        // forcePlay true.
        if (fastBrowseMode == 1 || fastBrowseMode == 2) {
            // Decremented before the empty check, so an empty queue returns with the index already
            // changed.
            queueIndex--;

            if (currentQueue.size() == 0) {
                return;
            }

            if (queueIndex < 0) {
                queueIndex = currentQueue.size() - 1;
            }

            if (queueIndex >= currentQueue.size()) {
                queueIndex = 0;
            }

            if (fastBrowseDisabled) {
                int shuffledIndex = nextShuffledIndex(queueIndex);
                if (shuffledIndex == -1) {
                    return;
                }
                currentTrack = currentQueue.get(shuffledIndex % currentQueue.size());
                startPlayback(loadFlag, true, false);
            } else {
                currentTrack = currentQueue.get(queueIndex);
                startPlayback(loadFlag, true, false);
            }
        } else {
            if (currentQueue.size() == 0) {
                return;
            }
            if (queueIndex >= currentQueue.size() || queueIndex < 0) {
                queueIndex = 0;
            }
            currentTrack = currentQueue.get(queueIndex);
            startPlayback(loadFlag, true, false);
        }
    }

    public final void loadRadioPlaylist(String startFrom) {
        AppUtils.showToast(this, getResources().getString(R.string.dialog_loading), 0);
        String token = SettingsCache.getFacebookToken(MyApplication.instance);
        // startFrom is appended as it is, so the caller passes it already formatted as URL
        // parameters.
        String url = HttpClient2.buildUrl("getRadioPlaylist") + "&accessToken=" + token + startFrom;
        HttpClient2.get(url, new MainPageResponseHandler(this, this, 0));
    }

    public final void focusSearchInput() {
        try {
            searchInput.setText(searchInput.getText());
            // The keyboard is requested only if focus was granted. Failures, such as a null field
            // before the menu exists, are ignored.
            if (searchInput.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchInput, 1);
            }
        } catch (Exception ignored) {

        }
    }

    public final void removePlaylistEntry(String playlistId) {
        // A null or empty list returns at once, without the refresh task. Entries whose id matches
        // are removed, then MainPageTask variant 2 runs on the UI thread.
        if (subscribedPlaylists == null || subscribedPlaylists.size() == 0) {
            return;
        }
        for (int x = 0; x < subscribedPlaylists.size(); x++) {
            if (subscribedPlaylists.get(x) != null) {
                if (subscribedPlaylists.get(x).id != null) {
                    if (subscribedPlaylists.get(x).id.equals(playlistId)) {
                        subscribedPlaylists.remove(x);
                    }
                }
            }
        }
        runOnUiThread(new MainPageTask(this, 2));
    }

    public final void popFragment() {
        // Callers check fragmentStack.size() > 1 first, so a page remains after the pop;
        // lastElement below throws on an empty stack.
        if (!canTransact()) {
            return;
        }
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        StreamPatchUtils.context = this;
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();

        boolean isBrowser = false;

        if (!this.fragmentStack.isEmpty()) {
            // A web page being left is blanked so its content stops.
            if (this.fragmentStack.lastElement() instanceof BrowserFragment) {
                WebView browserView = ((BrowserFragment) this.fragmentStack.lastElement()).webView;
                if (browserView != null) {
                    browserView.loadUrl("about:blank");
                }
                isBrowser = true;
            }

            // Pages created per visit (vector, list, song, local music, theme list and web) are
            // removed and destroyed. Tab pages are only hidden, so they keep their state for the
            // next visit.
            if ((this.fragmentStack.lastElement() instanceof LocalMusicFragment) || (this.fragmentStack.lastElement() instanceof VectorListFragment) || (this.fragmentStack.lastElement() instanceof SongFragment) || (this.fragmentStack.lastElement() instanceof CollectionFragment) || (this.fragmentStack.lastElement() instanceof ThemeListFragment) || (this.fragmentStack.lastElement() instanceof BrowserFragment)) {
                transaction.remove((Fragment)this.fragmentStack.pop());
            } else {
                transaction.hide((Fragment)this.fragmentStack.pop());
            }

            // All three stacks pop together, and currentPageId becomes the page id now on top.
            this.backStack.pop();
            fragmentBackStack.pop();

            currentPageId = ((Integer) fragmentBackStack.lastElement()).intValue();
        }

        if (!this.fragmentStack.isEmpty())
            transaction.show((Fragment)this.fragmentStack.lastElement());

        // Root page: no back arrow. Page id 21: the vector page's own bar. Any other page: logo
        // plus back arrow.
        if (this.fragmentStack.size() == 1) {
            StreamPatchUtils.context = this;
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
        } else if (currentPageId == 21) {
            Fragment fragment = (Fragment)fragmentStack.lastElement();
            if (fragment instanceof LocalMusicFragment) {
                LocalMusicFragment acPagefragment = (LocalMusicFragment) fragment;
                if (acPagefragment.getActivity() != null) {
                    StreamPatchUtils.setupActionBar(acPagefragment.getActivity(), acPagefragment.adUnit, true, -1, -1);
                }
            }
        } else {
            StreamPatchUtils.context = this;
            actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
        }

        // commitAllowingStateLoss lets the pop go through even after the state was saved; the
        // stacks were already changed above.
        transaction.commitAllowingStateLoss();

        if (!fragmentBackStack.isEmpty()) {
            // Menu items follow the page id of the new top page.
            StreamPatchUtils.updateMenuVisibility(this, this.optionsMenu, (Integer) fragmentBackStack.lastElement());
        }

        // Reorder (item 11) is hidden on a song page that has no adapter or no songs.
        if ((this.fragmentStack.lastElement() instanceof SongFragment)) {
            if ((((SongFragment)this.fragmentStack.lastElement()).songListView.getAdapter() == null) ||
                    (((SongFragment)this.fragmentStack.lastElement()).sourceSongs == null)) {
                this.optionsMenu.findItem(11).setVisible(false);
            }
        }

        FrameLayout fragmentContainer = (FrameLayout) findViewById(R.id.fragment);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The bottom bar is hidden only for a web page.
        if ((this.fragmentStack.lastElement() instanceof BrowserFragment)) {
            hideBottomBar();
        } else {

            showBottomBar();
        }

        // No native ad is shown when leaving a web page.
        if (!isBrowser) {
            adHelper.showNativeAdIfNeeded();
        }

        Fragment fragment = (Fragment)fragmentStack.lastElement();

        // The page now on top gets its resume callback, and the news feed also refreshes if it is
        // scrolled to the top.
        if ((fragment instanceof BaseFragment)) {
            ((BaseFragment)fragment).onFragmentResume();
        }

        if ((fragment instanceof NewsFeedFragment)) {
            this.browseFragment.refreshIfAtTop(false);
        }
    }

    public final void markItemsRefreshed() {
        // Marks each ResettableItem in pageItems as refreshed and leaves other row types alone. A
        // null list does nothing.
        if (pageItems == null) {
            return;
        }

        for (Object object : pageItems) {
            if (!(object instanceof ResettableItem)) {
                continue;
            }

            ResettableItem item = (ResettableItem) object;
            item.refreshed = true;
        }
    }

    public final void showIaaAd() {
        // Launch extras that carry both iaaUrl and iaaId are left to handleLaunchExtras.
        if (launchExtras != null) {
            if (launchExtras.getString("iaaUrl", "").length() > 0) {
                if (launchExtras.getString("iaaId", "").length() > 0) {
                    return;
                }
            }
        }

        try {
            if (MyApplication.initialized) {
                // canShowAd becomes true while the player plays with the "showacpsiaawithplayer"
                // preference off, or for a premium user. The coroutine receives the flag.
                boolean canShowAd = false;

                boolean showAdWithMusic = SettingsCache.getBoolean(this, "showacpsiaawithplayer", false);

                // check if is playing
                if ((playerBinder != null) && playerBinder.service.isPlaying() && !showAdWithMusic) {
                    canShowAd = true;
                }

                if (AchievementStore.isPremium(this)) {
                    canShowAd = true;
                }

                // log
                AppUtils.sendLog(this, null, "checkACPSIaa");
                String groupId = SettingsCache.getString(this, "localgroupid", "");

                JSONObject adsProperties = new JSONObject();
                // The A/B group is sent with the request; only the two known group ids map to A or
                // B.
                if (groupId.equals("20161116groupA")) {
                    adsProperties.put("ABTestingGroup", "A");
                } else if (groupId.equals("20161116groupB")) {
                    adsProperties.put("ABTestingGroup", "B");
                }

                int sdk = android.os.Build.VERSION.SDK_INT;
                // Flag for the exact SDK level; levels not listed add nothing.
                switch (sdk) {
                    case android.os.Build.VERSION_CODES.N_MR1:
                        adsProperties.put("android7_1", true);
                        break;
                    case android.os.Build.VERSION_CODES.O:
                        adsProperties.put("android8", true);
                        break;
                    case android.os.Build.VERSION_CODES.O_MR1:
                        adsProperties.put("android8_1", true);
                        break;
                    case android.os.Build.VERSION_CODES.P:
                        adsProperties.put("android9", true);
                        break;
                    case android.os.Build.VERSION_CODES.Q:
                        adsProperties.put("android10", true);
                        break;
                    case android.os.Build.VERSION_CODES.R:
                        adsProperties.put("android11", true);
                        break;
                    case android.os.Build.VERSION_CODES.S:
                        adsProperties.put("android12", true);
                        break;
                    default:
                        break;
                }

                unnamed.AppUtils.startIaaCoroutine(this, canShowAd, adsProperties, new ResultCallback3(this, 0));
            } else {
                // show iaa ads with music
                boolean showAdWithMusic = SettingsCache.getBoolean(this, "showiaawithplayer", false);

                // check if is playing
                if ((playerBinder != null) && playerBinder.service.isPlaying() && !showAdWithMusic) {
                    isSearching = true;
                    return;
                }

                // Needs at least the session threshold of app opens (default 3), a stored lastad
                // with a non-empty id different from previousadid, and its open flag set. Any JSON
                // error ends silently in the outer catch.
                int iaaSessionThreshold = SettingsCache.getInt(this, 3, "iaasessionthreshold");
                int current = SettingsCache.getOpenTimeCount(this);
                if (current < iaaSessionThreshold) {
                    return;
                }

                if (SettingsCache.getString(this, "lastad", "").equals("")) {
                    return;
                }

                final JSONObject object = new JSONObject(SettingsCache.getString(this, "lastad", ""));
                if (object.getString("id").equals("")) {
                    return;
                }

                if (object.getString("id").equals(SettingsCache.getString(this, "previousadid", ""))) {
                    return;
                }

                if (object.getBoolean("open")) {
                    String link = object.getString("link");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("iaaURL", link);
                    } catch (JSONException e) {
                    }
                    AppUtils.sendLog(this, jsonObject, "PopFullPage");

                    // The open count is passed on along with the ad id.
                    AppUtils.openFullPage(this, link, false, object.getString("id"), current);
                }

            }

        } catch (Exception e) {
        }
    }

    public final void logFirstTab(String tab) {
        JSONObject jsonObject = new JSONObject();
        // A failed put is swallowed, and the log still goes out.
        try {
            jsonObject.put("tab", tab);
        } catch (Exception e) {
        }

        AppUtils.sendLog(this, jsonObject, "FirstTab");
    }

    public final void logCreatePlaylist(String playlistId, String playlistName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("playlistId", playlistId);
            // The name is URL-encoded before it goes into the JSON.
            jsonObject.put("playlistName", URLEncoder.encode(playlistName, "utf-8"));
        } catch (Exception e) {
        }

        AppUtils.sendLog(this, jsonObject, "CreatePlaylist");
    }

    public final void logAddSong(String playlistId, String ytId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("playlistId", playlistId);
            jsonObject.put("ytId", ytId);
        } catch (Exception e) {
        }

        AppUtils.sendLog(this, jsonObject, "PerformAddSong");
    }

    public final void logFollowArtist(String artistId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("artistId", artistId);
        } catch (Exception e) {
        }

        AppUtils.sendLog(this, jsonObject, "FollowArtist");
    }

    public final void logAdClick(String adType, String adUnitId, String network) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", adType);
            jsonObject.put("unitId", adUnitId);
            jsonObject.put("network", network);
        } catch (Exception e) {
        }

        AppUtils.sendLog(this, jsonObject, "ClickAd");
    }

    public void hideKeyboard(View view) {
        // A null view does nothing, and errors while hiding the keyboard are ignored.
        if (view == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }

    public final boolean canAddSong(String playlistId) {
        // Playlists hold at most 499 songs: a count of 499 allows adding, 500 does not.
        boolean result = true;
        // Signed in: the count is the playlist's duration field in myPlaylists, and a playlist not
        // found there returns false.
        if (isBrowsingPlaylist) {
            for (MediaItem2 item : (ArrayList<MediaItem2>) myPlaylists) {
                if (!item.id.equals(playlistId)) {
                    continue;
                }

                return (Integer.parseInt(item.duration) < 500);
            }

            return false;
        }

        int count;

        // Signed out: counts tableSong rows with this PID; a closed database returns false.
        if (!databaseHelper.database.isOpen()) {
            return false;
        }

        String sqlValues = "PID=?";
        String whereClause = sqlValues;
        String[] mArgs = {playlistId};
        Cursor cursor = databaseHelper.database.query("tableSong", null, whereClause, mArgs, null, null, null);
        count = cursor.getCount();
        result = count < 500;

        cursor.close();

        return result;
    }

    public final boolean canTransact() {
        // While the activity is inactive, the first three calls return false and raise
        // activeCount, and later calls return true until isActive is set and activeCount reset.
        // Example after onPause: calls 1 to 3 are refused, and call 4 and later go through.
        if (!isActive) {
            if (activeCount >= 3) {
                return true;
            }

            activeCount++;
            return false;
        }

        return true;
    }

    public final void logPlayerState(int from, int state) {
        // Sent only when the "enableplayerstatemessage" preference is on. from names the caller;
        // handlePlayerState passes 1.
        if (SettingsCache.getBoolean(this, "enableplayerstatemessage", false)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("from", from);
                jsonObject.put("state", state);
            } catch (Exception e) {
            }

            AppUtils.sendLog(this, jsonObject, "PlayerStateChanged");
        }
    }

    /**
     * Synchronized because it reads and clears the shared static launchExtras.
     */
    public final synchronized void handleLaunchExtras() {
        // A non-zero "tab" marks a notification launch. The tab is reset to 0 at the end, so a
        // later call does not repeat it.
        if ((launchExtras != null) && (launchExtras.getInt("tab", 0) != 0)) {
            AppUtils.trackAction(null, "action:press_notification");

            try  {
                String traceJSONString = "";
                try {
                    traceJSONString = launchExtras.getString("trace", "");
                } catch (Exception e) {
                }

                // The trace is a JSON array string; parse errors are ignored.
                if ((traceJSONString != null) && (traceJSONString.length() > 0)) {
                    JSONArray trace = new JSONArray(traceJSONString);
                    AppUtils.logTrace(this, trace);
                }
            } catch (Exception e) {

            }

            selectTab(launchExtras.getInt("tab"));
            String url = "";
            try {
                url = launchExtras.getString("url", "");
            } catch (Exception e) {
            }
            // The url is opened and then removed, which also leaves the cover read below empty.
            if (!url.equals("")) {
                AppUtils.openUrl(this, url);
                // remove
                launchExtras.remove("url");
            }

            String playlistId = "";
            try {
                playlistId = launchExtras.getString("playlistId", "");
            } catch (Exception e) {
            }
            // The keys set pick the action: playlistId alone opens a playlist page, playlistId
            // with musicId loads a vector, and musicId alone looks the video up.
            if ((playlistId.length() > 0) && (launchExtras.getString("musicId", "").length() == 0)) {
                // open play list
                playlistId = "";
                try {
                    playlistId = launchExtras.getString("playlistId", "");
                } catch (Exception e) {
                }

                String name = "";
                try {
                    name = launchExtras.getString("playlistName", "");
                } catch (Exception e) {
                }

                String artistId = "";
                try {
                    artistId = launchExtras.getString("artistId", "");
                } catch (Exception e) {
                }

                String artistName = "";
                try {
                    artistName = launchExtras.getString("artist", "");
                } catch (Exception e) {
                }

                String itemCount = "";
                try {
                    itemCount = launchExtras.getString("itemCount", "");
                } catch (Exception e) {
                }

                url = "";
                try {
                    url = launchExtras.getString("url", "");
                } catch (Exception e) {
                }

                MediaItem2 item = new MediaItem2(playlistId, name, artistId, artistName, itemCount, "", url, false);


                // open
                browsingHistory.clear();
                SongFragment songFragment = openSongPage(playlistId, false, BrowseSource.BROWSING_PAGE_PUSH);
                songFragment.playlistInfo = item;

                // play 1 starts at 0, and -1 opens without starting. Without a play value it
                // starts at 0 only when nothing is playing, so a running track is not cut off.
                if (launchExtras.getInt("play", 0) == 1) {
                    // play
                    AppUtils.startPlayback(this, playlistId, 0, songFragment, 1);
                } else if (launchExtras.getInt("play", 0) == -1) {
                    AppUtils.startPlayback(this, playlistId, -1, songFragment, 0);
                } else {
                    if ((playerBinder != null) && playerBinder.service.isPlaying()) {
                        AppUtils.startPlayback(this, playlistId, -1, songFragment, 0);
                    } else {
                        AppUtils.startPlayback(this, playlistId, 0, songFragment, 1);
                    }
                }

                if (launchExtras.getBoolean("subscribe", false)) {
                    subscribePlaylist(item);
                }
            } else if ((playlistId.length() > 0) && (launchExtras.getString("musicId", "").length() > 0)) {
                // open collection
                String playlistIdTemp = "";
                try {
                    playlistIdTemp = launchExtras.getString("playlistId", "");
                } catch (Exception e) {
                }

                String musicId = "";
                try {
                    musicId = launchExtras.getString("musicId", "");
                } catch (Exception e) {
                }

                // playlistId goes in as the query, musicId as the category, and the subscribe flag
                // as the third argument.
                loadVector(playlistIdTemp, musicId, launchExtras.getBoolean("subscribe", false));
            } else if ((launchExtras.getString("playlistId", "").length() == 0) && (launchExtras.getString("musicId", "").length() > 0)) {
                // open song
                String musicId = "";
                try {
                    musicId = launchExtras.getString("musicId", "");
                } catch (Exception e) {
                }

                PlaylistRequestCallback callback = new PlaylistRequestCallback(this, this, musicId, ListeningEntryType.LISTENING_ENTRY_PUSH);
                // A YouTube Data API videos request for that id; PlaylistRequestCallback handles
                // it as a push entry.
                String previewUrl = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails%2Csnippet&key=YOUR_YOUTUBE_API_KEY&id="  + musicId;
                HttpClient2.get(previewUrl, callback);
            }

            String iaaUrl = "";
            try {
                iaaUrl = launchExtras.getString("iaaUrl", "");
            } catch (Exception e) {
            }

            // The full-page ad needs both iaaUrl and iaaId. When initialized, the id must parse as
            // an int, or the catch drops the request.
            if (iaaUrl.length() > 0) {
                String iaaId = "";
                try {
                    iaaId = launchExtras.getString("iaaId", "");
                } catch (Exception e) {
                }

                if (iaaId.length() > 0) {
                    try {
                        int current = SettingsCache.getOpenTimeCount(this);


                        String webId = "";
                        try {
                            webId = launchExtras.getString("iaaId", "");
                        } catch (Exception e) {
                        }

                        String webUrl = "";
                        try {
                            webUrl = launchExtras.getString("iaaUrl", "");
                        } catch (Exception e) {
                        }

                        if (MyApplication.initialized) {
                            unnamed.AppUtils.requestIaa(this, Integer.parseInt(webId), new ResultCallback3(this, 1));
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("iaaURL", webUrl);
                            } catch (JSONException e) {
                            }

                            AppUtils.sendLog(this, jsonObject, "PopFullPage");
                            AppUtils.openFullPage(this, webUrl, true, webId, current);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            launchExtras.putInt("tab", 0);

        } else if (launchExtras != null) {
            String data = "";
            try {
                data = launchExtras.getString("data", "");
            } catch (Exception e) {
            }

            if (data.length() > 0) {
                showSearchTab();

                data = "";
                try {
                    data = launchExtras.getString("data", "");
                } catch (Exception e) {}

                if (data.endsWith("/")) {
                    data = data.subSequence(0, data.length() - 1).toString();
                }

                String components[] = data.split("/");
                // A free-coins link redeems the token in part 4 when virtual currency is enabled
                // (default true), and otherwise shows a not-supported toast.
                if (data.contains("free-coins")) {
                    JSONObject freeCoinsConfig = AchievementStore.achievements;

                    boolean enabled = false;
                    SharedPreferences preferences = getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0);
                    enabled = preferences.getBoolean("enabled", true);

                    if (!enabled) {
                        AppUtils.showToast(this, getResources().getString(R.string.function_not_support), 0);
                    } else {
                        String token = "";
                        if (components.length > 4) {
                            token = components[4];
                        }

                        if (token.length() > 0) {
                            AchievementStore.redeemCoins(this, token);
                        }
                    }
                } else if (components.length == 5) {
                    if (components[3].equals("list")) {
                        // open playlist
                        loadPlaylist(components[4], true, null, null, BrowseSource.BROWSING_PAGE_URL);
                    } else if (components[3].equals("user")) {
                        // open dj
                        LocalMusicFragment dj = openVectorPageAt(components[4], 0, "dj", "");
                        AppUtils.openCollection(this,components[4], dj, "dj", "", false, "");
                    } else if (components[3].equals("vector")) {
                        LocalMusicFragment preview = openVectorPageAt(components[4], 0, "vector", "");
                        AppUtils.openCollection(this,components[4], preview, "vector", "", false, "");
                    }
                } else if ((components.length == 6) && components[3].equals("music")) {
                    if (components[4].equals("0")) {
                        String videoId = components[5];

                        PlaylistRequestCallback callback = new PlaylistRequestCallback(this, this, videoId, ListeningEntryType.LISTENING_ENTRY_URL);
                        String previewUrl = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails%2Csnippet&key=YOUR_YOUTUBE_API_KEY&id="  + videoId;
                        HttpClient2.get(previewUrl, callback);
                    } else {
                        // load to song page
                        loadVector(components[4], components[5], false);
                    }
                }

                // Cleared so the link is not handled twice.
                launchExtras.putString("data", "");
            } else if ((launchExtras != null) && (launchExtras.getInt("backupStat", 1) <= 0)) { // checkbackupstatus

                // A backupStat of 0 or less (default 1) restores a backup. With own playlists the
                // user confirms first, and the message lists their titles like "[Road, Gym]".
                // Without any, the restore runs at once.
                if (myPlaylists.size() > 0) {
                    String message = "[";

                    for (int i = 0; i < myPlaylists.size(); i++) {
                        message = message + (i == 0 ? "" : ", ") + ((MediaItem2) myPlaylists.get(i)).title;
                    }

                    message = message + "]";
                    message = getResources().getString(R.string.playlists_replace_confirm) + "\n" + message;

                    // set title
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.ask_multi_mb))
                            .setMessage(message)
                            .setPositiveButton(getResources().getString(R.string.dialog_yes), new DialogClickListener5(this, message, 1))
                            .setNegativeButton(getResources().getString(R.string.dialog_no), null)
                            .create();

                    if (!isFinishing()) {
                        dialog.show();
                    }
                } else {
                    restoreBackupData();
                }

            }
        }
    }

    public final void sendMusicBroadcast(int pos, int type, boolean playing) {
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            // Artist and track come from the title. "Artist - Song" splits on "-" into "Artist "
            // and " Song", spaces kept, and extra dashes use only the first two parts. A title of
            // exactly two words splits on the space. Any other title goes whole as the track.
            if (currentTrack.trackName.contains("-")) {
                String[] ar = currentTrack.trackName.split("-");
                bundle.putString("track", ar[1]);
                bundle.putString("artist", ar[0]);
            }
            else if (currentTrack.trackName.contains(" ")) {
                String[] ar = currentTrack.trackName.split(" ");
                if (ar.length == 2) {
                    bundle.putString("track", ar[1]);
                    bundle.putString("artist", ar[0]);
                }
                else bundle.putString("track", currentTrack.trackName);
            }
            else bundle.putString("track", currentTrack.trackName);

            // Milliseconds by appending "000" to the seconds string, so "215" becomes 215000. A
            // non-numeric time throws, and the catch sends nothing, as it does for a null track.
            long d = Long.parseLong(currentTrack.time + "000", 10);

            // type 0 sends metachanged; any other value sends playstatechanged.
            if (type == 0) intent.setAction("com.android.music.metachanged");
            else intent.setAction("com.android.music.playstatechanged");

            bundle.putLong("duration", d);

            // pos -1 leaves the position out.
            if (pos != -1) bundle.putLong("position", Long.parseLong(pos + "000", 10));

            bundle.putBoolean("playing", playing);
            bundle.putString("scrobbling_source", "lanmevia.mb32");
            intent.putExtras(bundle);

            sendBroadcast(intent);
        }
        catch(Exception e) { }
    }

    public final boolean containsFavorite(String id) {
        // True when a non-null entry of myPlaylists has this id. A null or empty list gives false.
        if (myPlaylists == null || myPlaylists.size() == 0) return false;

        for (int i = 0; i < myPlaylists.size(); i++) {
            if (myPlaylists.get(i) != null && ((MediaItem2)myPlaylists.get(i)).id != null &&
                    ((MediaItem2)myPlaylists.get(i)).id.equals(id)) return true;
        }

        return false;
    }

    // Reports on a background thread whether playback is running
    public final void reportPlaybackStatus() {
        // Nothing is reported without a bound player, before a track started, or while busy.
        if (playerBinder != null && hasStartedPlayback && !isBusy) {
            int version = SettingsCache.getBackgroundPlayVersion(this);
            boolean flag = false;

            // source 2: played by the local MediaPlayer
            if (currentTrack != null && currentTrack.source == 2) {
                MediaPlayer player = MyService.mediaPlayer;
                if (player != null && player.isPlaying()) flag = true;
            }
            else {
                // Web tracks count as active only when the last applyPlayerType value was 1.
                if (backStackDepth == 1) flag = true;
            }

            // Each report starts a new thread; callers report after most playback changes.
            new Thread(new PlaybackStatusTask(this, version, flag)).start();
        }
    }

    public final boolean containsRecent(String id) {
        // Same test against subscribedPlaylists.
        if (subscribedPlaylists == null || subscribedPlaylists.size() == 0) return false;

        for (int i = 0; i < subscribedPlaylists.size(); i++) {
            if (subscribedPlaylists.get(i) != null && ((MediaItem2)subscribedPlaylists.get(i)).id != null &&
                    ((MediaItem2)subscribedPlaylists.get(i)).id.equals(id)) return true;
        }

        return false;
    }

    public final void registerSysInfoReceiver() {
        // Registers the "updateSysInfo" receiver, then binds GetSysInfoService with
        // BIND_AUTO_CREATE.
        IntentFilter filter = new IntentFilter("updateSysInfo");
        downloadReceiver = new MainPageReceiver(this, 2);

        if (Build.VERSION.SDK_INT >= 31) NotificationHelper.registerSystemReceiver(this, downloadReceiver, filter);
        else registerReceiver(downloadReceiver, filter);

        Intent serviceIntent = new Intent(this, GetSysInfoService.class);
        serviceConnection = new LoadingHelper(this, 2);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void showRedirectDialog(String url) {
        // When the sign-in web dialog is open, the url goes straight into its WebView. Otherwise
        // any earlier redirect prompt is cancelled so only one shows; OK is handled by
        // DialogClickListener5 variant 2.
        if (activeDialog2 != null && activeDialog2.isShowing()) { webView.loadUrl(url); return; }
        if (pendingDialog != null && pendingDialog.isShowing()) pendingDialog.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.dialog_redirect) +"\n\n"+ url);
        builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogClickListener5(this, url, 2));
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), null);
        pendingDialog = builder.create();
        if (!isFinishing()) pendingDialog.show();
    }

    // The theme tables hold 18 entries
    public final void applyTheme() {
        // Unselected look for all five tabs. In dark mode the first theme uses #111111, and any
        // other theme uses its light color even in dark mode. No matching key keeps the default.
        boolean flag = AppUtils.isDarkMode(this);
        int whichBg = flag ? Color.parseColor("#111111") : Color.parseColor(unnamed.AppUtils.themeHexColorsLight[0]);

        for (int i = 0; i < 18; i++) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) {
                if (i == 0 && flag) whichBg = Color.parseColor("#111111");
                else whichBg = Color.parseColor(unnamed.AppUtils.themeHexColorsLight[i]);
                break;
            }
        }

        playlistsTab.setBackgroundColor(whichBg);
        btnNewsfeed.setBackgroundColor(whichBg);
        discoverTab.setBackgroundColor(whichBg);
        moreTab.setBackgroundColor(whichBg);
        adContainer.setBackgroundColor(whichBg);

        // Tab text gets the theme's normal color, and each icon its theme's non-white version.
        int textColor = unnamed.AppUtils.getThemeColorRes(this);

        TextView tv = (TextView) playlistsTab.findViewById(R.id.tv_playlists);
        ImageView iv = (ImageView) playlistsTab.findViewById(R.id.iv_playlists);
        tv.setTextColor(textColor);
        int whichId = unnamed.AppUtils.themePlaylistIcons[0];
        for (int i = 0; i < 18; i++) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) { whichId = unnamed.AppUtils.themePlaylistIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        tv = (TextView) btnNewsfeed.findViewById(R.id.tv_newsfeed);
        iv = (ImageView) btnNewsfeed.findViewById(R.id.iv_newsfeed);
        tv.setTextColor(textColor);
        whichId = unnamed.AppUtils.themeNewsfeedIcons[0];
        for (int i = 0; i < 18; i++) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) { whichId = unnamed.AppUtils.themeNewsfeedIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        tv = (TextView) discoverTab.findViewById(R.id.tv_discover);
        iv = (ImageView) discoverTab.findViewById(R.id.iv_discover);
        tv.setTextColor(textColor);
        whichId = unnamed.AppUtils.themeDiscoverIcons[0];
        for (int i = 0; i < 18; i++) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) { whichId = unnamed.AppUtils.themeDiscoverIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        tv = (TextView) moreTab.findViewById(R.id.tv_more);
        iv = (ImageView) moreTab.findViewById(R.id.iv_more);
        tv.setTextColor(textColor);
        whichId = unnamed.AppUtils.themeSettingsIcons[0];
        for (int i = 0; i < 18; i++) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) { whichId = unnamed.AppUtils.themeSettingsIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        tv = (TextView) adContainer.findViewById(R.id.tv_tv);
        iv = (ImageView) adContainer.findViewById(R.id.iv_tv);
        tv.setTextColor(textColor);
        whichId = unnamed.AppUtils.themeDjsIcons[0];
        for (int i = 0; i < 18; i++) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) { whichId = unnamed.AppUtils.themeDjsIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        ActionBar bar = getSupportActionBar();
        ColorDrawable drawable;

        // The action bar follows the same rule, with a fixed dark color for the first theme.
        if (AppUtils.isDarkMode(this)) {
            drawable = new ColorDrawable(-13125141);
            for (int i = 0; i < 18; i++) {
                if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) {
                    if (i == 0) drawable = new ColorDrawable(-13125141);
                    else drawable = new ColorDrawable(unnamed.AppUtils.themeColorsLight[i]);
                    break;
                }
            }
        }
        else drawable = new ColorDrawable(unnamed.AppUtils.themeColorsLight[0]);

        bar.setBackgroundDrawable(drawable);
    }

    @Override public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        switch (request) {
            // 1000 is the account picker. With no account name, the picker starts again with theme
            // extras, and isActive2 stays false while it is open so no data-transfer prompt covers
            // it.
            case 1000:
                if (result == RESULT_OK) {
                    String s = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

                    if (s == null) {
                        try {
                            isActive2 = false;

                            Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false,
                                    null, null, null, null);

                            // Specify the theme of the account picker
                            intent.putExtra("overrideTheme", 1);
                            intent.putExtra("overrideCustomTheme", 0);

                            loggedStartActivityForResult(this, intent, 1000);
                        }
                        catch (Exception e) {
                            AppUtils.showToast(this, getResources().getString(R.string.no_google_account), Toast.LENGTH_SHORT);
                            unnamed.AppUtils.trackYouTubeImport(this, false, "PickUserAccountException", e.getMessage());
                            isActive2 = true;
                        }
                    }
                    else {
                        // With an account and a network, AuthTokenTask fetches the token. Each
                        // failure is tracked as a YouTube import failure with its reason.
                        if (HttpClient2.isNetworkAvailable(this)) new AuthTokenTask(this, this, s).execute();
                        else unnamed.AppUtils.trackYouTubeImport(this, false, "NoInternet");
                    }
                }
                else unnamed.AppUtils.trackYouTubeImport(this, false, "GetAuthFailed");

                break;
            // 1001 clears the pending auth request and runs MainPageTask variant 1 after 300 ms.
            case 1001:
                pendingAuthRequest = 0;
                delayHandler.postDelayed(new MainPageTask(this, 1), 300);
                break;
            // Other requests: a cancelled result binds the player again, which does nothing while
            // it is bound.
            default:
                if (result == RESULT_CANCELED) bindPlayerService();
                // Any other result may be the Facebook login's, started from the settings row.
                downloadManager.callbackManager.onActivityResult(request, result, data);
        }
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The window token exists only once the window is attached, so it is stored here;
        // TaskRunnable3 then runs on the main thread.
        View view = getWindow().getDecorView();
        MyApplication.binder = view.getWindowToken();

        uiHandler = new Handler();
        uiHandler.post(new TaskRunnable3(this, this) );
    }

    @Override public final void onAudioFocusChange(int focusChange) {
        // Focus changes are ignored while no player is open.
        if (playerBinder == null || !playerBinder.service.isPlayerOpen()) return;

        // A gain resumes only playback that a focus loss paused (isMessengerReady), then clears
        // that flag.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (isMessengerReady) {
                isMessengerReady = false;

                try {
                    if (currentTrack != null && currentTrack.source == 2) {
                        MediaPlayer player = MyService.mediaPlayer;
                        if (player != null) {
                            player.start();
                            if (playerBinder != null) playerBinder.setPausedState(false);
                        }
                        reportPlaybackStatus();
                    }
                    else {
                        if (playerBinder != null) playerBinder.loadUrl("javascript:playVideo()");
                        sendMusicBroadcast(playCount, 1, true);
                        if (playerBinder != null) playerBinder.setPausedState(false);
                    }
                }
                catch (Exception e) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("log", "v321_MainPage.java_line1769_error_when_replay_after_phone_call");
                    AppUtils.logEvent(params, "log:error");
                }
            }
        }
        else if ((focusChange == AudioManager.AUDIOFOCUS_LOSS) ||
                (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)) {
            // A permanent or transient loss pauses a running local track and sets the flag. A duck
            // request is not handled, so playback continues then.
            if (currentTrack != null && currentTrack.source == 2) {
                MediaPlayer player = MyService.mediaPlayer;
                if (player != null && player.isPlaying()) {
                    MyService.mediaPlayer.pause();
                    if (playerBinder != null) playerBinder.setPausedState(true);
                    isMessengerReady = true;
                }

                reportPlaybackStatus();
            }
            else {
                // Web track: it is paused only from state 1 or 3, and the flag is set only then.
                if (adFreeState == 1 || adFreeState == 3) {
                    sendMusicBroadcast(playCount, 1, false);
                    if (playerBinder != null) playerBinder.loadUrl("javascript:pauseVideo()");
                    if (playerBinder != null) playerBinder.setPausedState(true);
                    isMessengerReady = true;
                }
            }
        }
    }

    @Override public final void onBackPressed() {
        // Each Back press handles one thing, first match wins: close the guide, close the popup,
        // collapse an expanded player, pop a page, move the app to the background while the player
        // is open, show the first-day multitasking, or else finish.
        if (GuidanceDisplayer.getInstance(this).isGuideShowing()) {
            View view = GuidanceDisplayer.getInstance(this).guideView;
            if (view == null) return;

            view.performClick();
        }
        else if (AppUtils.popupWindow != null && AppUtils.popupWindow.isShowing()) AppUtils.dismissPopup();
        else if (playerBinder != null && playerBinder.service.isPlayerOpen() && playerBinder.service.isPlayerExpanded()) playerBinder.collapse();
        else if (fragmentStack != null && fragmentStack.size() > 1) popFragment();
        else if (playerBinder != null && playerBinder.service.isPlayerOpen()) {
            handleMultitasking();
            moveTaskToBack(true);

            if (AppUtils.isFlurryEnabled(this)) FlurryAgent.onEndSession(this);
            if (HttpClient2.isNetworkAvailable(this)) AppUtils.sendEvent(this, null, "onEndSession");
        }
        else {
            if (((MyApplication)getApplicationContext()).isFirstDay && !SettingsCache.getBoolean(this,
                "hasshownmultitaskingwhenfirstleave", false) && SettingsCache.getBoolean(this,
                        "shouldshowmultitaskingwhenfirstleave", false)) {
                showMultitaskingWhenFirstLeave();
                moveTaskToBack(true);

                if (AppUtils.isFlurryEnabled(this)) FlurryAgent.onEndSession(this);
                if (HttpClient2.isNetworkAvailable(this)) AppUtils.sendEvent(this, null, "onEndSession");
            }
            else {
                // The player page is blanked before finishing so it stops playing.
                if (playerBinder != null) playerBinder.loadUrl("about:blank");

                finish();
                if (AppUtils.isFlurryEnabled(this)) FlurryAgent.onEndSession(this);
                if (HttpClient2.isNetworkAvailable(this)) AppUtils.sendEvent(this, null, "onEndSession");
            }
        }
    }

    @Override public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        GuidanceDisplayer helper = GuidanceDisplayer.getInstance(this);

        // Refresh the cached screen size
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) helper.windowManager).getDefaultDisplay().getMetrics(metrics);
        helper.screenHeight = metrics.heightPixels;
        helper.screenWidth = metrics.widthPixels;

        // A showing guide is closed, because it was placed for the old size.
        if (helper.isGuideShowing()) {
            View view = helper.guideView;
            if (view == null) return;

            view.performClick();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // null is passed instead of savedInstanceState, so the fragment manager restores no
        // fragments from an earlier instance; onCreate rebuilds the page stacks from scratch.
        super.onCreate((Bundle)null);
        StreamPatchUtils.context = this;
        androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
        supportActionBar.setLogo(lanmevia.mb32b.R.drawable.logo);
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(true);
        supportActionBar.setDisplayUseLogoEnabled(true);

        this.setContentView(lanmevia.mb32b.R.layout.layout_mainpage);
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(lanmevia.mb32b.R.id.root), new InsetsListener());

        // Worker thread for postBackgroundTask and the permission callbacks; onDestroy quits it.
        this.workerThread = new HandlerThread("backgroundThread");
        this.workerThread.start();
        this.backgroundHandler = new Handler(this.workerThread.getLooper());

        ((MyApplication)this.getApplicationContext()).title = SettingsCache.getUniqueUuid(this);
        this.isEqualizerOn = false;

        // In GDPR regions the stored state, looked up in DeliveryStatusMapper.gdprStates(3),
        // decides whether the consent dialog shows. The dialog cannot be cancelled, so a button
        // must be chosen. The crash reporter gets the user id only when no dialog shows.
        if (AppUtils.isGdprRegion(this)) {
            int gdprState = SettingsCache.getInt(this, 0, "gdprstate");
            if (DeliveryStatusMapper.gdprStates(3)[gdprState] == 1) {
                this.isEqualizerOn = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(lanmevia.mb32b.R.layout.layout_gdpr, (ViewGroup)null);
                // The text must have three lines, one per text view; any other count keeps the
                // layout's own text.
                String[] gdprText = this.getResources().getString(lanmevia.mb32b.R.string.gdpr_text_2).split("\n");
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
                noBtn.setPaintFlags(noBtn.getPaintFlags() | 8);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                agreeBtn.setOnClickListener(new DialogClickListener4(this, dialog, 4));
                noBtn.setOnClickListener(new DialogClickListener4(this, dialog, 5));
                dialog.setCancelable(false);
                dialog.show();
            } else {
                CrashReporter.getInstance().setUserIdentifier(((MyApplication)this.getApplicationContext()).title);
            }
        } else {
            CrashReporter.getInstance().setUserIdentifier(((MyApplication)this.getApplicationContext()).title);
        }

        long timestamp = Calendar.getInstance().getTimeInMillis();
        SettingsCache.putLong(timestamp, "lastactivetime", this);
        this.bindPlayerService();
        this.imageCache = new SettingsHolder(10);
        // This handler holds the activity through a WeakReference, so a pending message does not
        // keep a finished activity in memory.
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
        if (adActivity != null) {
            try {
                AppLovinSdk.getInstance(adActivity).setMediationProvider("max");
                // Errors while starting the SDK are ignored.
                AppLovinSdk.getInstance(adActivity).initializeSdk(new CompositeCallback(20, adManager, adActivity));
            } catch (Exception e) {
            }
        }

        AdManager.getInstance(this).callback = this.adHelper;
        // The service was just bound with BIND_AUTO_CREATE, and the platform keeps a service alive
        // while a client is bound, so this only clears a started state left over.
        this.stopService(new Intent(this, WindowPlayerService.class));
        this.isDownloading = false;
        // Stored in the static field that onNewIntent and handleLaunchExtras share.
        launchExtras = this.getIntent().getExtras();
        String configurl = "https://s3.amazonaws.com/config.musicapp.example/client-conf/server-backup.json";

        HttpClient2.get(configurl, new ConfigCallback(this, 0, (byte)0));

        // Continues only when VideoQualityConstants.initialized is set and the extras carry
        // "isLogIn". The flag is cleared here, so a later new instance goes to the else branch.
        if (VideoQualityConstants.initialized && launchExtras != null && launchExtras.containsKey("isLogIn")) {
            this.defaultTab = SettingsCache.getString(this, "apptabtheme", "appThemeDefault");
            if (launchExtras == null) {
                launchExtras = new Bundle();
            }

            VideoQualityConstants.initialized = false;
            this.isLoadingContent = true;

            try {
                this.isBrowsingPlaylist = launchExtras.getBoolean("isLogIn");
                // The signed-in state, read as isOnline by subscribe and the my-page refresh.
                this.isOnline = this.isBrowsingPlaylist;
                this.isFakeLoggedIn = launchExtras.containsKey("fakeLogIn") && launchExtras.getBoolean("fakeLogIn") ? true : false;
            } catch (Exception e) {
                // If reading the extras fails, control goes back to another activity and this one
                // finishes.
                Intent gdprIntent = new Intent(this, MixerBox.class);
                gdprIntent.addFlags(67108864);
                loggedStartActivity(this, gdprIntent);
                this.finish();
                return;
            }

            this.isActive = true;
            this.activeCount = 0;
            this.isDownloading = true;
            // The stamp -1 means no background start, which onStart treats as a long time away.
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
            bannerController.bottomBar = this.bottomBar;
            bannerController.adView = this.adViewContainer;
            bannerController.bannerContainer = this.bannerContainer;
            bannerController.refreshLayout();

            // Sets isFirstDay, which the day-one logging below reads.
            this.updateDaysSinceStart();
            if (((MyApplication)this.getApplicationContext()).isFirstDay) {
                AppUtils.logEvent(this, (JSONObject)null, "StartSession");
                AppUtils.logEvent(this, (JSONObject)null, "StartOnCreate");
            } else {
                SettingsCache.putBoolean(this, "hasshownleavequestionnaire", true);
            }

            this.notificationHelper = new NotificationHelper3(this);
            String fbToken = SettingsCache.getFacebookToken(MyApplication.instance);
            String lookupurl = HttpClient2.buildUrl("getPopularSearchedTerms") + "&accessToken=" + fbToken;
            HttpClient2.get(lookupurl, new MainPageResponseHandler(this, this, 2));
            WindowManager wm = (WindowManager)this.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            WindowManager windowManager = this.getWindowManager();
            int sdk = Build.VERSION.SDK_INT;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            int screenHeight = displaymetrics.heightPixels;
            int screenWidth = displaymetrics.widthPixels;
            // API 33 and up needs POST_NOTIFICATIONS at runtime. The result comes back to
            // onRequestPermissionsResult with code 1002.
            if (sdk >= 33) {
                boolean hasPermission = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0;
                ArrayList permissions = new ArrayList();
                if (!hasPermission) {
                    permissions.add("android.permission.POST_NOTIFICATIONS");
                }

                if (permissions.size() > 0) {
                    ActivityCompat.requestPermissions(this, (String[])permissions.toArray(new String[0]), 1002);
                }
            }

            this.notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26 on.
            if (sdk >= 26) {
                createNotificationChannels(this.notificationManager);
            }

            try {
                this.notificationManager.cancel(12161);
            } catch (Exception e) {
            }

            z.g();
            ((MyApplication)this.getApplicationContext()).message = SettingsCache.getGroupId(this);
            this.databaseHelper = DatabaseHelper.getInstance(this);

            // From here on, startPlayback may run.
            this.activityResumed = true;
            MyApplication.binder = null;
            this.setupPlayer();
            this.playCount = 0;
            this.hasReportedVideoPlayed = false;
            this.lastCountedSecond = -1;
            AppUtils.logMapEvent((HashMap)null, "Session Start");
            ConnectivityManager cm = (ConnectivityManager)this.getSystemService("connectivity");
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            HashMap connectionMap = new HashMap();
            // Network type 1 is logged as wifi and 0 as mobile; no connected network is logged as
            // notConnected.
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
            // A large lastTab makes nextShuffledIndex reshuffle on its first call, because it is
            // not below the queue size.
            this.lastTab = 999999999;
            this.isBusy = false;
            this.hasStartedPlayback = false;
            this.hasAutoStarted = false;
            this.backStackDepth = 0;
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

            // Load the alias table: key -> {0: alias, 1: artist}
            DatabaseHelper databaseHelper = this.databaseHelper;
            HashMap aliases = new HashMap();
            Cursor curCSV = databaseHelper.database.rawQuery("SELECT * FROM tableAlias", (String[])null);
            if (curCSV.getCount() > 0) {
                curCSV.moveToFirst();

                do {
                    // Column 0 is skipped. Key, alias and artist come from columns 1 to 3. A
                    // repeated key keeps only the last row read.
                    String key = curCSV.getString(1);
                    String alias = curCSV.getString(2);
                    String artist = curCSV.getString(3);
                    HashMap item = new HashMap();
                    item.put(0, alias);
                    item.put(1, artist);
                    aliases.put(key, item);
                } while(curCSV.moveToNext());
            }

            curCSV.close();
            this.cache = aliases;
            String myinfo;
            // Signed in: playlists and subscriptions come from the cached "myinfo" JSON. A missing
            // key, or any error, gives empty lists.
            if (this.isBrowsingPlaylist) {
                myinfo = SettingsCache.getString(this, "myinfo", "");

                try {
                    JSONObject data = new JSONObject(myinfo);
                    if (!data.isNull("playlist")) {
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
            // The no-connection notice shows only for a fake login.
            if (this.isBrowsingPlaylist && this.isFakeLoggedIn) {
                this.subtitleView.setVisibility(View.VISIBLE);
            } else {
                this.subtitleView.setVisibility(View.GONE);
            }

            // The stacks are created fresh. fragmentBackStack is static, so it is replaced for the
            // whole process.
            this.fragmentStack = new Stack();
            fragmentBackStack = new Stack();
            this.fragmentManager = this.getSupportFragmentManager();
            this.pageController = new PlaylistFragment();
            this.browseFragment = new NewsFeedFragment();
            this.dataCache = new DataCache();
            this.discoverFragment = new MoreFragment();
            this.currentPage = new BrowseFragment();
            // The settings fragment is shown first with a cleared stack, so it is added and its
            // views exist for openSettingsPage; the tab chosen below replaces it on screen.
            this.downloadManager = new DownloadManager();
            if (this.canTransact()) {
                this.showFragment(this.downloadManager, false, BrowseSource.BROWSING_PAGE_OTHERS);
            }

            // First run: with favorite artists from onboarding, RecommendationSaver saves them and
            // the first tab is local music when offline or search when online. Without them the
            // first tab is search. "onboardingfinish" keeps this from repeating.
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

            // Signed out, the My page is built from storage now. Signed in, refreshMyPage fills it
            // later.
            if (!this.isBrowsingPlaylist) {
                this.loadMyPageAssets();
            }

            // Tab-click variants 0, 1, 3, 4 and 5; variant 2 is the search close icon in the menu.
            this.playlistsTab.setOnClickListener(new TabClickListener(this, 0));
            this.btnNewsfeed.setOnClickListener(new TabClickListener(this, 1));
            this.discoverTab.setOnClickListener(new TabClickListener(this, 3));
            this.moreTab.setOnClickListener(new TabClickListener(this, 4));
            this.adContainer.setOnClickListener(new TabClickListener(this, 5));
            myinfo = SettingsCache.getString(this, "searchautocompleteurl", "");
            this.searchQuery = myinfo;
            if (this.notificationHelper != null && myinfo != null && !myinfo.isEmpty()) {
                this.notificationHelper.autocompleteUrl = this.searchQuery;
            }

            // On API 31 and up each receiver is registered through a NotificationHelper method,
            // and below that through registerReceiver. onDestroy unregisters them.
            IntentFilter screenFilter;
            screenFilter = new IntentFilter("PlayerBroadcastReceiver");
            this.playerReceiver = new PlayerReceiver();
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

            LocalBroadcastManager.getInstance(this).registerReceiver(this.localBroadcastReceiver, new IntentFilter("SleepService"));
            this.registerComponentCallbacks(this.eventHandler);

            // Let the banner controller hear about ad viewing updates
            BannerAdController adReceiverOwner = this.adHelper;
            IntentFilter viewingAdFilter = new IntentFilter("updateViewingAd");
            ActionBroadcastReceiver viewingAdReceiver = new ActionBroadcastReceiver(adReceiverOwner, 0);
            adReceiverOwner.receiver = viewingAdReceiver;
            Context adContext = adReceiverOwner.context;
            if (Build.VERSION.SDK_INT >= 31) {
                ReceiverCompat.registerAdReceiver(adContext, viewingAdReceiver, viewingAdFilter);
            } else {
                adContext.registerReceiver(viewingAdReceiver, viewingAdFilter);
            }

            // Media buttons go to RemoteControlReceiver. Audio focus is requested once here, and
            // changes arrive in onAudioFocusChange.
            this.audioManager = (AudioManager)this.getSystemService("audio");
            this.audioManager.registerMediaButtonEventReceiver(new ComponentName(this, RemoteControlReceiver.class));
            this.audioManager.requestAudioFocus(this, 3, 1);
            screenFilter = new IntentFilter("MyService");
            this.myReceiver = new MyReceiver();
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationHelper.registerMyReceiver(this, this.myReceiver, screenFilter);
            } else {
                this.registerReceiver(this.myReceiver, screenFilter);
            }

            // Screen on, off and unlock broadcasts are watched at priority 999, except with
            // background-play version 3.
            if (SettingsCache.getBackgroundPlayVersion(this) != 3) {
                screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
                screenFilter.addAction("android.intent.action.SCREEN_OFF");
                screenFilter.addAction("android.intent.action.USER_PRESENT");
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

            // appOpenCount is loaded before any play can start.
            appOpenCount = SettingsCache.getPlayerType(this);
            // Review prompt on open number askratesession (default 15) and every
            // askratesessionstep opens after it, until a rate version is stored. With 15 and 15,
            // opens 15, 30 and 45 prompt, and open 20 does not.
            int askRateSession = SettingsCache.getInt(this, 15, "askratesession");
            int askRateStep = SettingsCache.getInt(this, 15, "askratesessionstep");
            int rateVersion = SettingsCache.getInt(this, -1, "lastrateversion");
            if (rateVersion == -1) {
                int openTimeCount = SettingsCache.getOpenTimeCount(this);
                // Ask for a review on the configured session and every step after it
                if (openTimeCount == askRateSession || openTimeCount > askRateSession && (openTimeCount - askRateSession) % askRateStep == 0) {
                    AppUtils.logEvent(this, (JSONObject)null, "PopReview");
                    String rateTitle = this.getResources().getString(lanmevia.mb32b.R.string.rate_title);
                    String content = this.getResources().getString(lanmevia.mb32b.R.string.rate_msg_ask);
                    JSONObject notificationMessage = new JSONObject();
                    if (rateVersion == -1) {
                        // A remote title, message and trace replace the defaults, and the trace's
                        // onReceiveResponse actions run when the prompt shows.
                        if (!SettingsCache.getString(this, "reviewprompttitle", "").equals("")) {
                            rateTitle = SettingsCache.getString(this, "reviewprompttitle", "");
                        }

                        if (!SettingsCache.getString(this, "reviewpromptmessage", "").equals("")) {
                            content = SettingsCache.getString(this, "reviewpromptmessage", "");
                        }

                        if (!SettingsCache.getString(this, "reviewprompttrace", "").equals("")) {
                            try {
                                notificationMessage = new JSONObject(SettingsCache.getString(this, "reviewprompttrace", ""));
                            } catch (Exception e) {
                            }
                        }

                        try {
                            if (!notificationMessage.isNull("onReceiveResponse")) {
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
                    if (!this.isFinishing()) {
                        notificationDialog.show();
                    }
                }
            }

            // Resets AppInfo's cache and pending requests, then launches the update and config
            // coroutines.
            if (MyApplication.initialized) {
                ArrayList pendingRequests = new ArrayList();
                AppInfo.cachedAppId = null;
                AppInfo.initialized = false;
                AppInfo.pendingRequests = pendingRequests;
                InstallTimeTracker tracker = InstallTimeTracker.INSTANCE;
                UpdateHelper updateTask = new UpdateHelper(this, null);
                CoroutineLauncher.launch(InstallTimeTracker.scope, null, updateTask, 3);
                CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, IoDispatcher.dispatcher, new FetchConfigCoroutine(this, true, true, null), 2);
            }

            (new Thread(this.backgroundTask)).start();
            long currentTimestamp = Calendar.getInstance().getTimeInMillis();
            long lastKibanaTimestamp = SettingsCache.getLong(0L, "kibanalastsenttime", this);
            String groupId = ((MyApplication)this.getApplicationContext()).message;
            if (groupId == null || groupId.isEmpty()) {
                groupId = SettingsCache.getGroupId(this);
            }

            // Send the device report at most once per GMT day
            Calendar currentCalendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("GMT+0"));
            currentCalendar.setTimeInMillis(currentTimestamp);
            Calendar lastCalendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("GMT+0"));
            lastCalendar.setTimeInMillis(lastKibanaTimestamp);
            // Two timestamps are the same day when the year, month and day fields in GMT match.
            // The stamp is saved only after a send.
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
                    // Raw offset in hours without daylight time, for example 5.5 for UTC+5:30.
                    double tz = (double)TimeZone.getDefault().getRawOffset() / (double)TimeUnit.HOURS.toMillis(1L);
                    eventData.put("timezone", tz);

                    try {
                        // Brand and model are URL-encoded.
                        eventData.put("deviceBrand", URLEncoder.encode(Build.BRAND, "utf-8"));
                        eventData.put("deviceModel", URLEncoder.encode(Build.MODEL, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                    }
                } catch (JSONException e) {
                }

                AppUtils.logEvent(this, eventData, "DailyOpen");
                SettingsCache.putLong(currentTimestamp, "kibanalastsenttime", this);
            }

            // CookieSyncManager needs createInstance before its other calls.
            CookieSyncManager.createInstance(this.getApplication());
            this.registerSysInfoReceiver();
            this.registerVirtualCurrencyReceivers();
            // A first-day user who has not had the multitasking hint gets the default playlist
            // loaded.
            if (((MyApplication)this.getApplicationContext()).isFirstDay && !SettingsCache.getBoolean(this, "hasshownmultitaskingwhenfirstleave", false)) {
                this.loadRemoteData(this.getResources().getString(lanmevia.mb32b.R.string.default_playlist));
            }

            if (unnamed.AppUtils.importRunning) {
                unnamed.AppUtils.trackYouTubeImport(this, false, "CancelStatusWhenOnCreate");
            }

            // The discover guide is flagged on the very first open when MyApplication.enabled is
            // false.
            if (SettingsCache.getOpenTimeCount(this) == 1 && !MyApplication.enabled) {
                SettingsCache.putBoolean(this, "showd0guidediscover", true);
            }

            this.postBackgroundTask();
            if (((MyApplication)this.getApplicationContext()).isFirstDay) {
                AppUtils.logEvent(this, (JSONObject)null, "EndOnCreate");
            }

        } else {
            // Without the launch bundle, start over from the launcher activity
            Intent gdprIntent = new Intent(this, MixerBox.class);
            if (launchExtras != null) {
                gdprIntent.putExtras(launchExtras);
            }

            gdprIntent.addFlags(67108864);
            loggedStartActivity(this, gdprIntent);
            this.finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Stored for the rest of the class. Item visibility later goes through
        // StreamPatchUtils.updateMenuVisibility with the page id.
        optionsMenu = menu;
        StreamPatchUtils.context = this;
        updateActionBarIcons();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View searchView = inflater.inflate(R.layout.actionbar1, null);

        searchView.setFocusable(true);
        searchInput = (MyAutoCompleteTextView) searchView.findViewById(R.id.editText1);
        // The search field uses notificationHelper as its autocomplete adapter when that helper
        // exists.
        NotificationHelper3 helper = notificationHelper;
        if (helper != null) {
            if (searchInput != null) {
                helper.inputView = searchInput;
                searchInput.setAdapter(helper);
            }
        }

        ImageView iv = ((ImageView) searchView.findViewById(R.id.iv));
        if (AppUtils.useLegacyIcons(this)) {
            AppUtils.setIcon(R.drawable.ic_close_player, iv, 8);
        }

        iv.setOnClickListener(new TabClickListener(this, 2));


        // Item ids: 2 is the playlist edit submenu (6 rename, 7 subscribe, 8 unsubscribe, 10
        // share, 12 remove, 11 reorder), 4 is the My page edit submenu (14 and 16 reorder the
        // lists), 999 is search, 1 is create, and there are three Done items. Order numbers equal
        // the ids.
        SubMenu subMenu = menu.addSubMenu(0, 2, 2, getResources().getString(R.string.menu_edit))
                .setIcon(AppUtils.useLegacyIcons(this) ? R.drawable.ic_mode_edit_white_48dp_old : R.drawable.ic_mode_edit_white_48dp);
        subMenu.add(0, 6, 6, getResources().getString(R.string.rename));
        subMenu.add(0, 7, 7, getResources().getString(R.string.menu_subscribe));
        subMenu.add(0, 8, 8, getResources().getString(R.string.menu_unsubscribe));

        subMenu.add(0, 10, 10, getResources().getString(R.string.share));
        subMenu.add(0, 12, 12, getResources().getString(R.string.dialog_title_remove_playlist));
        subMenu.add(0, 11, 11, getResources().getString(R.string.reorder));
        subMenu.getItem()
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        SubMenu subMenu2 = menu.addSubMenu(0, 4, 4, getResources().getString(R.string.menu_edit))
                .setIcon(AppUtils.useLegacyIcons(this) ? R.drawable.ic_mode_edit_white_48dp_old : R.drawable.ic_mode_edit_white_48dp);
        subMenu2.add(0, 14, 14, getResources().getString(R.string.reorder) + " (" + getResources().getString(R.string.playlists_header_my_playlists) + ")");
        subMenu2.add(0, 16, 16, getResources().getString(R.string.reorder) + " (" + getResources().getString(R.string.playlists_header_my_subscription) + ")");
        subMenu2.getItem()
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        menu.add(0, 999, 999, getResources().getString(R.string.search)).setIcon(AppUtils.useLegacyIcons(this) ? R.drawable.ic_search_old : R.drawable.ic_search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        menu.add(0, 1, 1, getResources().getString(R.string.create)).setIcon(AppUtils.useLegacyIcons(this) ? R.drawable.ic_add_player_old : R.drawable.ic_add_player).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, R.id.menu_id_reorder_done_songs, 13, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add(0, R.id.menu_id_reorder_done_my_playlists, 15, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add(0, R.id.menu_id_reorder_done_my_subscriptions, 17, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // Edit, subscribe, unsubscribe and Done items start hidden; the page id decides what
        // shows.
        menu.findItem(4).setVisible(false);

        menu.findItem(2).setVisible(false);
        menu.findItem(7).setVisible(false);
        menu.findItem(8).setVisible(false);

        menu.findItem(R.id.menu_id_reorder_done_songs).setVisible(false);
        menu.findItem(R.id.menu_id_reorder_done_my_playlists).setVisible(false);
        menu.findItem(R.id.menu_id_reorder_done_my_subscriptions).setVisible(false);
        MenuItemCompat.setOnActionExpandListener(menu.findItem(999), new SearchItemListener(this));
        // A menu built after pages were opened matches the top page at once.
        if (fragmentBackStack != null && fragmentBackStack.size() > 0) {
            StreamPatchUtils.updateMenuVisibility(this, menu, (Integer) fragmentBackStack.lastElement());
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Inactive first, so canTransact refuses navigation during teardown.
        isActive = false;
        AppUtils.logLocalEvent(null, "Session End");
        if (((MyApplication) getApplicationContext()).isFirstDay) {
            AppUtils.logEvent(this, null, "EndSession");
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver);
        unnamed.AppUtils.resetCallbacks();
        // Quitting the worker thread drops any work still queued for it.
        if (workerThread != null) workerThread.quit();
        if (playerBinder != null) {
            playerBinder.loadUrl("about:blank");
        }
        isInForeground = false;
        if (GuidanceDisplayer.getInstance(this).isGuideShowing()) {
            if (GuidanceDisplayer.getInstance(this).guideView != null)
                GuidanceDisplayer.getInstance(this).guideView.performClick();
        }
        // The cast delegate is removed from the session manager and its channel is closed.
        CastManager cast = (CastManager) adController.delegate;
        if (cast != null) {
            SessionManager mSessionManager = cast.sessionManager;
            if (mSessionManager != null) {
                try {
                    mSessionManager.removeSessionManagerListener(cast, CastSession.class);
                } catch (Exception e) {
                }
            }
            cast.disconnectChannel();
        }
        AlarmManager m = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent("SleepService");
        // Cancelling needs a PendingIntent that matches the scheduled one (the sleep timer's, see
        // ClickHandler2): the bare action "SleepService" and request code 0. Changing either
        // leaves the sleep alarm pending. FLAG_IMMUTABLE is added only from API 23, where the flag first exists.
        PendingIntent p = PendingIntent.getBroadcast(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT |
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        m.cancel(p);

        // Receivers are unregistered only when they were created; ones that an early return from
        // onCreate never made stay null.
        if (playerReceiver != null) unregisterReceiver(playerReceiver);
        if (systemDialogReceiver != null) unregisterReceiver(systemDialogReceiver);
        if (sleepReceiver != null) unregisterReceiver(sleepReceiver);
        if (headsetPlugReceiver != null) unregisterReceiver(headsetPlugReceiver);
        if (earphoneReceiver != null) unregisterReceiver(earphoneReceiver);
        if (myReceiver != null) unregisterReceiver(myReceiver);
        if (screenReceiver != null) unregisterReceiver(screenReceiver);


        if (connectionReceiver != null) unregisterReceiver(connectionReceiver);
        if (eventHandler != null) unregisterComponentCallbacks(eventHandler);

        if (audioManager != null) {
            ComponentName component = new ComponentName(this, RemoteControlReceiver.class);
            audioManager.unregisterMediaButtonEventReceiver(component);
        }
        // These three are unregistered inside try blocks, so one that is not registered does not
        // stop the rest of teardown.
        if (initVcReceiver != null) {
            try {
                unregisterReceiver(initVcReceiver);
            } catch (Exception e) {
            }
        }
        try {
            if (cacheReceiver != null) unregisterReceiver(cacheReceiver);

        } catch (Exception e) {
        }
        if (downloadReceiver != null) {
            try {
                unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
            }
        }
        try {
            ActionBroadcastReceiver actionReceiver = adHelper.receiver;
            if (actionReceiver != null) {
                adHelper.context.unregisterReceiver(actionReceiver);
            }
        } catch (Exception e) {
        }
        // releaseVideoResources leaves playerBinder null, so the unbind below is skipped whenever
        // the player was released there.
        releaseVideoResources();
        if (playerBinder != null) {
            unbindService(boundServiceConnection);
        }
        playerBinder = null;
        // Each ad unit held by the shared AdManager is destroyed.
        AdManager adManager = AdManager.getInstance(this);
        InterstitialAd adSlot = adManager.interstitialAd;
        if (adSlot != null) {
            adSlot.destroy();
        }
        AdUnit firstAdUnit = adManager.nativeAdFull;
        if (firstAdUnit != null) {
            firstAdUnit.destroy();
        }
        AdUnit maxAdUnit = adManager.bannerHolder;
        if (maxAdUnit != null) {
            ((MaxAdView) maxAdUnit.adView).destroy();
        }
        AdUnit secondAdUnit = adManager.nativeAdMedium;
        if (secondAdUnit != null) {
            secondAdUnit.destroy();
        }
        AdUnit thirdAdUnit = adManager.nativeAdLarge;
        if (thirdAdUnit != null) {
            thirdAdUnit.destroy();
        }
        AdUnit fourthAdUnit = adManager.nativeAdSmall;
        if (fourthAdUnit != null) {
            fourthAdUnit.destroy();
        }
        // First-day diagnostics, each logged once per install through a preference flag.
        if (((MyApplication) getApplicationContext()).isFirstDay) {
            if (isLoadingContent) {
                AppUtils.logEvent(this, null, "onDestroy");
                if (playerReady == false || hasPlayerLoaded == false) {
                    if (!SettingsCache.getBoolean(this, "hassentplayernotreadylog", false)) {
                        AppUtils.logEvent(this, null, "PlayerNotReadyWhenFirstSessionEndedV2");
                        SettingsCache.putBoolean(this, "hassentplayernotreadylog", true);
                    }
                }

                if (!SettingsCache.getBoolean(this, "hassentplayertypelog", false)) {
                    JSONObject eventValues = new JSONObject();
                    try {
                        eventValues.put("type", SettingsCache.getPlayerType(this) + "");
                    } catch (Exception e) {
                    }
                    AppUtils.logEvent(this, eventValues, "AndroidPlayerType");
                    SettingsCache.putBoolean(this, "hassentplayertypelog", true);
                }
            }
        }
        // -1 clears the background stamp.
        SettingsCache.putLong(-1L, "laststartbackgroundtime", this);
        super.onDestroy();
    }

    @Subscribe(sticky = true)
    public void onEvent(PlaybackEvent event) {
        Intent service = new Intent(this, MyService.class);
        // A sticky PlaybackEvent binds MyService and keeps the connection in errorListener so
        // releaseVideoResources can unbind it. Each event makes a new binding.
        bindService(service, errorListener = new LoadingHelper(this, 1), BIND_AUTO_CREATE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerStateEvent event) {
        // Runs on the main thread because it changes a view.
        if (event.hidden) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent.
        setIntent(intent);
        try {
            Bundle extra = new Bundle();
            if (MainPage.launchExtras != null) {
                extra = new Bundle(MainPage.launchExtras);
            }
            MainPage.launchExtras = intent.getExtras();
            // keep the previous login flag when the new extras lack it
            if (MainPage.launchExtras != null && !MainPage.launchExtras.containsKey("isLogIn") && extra.containsKey("isLogIn")) {
                MainPage.launchExtras.putBoolean("isLogIn", extra.getBoolean("isLogIn"));
            }
            // onNewIntent runs before onResume, so isActive is set here to let handleLaunchExtras
            // navigate through canTransact.
            isActive = true;
            handleLaunchExtras();
        } catch (Exception e) {
            // Any failure hands control to another activity and finishes this one.
            Intent i = new Intent(this, MixerBox.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loggedStartActivity(this, i);
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case 1:
                showPlaylistNameDialog();
                return true;

            case 2:
                // Only logs; the submenu opens by itself. A song page must be on top.
                AppUtils.logEvent(MainPage.this, null, "EditButtonClicked");
                HashMap parameters = new HashMap();
                parameters.put("id", ((SongFragment) fragmentStack.lastElement()).playlistInfo.id);
                AppUtils.logAction(parameters, "action:playlist_edit");
                return true;

            case 4:
                AppUtils.logEvent(MainPage.this, null, "EditButtonClickedOutside");
                return true;

            case 6:
                // Rename dialog for the playlist on top.
                AlertDialog.Builder nameDialog = new PlaylistNameDialog2(MainPage.this, ((SongFragment) fragmentStack.lastElement()).playlistInfo);
                if (!isFinishing())
                    nameDialog.show();
                return true;

            // Both ids delete the playlist on top of the stack.
            case 7:
            case 8:
                // Signed in, the server deletes it. Signed out, the database row goes and the My
                // page is rebuilt.
                if (isBrowsingPlaylist) {
                    AppUtils.deleteRemotePlaylist(MainPage.this, ((SongFragment) fragmentStack.lastElement()).playlistInfo.id);
                } else {
                    databaseHelper.deletePlaylist(((SongFragment) fragmentStack.lastElement()).playlistInfo.id);
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.done), 0);
                    refreshMyPage();
                }
                return true;

            case 999:

                // Shows a native ad if one is due, then opens the search field.
                adHelper.showNativeAdIfNeededForPlayer();

                expandSearchView();
                return true;

            case android.R.id.home:

                // The back arrow pops only when a page lies under the top one.
                if (fragmentStack.size() > 1)
                    popFragment();
                return true;

            case 10: {
                String title = ((SongFragment) fragmentStack.lastElement()).playlistInfo.title;
                String playlistID = ((SongFragment) fragmentStack.lastElement()).playlistInfo.id;

                HashMap parameters3 = new HashMap();
                parameters3.put("id", playlistID);
                AppUtils.logAction(parameters3, "action:share_playlist");
                // Share text: localized prefix, playlist title, suffix and the share link for the
                // id.
                String du = "https://share.example/list/" + playlistID;

                String t0 = getResources().getString(R.string.share_msg_0) + getResources().getString(R.string.share_msg_1);
                String t2 = getResources().getString(R.string.share_msg_2);

                Intent sharingIntet = new Intent(Intent.ACTION_SEND);
                sharingIntet.setType("text/plain");
                sharingIntet.putExtra(Intent.EXTRA_SUBJECT, t0 + title + t2);

                StringBuilder stringBuilder = new StringBuilder();
                MessageHelper.appendFourStrings(stringBuilder, t0, title, t2, " ");
                sharingIntet.putExtra(Intent.EXTRA_TEXT, stringBuilder.append(du).toString());
                loggedStartActivity(this, Intent.createChooser(sharingIntet, null));
                return true;
            }

            case 11:
                // The labelled block lets a failed setup jump to the tip dialog without opening
                // the reorder page. The tip shows once in either case.
                reorder:
                if (canTransact()) {
                    // The reorder page works directly on the song page's sourceSongs list.
                    DragSortFragment dragFragment = new DragSortFragment();
                    try {

                        dragFragment.mainPage = this;
                        dragFragment.title = ((SongFragment) fragmentStack.lastElement()).playlistInfo.id;
                        dragFragment.items = ((SongFragment) fragmentStack.lastElement()).sourceSongs;
                        dragFragment.changed = false;
                        dragFragment.setListAdapter(dragFragment.sourceList = new ListItemAdapter(dragFragment.mainPage, 1, dragFragment.items));
                    } catch (Exception e) {
                        AppUtils.showToast(MainPage.this, getResources().getString(R.string.try_again), 0);
                        break reorder;
                    }
                    // The page id of the reorder screen picks its Done item in the menu: 11 for
                    // songs, 15 for my playlists, 16 for subscriptions.
                    currentPageId = 11;
                    showFragment(dragFragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
                    setTextColorById(R.id.menu_id_reorder_done_songs);
                    AppUtils.logAction(null, "action:rearrange");
                }
                if (!SettingsCache.getBoolean(this, "tipfirstreorder", false)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainPage.this);
                    alertDialogBuilder.setTitle(getResources().getString(R.string.tip_reorder));
                    alertDialogBuilder.setMessage(getResources().getString(R.string.tip_tv_reorder)).setCancelable(true).setPositiveButton(R.string.dialog_ok, new DialogButtonListener(2));
                    Dialog alertDialog = alertDialogBuilder.create();
                    if (!isFinishing())
                        alertDialog.show();
                    SettingsCache.putBoolean(this, "tipfirstreorder", true);
                }
                return true;

            case 12:
                // The removal dialog opens only when a song page is on top.
                if (fragmentStack.lastElement() instanceof SongFragment) {
                    AlertDialog.Builder optionsDialog = new PlaylistOptionsDialog(this, 1, ((SongFragment) fragmentStack.lastElement()).playlistInfo, null, 0);
                    if (!isFinishing())
                        optionsDialog.show();
                }
                return true;

            case 14:
                if (canTransact()) {
                    DragSortFragment dragFragment = new DragSortFragment();
                    // With no playlists, or only history, a toast shows instead.
                    if (myPlaylists.size() == 0
                            || (myPlaylists.size() == 1 && ((MediaItem2) myPlaylists.get(0)).id.equals("PLAYLISTHISTORYID"))) {
                        AppUtils.showToast(MainPage.this, getResources().getString(R.string.no_any_playlist), 0);
                    } else {
                        try {
                            // The history entry and the "-999" entry are not reorderable.
                            ArrayList playlists = this.myPlaylists;
                            // These removals change myPlaylists itself; the subscription case
                            // below works on a copy.
                            if (((MediaItem2) playlists.get(playlists.size() - 1)).id.equals("PLAYLISTHISTORYID")) {
                                playlists.remove(playlists.size() - 1);
                            }
                            if (((MediaItem2) playlists.get(0)).id.equals("-999")) {
                                playlists.remove(0);
                            }
                            dragFragment.mainPage = this;
                            dragFragment.order = playlists;
                            dragFragment.changed = true;
                            dragFragment.setListAdapter(dragFragment.orderAdapter = new ListItemAdapter(dragFragment.mainPage, 2, dragFragment.order));
                        } catch (Exception e) {
                            AppUtils.showToast(MainPage.this, getResources().getString(R.string.try_again), 0);
                            return true;
                        }
                        currentPageId = 15;
                        showFragment(dragFragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
                        setTextColorById(R.id.menu_id_reorder_done_my_playlists);
                        AppUtils.logAction(null, "action:rearrange_playlist");
                    }
                }
                return true;

            case 16:
                if (canTransact()) {
                    DragSortFragment dragFragment = new DragSortFragment();
                    if (subscribedPlaylists.size() == 0) {
                        AppUtils.showToast(MainPage.this, getResources().getString(R.string.no_any_subs_playlist), 0);
                    } else {
                        try {
                            ArrayList playlists = new ArrayList<>(subscribedPlaylists);
                            dragFragment.mainPage = this;
                            dragFragment.order = playlists;
                            dragFragment.changed = true;
                            dragFragment.setListAdapter(dragFragment.orderAdapter = new ListItemAdapter(dragFragment.mainPage, 2, dragFragment.order));
                        } catch (Exception e) {
                            AppUtils.showToast(MainPage.this, getResources().getString(R.string.try_again), 0);
                            return true;
                        }
                        currentPageId = 16;
                        showFragment(dragFragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
                        setTextColorById(R.id.menu_id_reorder_done_my_subscriptions);
                        AppUtils.logAction(null, "action:rearrange_subscription");
                    }
                }
                return true;

            case R.id.menu_id_reorder_done_my_playlists: {
                // The saved order is reversed: with A, B, C on screen, A gets 2, B 1 and C 0,
                // matching loadMyPlaylists, which reads the highest first.
                ArrayList livePlaylists = ((DragSortFragment) fragmentStack.lastElement()).order;

                if (isBrowsingPlaylist) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (int t = 0; t <= livePlaylists.size() - 1; t++) {
                        formBuilder.add("playlistIds[" + (livePlaylists.size() - t - 1) + "]", ((MediaItem2) livePlaylists.get(t)).id);
                    }
                    // Signed in: one POST with playlistIds[n]; MainPageResponseHandler variant 4
                    // handles the reply.
                    HttpClient2.post(HttpClient2.userPlaylistsUrl(), formBuilder.build(), new MainPageResponseHandler(this, this, 4));
                    popFragment();
                } else {
                    // Orders are stored in reverse of the displayed position.
                    for (int t = livePlaylists.size() - 1; t >= 0; t--) {

                        // Signed out: each row's ORDERS is updated by its _ID.
                        Cursor sql_query = databaseHelper.database.rawQuery("SELECT * FROM tableMyPlaylist WHERE _ID=" + ((MediaItem2) livePlaylists.get(t)).id, null);
                        if (sql_query.getCount() > 0) {
                            sql_query.moveToFirst();
                            ContentValues contentValue = new ContentValues();
                            contentValue.put("ORDERS", String.valueOf(livePlaylists.size() - t - 1));
                            databaseHelper.database.update("tableMyPlaylist", contentValue, "_ID=" + sql_query.getString(0), null);

                        }
                        sql_query.close();
                    }
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.done), 0);
                    refreshMyPage();
                    popFragment();
                }

                return true;
            }

            case R.id.menu_id_reorder_done_my_subscriptions: {

                // Same as for playlists, using subsPlaylistIds and tablePlaylist rows matched by
                // MB_ID.
                ArrayList livePlaylists = ((DragSortFragment) fragmentStack.lastElement()).order;

                if (isBrowsingPlaylist) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (int t = 0; t <= livePlaylists.size() - 1; t++) {
                        formBuilder.add("subsPlaylistIds[" + (livePlaylists.size() - t - 1) + "]", ((MediaItem2) livePlaylists.get(t)).id);
                    }
                    HttpClient2.post(HttpClient2.userPlaylistsUrl(), formBuilder.build(), new MainPageResponseHandler(this, this, 5));
                    popFragment();
                } else {
                    for (int t = livePlaylists.size() - 1; t >= 0; t--) {

                        Cursor sql_query = databaseHelper.database.rawQuery("SELECT * FROM tablePlaylist WHERE MB_ID=?", new String[]{((MediaItem2) livePlaylists.get(t)).id});
                        if (sql_query.getCount() > 0) {
                            sql_query.moveToFirst();
                            ContentValues contentValue = new ContentValues();
                            contentValue.put("ORDERS", String.valueOf(livePlaylists.size() - t - 1));
                            databaseHelper.database.update("tablePlaylist", contentValue, "MB_ID=?", new String[]{sql_query.getString(1)});

                        }
                        sql_query.close();
                    }
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.done), 0);
                    refreshMyPage();
                    popFragment();
                }

                return true;
            }

            case R.id.menu_id_reorder_done_songs: {
                // Songs, signed out: tableSong rows matched by playlist, ytId and row id get the
                // reversed ORDERS, then the song page is reloaded after the pop back to it.
                ArrayList livePlaylists = ((DragSortFragment) fragmentStack.lastElement()).items;
                if (!isBrowsingPlaylist) {
                    String playlistID = ((DragSortFragment) fragmentStack.lastElement()).title;
                    ArrayList songs = ((DragSortFragment) fragmentStack.lastElement()).items;
                    for (int t = songs.size() - 1; t >= 0; t--) {

                        Cursor sql_query = databaseHelper.database.rawQuery("SELECT * FROM tableSong WHERE PID=? AND YT_ID=? AND _ID=" + ((TrackEntry) songs.get(t)).trackId, new String[]{playlistID, ((TrackEntry) songs.get(t)).ytId});
                        if (sql_query.getCount() > 0) {
                            sql_query.moveToFirst();
                            ContentValues contentValue = new ContentValues();
                            contentValue.put("ORDERS", String.valueOf(songs.size() - t - 1));
                            databaseHelper.database.update("tableSong", contentValue, "_ID=" + sql_query.getString(0), null);

                        }
                        sql_query.close();
                    }
                    popFragment();
                    ((SongFragment) fragmentStack.lastElement()).loadPlaylistSongs();
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.done), 0);

                } else {
                    // Signed in: music[n] with the same reversed indices, sent as a reorder of the
                    // playlist.
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (int t = livePlaylists.size() - 1; t >= 0; t--) {
                        formBuilder.add("music[" + (livePlaylists.size() - t - 1) + "]", ((TrackEntry) livePlaylists.get(t)).trackId);
                    }

                    String playlistID = ((DragSortFragment) fragmentStack.lastElement()).title;
                    String baseUrl = HttpClient2.baseUrl;
                    String accessToken = SettingsCache.getFacebookToken(MyApplication.instance);
                    StringBuilder url = new StringBuilder();
                    MessageHelper.appendEncoded("changePlaylist", url, "&accessToken=", accessToken, "&action=reorder&playlistId=");
                    HttpClient2.post(url.append(playlistID).toString(), formBuilder.build(), new MainPageResponseHandler(this, this, 3));
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.dialog_loading), 0);
                    popFragment();
                }
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // From here canTransact refuses navigation, after three tries.
        isActive = false;
        isLoadingContent = false;
        // A showing guide is closed.
        if (GuidanceDisplayer.getInstance(this).isGuideShowing()) {
            View actionButton = GuidanceDisplayer.getInstance(this).guideView;
            if (actionButton != null) {
                actionButton.performClick();
            }
        }
        // Version 0 pauses and hides the player when the activity pauses.
        if (SettingsCache.getBackgroundPlayVersion(this) == 0) {
            handleMultitasking();
        }
        AdManager.getInstance(this).setBannerAutoRefresh(false);
        // Stamp that onStart reads to decide on an interstitial after two minutes away.
        SettingsCache.putLong(Calendar.getInstance().getTimeInMillis(), "laststartbackgroundtime", this);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1002 is the notification request from onCreate; the channels are made once it is
        // granted.
        if (requestCode == 1002) {
            for (String permission :
                    permissions) {
                if (permission.equals("android.permission.POST_NOTIFICATIONS") &&
                    ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {

                    createNotificationChannels(notificationManager);
                }
            }
        } else {
            String mediaPermission = PermissionHelper.mediaPermission;
            // 1 is media access: when granted (0), the device songs load and the My page is
            // rebuilt.
            if (requestCode == 1) {
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    // The device's songs, loaded at start only with access, load now.
                    postBackgroundTask();
                    refreshMyPage();
                }
            } else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == 0) {
                MainPageTask2 mt = new MainPageTask2(this, 3);
                if (backgroundHandler != null) backgroundHandler.post(mt);
            }
        }

    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {

        if (((MyApplication) this.getApplicationContext()).isFirstDay) {
            AppUtils.logEvent(this, null, "onResume");
        }
        super.onResume();

        // With auto-rotate off, the screen locks to portrait (either way up); with it on, all
        // orientations are allowed.
        if (Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        PlaybackController pc = this.playerBinder;
        if (pc != null) pc.setMinimized(false);

        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and up, with MyApplication.enabled false, an expanded player gets its play
            // state toggled on return.
            if (MyApplication.enabled == false && pc != null && pc.service.isPlayerExpanded()) {
                togglePlayPause(false);
            }
        }

        isLoadingContent = true;
        notificationManager.cancel(12321);
        AchievementStore.refreshBalance(this);
        // Navigation works again and the refusal counter starts over.
        isActive = true;

        activeCount = 0;

        PlaybackController binder = this.playerBinder;
        if (binder != null) {
            WindowPlayerService service = binder.service;
            // A playlist the service flagged while this activity was in the background opens now,
            // and the flag is cleared.
            if (service.pendingPlaylistOpen) {
                ((MainPage) service.activityCallbacks).openPlaylistEntry(service.pendingPlaylist);
                service.pendingPlaylistOpen = false;
            }
        }

        AdManager.getInstance(this).setBannerAutoRefresh(true);
        AchievementStore.recordEvent(MainPage.this, "launch");

        // The data-transfer offer shows when isLoading is set and the reminder preference is on.
        if (isLoading && SettingsCache.getBoolean(this, "shouldremindrestore", true)) {
            showDataTransferDialog(false);
        }

        isActive2 = true;
        boolean enabled = ChannelSymbols.isEnabled(this);
        // refreshOverlayPermission runs only when the current state differs from the cached
        // MyApplication.enabled. The cache is updated first.
        if (MyApplication.enabled != enabled) {
            MyApplication.enabled = enabled;
            refreshOverlayPermission();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // After the state is saved, fragment changes risk being lost, so canTransact starts
        // refusing.
        isActive = false;
        super.onSaveInstanceState(outState);
    }

    /**
     * Offers a restore from another supported app. State 1 with backup restore enabled shows
     * either a restore prompt or an upgrade prompt. Any other outcome of state 1, and state 2, go
     * to showLoginDialog. Other states do nothing.
     */
    public final void showDataTransferDialog(boolean ignoreCheckBox) {
        // Does nothing while isActive2 is off or another prompt is showing.
        if (!isActive2)
            return;
        if (activeDialog != null && activeDialog.isShowing())
            return;

        ArrayList list = new ArrayList<String>();
        // getUpgradeState also fills list, which the upgrade branch below searches.
        int upgradeState = AppUtils.getUpgradeState(this, list);
        Intent intent;
        if (upgradeState == 1) {
            if (SettingsCache.getBoolean(this, "enablebackuprestore", false)) {
                ArrayList supportedBackupAppIds = SettingsCache.getSupportedBackupAppIds(this);
                intent = null;
                // The first supported app id whose backup service action resolves wins.
                for (int i = 0; i < supportedBackupAppIds.size(); i++) {
                    String appId = (String) supportedBackupAppIds.get(i);
                    // The action is the app id followed by ".action.improve.backup".
                    final Intent restoreIntent = new Intent(DeliveryStatusMapper.concat(appId, ".action.improve.backup"));
                    if (getPackageManager().queryIntentServices(restoreIntent, 0).size() > 0) {
                        intent = restoreIntent;
                        // A service is started by an explicit intent only (API 21 on).
                        intent.setPackage(appId);
                        intent.putExtra("restoreAction", "lanmevia.mb32b.action.improve.restore");
                        break;
                    }
                }
                if (intent != null) {
                    View layout = LayoutInflater.from(this).inflate(R.layout.dialog_ask_login, null);
                    TextView textView = (TextView) layout.findViewById(R.id.tv);
                    textView.setText(getResources().getString(R.string.detect_restore));
                    Intent intent2 = intent;
                    final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb);
                    if (ignoreCheckBox) {
                        layout.findViewById(R.id.ll_cb_container).setVisibility(View.GONE);
                    }
                    // Yes starts the restore through ClickHandler2 variant 2; No gets the checkbox
                    // through ConfirmDialogListener variant 0.
                    activeDialog = new AlertDialog.Builder(this).setView(layout).setTitle(getResources().getString(R.string.ask_multi_mb)).setPositiveButton(getResources().getString(R.string.dialog_yes), new ClickHandler2(2, this, intent2)).setNegativeButton(getResources().getString(R.string.dialog_no), new ConfirmDialogListener(this, checkBox, 0)).create();
                    if (!isFinishing()) {
                        activeDialog.show();
                    }
                    AppUtils.logAnalytics(this, null, "showDataTransferDialog");
                } else {
                    // Without a backup service, a supported app found in list gets the upgrade
                    // prompt; with none, the login prompt shows.
                    ArrayList<String> appIds = SettingsCache.getSupportedBackupAppIds(this);
                    String appId = null;
                    for (String aId : appIds) {
                        if (list.contains(aId)) {
                            appId = aId;
                            break;
                        }
                    }

                    if (appId != null) {
                        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_ask_login, null);
                        TextView textView = (TextView) layout.findViewById(R.id.tv);
                        textView.setText(getResources().getString(R.string.detect_restore_should_upgrade));
                        final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb);
                        if (ignoreCheckBox) {
                            layout.findViewById(R.id.ll_cb_container).setVisibility(View.GONE);
                        }
                        activeDialog = new AlertDialog.Builder(this).setView(layout).setTitle(getResources().getString(R.string.ask_multi_mb)).setPositiveButton(getResources().getString(R.string.dialog_direct), new DialogClickListener5(this, appId, 0)).setNegativeButton(getResources().getString(R.string.dialog_no), new ConfirmDialogListener(this, checkBox, 1)).create();
                        if (!isFinishing()) {
                            activeDialog.show();
                        }
                        AppUtils.logAnalytics(this, null, "showDataTransferUpgradeDialog");
                    } else {
                        showLoginDialog(ignoreCheckBox);
                    }

                }
            } else {
                showLoginDialog(ignoreCheckBox);
            }
        } else if (upgradeState == 2) {
            showLoginDialog(ignoreCheckBox);
        }
    }

    public final void showSearchTab() {

        if (!canTransact())
            return;
        // An empty list gets one placeholder PlaceholderFeedItem, so the size > 1 test below only counts
        // content beyond it.
        if (cachedItems != null && cachedItems.size() == 0) {
            cachedItems.add(new PlaceholderFeedItem(0));
        }
        // The discover badge clears on each visit.
        ImageView iv = (ImageView) findViewById(R.id.iv_badge_discover);
        if (iv.getVisibility() == View.VISIBLE)
            iv.setVisibility(View.GONE);
        HashMap params = new HashMap();
        params.put("tab", "navSearch");
        AppUtils.logMapEvent(params, "action:main_tab_nav");
        currentPageId = 1;
        // With content and a ready cache, the discover data is fetched again only when the last
        // update is over 24 hours old; otherwise it is always fetched. Example: updated 10 hours
        // ago, not fetched; 30 hours ago, fetched.
        if (cachedItems != null && cachedItems.size() > 1 && dataCache.ready) {
            if (Calendar.getInstance().getTimeInMillis() - SettingsCache.getLong(0L, "lastupdatediscover", MainPage.this) > TimeUnit.DAYS.toMillis(1)) {
                if (dataCache != null) {
                    // The request body carries the user's artists.
                    JSONArray array = AppUtils.getArtistsJson(MainPage.this);
                    JSONObject req = new JSONObject();
                    try {
                        req.put("artists", array);
                    } catch (JSONException ex) {
                    }
                    req.toString();
                    HttpClient2.post(HttpClient2.getServerUrl(MainPage.this), req, new MainPageResponseHandler(MainPage.this, MainPage.this, 1));
                }
            }
        } else if (dataCache != null) {
            JSONArray array = AppUtils.getArtistsJson(MainPage.this);
            JSONObject req = new JSONObject();
            try {
                req.put("artists", array);
            } catch (JSONException ex) {
            }
            req.toString();
            HttpClient2.post(HttpClient2.getServerUrl(MainPage.this), req, new MainPageResponseHandler(MainPage.this, MainPage.this, 1));
        }
        // Tab pages clear the stacks. applyTheme resets every tab before this tab is marked as
        // selected below.
        showFragment(dataCache, false, BrowseSource.BROWSING_PAGE_DISCOVER);
        RelativeLayout rl = discoverTab;
        TextView tvDiscover = (TextView) rl.findViewById(R.id.tv_discover);
        int accent = unnamed.AppUtils.getThemeAccentRes(this);
        int theme = unnamed.AppUtils.getThemeColor(this);
        String key = defaultTab;
        int discoverIcon = unnamed.AppUtils.themeDiscoverIconsWhite[0];
        // The loop reads 18 entries, so themeKeys and themeDiscoverIconsWhite must hold at least 18. With no
        // match, the first icon is kept.
        for (int i = 0; i < 18; i++) {
            if (key.equals(unnamed.AppUtils.themeKeys[i])) {
                discoverIcon = unnamed.AppUtils.themeDiscoverIconsWhite[i];
                break;
            }
        }
        ImageView ivDiscover = (ImageView) rl.findViewById(R.id.iv_discover);
        AppUtils.loadTabIcon(discoverIcon, ivDiscover, 8);
        rl.setBackgroundColor(theme);
        tvDiscover.setTextColor(accent);
    }

    public final void updateActionBarIcons() {

        // Dark theme uses the older logo and back icon.
        boolean isDark = AppUtils.isDarkTheme(this);
        int backIcon = isDark ? R.drawable.ic_back_old : R.drawable.ic_back;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setLogo(isDark ? R.drawable.logo_old : R.drawable.logo);
            getSupportActionBar().setHomeAsUpIndicator(backIcon);
        }
    }

    public final void selectTab(int tab) {
        // Ids: 1 playlists, 2 news feed, 3 and 4 search, 5 settings, 6 TV, and any other id opens
        // search. Each branch logs the first tab.
        if (tab == 1) {
            showPlaylistsTab();
            logFirstTab("playlist");
        } else if (tab == 2) {
            showNewsFeedTab();
            logFirstTab("newsfeed");
        } else if (tab == 3) {
            showSearchTab();
            logFirstTab("search");
        } else if (tab == 4) {
            showSearchTab();
            logFirstTab("search");
        } else if (tab == 5) {
            showSettingsTab();
            logFirstTab("setting");
        } else if (tab == 6) {
            setupTvTab();
            logFirstTab("tv");
        } else {
            showSearchTab();
            logFirstTab("search");
        }
    }

    public final void stopPlayback() {
        // hasAutoStarted is cleared, so the next first play counts as an auto start again.
        hasAutoStarted = false;
        if (playerBinder != null) {
            // Foreground status ends for either kind of track.
            playerBinder.service.stopForeground(true);
        }
        // Tracks with source 2 are played by the local player. Everything else is closed
        // through the player service.
        if (currentTrack != null && currentTrack.source == 2) {
            listener.releasePlayer();
        } else {
            if (playerBinder != null) {
                playerBinder.service.closePlayer();
            }
        }
    }

    /**
     * Switches the visible fragment and pushes it, its BrowseSource and currentPageId onto three
     * parallel stacks. When addToBackStack is false, all three stacks are emptied first and the
     * tabs are painted unselected (applyTheme).
     */
    public final void showFragment(Fragment fragment, boolean addToBackStack, BrowseSource parameters) {

        AppUtils.logPageView();
        // Page id 18 hides the action bar, and every other id shows it.
        if (currentPageId != 18) {
            StreamPatchUtils.context = this;
            getSupportActionBar().show();
        } else {
            StreamPatchUtils.context = this;
            getSupportActionBar().hide();
        }
        // Web pages hide the bottom bar.
        if (fragment instanceof BrowserFragment) {
            hideBottomBar();
        } else {
            showBottomBar();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The old top page is hidden, not removed, even when the stacks are cleared.
        if (!fragmentStack.empty()) {
            Fragment previousFragment = (Fragment) fragmentStack.lastElement();
            ft.hide(previousFragment);
        }

        boolean shouldClearBackStack = !addToBackStack;
        if (shouldClearBackStack) {
            fragmentStack.clear();
            fragmentBackStack.clear();
            StreamPatchUtils.context = this;
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            backStack.clear();
            // Every tab goes back to its unselected look; the tab's own show method marks it
            // selected after this call.
            applyTheme();
        } else if (currentPageId != 21) {
            StreamPatchUtils.context = this;
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
        }

        // Pending commits run first so isAdded reflects them, and a fragment added before is shown
        // instead of added again.
        fragmentManager.executePendingTransactions();

        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fragment, fragment, null);
        }

        ft.commitAllowingStateLoss();

        // Run again so the fragment is attached before onShown and the menu update below.
        fragmentManager.executePendingTransactions();

        // All three stacks grow by one together, which keeps them parallel.
        fragmentStack.add(fragment);
        backStack.add(parameters);
        fragmentBackStack.add(currentPageId);

        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onShown();
        }
        if (fragment instanceof NewsFeedFragment) {

        }
        if (fragment instanceof DataCache) {
            ((DataCache) fragment).onShown();
        }

        // Menu items follow the new page id.
        if (optionsMenu != null) {
            StreamPatchUtils.updateMenuVisibility(this, optionsMenu, (Integer) fragmentBackStack.lastElement());
        }

        // A visible player is restored after the page change.
        if (playerBinder != null && playerBinder.service.isPlayerVisible()) {
            playerBinder.restore();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Registers this activity with the event bus, scanning its @Subscribe methods by reflection
        EventBus eventBus = EventBus.getDefault();
        if (unnamed.AppUtils.isMainLooperAvailable()) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                AndroidComponentsImpl components = new AndroidComponentsImpl();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        Class subscriberClass = getClass();
        // Subscriber methods are cached per class in METHOD_CACHE, so the reflection walk below
        // runs once per class in the process.
        ConcurrentHashMap methodCache = SubscriberMethodFinder.METHOD_CACHE;
        List subscriberMethods = (List) methodCache.get(subscriberClass);
        if (subscriberMethods == null) {
            FindState findState = SubscriberMethodFinder.prepareFindState();
            findState.clazz = subscriberClass;
            findState.skipSuperClasses = false;
            while (true) {
                Class clazz = (Class) findState.clazz;
                if (clazz == null) {
                    break;
                }
                // getDeclaredMethods can fail when a signature names a class the runtime cannot
                // load. getMethods is the fallback, and superclasses are then skipped because
                // getMethods already includes inherited public methods.
                Method[] declaredMethods;
                try {
                    declaredMethods = clazz.getDeclaredMethods();
                } catch (Throwable th) {
                    try {
                        declaredMethods = ((Class) findState.clazz).getMethods();
                    } catch (LinkageError error) {
                        String message = DeliveryStatusMapper.concat("Could not inspect methods of ".concat(((Class) findState.clazz).getName()),
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.");
                        throw new EventBusException(message, error);
                    }
                    findState.skipSuperClasses = true;
                }
                for (Method method : declaredMethods) {
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        // A method with one parameter and @Subscribe uses that parameter's type as
                        // its event type.
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                // When two methods share an event type, the signature check keeps
                                // one per signature, so an overridden method is not registered
                                // twice.
                                HashMap anyMethodByEventType = (HashMap) findState.anyMethodByEventType;
                                Object existing = anyMethodByEventType.put(eventType, method);
                                boolean canAdd;
                                if (existing == null) {
                                    canAdd = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAddWithMethodSignature((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        anyMethodByEventType.put(eventType, findState);
                                    }
                                    canAdd = findState.checkAddWithMethodSignature(method, eventType);
                                }
                                if (canAdd) {
                                    ThreadMode mode = annotation.threadMode();
                                    ((ArrayList) findState.subscriberMethods).add(new SubscriberMethod(method, eventType, mode,
                                            annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (findState.skipSuperClasses) {
                    findState.clazz = null;
                    continue;
                }
                // Walks up the superclasses and stops at the first java., javax., android. or
                // androidx. class.
                Class superclass = ((Class) findState.clazz).getSuperclass();
                findState.clazz = superclass;
                String name = superclass.getName();
                if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                        && !name.startsWith("androidx.")) {
                    continue;
                }
                findState.clazz = null;
            }
            ArrayList foundMethods = SubscriberMethodFinder.getMethodsAndRelease(findState);
            subscriberMethods = foundMethods;
            // A class without any @Subscribe method throws.
            if (foundMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            methodCache.put(subscriberClass, subscriberMethods);
        }
        // Each method is subscribed under the bus lock, which onStop also takes.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }

        // The activity is live again, so canTransact allows navigation.
        isLoadingContent = true;
        isActive = true;
        activeCount = 0;
        updateDaysSinceStart();
        AdManager.getInstance(this).refreshBanner();

        int btitialSessionStartMillisecondWaitingTime = SettingsCache.getInt(this,
                2000, "interstitialsessionstartwaitingtimemillisecond");

        // The loading view shows with the action bar hidden until the interstitial decision below.
        bottomView = findViewById(R.id.loading_view);
        bottomView.setVisibility(View.VISIBLE);

        StreamPatchUtils.context = this;
        getSupportActionBar().hide();

        BannerAdController controller = adHelper;
        boolean adShown = controller.adShown;
        Context adContext = controller.context;
        if (adShown) {
            controller.adShown = false;
            try {
                // Ad viewing time in whole seconds since onStop stamped lastShownTime; more than 5
                // seconds, for example 7, also logs viewAd5SecUp.
                int duration = (int) (Calendar.getInstance().getTimeInMillis() - controller.lastShownTime) / 1000;
                JSONObject props = new JSONObject();
                props.put("duration", duration);
                props.put("unitId", controller.unitId);
                props.put("type", controller.type);
                AppUtils.logAnalytics(adContext, props, "backFromAdPage");
                if (duration > 5) {
                    AppUtils.logAnalytics(adContext, null, "viewAd5SecUp");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        MainPage activity = (MainPage) adContext;
        long now = Calendar.getInstance().getTimeInMillis();
        long lastBackgroundTime = SettingsCache.getLong(-1L, "laststartbackgroundtime", adContext);
        // An interstitial is considered only when nothing plays, the user is not premium, and the
        // app was away over 2 minutes (120000 ms); a stamp of -1 counts as away long enough.
        // Otherwise the loading view goes and the bar returns.
        if (!activity.isPlayerPlaying() && !AchievementStore.isPremium(adContext) && now - lastBackgroundTime > 2 * 60 * 1000L) {
            if (AdManager.getInstance(activity).shouldShowInterstitial(1)) {
                AdManager.getInstance(activity).handleNavigation(1);
            }
        } else {
            View loadingView = activity.bottomView;
            if (loadingView != null) {
                loadingView.getVisibility();
                activity.bottomView.setVisibility(View.GONE);
                StreamPatchUtils.context = activity;
                activity.getSupportActionBar().show();
            }
        }
        AdManager.getInstance(activity).handleNavigation(5);
        // MainPageTask2 variant 2 runs after the configured wait, 2000 ms by default.
        new Handler().postDelayed(new MainPageTask2(MainPage.this, 2), btitialSessionStartMillisecondWaitingTime); //wait some seconds after session start

        // In the foreground the floating view is hidden and the overlay is told.
        if (playerBinder != null) {
            WindowPlayerService service = playerBinder.service;
            service.appInForeground = true;
            service.floatingView.setVisibility(View.GONE);
            PlayerOverlay overlay = service.playerOverlay;
            if (overlay != null) {
                overlay.inForeground = true;
                overlay.update();
            }
        }

        // Clears the background stamp.
        SettingsCache.putLong(-1L, "laststartbackgroundtime", this);
        // One-time success dialog, flagged by restoreBackupData before it relaunches.
        if (SettingsCache.getBoolean(this, "shouldshowdonetransferdialog", false)) {
            AppUtils.showInfoDialog(this, getResources().getString(R.string.data_transfer), getResources().getString(R.string.transfer_success), getResources().getString(R.string.dialog_ok), true, null);
            SettingsCache.putBoolean(this, "shouldshowdonetransferdialog", false);
        }
        adHelper.updateAdState();
        // Offline, the session start time is queued in the "pendingsessiontrace" JSON array
        // instead of being sent.
        boolean isSessionTracked = HttpClient2.isNetworkAvailable(this);
        if (isSessionTracked) {
            JSONObject props = new JSONObject();
            try {
                props.put("onDay", AppUtils.getDaysSinceInstall(this));
                props.put("startTime", Calendar.getInstance().getTimeInMillis() + "");
                props.put("firstLaunchTime", SettingsCache.getFirstLaunchTime(this));
            } catch (JSONException ex) {
            }
            AppUtils.logAnalytics(this, props, "onStartSession");
        } else {
            String startSessionTimeMillisecond = Calendar.getInstance().getTimeInMillis() + "";
            ArrayList<String> startSessions = SettingsCache.getPendingSessionTraces(this);
            startSessions.add(startSessionTimeMillisecond);
            JSONArray array = new JSONArray(startSessions);
            SettingsCache.putString(this, "pendingsessiontrace", array.toString());
        }

        if (AppUtils.isFlurryEnabled(this)) {
            FlurryAgent.onStartSession(this);
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public final void onStop() {
        isActive = false;

        // Unregisters this activity from the event bus
        EventBus eventBus = EventBus.getDefault();
        // Removes each subscription of this activity for every event type it registered and marks
        // it inactive. i and size step back after a removal so the next entry is not skipped.
        synchronized (eventBus) {
            List subscribedTypes = (List) eventBus.typesBySubscriber.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = (List) eventBus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            CacheKey subscription = (CacheKey) subscriptions.get(i);
                            if (subscription.owner == this) {
                                subscription.active = false;
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                // Unregistering twice only logs a warning.
                eventBus.typesBySubscriber.remove(this);
            } else {
                eventBus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }

        // An open sign-in web dialog is blanked and cancelled.
        if (activeDialog2 != null && activeDialog2.isShowing()) {
            webView.loadUrl("about:blank");
            activeDialog2.cancel();
        }

        // In the background the floating view shows and the panel hides.
        if (playerBinder != null) {
            WindowPlayerService service = playerBinder.service;
            service.appInForeground = false;
            service.floatingView.setVisibility(View.VISIBLE);
            PlayerOverlay overlay = service.playerOverlay;
            if (overlay != null) {
                overlay.inForeground = false;
            }
            service.panelLayout.setVisibility(View.GONE);
        }
        // Pending preference writes are flushed.
        SettingsCache.commitPending(true);
        isLoadingContent = false;
        if (AppUtils.isFlurryEnabled(this)) {
            FlurryAgent.onEndSession(this);
        }
        if (HttpClient2.isNetworkAvailable(this)) {
            AppUtils.logAnalytics(this, null, "onEndSession");
        }
        adHelper.updateAdState();
        AdManager.getInstance((MainPage) adHelper.context).handleNavigation(1);
        // A shown ad's time starts here, and onStart measures the viewing time from it.
        if (adHelper.adShown) {
            adHelper.lastShownTime = Calendar.getInstance().getTimeInMillis();
        }
        // Message 4 of the ad handler is dropped.
        adHelper.handler.removeMessages(4);
        super.onStop();
    }

    public final void openMp3PageDefault() {
        final int VIEW_LOCAL_COLLECTION_DEFAULT = 1;
        openMp3Page(VIEW_LOCAL_COLLECTION_DEFAULT);
    }

    /**
     * Restores preferences and the database from the MixerBox backup folder on external storage.
     * Result codes: 0 success, -3 storage unreadable, -4 nothing restored, -5 only the database
     * restored, -6 only the preferences restored, -7 no backup folder.
     */
    public final void restoreBackupData() {
        int prefsSuccess = 0;
        int dbSuccess = 0;
        int errorCode = 0;
        File sdcard = Environment.getExternalStorageDirectory();
        if (!sdcard.canRead()) {
            errorCode = -3;
        } else {
            File dataDir = new File(sdcard.getAbsolutePath() + "/MixerBox");
            if (!dataDir.exists()) {
                errorCode = -7;
            } else {
                String backupFileName = null;
                if (dataDir.isDirectory()) {
                    String[] files = dataDir.list();
                    // The first listed name that contains "BackupData" is used; File.list returns
                    // names in no guaranteed order.
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].contains("BackupData")) {
                            backupFileName = files[i];
                            break;
                        }
                    }
                }
                if (backupFileName != null) {
                    File backupPrefs = new File(dataDir, backupFileName);
                    if (backupPrefs.exists()) {
                        SharedPreferences sp = SettingsCache.prefs;
                        ObjectInputStream inputStream = null;
                        try {
                            // resolveClass rejects any class outside BACKUP_PREFS_CLASSES before
                            // that class is loaded.
                            inputStream = new ObjectInputStream(new FileInputStream(backupPrefs)) {
                                @Override
                                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                    if (!BACKUP_PREFS_CLASSES.contains(desc.getName())) {
                                        throw new InvalidClassException(desc.getName(), "Unexpected class in backup data");
                                    }
                                    return super.resolveClass(desc);
                                }
                            };
                            Map entries = (Map) inputStream.readObject();
                            Set set = entries.entrySet();
                            for (Map.Entry entry : (Iterable<Map.Entry>) set) {
                                Object value = entry.getValue();
                                String key = (String) entry.getKey();
                                // These six keys keep their current values and are never
                                // overwritten by the backup.
                                if (key.equals("mypageassets") || key.equals("supportedbackupappids") || key.equals("enablebackuprestore")
                                        || key.equals("packagename") || key.equals("gcmid") || key.equals("facebooktoken")) {
                                    // ignore
                                } else {
                                    // Only Boolean, Float, Integer, Long and String values are
                                    // written; any other value is skipped.
                                    if (value instanceof Boolean) {
                                        SettingsCache.putBoolean(this, key, (Boolean) value);
                                    } else if (value instanceof Float) {
                                        SettingsCache.putFloat(this, key, (Float) value);
                                    } else if (value instanceof Integer) {
                                        SettingsCache.putInt(this,(Integer)value, key);
                                    } else if (value instanceof Long) {
                                        SettingsCache.putLong((Long)(value), key, this);
                                    } else if (value instanceof String) {
                                        SettingsCache.putString(this, key, (String) value);
                                    }
                                }
                            }
                            SettingsCache.commitPending(true);
                            prefsSuccess = 1;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // The database copy runs whether or not the preferences were restored. It
                // overwrites the database file, closed for the copy and opened again after it.
                File currentDB = getDatabasePath("mixerboxdb.db");
                File backupDB = new File(dataDir, "BackupDB.db");
                if (backupDB.exists()) {
                    // The helper closes the database before its file is overwritten, and a new
                    // helper is obtained afterwards.
                    databaseHelper.close();
                    try {
                        FileInputStream srcStream = new FileInputStream(backupDB);
                        FileChannel src = srcStream.getChannel();
                        FileOutputStream dstStream = new FileOutputStream(currentDB);
                        FileChannel dst = dstStream.getChannel();
                        dst.transferFrom(src, 0L, src.size());
                        src.close();
                        dst.close();
                        dbSuccess = 1;
                    } catch (Exception e) {
                        dbSuccess = 0;
                    }
                    databaseHelper = DatabaseHelper.getInstance(this);
                }

                if (prefsSuccess != 0 && dbSuccess != 0) {
                    errorCode = 0;
                } else if (prefsSuccess == 0 && dbSuccess == 0) {
                    errorCode = -4;
                } else if (prefsSuccess == 0) {
                    errorCode = -5;
                } else {
                    errorCode = -6;
                }
            }
        }

        JSONObject trackJson = new JSONObject();
        try {
            trackJson.put("result", errorCode);
            // The event also records how many own playlists were in memory.
            trackJson.put("replacedPlaylists", myPlaylists.size());
        } catch (JSONException e) {
            // ignore
        }
        AppUtils.trackJson(MainPage.this, trackJson, "doneDataTransfer");

        SettingsCache.resetShouldRemindRestore(this);
        int result = errorCode;
        if (result == 0) {
            // Success while signed in hands control to another activity, with the flag set so
            // onStart shows the success dialog.
            boolean isLogin = SettingsCache.getBoolean(this, "islogin", false);
            if (isLogin) {
                SettingsCache.putBoolean(this,"shouldshowdonetransferdialog", true);
                Intent intent = new Intent(MainPage.this, MixerBox.class);
                if (MainPage.launchExtras != null) {
                    intent.putExtras(MainPage.launchExtras);
                }
                intent.addFlags(67108864);
                loggedStartActivity(this, intent);
                MainPage.this.finish();
                return;
            }
            // Signed out, the My page is rebuilt from the restored data.
            refreshMyPage();
            String title = getResources().getString(R.string.data_transfer);
            String message = getResources().getString(R.string.transfer_success);
            String buttonText = getResources().getString(R.string.dialog_ok);
            AppUtils.showDialog(this, title, message, buttonText, true, null);
        } else {
            String title = getResources().getString(R.string.data_transfer);
            String prefix = getResources().getString(R.string.error_code);
            // A failure shows the code after the error prefix, for example "-4".
            String full = prefix + result;
            String buttonText = getResources().getString(R.string.dialog_ok);
            AppUtils.showDialog(this, title, full, buttonText, true, null);
        }
    }

    public final void openMp3Page(int defaultDisplayMode) {
        // Nothing opens while canTransact refuses. Without media permission a dialog shows
        // instead; otherwise the page opens with id 14.
        if (!canTransact()) {
            return;
        }
        if (!PermissionHelper.hasPermission(this, PermissionHelper.mediaPermission)) {
            AppUtils2.createNoPermissionDialog(this).show();
            return;
        }
        currentPageId = 14;
        CollectionFragment fragment = new CollectionFragment();
        fragment.pageIndex = defaultDisplayMode;
        showFragment(fragment, true, BrowseSource.BROWSING_PAGE_MP3);
    }

    /** Builds a random permutation of the current queue's indices. */
    public final void shuffleOrder() {
        {
            if (currentQueue == null) {
                return;
            }
            if (currentQueue.size() == 0) {
                return;
            }
            // Starts from the identity order 0 to n-1.
            dimensions = new int[currentQueue.size()];
            for (int i = 0; i < currentQueue.size(); ++i) {
                dimensions[i] = i;
            }

            Random rnd = new Random();
            // Inside-out Fisher–Yates: each step swaps i with a random slot from 0 to i, giving
            // every order the same chance. With 3 tracks, picks 0, 0 and 1 give 1, 2, 0.
            for (int i = 0; i < currentQueue.size(); i++) {
                int index = rnd.nextInt(i + 1);
                int temp = dimensions[index];
                dimensions[index] = dimensions[i];
                dimensions[i] = temp;
            }
            return;
        }
    }

    public final void showSettingsTab() {
        if (!canTransact()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        String tabName = "navSettings";
        params.put("tab", tabName);
        AppUtils.trackAction(params, "action:main_tab_nav");
        // Page id 3, shown with the stacks cleared.
        currentPageId = 3;
        showFragment(discoverFragment, false, BrowseSource.BROWSING_PAGE_MORE);
        // Errors while updating the currency display are ignored.
        try {
            discoverFragment.updateVirtualCurrencyUi();
        } catch (Exception e) {
        }
        updateMoreTabStyle();
    }

    public final void loadRemoteData(String url) {
        // JsonResponseHandler also receives the url.
        HttpClient2.execute(HttpClient2.buildRequest(url), new JsonResponseHandler(this, this, url));
    }

    public final void updateMoreTabStyle() {
        TextView moreText = (TextView) moreTab.findViewById(R.id.tv_more);
        int accentColor = unnamed.AppUtils.getThemeAccentRes(this);
        int bgColor = unnamed.AppUtils.getThemeColor(this);
        // -1 marks no theme match and falls back to the first white icon.
        int iconResId = -1;
        for (int i = 0; i < 18; ++i) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) {
                iconResId = unnamed.AppUtils.themeSettingsIconsWhite[i];
                break;
            }
        }
        int iconToUse = iconResId;
        if (iconToUse == -1) {
            iconToUse = unnamed.AppUtils.themeSettingsIconsWhite[0];
        }
        int visibility = 8;
        AppUtils.setTabIcon(iconToUse, (ImageView) moreTab.findViewById(R.id.iv_more), visibility);
        moreTab.setBackgroundColor(bgColor);
        moreText.setTextColor(accentColor);
    }

    public final ResettableItem toPlaylistItem(MediaItem2 media) {
        // Reverse of parseSearchResults: album goes to ownerId, artist to owner, duration to size,
        // and the thumbnail under both thumbnail keys.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "playlist");
            String ref = media.id;
            String title = media.title;
            String album = media.album;
            String artist = media.artist;
            String streams = media.duration;
            String thumb = media.thumbnail;
            json.put("ref", ref);
            json.put("title", title);
            json.put("ownerId", album);
            json.put("owner", artist);
            json.put("size", streams);
            json.put("thumbnail", thumb);
            json.put("thumbnailHQ", thumb);
            json.put("isAlbum", media.local.booleanValue());
        } catch (Exception e) {
        }
        return new ResettableItem(this, json);
    }

    public final void showNewsFeedTab() {
        if (!canTransact()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        String tabName = "navNewsFeed";
        params.put("tab", tabName);
        AppUtils.trackAction(params, "action:main_tab_nav");
        // Page id 12, shown with the stacks cleared.
        currentPageId = 12;
        showFragment(browseFragment, false, BrowseSource.BROWSING_PAGE_FOR_YOU);
        TextView newsTextView = (TextView) btnNewsfeed.findViewById(R.id.tv_newsfeed);
        int accentColor = unnamed.AppUtils.getThemeAccentRes(this);
        int backgroundColor = unnamed.AppUtils.getThemeColor(this);
        int iconResId = -1;
        for (int i = 0; i < 18; ++i) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) {
                iconResId = unnamed.AppUtils.themeNewsfeedIconsWhite[i];
                break;
            }
        }
        int selectedIcon = iconResId;
        if (selectedIcon == -1) {
            selectedIcon = unnamed.AppUtils.themeNewsfeedIconsWhite[0];
        }
        int iconVisibility = 8;
        AppUtils.setTabIcon(selectedIcon, (ImageView) btnNewsfeed.findViewById(R.id.iv_newsfeed), iconVisibility);
        btnNewsfeed.setBackgroundColor(backgroundColor);
        newsTextView.setTextColor(accentColor);
        if (favoritesList.size() <= 1) {
            browseFragment.requestNews();
            return;
        }
        boolean forceRefresh = true;
        browseFragment.refreshIfAtTop(forceRefresh);
    }

    public final void showPlaylistsTab() {
        if (!canTransact()) {
            return;
        }
        if (badgeIcon.getVisibility() == View.VISIBLE) {
            badgeIcon.setVisibility(View.GONE);
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        String tabName = "navPlaylists";
        params.put("tab", tabName);
        AppUtils.trackAction(params, "action:main_tab_nav");
        // Page id 0. A My page with one row or none is rebuilt.
        currentPageId = 0;
        showFragment(pageController, false, BrowseSource.BROWSING_PAGE_PLAYLISTS);
        if (pageItems == null || pageItems.size() <= 1) {
            refreshMyPage();
        }
        TextView tabTextView = (TextView) playlistsTab.findViewById(R.id.tv_playlists);
        int accentColor = unnamed.AppUtils.getThemeAccentRes(this);
        int backgroundColor = unnamed.AppUtils.getThemeColor(this);
        int iconResId = -1;
        for (int i = 0; i < 18; ++i) {
            if (defaultTab.equals(unnamed.AppUtils.themeKeys[i])) {
                iconResId = unnamed.AppUtils.themePlaylistIconsWhite[i];
                break;
            }
        }
        int drawableToSet = iconResId;
        if (drawableToSet == -1) {
            drawableToSet = unnamed.AppUtils.themePlaylistIconsWhite[0];
        }
        int visibility = 8;
        AppUtils.setTabIcon(drawableToSet, (ImageView) playlistsTab.findViewById(R.id.iv_playlists), visibility);
        playlistsTab.setBackgroundColor(backgroundColor);
        tabTextView.setTextColor(accentColor);
        PlaylistFragment fragment = pageController;
        if (fragment != null) {
            Context ctx = fragment.getActivity();
            // Installs first made with version 20137 get FragmentRunnable variant 4 posted on the
            // list.
            boolean firstInstall = SettingsCache.getInt(ctx, -1, "firstinstallversion") == 20137;
            View rv = fragment.listView;
            if (rv != null && firstInstall) {
                rv.post(new FragmentRunnable(fragment, 4));
            }
        }
        // The media-permission prompt shows once per install, even if the user declines.
        boolean shown = SettingsCache.getBoolean(this, "shownreadexternalstoragedialog", false);
        if (!shown) {
            SettingsCache.putBoolean(this, "shownreadexternalstoragedialog", true);
            if (!PermissionHelper.hasPermission(this, PermissionHelper.mediaPermission)) {
                AppUtils2.createNoPermissionDialog(this).show();
            }
        }
    }

    public final MediaItem2 findPlaylistByRef(String ref) {
        // Default for a ref not found on the My page: empty fields and size "0".
        MediaItem2 defaultMg = new MediaItem2(ref, "", "", "", "0", "", "", false);
        for (int i = 0; i < pageItems.size(); ++i) {
            try {
                // Rows without a ref throw and are skipped.
                JSONObject obj = ((FeedItem) pageItems.get(i)).getJson();
                String currentRef = obj.getString("ref");
                if (currentRef.equals(ref)) {
                    JSONObject temp = ((FeedItem) pageItems.get(i)).getJson();
                    String title = temp.isNull("title") ? "" : temp.getString("title");
                    String albumId = temp.isNull("ownerId") ? "" : temp.getString("ownerId");
                    String artist = temp.isNull("owner") ? "" : temp.getString("owner");
                    String duration = temp.isNull("size") ? "" : temp.getString("size");
                    String thumbnail = temp.isNull("thumbnailHQ") ? "" : temp.getString("thumbnailHQ");
                    boolean local = temp.isNull("isAlbum") ? false : temp.getBoolean("isAlbum");
                    return new MediaItem2(ref, title, albumId, artist, duration, "", thumbnail, local);
                }
            } catch (Exception e) {
            }
        }
        return defaultMg;
    }

    public final VectorListFragment showLoadingPage() {
        // A page with its loading indicator on. It is returned even when refused, so the caller
        // can still fill it.
        VectorListFragment fragment = new VectorListFragment();
        Bundle args = new Bundle();
        args.putBoolean("shouldShowLoading", true);
        fragment.setArguments(args);
        if (!canTransact()) {
            return fragment;
        }
        currentPageId = 17;
        showFragment(fragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
        return fragment;
    }

    public final int nextShuffledIndex(int index) {
        if (currentQueue == null) {
            return -1;
        }
        if (currentQueue.size() == 0) {
            return -1;
        }
        // The permutation is rebuilt when it is missing, sized for another queue, out of range, or
        // after lastTab calls since the last rebuild (one full pass). With 4 tracks, the fifth
        // call after a rebuild reshuffles.
        if (dimensions == null || index >= currentQueue.size() || lastTab >= currentQueue.size() || index >= dimensions.length) {
            shuffleOrder();
            lastTab = 0;
        }
        if (dimensions.length != currentQueue.size()) {
            shuffleOrder();
            lastTab = 0;
        }
        if (dimensions[index] >= currentQueue.size()) {
            shuffleOrder();
            lastTab = 0;
        }
        // Counts calls since the last rebuild.
        lastTab++;
        return dimensions[index];
    }

    public final SongFragment openSongPage(String playlistId, boolean local, BrowseSource source) {
        SongFragment fragment = new SongFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLocal", local);
        fragment.setArguments(args);
        if (!canTransact()) {
            return fragment;
        }
        String tracked = "page:playlist";
        AppUtils.trackAction(null, tracked);
        // Page id 4 for an own playlist, 5 for a subscribed one and 7 otherwise; the menu reads
        // the id back from fragmentBackStack.
        if (containsFavorite(playlistId)) {
            int favouriteId = 4;
            currentPageId = favouriteId;
        } else if (containsRecent(playlistId)) {
            int recentId = 5;
            currentPageId = recentId;
        } else {
            int unknownId = 7;
            currentPageId = unknownId;
        }
        showFragment(fragment, true, source);
        // A native ad may show with each playlist page.
        adHelper.showNativeAdIfNeeded();
        return fragment;
    }

    /** Logs the call and starts the activity for a result, skipping a null intent. */
    public static void loggedStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Logs the call and starts the activity, skipping a null intent. */
    public static void loggedStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
