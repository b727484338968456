package lanmevia.mb32;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.search.MyAutoCompleteTextView;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.MyReceiver;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.SleepReceiver;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.AchievementStore;
import unnamed.BrowseFragment;
import unnamed.BrowseSource;
import unnamed.CarouselItem;
import unnamed.ComponentCallbackListener;
import unnamed.DatabaseHelper;
import unnamed.DownloadManager;
import unnamed.FavoriteHintItem;
import unnamed.HttpClient2;
import unnamed.ListItem;
import unnamed.ListeningEntryKind;
import unnamed.ListeningEntryType;
import unnamed.LocalMusicFragment;
import unnamed.LocalPlayer;
import unnamed.MainPageTask;
import unnamed.MediaItem2;
import unnamed.MoreFragment;
import unnamed.NotificationHelper3;
import unnamed.PageTabs;
import unnamed.PlaybackController;
import unnamed.PlaylistFragment;
import unnamed.RecommendationSaver;
import unnamed.ResettableItem;
import unnamed.SearchCallback;
import unnamed.SettingsCache;
import unnamed.SettingsHolder;
import unnamed.SongItem;
import unnamed.SubscribeCallback;
import unnamed.TrackEntry;
import unnamed.ActivityCallbacks;

/**
 * Main activity; holds the page lists, the playing queue and the link to the floating player
 * service.
 */
public class MainPage extends AppCompatActivity implements ActivityCallbacks,
        AudioManager.OnAudioFocusChangeListener {

    public static boolean playerReady;
    public static int appOpenCount;
    public static Stack fragmentBackStack;
    public Menu optionsMenu;
    public boolean hasPlayerLoaded;
    public boolean isOverlayShown;
    public RelativeLayout launchNativeLayout;
    public PlaylistFragment pageController;
    public int currentIndex;
    public MoreFragment discoverFragment;
    public BrowseFragment currentPage;
    public DownloadManager downloadManager;
    public LocalMusicFragment currentVector;
    public ArrayList browsingHistory;
    public NotificationHelper3 notificationHelper;
    public ArrayList pageItems;
    public ArrayList favoritesList;
    public Handler uiHandler;
    public ArrayList cachedItems;
    public ArrayList currentQueue;
    public int queueIndex;
    public View backgroundOverlay;
    public View bottomView;
    public HashMap cache;
    public TrackEntry currentTrack;
    public MediaItem2 currentPlaylist;
    public ArrayList subscribedPlaylists;
    public HandlerThread workerThread;
    public ArrayList myPlaylists;
    public Handler backgroundHandler;
    public int adFreeState;
    public TextView titleView;
    public SleepReceiver sleepReceiver;
    public int[] dimensions;
    public ConnectionChangeReceiver connectionReceiver;
    public ImageView badgeIcon;
    public boolean isBusy;
    public boolean isResumed;
    public boolean hasAutoStarted;
    public int backStackDepth;
    public MyReceiver myReceiver;
    public LocalPlayer listener;
    public AudioManager audioManager;
    public Stack fragmentStack;
    public String searchQuery;
    public String defaultTab;
    public boolean isInForeground;
    public AlertDialog currentDialog;
    public SettingsHolder imageCache;
    public boolean isSearching;
    public String currentPlaylistId;
    public final Stack backStack;
    public boolean isActive;
    public int activeCount;
    public int currentTabRequest;
    public boolean isOnline;
    public boolean isFakeLoggedIn;
    public DatabaseHelper databaseHelper;
    public int currentTab;
    public boolean autoPlay;
    public boolean isDayOneNotified;
    public boolean hasChanged;
    public ArrayList selectedItems;
    public MyAutoCompleteTextView searchInput;
    public boolean isSearching2;
    public boolean isEqualizerOn;
    public String themeName;
    public final ComponentCallbackListener eventHandler;
    public PlaybackController playerBinder;

    public MainPage() {
        currentPlaylistId = "";
        searchQuery = "";
        backStack = new Stack();
        isActive = true;
        activeCount = 0;
        currentTabRequest = 0;
        isOnline = false;
        isFakeLoggedIn = false;
        databaseHelper = null;
        currentTab = 1;
        autoPlay = true;
        isDayOneNotified = false;
        hasChanged = false;
        selectedItems = null;
        searchInput = null;
        isSearching2 = false;
        isEqualizerOn = false;
        defaultTab = PageTabs.tabNames[0];
        isInForeground = false;
        currentDialog = null;
        imageCache = null;
        isSearching = false;
        themeName = "default";
        eventHandler = new ComponentCallbackListener(this);
        playerBinder = null;
    }

    /**
     * Online, the subscription goes to the server through SubscribeCallback; offline, it is stored
     * in tablePlaylist and the page is rebuilt here.
     */
    public final void subscribePlaylist(MediaItem2 playlist) {
        JSONObject params = new JSONObject();
        try {
            params.put("playlistId", playlist.id);
        } catch (Exception e) {
        }
        AppUtils.logEvent(this, params, "PerformSubscribe");
        if (isOnline) {
            String playlistId = playlist.id;
            HttpClient2.send(HttpClient2.buildSubscribeRequest(playlistId), new SubscribeCallback(this, playlistId, this));
        } else {
            DatabaseHelper helper = databaseHelper;
            String playlistId = playlist.id;
            String name = playlist.name;
            String itemCount = playlist.itemCount;
            String subsCount = playlist.subsCount;
            Boolean isAlbum = playlist.isAlbum;
            int isAlbumValue = isAlbum.booleanValue() ? 1 : 0;
            SQLiteDatabase database = helper.database;
            // A row is inserted only when no row has this MB_ID, so subscribing twice leaves one
            // database row.
            if (database.isOpen() && database.rawQuery("SELECT * FROM tablePlaylist WHERE MB_ID=?",
                    new String[]{String.valueOf(playlistId)}).getCount() == 0) {
                Cursor cursor = database.rawQuery("SELECT * FROM tablePlaylist", null);
                int count = cursor.getCount();
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("MB_ID", playlistId);
                values.put("NAME", name);
                values.put("OWNER_ID", playlist.ownerId);
                values.put("OWNER_NAME", playlist.ownerName);
                values.put("ITEM_COUNT", itemCount);
                values.put("SUBS_COUNT", subsCount);
                values.put("COVER", playlist.thumbnail);
                values.put("TYPE", Integer.valueOf(2));
                values.put("ISALBUM", Integer.valueOf(isAlbumValue));
                // ORDERS is the row count before the insert, so the new playlist takes the highest
                // order value.
                values.put("ORDERS", Integer.valueOf(count));
                database.insert("tablePlaylist", null, values);
            }
            boolean album = isAlbum;
            ResettableItem playlistItem = toPlaylistItem(new MediaItem2(playlist.id, playlist.name, playlist.ownerId,
                    playlist.ownerName, playlist.itemCount, playlist.subsCount, playlist.thumbnail, album));
            pageItems.add(playlistItem);
            subscribedPlaylists.add(playlist);
            // Offline, this rebuilds pageItems and subscribedPlaylists from the tables, so the two
            // additions above only last until then.
            refreshMyPage();
            runOnUiThread(new MainPageTask(this, 3));
            // The badge event is logged only when the badge turns visible, not on every later
            // subscribe.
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

    /**
     * Only value 1 changes the player; any value is still stored in backStackDepth and reported.
     */
    public final void applyPlayerType(int orientation) {
        this.backStackDepth = orientation;
        if (orientation == 1) {
            PlaybackController binder = this.playerBinder;
            if (binder != null) {
                TrackEntry track = this.currentTrack;
                // Tracks with source 1 are switched only while the network is available; every
                // other track is switched at once.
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

    /**
     * Rewrites the first CarouselItem on the page as the continue-play card; keys whose value is
     * null are left out of its JSON.
     */
    public final void updateContinuePlay() {
        CarouselItem carouselItem = null;
        Iterator it = this.pageItems.iterator();
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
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
        // The adapter is refreshed even when no carousel item exists.
        this.pageController.refreshAdapter();
    }

    /**
     * Reports are ignored while isBusy; otherwise the state is logged and kept in adFreeState.
     */
    public final void handlePlayerState(int state) {
        if (this.isBusy) {
            return;
        }
        if (this.playerBinder != null) {
            WindowPlayerService playerService = this.playerBinder.playerService;
            // Buffering is timed across calls: state 3 stamps the start and the first other state
            // stores the gap, e.g. entering at 1000 ms and leaving at 3500 ms gives bufferDuration
            // 2500.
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
        // The playable flag is written once per track: currentPlaylistId holds the ytId last
        // marked, so later state-1 reports for the same track skip the database update.
        if (this.adFreeState == 1 && this.currentTrack != null && !this.currentPlaylistId.equals(this.currentTrack.ytId) && this.currentPlaylist != null && containsFavorite(this.currentPlaylist.id)) {
            setSongPlayable(this.currentTrack.ytId, true);
            this.currentPlaylistId = this.currentTrack.ytId;
        }
        if (this.adFreeState == -1 && SettingsCache.getBoolean(this, "shouldreloadplayer", false)) {
            // The flag is cleared before the reset so the player reloads only once per stored
            // request, even if state -1 repeats.
            SettingsCache.putBoolean(this, "shouldreloadplayer", false);
            this.isOverlayShown = true;
            if (this.playerBinder != null) {
                this.hasPlayerLoaded = false;
                playerReady = false;
                this.playerBinder.reset();
            }
        }
        if (this.adFreeState == 1) {
            this.currentTabRequest = 0;
            if (this.playerBinder != null) {
                this.playerBinder.setLocked(false);
                WindowPlayerService service = this.playerBinder.playerService;
                // The floating player is closed unless it is expanded or background play version 2
                // is stored.
                if (!service.isPlayerExpanded() && SettingsCache.getBackgroundPlayVersion(service) != 2) {
                    service.closePlayer();
                }
            }
        }
        if (this.adFreeState == 2) {
            if (ScreenReceiver.screenOn) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(3, this.currentTab, 0);
            }
        }
        // Playback starts automatically at most once per activity, and only while appOpenCount is
        // 2.
        if (appOpenCount == 2 && !this.hasAutoStarted && this.adFreeState == 1) {
            this.hasAutoStarted = true;
            if (this.playerBinder != null) {
                this.playerBinder.setPaused(false);
            }
        }
        if (this.playerBinder != null && this.playerBinder.playerService.switchText.getVisibility() == View.VISIBLE && this.adFreeState == 1) {
            this.playerBinder.playerService.switchText.setVisibility(View.GONE);
            SettingsCache.putInt(this, 1, "playertype");
            ImageView lockButton = this.playerBinder.playerService.lockButton;
            if (lockButton != null) {
                lockButton.setVisibility(View.VISIBLE);
            }

            ImageView minimumButton = this.playerBinder.playerService.minimumPlayerButton;
            if (minimumButton != null) {
                minimumButton.setVisibility(View.VISIBLE);
            }
            // Setting appOpenCount to 1 stops the auto-start branch above on later calls, since it
            // needs the value 2; within this call that branch has already run.
            appOpenCount = 1;
        }
    }

    public final void updateDaysSinceStart() {
        long firstLaunchTime = SettingsCache.getFirstLaunchTime(this);
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // A first-launch time equal to or later than now gives counter -1 and skips the day-one
        // check.
        if (firstLaunchTime >= timeInMillis) {
            ((MyApplication) getApplicationContext()).counter = -1;
            return;
        }
        ((MyApplication) getApplicationContext()).counter = (int) TimeUnit.MILLISECONDS.toDays(timeInMillis - firstLaunchTime);
        ((MyApplication) getApplicationContext()).visible = ((MyApplication) getApplicationContext()).counter == 0;
        // "hasdayone" defaults to true, so this runs only when it was stored as false. The flag
        // turns true from day 1 onward, so DayOneReturn is logged at most once, and never if the
        // first check after launch falls on day 2 or later.
        if (!SettingsCache.getBoolean(this, "hasdayone", true)) {
            if (((MyApplication) getApplicationContext()).counter >= 1) {
                SettingsCache.putBoolean(this, "hasdayone", true);
            }
            if (((MyApplication) getApplicationContext()).counter == 1) {
                AppUtils.logEvent(this, null, "DayOneReturn");
            }
        }
    }

    public final void loadMyPageAssets() {
        // pageItems is cleared in place, keeping the same list object, while the two playlist
        // lists are replaced with new ones.
        if (pageItems != null) {
            pageItems.clear();
        } else {
            pageItems = new ArrayList();
        }
        myPlaylists = new ArrayList();
        subscribedPlaylists = new ArrayList();
        try {
            // The layout comes from the "mypageassets" setting or the built-in default; the header
            // placeholders are replaced with localized strings before parsing.
            String mainPageAssetJson =
                    SettingsCache.getString(this, "mypageassets",
                            "{\"getMyPageAssets\":[{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"continuePlayDivider\"},{\"type\":\"local\",\"id\":\"continuePlayContent\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"divider\",\"title\":\"#MY_MUSIC#\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"connectWithFacebook\"}]},{\"type\":\"playlist\"},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"importYouTubePlaylist\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"history\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"divider\",\"title\":\"#MY_FAVORITES#\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"favoriteHint\"}]},{\"type\":\"subsPlaylist\"},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"mp3Divider\"},{\"type\":\"local\",\"id\":\"mp3Playlist\"}]}]}").replace("#MY_MUSIC#", getResources().getString(lanmevia.mb32b.R.string.playlists_header_my_playlists)).replace("#MY_FAVORITES#", getResources().getString(lanmevia.mb32b.R.string.playlists_header_my_subscription));
            JSONObject jsonObject = new JSONObject(mainPageAssetJson);
            JSONArray jsonArray = jsonObject.getJSONArray("getMyPageAssets");
            int i = 0;
            while (i < jsonArray.length()) {
                // Each section and each inline item has its own catch, so one bad entry is skipped
                // and the rest still load.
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
        // Runs even when the layout JSON fails to parse and pageItems stays empty.
        markItemsRefreshed();
    }

    public final void refreshOverlayPermission() {
        AppUtils.logEvent(this, null, "UpdateOverlayPermission");
        if (this.playerBinder != null) {
            int[] sizes = WindowPlayerService.playerSizes;
            WindowPlayerService service = this.playerBinder.playerService;
            service.removeFromWindow(service.playerLayout);
            service.removeFromWindow(WindowPlayerService.closeLayout);
            service.removeFromWindow(WindowPlayerService.dismissLayout);
            service.updateLayout();
        }
        if (this.discoverFragment != null) {
            this.discoverFragment.removeLayoutAndView();
        }
    }

    /**
     * Does nothing unless the helper exists and is ready.
     */
    public final void loadMyPlaylists() {
        pageItems.size();
        if (databaseHelper != null && databaseHelper.isReady()) {
            Cursor cursor = databaseHelper.database.rawQuery("SELECT * FROM tableMyPlaylist ORDER BY ORDERS", null);
            int count = cursor.getCount();
            // The cursor walks from the last row back, so playlists appear in descending ORDERS.
            cursor.moveToLast();
            for (int i = 0; i < count; i++) {
                int order = databaseHelper.getPlaylistOrder(cursor.getString(0));
                String playlistId = cursor.getString(0);
                SQLiteDatabase database = databaseHelper.database;
                String thumbnail = "";
                // The thumbnail comes from the last song row of the playlist, column 4; it stays
                // empty when the playlist has no songs or the database is closed.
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
                // The fifth argument is the value from getPlaylistOrder rather than a cursor
                // column.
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
        if (database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("IS_PLAYABLE", Boolean.valueOf(playable));
            // Every tableSong row with this YT_ID is updated, whatever playlist it belongs to.
            database.update("tableSong", values, "YT_ID=?", new String[]{String.valueOf(ytId)});
        }
        // The same flag is then copied to the cached list, the playing queue and the visible song
        // fragment so they match the database.
        for (TrackEntry track : (ArrayList<TrackEntry>) cachedItems) {
            if (track.ytId.equals(ytId)) {
                track.isPlayable = playable;
            }
        }
        for (TrackEntry track : (ArrayList<TrackEntry>) currentQueue) {
            if (track.ytId.equals(ytId)) {
                track.isPlayable = playable;
            }
        }
        if (fragmentStack != null && fragmentStack.lastElement() != null && fragmentStack.lastElement() instanceof SongFragment) {
            SongFragment fragment = (SongFragment) fragmentStack.lastElement();
            // Song rows in the list map in order onto the fragment's tracks
            int songIndex = 0;
            for (int i = 0; i < fragment.items.size(); i++) {
                if (fragment.items.get(i) instanceof SongItem) {
                    TrackEntry track = (TrackEntry) fragment.songs.get(songIndex);
                    songIndex++;
                    if (track.ytId.equals(ytId)) {
                        ((SongItem) fragment.items.get(i)).isPlayable = playable;
                        track.isPlayable = playable;
                    }
                }
            }
            BaseAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void loadSubscribedPlaylists() {
        pageItems.size();
        Cursor cursor = databaseHelper.database.rawQuery("SELECT * FROM tablePlaylist ORDER BY ORDERS", null);
        int count = cursor.getCount();
        // Rows are read from last to first, as in loadMyPlaylists; column 1 is MB_ID and column 9
        // is ISALBUM stored as 1 or 0.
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

    public final void setPlayingQueue(MediaItem2 playlist, int index, ArrayList queue, Enum source) {
        this.currentPlaylist = playlist;
        this.queueIndex = index;
        currentQueue = queue;
        // index must be within queue, otherwise get throws.
        currentTrack = (TrackEntry) queue.get(index);
        if (this.currentPlaylist != null) {
            containsFavorite(this.currentPlaylist.id);
        }
        if (source instanceof ListeningEntryType) {
            ListeningEntryType type = (ListeningEntryType) source;
            // The source is recorded with the top two browse entries, the lower one null when only
            // one exists; nothing is recorded for an empty stack.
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
                imageCache.recordSource(type, current, previous);
            }
        } else if (source instanceof ListeningEntryKind) {
            // Other enum types are ignored.
            Objects.toString(imageCache.kind = (ListeningEntryKind) source);
        }
    }

    public final void openSettingsPage() {
        // Without network only the no-network dialog is shown, and only while the activity is not
        // finishing.
        if (!HttpClient2.isNetworkAvailable(this)) {
            Dialog dialog = AppUtils2.createNoNetworkDialog(this);
            if (!isFinishing()) {
                dialog.show();
                return;
            }
            return;
        }
        // Video resources are released before the login click opens the settings page.
        if (isPlayerActive()) {
            releaseVideoResources();
        }
        AppUtils.logAction(null, "action:setting_page_login");
        if (downloadManager != null) {
            DownloadManager manager = downloadManager;
            // The tab is reset to 0 before the click so the login flow starts from the first tab.
            manager.selectedTab = 0;
            manager.loginButton.performClick();
        }
    }

    public final void refreshMyPage() {
        // Offline, the page is rebuilt from the local tables; online, the playlists are fetched
        // instead.
        if (!isOnline) {
            loadMyPageAssets();
        } else {
            AppUtils.fetchMyPlaylists(this, false);
        }
        // The favorite hint shows only when there are no subscribed playlists.
        if (subscribedPlaylists.size() == 0) {
            if (AppUtils.favoriteHint != null) {
                FavoriteHintItem favoriteHintItem = AppUtils.favoriteHint;
                favoriteHintItem.showContent = true;
            }
            // The adapter is refreshed here only when offline.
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
        // A null or empty query opens the generic search page and sends the text to the server;
        // otherwise a "dj" page keyed by the query is opened.
        if (query == null || query.isEmpty()) {
            fragment = openVectorPageAt("VECTORIDSEARCH", 2, "vector", "");
            // currentVector is updated only for the generic search page.
            currentVector = fragment;
            HttpClient2.send(HttpClient2.buildSearchRequest(0, "", text),
                    new SearchCallback(this, fragment, this, text));
        } else {
            fragment = openVectorPageAt(query, 0, "dj", text);
            AppUtils.startSearch(this, query, fragment, "dj", text, true, "");
        }
        AchievementStore.recordEvent(this, "doSearch");
        AppUtils.logEvent(this, null, "PerformSearch");
    }

    /**
     * Runs RecommendationSaver on a new thread with the flag true; startBackgroundLoad differs
     * only in passing false.
     */
    public final void startLoadingThread(String text, String query) {
        new Thread(new RecommendationSaver(this, text, query, true)).start();
    }

    public final void expandSearchView() {
        // Needs optionsMenu to be set; the field is cleared and focused even if the view was
        // already expanded.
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
}
