package lanmevia.mb32;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Stack;
import lanmevia.mb32.search.MyAutoCompleteTextView;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.EarphoneReceiver;
import lanmevia.mb32.services.MyReceiver;
import lanmevia.mb32.services.PlayerReceiver;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.SleepReceiver;
import lanmevia.mb32.services.SystemDialogReceiver;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallbacks;
import unnamed.AdPrefs;
import unnamed.AztecCode;
import unnamed.BrowseFragment;
import unnamed.BrowseSource;
import unnamed.BrowserFragment;
import unnamed.ClickListener2;
import unnamed.ComponentCallbackListener;
import unnamed.ConfigLoader;
import unnamed.ConfirmDialogListener;
import unnamed.DataCache;
import unnamed.DownloadManager;
import unnamed.FormatUtils;
import unnamed.LoadingHelper;
import unnamed.LocalPlayer;
import unnamed.MainPageAdCallback;
import unnamed.MainPageHandler;
import unnamed.MainPageListener;
import unnamed.MainPageReceiver;
import unnamed.MainPageResponseHandler2;
import unnamed.MainPageTask;
import unnamed.MainPageTask2;
import unnamed.MoreFragment;
import unnamed.MultiTypeHelper;
import unnamed.NewsFeedFragment;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationHelper;
import unnamed.PageCallback;
import unnamed.PlaybackController;
import unnamed.PlaylistDatabase;
import unnamed.PlaylistFragment;
import unnamed.PlaylistInfo;
import unnamed.PlaylistNameDialog;
import unnamed.PremiumCheck;
import unnamed.SearchResults;
import unnamed.SettingsHolder;
import unnamed.SortItem;
import unnamed.StringHelper;
import unnamed.VectorCallback;

public class MainPage extends AppCompatActivity
        implements
        ActivityCallbacks,
        AudioManager.OnAudioFocusChangeListener {

    public static boolean playerReady;
    public static Bundle savedBundle;
    /**
     * 30000 ms is 30 seconds.
     */
    public static int idleTimeoutMs = 30000;
    public static int adFreeState;
    public static boolean fastBrowseDisabled;
    public static int appOpenCount;
    /**
     * This stack is static, so it is shared by every instance in the process.
     */
    public static Stack fragmentBackStack;
    public Menu optionsMenu;
    public RelativeLayout playlistsTab;
    public RelativeLayout btnNewsfeed;
    public RelativeLayout discoverTab;
    public RelativeLayout adContainer;
    public int currentPageId;
    public RelativeLayout moreTab;
    public boolean activityResumed;
    public boolean isOverlayShown;
    public LinearLayout bottomView;
    public boolean hasChanged;
    public RelativeLayout launchNativeLayout;
    public boolean isBrowsingPlaylist;
    public RelativeLayout adViewContainer;
    public boolean isEqualizerOn;
    public RelativeLayout bannerContainer;
    public DataCache dataCache;
    public MainPageAdCallback adHelper;
    public NewsFeedFragment browseFragment;
    public PlaylistFragment pageController;
    public int playCount;
    public MoreFragment discoverFragment;
    public int currentIndex;
    public LoadingHelper overlayLoader;
    public BrowseFragment currentPage;
    public PlaylistDatabase databaseHelper;
    public SearchResults currentVector;
    public ArrayList subscribedPlaylists;
    public DownloadManager downloadManager;
    public ArrayList artistList;
    public ArrayList currentQueue;
    public Handler uiHandler;
    public ArrayList pendingList;
    public ArrayList cachedItems;
    public int errorCount;
    public View backgroundOverlay;
    public View overlayView;
    public HashMap cache;
    public SortItem currentTrack;
    public PlaylistInfo currentPlaylist;
    public ArrayList pageItems;
    public HandlerThread handlerThread;
    public ArrayList favoritesList;
    public Handler backgroundHandler;
    public PlaylistInfo lastPlaylist;
    public ArrayList browsingHistory;
    public int playerState;
    public ArrayList myPlaylists;
    public TextView adTitle;
    public NotificationManager notificationManager;
    public TextView adSubtitle;
    public PlayerReceiver playerReceiver;
    public MainPageHandler messageHandler;
    public SleepReceiver sleepReceiver;
    public MainPageTask refreshTask;
    public int lastTab;
    public ScreenReceiver screenReceiver;
    public MainPageTask backgroundTask;
    public int[] themeColors;
    public ConnectionChangeReceiver connectionReceiver;
    public ImageView badgeIcon;
    public SystemDialogReceiver systemDialogReceiver;
    public boolean hasAutoStarted;
    public int queueIndex;
    public boolean isFakeLoggedIn;
    public int selectedIndex;
    public boolean isBusy;
    public boolean isLoadingContent;
    public int backStackDepth;
    public AlertDialog activeDialog2;
    public MainPageReceiver localBroadcastReceiver;
    public WebView webView;
    public EarphoneReceiver headsetPlugReceiver;
    public AlertDialog promptDialog;
    public MainPageReceiver cacheReceiver;
    public MyReceiver myReceiver;
    public MultiTypeHelper adController;
    public AudioManager audioManager;
    public View contentView;
    public MainPageReceiver initVcReceiver;
    public FragmentManager fragmentManager;
    public MainPageReceiver downloadReceiver;
    public Stack fragmentStack;
    public String searchQuery = "";
    public String defaultTab = AztecCode.themeKeys[0];
    public boolean isInForeground = false;
    public AlertDialog currentDialog = null;
    public SettingsHolder imageCache = null;
    public boolean hasPlayerLoaded = false;
    public boolean hasReportedVideoPlayed = false;
    public boolean autoPlay = true;
    public String lastAccount = "";
    public final Stack navigationStack = new Stack<>();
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
    public final MainPageReceiver localBroadcastReceiver2 = new MainPageReceiver(this, 3);
    public final ComponentCallbackListener eventHandler2 = new ComponentCallbackListener(this);
    public boolean isInForeground2 = false;
    public PlaybackController playerBinder = null;
    public final MainPageTask boundServiceConnection = new MainPageTask(this, 0);
    public final Messenger messenger;
    public boolean isServiceBound;
    public final MainPageListener primaryListener;
    public final MainPageListener secondaryListener;

    public MainPage() {
        // Created in the constructor so the messenger exists before bindPlayerService hands it to
        // the service.
        MainPageHandler bindingHelper = new MainPageHandler(this);
        messenger = new Messenger(bindingHelper);
        isServiceBound = false;
        primaryListener = new MainPageListener(this, 0);
        secondaryListener = new MainPageListener(this, 4);
    }

    /**
     * Collapses the expanded action view of menu item 999 and hides the player overlay when bound.
     * adHelper must be non-null, because it is used without a check.
     */
    public static void closeOverlays(MainPage activity) {
        if (activity.optionsMenu != null) {
            MenuItem overlayMI = activity.optionsMenu.findItem(999);
            if (overlayMI != null) {
                if (overlayMI.isActionViewExpanded())
                    overlayMI.collapseActionView();
            }
        }
        if (activity.playerBinder != null)
            activity.playerBinder.hideOverlay();
        activity.adHelper.showNativeAdIfNeeded();
    }

    public static void trackTabClick(MainPage page, String tab) {
        JSONObject obj = new JSONObject();
        // A failed put is ignored, and the event is then logged with an empty object.
        try { obj.put("tab", tab); } catch (Exception e) {}
        AppUtils.logEvent(page, obj, "ClickTab");
    }

    public static void trackDataTransferClick(MainPage self, boolean isTV) {
        String SCREEN = "clickDataTransferDialog";
        JSONObject obj = new JSONObject();
        // The value stored under "type" is the boolean isTV itself.
        try { obj.put("type", isTV); } catch (JSONException e) {}
        AppUtils.logEvent(self, obj, SCREEN);
    }

    /**
     * Requires API 26 or higher, since NotificationChannel does not exist below it, so callers
     * must check the version first. Each channel is fully configured before it is created, because
     * once a channel exists Android ignores later changes to its sound and vibration settings.
     */
    public static void createNotificationChannels(NotificationManager notificationManager) {
        NotificationChannel channel = NotificationHelper.createPlayerChannel();
        NotificationHelper.setPlayerDescription(channel);
        NotificationChannelHelper.disableSound(channel);
        NotificationHelper.disableLights(channel);
        NotificationHelper.disableVibration(channel);
        notificationManager.createNotificationChannel(channel);

        channel = NotificationHelper.createLevel0Channel();
        NotificationHelper.setNotificationDescription(channel);
        NotificationChannelHelper.disableSound(channel);
        NotificationHelper.disableVibration(channel);
        notificationManager.createNotificationChannel(channel);

        channel = NotificationHelper.createLevel1Channel();
        NotificationHelper.setNotificationDescription(channel);
        NotificationChannelHelper.disableSound(channel);
        NotificationChannelHelper.enableVibration(channel);
        notificationManager.createNotificationChannel(channel);

        channel = NotificationHelper.createLevel2Channel();
        NotificationHelper.setNotificationDescription(channel);
        NotificationHelper.disableVibration(channel);
        notificationManager.createNotificationChannel(channel);

        channel = NotificationHelper.createLevel3Channel();
        NotificationHelper.setNotificationDescription(channel);
        NotificationChannelHelper.enableVibration(channel);
        notificationManager.createNotificationChannel(channel);
    }

    // entries that fail to parse are skipped
    public static ArrayList parseSearchResults(JSONArray arr) {
        ArrayList result = new ArrayList();
        String tmp;
        String id, name, owner, ownerName, videoCount, thumbHQ;
        int length;
        JSONObject obj;

        try {
            // A null array throws here and lands in the outer catch, so the result is then an
            // empty list rather than an exception.
            for (int i = 0; i < arr.length(); i++) {
                try {
                    obj = arr.getJSONObject(i);
                    // isNull is true both for a missing key and for an explicit null, so either
                    // case yields an empty string. getString also turns numbers into text, so a
                    // size of 12 becomes "12".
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

                    // A missing or null isAlbum means not an album. getBoolean also accepts the
                    // strings "true" and "false", but any other value throws and drops the whole
                    // entry.
                    if (obj.isNull("isAlbum")) {
                        length = 0;
                    } else {
                        length = obj.getBoolean("isAlbum") ? 1 : 0;
                    }

                    PlaylistInfo item = new PlaylistInfo(id, name, owner, ownerName, videoCount, "", thumbHQ, length != 0);
                    result.add(item);
                } catch (Exception exer) {
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    public final String getDisplayName(String nativeVideoId, SortItem found) {
        if (found == null)
            return null;

        if (nativeVideoId == null || !containsFavorite(nativeVideoId)) {
            return (found.trackName);
        }

        String ytId = found.ytId;
        String foundName = null;
        // The inner map is read with the Integer key 0, so a name stored under the string "0" is
        // not found. cache must be non-null whenever this path is reached.
        HashMap cacheData = (HashMap) cache.get(ytId);
        if (cacheData != null)
            foundName = (String) cacheData.get(0);
        // A missing or empty cached name falls back to the track name, so the result is null only
        // when found is null.
        if (foundName == null || foundName.length() == 0)
            foundName = found.trackName;

        return foundName;
    }

    public final void setupTvTab() {
        if (!canTransact())
            return;

        HashMap props = new HashMap();
        props.put("tab", "navTV");
        AppUtils.logAction(props, "action:main_tab_nav");
        // The page id is 19 when an existing page is reused, and 20 when a new page is shown.
        currentPageId = 19;
        // currentPage must already be set, or this throws. A page with no items is treated as
        // never loaded and is rebuilt.
        ArrayList items = this.currentPage.items;
        boolean hasRefreshed = items != null && items.size() > 0;
        if (!hasRefreshed) {
            BrowseFragment nativeFragment = new BrowseFragment();
            nativeFragment.pageName = "VideoContent";
            nativeFragment.pageParams = null;
            if (canTransact()) {
                currentPageId = 20;
                showFragment(nativeFragment, false, BrowseSource.BROWSING_PAGE_PAGE);
            }
            // currentPage is replaced even when the second canTransact check failed and the
            // fragment was never shown.
            currentPage = nativeFragment;
            // The page is fetched only if the new fragment is already attached to an activity.
            // Otherwise no request is sent and it stays empty.
            final FragmentActivity nativeContext = nativeFragment.getActivity();
            if (nativeContext != null) {
                String nativeUrl = ConfigLoader.buildUrl("getPage").concat("&page=VideoContent");
                ConfigLoader.request(nativeUrl, new PageCallback(nativeFragment, nativeContext, nativeContext, 0));
            }
        } else {
            showFragment(currentPage, false, BrowseSource.BROWSING_PAGE_TV);
        }
        TextView tvTab = (TextView) adContainer.findViewById(R.id.tv_tv);
        int textColor = AztecCode.themeColor(this);
        int backgroundColor = AztecCode.getThemeAccentRes(this);
        // icon of the current theme, falling back to the first theme's icon
        int iconRes = AztecCode.themePrimaryRes[0];
        // Assumes themeKeys and themePrimaryRes both hold at least 18 entries. The first key that
        // matches defaultTab wins.
        for (int i = 0; i < 18; i++) {
            if (defaultTab.equals(AztecCode.themeKeys[i])) {
                iconRes = AztecCode.themePrimaryRes[i];
                break;
            }
        }
        AppUtils.loadIcon(iconRes, (ImageView) adContainer.findViewById(R.id.iv_tv), 8);
        adContainer.setBackgroundColor(backgroundColor);
        tvTab.setTextColor(textColor);
    }

    public final void searchRelatedMusic(String nativeVideoId) {
        // Uses "relatedMusic" as the request id, with no album URL and no page type.
        loadPlaylist(nativeVideoId, true, null, "relatedMusic", null);
    }

    public final SearchResults openVectorPage(String query, String category, String adUUID) {
        SearchResults page = new SearchResults();
        page.query = query;
        page.category = category;
        page.tabIndex = 0;
        page.adUnit = adUUID;
        // The page object is returned filled in even when it cannot be shown, so the caller always
        // gets a non-null result.
        if (!canTransact())
            return page;

        BrowseSource pageType;
        currentPageId = 21;
        pageType = BrowseSource.BROWSING_PAGE_VECTOR;
        // A query of "VECTORIDSEARCH" takes priority over the category. Otherwise category must be
        // non-null, because it is compared with equals.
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

    public final void loadPlaylist(String songId, boolean autoPlaySong, String lastAlbumUrl, String requestId, BrowseSource pageType) {
        // The song id is the only input to the URL. The remaining arguments are only carried to
        // the response handler.
        String url = ConfigLoader.buildPlaylistUrl(songId, 0, "playlist", "");
        ConfigLoader.request(url, new MainPageResponseHandler2(this, this, songId, lastAlbumUrl, requestId, pageType, autoPlaySong));
    }

    public final SearchResults openVectorPageAt(String query, int tabIndex, String category, String adUUID) {
        SearchResults page = new SearchResults();
        page.query = query;
        page.category = category;
        page.tabIndex = tabIndex;
        page.adUnit = adUUID;
        if (!canTransact())
            return page;

        BrowseSource pageType;
        // Same as openVectorPage except that it opens at tabIndex and records page id 10 instead
        // of 21.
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
        String baseUrl = ConfigLoader.baseUrl;
        String encodedQuery;
        try {
            // UTF-8 is always supported, so the fallback to the raw query does not happen in
            // practice. For example, "rock & roll" becomes "rock+%26+roll".
            encodedQuery = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedQuery = query;
        }
        String token = AdPrefs.getFacebookToken(MyApplication.instance);

        StringBuilder builder = new StringBuilder();
        FormatUtils.appendParts("getVector", builder, "&accessToken=", token, "&vectorId=");
        // The final URL has the form getVector…&accessToken=<token>&vectorId=<encoded
        // query>&limit=0&skip=0&type=playlist.
        ConfigLoader.request(StringHelper.appendAndBuild(builder, encodedQuery, "&limit=0&skip=0&type=playlist"), new VectorCallback(this, this, query, nativeCategory, isLive));
    }

    public final void bindPlayerService() {
        // A bind happens only while no binder is held. BIND_AUTO_CREATE starts the service if it
        // is not running, and the messenger in the extras lets it send messages back to this
        // activity's handler.
        if (playerBinder == null) {
            Intent service = new Intent(this, WindowPlayerService.class);
            service.putExtra("messenger", messenger);
            bindService(service, boundServiceConnection, BIND_AUTO_CREATE);
            // Resets player state to -1 and also resets the static ad-free and fast-browse flags.
            // Being static, these are shared by every instance in the process.
            playerState = -1;
            adFreeState = 1;
            fastBrowseDisabled = false;
        }
    }

    public final void hideBottomBar() {
        FrameLayout fragment = (FrameLayout) findViewById(R.id.fragment);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.getLayoutParams();
        bottomView.setVisibility(View.GONE);
        ((FrameLayout) findViewById(R.id.bottom_shadow)).setVisibility(View.GONE);
        // Setting the same params again requests a layout pass, so the fragment area is measured
        // again now that the bottom bar is gone.
        fragment.setLayoutParams(params);
    }

    public final void openWebPage(String url, boolean isPageProfile) {
        if (!canTransact())
            return;

        currentPageId = 13;
        Fragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        // BrowserFragment reads the arguments under the keys "url" and "isTv".
        args.putBoolean("isTv", isPageProfile);
        fragment.setArguments(args);

        showFragment(fragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
    }

    public final void registerVirtualCurrencyReceivers() {
        int version = Build.VERSION.SDK_INT;
        isInForeground2 = false;

        String action = "initVirtualCurrency";
        IntentFilter filter = new IntentFilter(action);

        initVcReceiver = new MainPageReceiver(this, 0);
        // On API 31 and higher, registration goes through the helper, and below that through plain
        // registerReceiver. Each receiver is kept in a field so the same instance can be
        // unregistered later.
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
        // Both receivers are registered before this refresh runs, so any of their two broadcasts
        // it triggers is not missed.
        PremiumCheck.refresh(this);
    }

    public final void showLoginDialog(boolean canSkip) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_ask_login, null);

        final CheckBox dontAskAgain = (CheckBox) contentView.findViewById(R.id.cb);
        // When canSkip is true, the "don't ask again" row is hidden, but the checkbox is still
        // passed to the No handler.
        if (canSkip) {
            contentView.findViewById(R.id.ll_cb_container).setVisibility(View.GONE);
        }

        String title = getResources().getString(R.string.dialog_ask_login_title),
                positiveText = getResources().getString(R.string.dialog_yes),
                negativeText = getResources().getString(R.string.dialog_no);

        ClickListener2 yesListener = new ClickListener2(this, 0);

        ConfirmDialogListener noListener = new ConfirmDialogListener(this, dontAskAgain, 2);

        activeDialog = new AlertDialog.Builder(this).setView(contentView)
                .setTitle(title).setPositiveButton(positiveText, yesListener)
                .setNegativeButton(negativeText, noListener)
                .create();


        // Showing a dialog for a finishing activity fails with a BadTokenException, hence the
        // guard. The event is logged even when the dialog is not shown.
        if (!isFinishing())
            activeDialog.show();

        String SCREEN = "showDataTransferLoginDialog";
        AppUtils.logEvent(this, null, SCREEN);
    }

    public final boolean isPlayerPlaying() {
        // Once bound, playerBinder.player must be non-null, or this throws.
        return playerBinder != null && playerBinder.player.isPlaying();
    }

    //create playlist dialog
    public final void showPlaylistNameDialog() {
        String defaultPlName = getResources().getString(R.string.my_playlist);

        Calendar rightNow = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so 1 is added. Month and day are zero-padded to two
        // digits, in the device's default time zone.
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
        // Year, month and day are joined with no separators. For example, month 3 and day 5 give a
        // name ending in "0305)".
        String defaultPlName2 = FormatUtils.newBuilderOf(defaultPlName, " (").append(year).append(
                monthStr).append(dayStr).append(")").toString();

        AlertDialog.Builder nameDialog = new PlaylistNameDialog(this, 1, defaultPlName2);

        // The guard prevents a BadTokenException when showing a dialog on a finishing activity.
        if (!isFinishing())
            nameDialog.show();
    }

    public final boolean isPlayerActive() {
        // Behaves the same as isPlayerPlaying.
        return playerBinder != null && playerBinder.player.isPlaying();
    }

    public final void showFastBrowseHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.fast_browse_hint).setTitle(R.string.fast_browse)
                .setPositiveButton(R.string.dialog_ok, null);

        Dialog dialog = builder.create();
        if (!isFinishing())
            dialog.show();
    }

    public final void postBackgroundTask() {
        MainPageTask2 task = new MainPageTask2(this, 4);
        Handler handler = this.backgroundHandler;
        // The task is silently dropped while backgroundHandler is null.
        if (handler != null)
            handler.post(task);
    }
}
