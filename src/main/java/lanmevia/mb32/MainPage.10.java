package lanmevia.mb32;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.flurry.android.FlurryAgent;
import j$.util.concurrent.ConcurrentHashMap;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallbacks;
import unnamed.AchievementStore;
import unnamed.AdManager;
import unnamed.BannerAdController;
import unnamed.BaseFragment;
import unnamed.BrowseSource;
import unnamed.BrowserFragment;
import unnamed.ClickHandler2;
import unnamed.ConfigLoader;
import unnamed.ConfirmDialogListener;
import unnamed.DataCache;
import unnamed.DeliveryStatusMapper;
import unnamed.DialogClickListener5;
import unnamed.DownloadManager;
import unnamed.EventBus;
import unnamed.EventBusException;
import unnamed.FindState;
import unnamed.ImageCache;
import unnamed.LocalPlayer;
import unnamed.MainPageHandler;
import unnamed.MainPageReceiver;
import unnamed.MainPageResponseHandler;
import unnamed.MainPageTask2;
import unnamed.MediaItem2;
import unnamed.NewsFeedFragment;
import unnamed.PlaybackController;
import unnamed.PlayerOverlay;
import unnamed.SectionItem;
import unnamed.SettingsCache;
import unnamed.StreamPatchUtils;
import unnamed.Subscribe;
import unnamed.SubscriberMethod;
import unnamed.SubscriberMethodFinder;
import unnamed.Subscription;
import unnamed.TrackEntry;

/**
 * Main screen. It is registered on the event bus only between onStart and onStop, and it hosts the
 * tab fragments, ads and the link to the window player service.
 */
public class MainPage extends AppCompatActivity implements ActivityCallbacks, AudioManager.OnAudioFocusChangeListener {

    /**
     * Static, so the page-id stack is shared by every instance of this activity.
     */
    public static Stack fragmentBackStack;
    public Menu optionsMenu;
    public RelativeLayout discoverTab;
    public RelativeLayout adContainer;
    public int currentPageId;
    public boolean hasPlayerLoaded;
    public LinearLayout bottomBar;
    public RelativeLayout adViewContainer;
    public boolean isLoadingContent;
    public BannerAdController adHelper;
    public DataCache dataCache;
    public DownloadManager downloadManager;
    public ArrayList cachedItems;
    public ArrayList currentQueue;
    public View bottomView;
    public HashMap cache;
    public TrackEntry currentTrack;
    public HandlerThread workerThread;
    public MediaItem2 currentPlaylist2;
    public int lastTab;
    public ArrayList artistList;
    public TextView titleView;
    public TextView subtitleView;
    public MainPageHandler bindingHelper;
    public int errorCount;
    public boolean isBusy;
    public int playCount;
    public boolean hasAutoStarted;
    public int backStackDepth;
    public boolean hasReportedVideoPlayed;
    public boolean isResumed;
    public int adFreeState;
    public AlertDialog activeDialog2;
    public WebView webView;
    public MainPageReceiver initVcReceiver;
    public LocalPlayer localPlayer;
    public AudioManager audioManager;
    public View contentView;
    public MainPageReceiver cacheReceiver;
    public FragmentManager fragmentManager;
    public Stack fragmentStack;
    public String searchQuery = "";
    public String defaultTab = unnamed.AppUtils.themeKeys[0];
    public boolean isInForeground = false;
    public AlertDialog currentDialog = null;
    public ImageCache imageCache = null;
    public boolean isSearching = false;
    public boolean isLoading = false;
    public boolean isActive2 = true;
    public String currentPlaylistId = "";
    public final Stack backStack = new Stack<>();
    public boolean isActive = true;
    public int activeCount = 0;
    public int currentTab = 1;
    public AlertDialog activeDialog = null;
    public boolean isDownloading = false;
    public boolean hasChanged = false;
    public String lastAccount = "";
    public PlaybackController playerBinder = null;

    /**
     * Offers a restore from another supported app. State 1 with backup restore enabled shows
     * either a restore prompt or an upgrade prompt. Any other outcome of state 1, and state 2, go
     * to hideBottomBar. Other states do nothing.
     */
    public final void showDataTransferDialog(boolean ignoreCheckBox) {
        if (!isActive2)
            return;
        // Only one such dialog at a time; an activeDialog that is already showing suppresses
        // another.
        if (activeDialog != null && activeDialog.isShowing())
            return;

        ArrayList list = new ArrayList<String>();
        int upgradeState = AppUtils.getUpgradeState(this, list);
        Intent intent;
        if (upgradeState == 1) {
            if (SettingsCache.getBoolean(this, "enablebackuprestore", false)) {
                ArrayList supportedBackupAppIds = SettingsCache.getSupportedBackupAppIds(this);
                intent = null;
                // The first listed app whose "<appId>.action.improve.backup" intent resolves to a
                // service wins, so the list order sets priority.
                for (int i = 0; i < supportedBackupAppIds.size(); i++) {
                    String appId = (String) supportedBackupAppIds.get(i);
                    final Intent restoreIntent = new Intent(DeliveryStatusMapper.concat(appId, ".action.improve.backup"));
                    if (getPackageManager().queryIntentServices(restoreIntent, 0).size() > 0) {
                        intent = restoreIntent;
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
                    // ignoreCheckBox only hides the checkbox row. The checkbox is still handed to
                    // the negative button's listener.
                    if (ignoreCheckBox) {
                        layout.findViewById(R.id.ll_cb_container).setVisibility(View.GONE);
                    }
                    activeDialog = new AlertDialog.Builder(this).setView(layout).setTitle(getResources().getString(R.string.ask_multi_mb)).setPositiveButton(getResources().getString(R.string.dialog_yes), new ClickHandler2(2, this, intent2)).setNegativeButton(getResources().getString(R.string.dialog_no), new ConfirmDialogListener(this, checkBox, 0)).create();
                    // Analytics is logged even when the activity is finishing and the dialog is
                    // not shown.
                    if (!isFinishing()) {
                        activeDialog.show();
                    }
                    AppUtils.logAnalytics(this, null, "showDataTransferDialog");
                } else {
                    ArrayList<String> appIds = SettingsCache.getSupportedBackupAppIds(this);
                    String appId = null;
                    // No service answered. The first supported id that also appears in the list
                    // filled by getUpgradeState leads to the upgrade prompt instead.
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
                        hideBottomBar(ignoreCheckBox);
                    }

                }
            } else {
                hideBottomBar(ignoreCheckBox);
            }
        } else if (upgradeState == 2) {
            hideBottomBar(ignoreCheckBox);
        }
    }

    public final void showSearchTab() {

        if (!canTransact())
            return;
        // An empty list gets one placeholder SectionItem, so the size > 1 test below only counts
        // content beyond it.
        if (cachedItems != null && cachedItems.size() == 0) {
            cachedItems.add(new SectionItem(0));
        }
        ImageView iv = (ImageView) findViewById(R.id.iv_badge_discover);
        if (iv.getVisibility() == View.VISIBLE)
            iv.setVisibility(View.GONE);
        HashMap params = new HashMap();
        params.put("tab", "navSearch");
        AppUtils.logMapEvent(params, "action:main_tab_nav");
        currentPageId = 1;
        if (cachedItems != null && cachedItems.size() > 1 && dataCache.ready) {
            // With content already cached, the artists request is repeated only when the last
            // discover update is more than one day (86,400,000 ms) old. Otherwise it is sent on
            // every visit.
            if (Calendar.getInstance().getTimeInMillis() - SettingsCache.getLong(0L, "lastupdatediscover", MainPage.this) > TimeUnit.DAYS.toMillis(1)) {
                if (dataCache != null) {
                    JSONArray array = AppUtils.getArtistsJson(MainPage.this);
                    JSONObject req = new JSONObject();
                    try {
                        req.put("artists", array);
                    } catch (JSONException ex) {
                    }
                    req.toString();
                    ConfigLoader.sendRequest(ConfigLoader.getServerUrl(MainPage.this), req, new MainPageResponseHandler(MainPage.this, MainPage.this, 1));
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
            ConfigLoader.sendRequest(ConfigLoader.getServerUrl(MainPage.this), req, new MainPageResponseHandler(MainPage.this, MainPage.this, 1));
        }
        showFragment(dataCache, false, BrowseSource.BROWSING_PAGE_DISCOVER);
        RelativeLayout rl = discoverTab;
        TextView tvDiscover = (TextView) rl.findViewById(R.id.tv_discover);
        int accent = unnamed.AppUtils.getThemeAccentRes(this);
        int theme = unnamed.AppUtils.getThemeColor(this);
        String key = defaultTab;
        int discoverIcon = unnamed.AppUtils.themeIconRes[0];
        // The loop reads 18 entries, so themeKeys and themeIconRes must hold at least 18. With no
        // match, the first icon is kept.
        for (int i = 0; i < 18; i++) {
            if (key.equals(unnamed.AppUtils.themeKeys[i])) {
                discoverIcon = unnamed.AppUtils.themeIconRes[i];
                break;
            }
        }
        ImageView ivDiscover = (ImageView) rl.findViewById(R.id.iv_discover);
        AppUtils.loadTabIcon(discoverIcon, ivDiscover, 8);
        rl.setBackgroundColor(theme);
        tvDiscover.setTextColor(accent);
    }

    public final void updateActionBarIcons() {

        boolean isDark = AppUtils.isDarkTheme(this);
        int backIcon = isDark ? R.drawable.ic_back_old : R.drawable.ic_back;
        if (getSupportActionBar() != null) {
            getSupportActionBar().z(isDark ? R.drawable.logo_old : R.drawable.logo);
            getSupportActionBar().y(backIcon);
        }
    }

    /**
     * Tabs 3 and 4, and any unknown value, all open the search tab.
     */
    public final void selectTab(int tab) {
        if (tab == 1) {
            showPlaylistTab();
            highlightTab("playlist");
        } else if (tab == 2) {
            showNewsFeedTab();
            highlightTab("newsfeed");
        } else if (tab == 3) {
            showSearchTab();
            highlightTab("search");
        } else if (tab == 4) {
            showSearchTab();
            highlightTab("search");
        } else if (tab == 5) {
            showSettingTab();
            highlightTab("setting");
        } else if (tab == 6) {
            showTvTab();
            highlightTab("tv");
        } else {
            showSearchTab();
            highlightTab("search");
        }
    }

    public final void stopPlayback() {
        hasAutoStarted = false;
        if (playerBinder != null) {
            // Passing true also removes the foreground notification.
            playerBinder.playerService.stopForeground(true);
        }
        // Tracks with source 2 are played by localPlayer. Everything else is closed through the
        // player service.
        if (currentTrack != null && currentTrack.source == 2) {
            localPlayer.releasePlayer();
        } else {
            if (playerBinder != null) {
                playerBinder.playerService.closePlayer();
            }
        }
    }

    /**
     * Switches the visible fragment and pushes it, its BrowseSource and currentPageId onto three
     * parallel stacks. When addToBackStack is false, the fragment and page-id stacks are emptied
     * first and onBackStackCleared is called.
     */
    public final void showFragment(Fragment fragment, boolean addToBackStack, BrowseSource parameters) {

        AppUtils.logPageView();
        if (currentPageId != 18) {
            StreamPatchUtils.context = this;
            getSupportActionBar().E();
        } else {
            StreamPatchUtils.context = this;
            getSupportActionBar().j();
        }
        if (fragment instanceof BrowserFragment) {
            enterBrowserMode();
        } else {
            exitBrowserMode();
        }
        FragmentTransaction ft = fragmentManager.d();
        if (!fragmentStack.empty()) {
            Fragment previousFragment = (Fragment) fragmentStack.lastElement();
            ft.f(previousFragment);
        }

        boolean shouldClearBackStack = !addToBackStack;
        if (shouldClearBackStack) {
            fragmentStack.clear();
            fragmentBackStack.clear();
            StreamPatchUtils.context = this;
            ActionBar actionBar = getSupportActionBar();
            actionBar.t(false);
            actionBar.w();
            actionBar.x(true);
            actionBar.u(false);
            onBackStackCleared();
        } else if (currentPageId != 21) {
            StreamPatchUtils.context = this;
            ActionBar actionBar = getSupportActionBar();
            actionBar.w();
            actionBar.x(true);
            actionBar.v();
            actionBar.t(true);
            actionBar.u(false);
        }

        fragmentManager.t(true);
        fragmentManager.y();

        // A fragment that is already added is not added a second time.
        if (fragment.isAdded()) {
            ft.i(fragment);
        } else {
            ft.e(R.id.fragment, fragment, null, 1);
        }

        ft.c();

        fragmentManager.t(true);
        fragmentManager.y();

        fragmentStack.add(fragment);
        backStack.add(parameters);
        // fragmentBackStack must be pushed before the menu update below, which reads its top as
        // the current page id.
        fragmentBackStack.add(currentPageId);

        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onShown();
        }
        if (fragment instanceof NewsFeedFragment) {

        }
        if (fragment instanceof DataCache) {
            ((DataCache) fragment).onShown();
        }

        if (optionsMenu != null) {
            StreamPatchUtils.updateMenuVisibility(this, optionsMenu, (Integer) fragmentBackStack.lastElement());
        }

        // A visible player is restored after every switch.
        if (playerBinder != null && playerBinder.playerService.isPlayerVisible()) {
            playerBinder.restore();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Registers this activity with the event bus, scanning its @Subscribe methods by reflection
        EventBus eventBus = EventBus.getDefault();
        if (unnamed.AppUtils.isAndroidSdkAvailable()) {
            try {
                // The unreachable throw keeps the ClassNotFoundException catch legal, since Java
                // rejects a catch for a checked exception that the try block cannot throw.
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                AndroidComponentsImpl components = AndroidComponentsImpl.c;
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        Class subscriberClass = getClass();
        ConcurrentHashMap methodCache = SubscriberMethodFinder.METHOD_CACHE;
        // The method list is cached per class, so the reflection scan runs only on the first start
        // and later starts reuse it.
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
                Method[] declaredMethods;
                try {
                    // getDeclaredMethods can throw when a signature refers to a class that cannot
                    // be loaded. getMethods then yields public methods including inherited ones,
                    // so the superclass walk is skipped.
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
                    // Modifier bit 1 is public. 0x1448 is abstract 0x400 plus synthetic 0x1000
                    // plus bridge 0x40 plus static 0x8.
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap anyMethodByEventType = (HashMap) findState.anyMethodByEventType;
                                // The first method for an event type is stored as a Method. When a
                                // second one appears, the stored method is checked and replaced by
                                // findState as a marker, so any further method of that type goes
                                // straight to the signature check.
                                Object existing = anyMethodByEventType.put(eventType, method);
                                boolean canAdd;
                                if (existing == null) {
                                    canAdd = true;
                                } else {
                                    if (existing instanceof Method) {
                                        // Once a second method for the type shows up, the first
                                        // one must still pass the signature check, or the scan
                                        // fails.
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
                Class superclass = ((Class) findState.clazz).getSuperclass();
                findState.clazz = superclass;
                String name = superclass.getName();
                // The walk stops at the first java., javax., android. or androidx. class. The
                // direct superclass, AppCompatActivity, is in androidx, so only methods declared
                // on this class itself are scanned.
                if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                        && !name.startsWith("androidx.")) {
                    continue;
                }
                findState.clazz = null;
            }
            ArrayList foundMethods = SubscriberMethodFinder.getMethodsAndRelease(findState);
            subscriberMethods = foundMethods;
            // An empty result throws and is never cached. This class must keep at least one public
            // single-argument @Subscribe method, or every onStart fails here.
            if (foundMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            methodCache.put(subscriberClass, subscriberMethods);
        }
        // Subscriptions are made under the bus lock, the same lock onStop holds while removing
        // them.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }

        isLoadingContent = true;
        isActive = true;
        activeCount = 0;
        updateDaysSinceStart();
        AdManager.getInstance(this).refresh();

        int btitialSessionStartMillisecondWaitingTime = SettingsCache.getInt(this,
                2000, "interstitialsessionstartwaitingtimemillisecond");

        bottomView = findViewById(R.id.loading_view);
        bottomView.setVisibility(View.VISIBLE);

        StreamPatchUtils.context = this;
        getSupportActionBar().j();

        BannerAdController controller = adHelper;
        boolean adShown = controller.adShown;
        Context adContext = controller.context;
        if (adShown) {
            controller.adShown = false;
            try {
                // Whole seconds since lastShownTime. For example, 7,400 ms gives 7, which also
                // logs viewAd5SecUp because that needs more than 5.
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
        // The banner controller's context must be this activity, or this cast fails.
        MainPage activity = (MainPage) adContext;
        long now = Calendar.getInstance().getTimeInMillis();
        long lastBackgroundTime = SettingsCache.getLong(-1L, "laststartbackgroundtime", adContext);
        // An interstitial is considered only when nothing is playing, the user is not premium, and
        // over two minutes (120,000 ms) have passed since laststartbackgroundtime. The stored
        // value -1, which is also the default, makes the gap always large enough.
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
                activity.getSupportActionBar().E();
            }
        }
        AdManager.getInstance(activity).handleNavigation(5);
        // The delay comes from interstitialsessionstartwaitingtimemillisecond and is 2000 ms by
        // default.
        new Handler().postDelayed(new MainPageTask2(MainPage.this, 2), btitialSessionStartMillisecondWaitingTime); //wait some seconds after session start

        // This mirrors onStop: the floating view is hidden while this activity is visible and
        // shown again when it stops.
        if (playerBinder != null) {
            WindowPlayerService service = playerBinder.playerService;
            service.appInForeground = true;
            service.floatingView.setVisibility(View.GONE);
            PlayerOverlay overlay = (PlayerOverlay) service.overlayHolder.overlay;
            if (overlay != null) {
                overlay.inForeground = true;
                overlay.update();
            }
        }

        // This reset runs only after the check above has read the value. Moving it earlier changes
        // the interstitial decision on this start.
        SettingsCache.putLong(-1L, "laststartbackgroundtime", this);
        // One-shot flag: it is cleared once the success dialog is shown, so the dialog appears on
        // a single start only.
        if (SettingsCache.getBoolean(this, "shouldshowdonetransferdialog", false)) {
            AppUtils.showInfoDialog(this, getResources().getString(R.string.data_transfer), getResources().getString(R.string.transfer_success), getResources().getString(R.string.dialog_ok), true, null);
            SettingsCache.putBoolean(this, "shouldshowdonetransferdialog", false);
        }
        adHelper.updateAdState();
        boolean isSessionTracked = ConfigLoader.isSessionTracked(this);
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
            // Without session tracking, start times accumulate in pendingsessiontrace as a JSON
            // array of millisecond strings, with one entry appended per start.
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
        synchronized (eventBus) {
            List subscribedTypes = (List) eventBus.typesBySubscriber.get(this);
            // A null list means this activity was never registered; only a warning is logged.
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = (List) eventBus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = (Subscription) subscriptions.get(i);
                            // Matching is by identity, and the subscription is flagged inactive as
                            // well as removed.
                            if (subscription.subscriber == this) {
                                subscription.active = false;
                                subscriptions.remove(i);
                                // Stepping i and size back after remove keeps the loop on the
                                // element that slid into the removed slot.
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(this);
            } else {
                eventBus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }

        if (activeDialog2 != null && activeDialog2.isShowing()) {
            // The web view is blanked before its dialog is cancelled, so the page it holds stops
            // running once the dialog goes.
            webView.loadUrl("about:blank");
            activeDialog2.cancel();
        }

        if (playerBinder != null) {
            WindowPlayerService service = playerBinder.playerService;
            service.appInForeground = false;
            service.floatingView.setVisibility(View.VISIBLE);
            PlayerOverlay overlay = (PlayerOverlay) service.overlayHolder.overlay;
            if (overlay != null) {
                overlay.inForeground = false;
            }
            service.controlPanelView.setVisibility(View.GONE);
        }
        SettingsCache.commitPending(true);
        isLoadingContent = false;
        if (AppUtils.isFlurryEnabled(this)) {
            FlurryAgent.onEndSession(this);
        }
        if (ConfigLoader.isSessionTracked(this)) {
            AppUtils.logAnalytics(this, null, "onEndSession");
        }
        adHelper.updateAdState();
        AdManager.getInstance((MainPage) adHelper.context).handleNavigation(1);
        // Restamping on stop makes the next onStart measure the time spent away from this point.
        if (adHelper.adShown) {
            adHelper.lastShownTime = Calendar.getInstance().getTimeInMillis();
        }
        adHelper.handler.removeMessages(4);
        // super.onStop runs last, after all teardown.
        super.onStop();
    }

}
