package lanmevia.mb32;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Messenger;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.EarphoneReceiver;
import lanmevia.mb32.services.MyReceiver;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallbacks;
import unnamed.AppUtils2;
import unnamed.BannerAdController;
import unnamed.BrowseSource;
import unnamed.CollectionFragment;
import unnamed.ComponentCallbackListener;
import unnamed.FeedItem;
import unnamed.HttpClient2;
import unnamed.JsonResponseHandler;
import unnamed.LoadingHelper;
import unnamed.LocalPlayer;
import unnamed.MainPageHandler;
import unnamed.MainPageReceiver;
import unnamed.MainPageTask;
import unnamed.MediaItem2;
import unnamed.MoreFragment;
import unnamed.NewsFeedFragment;
import unnamed.NotificationHelper3;
import unnamed.PermissionHelper;
import unnamed.PlaylistFragment;
import unnamed.ResettableItem;
import unnamed.ScrollToGuideTask;
import unnamed.SettingsCache;
import unnamed.ThemeUtils;
import unnamed.VectorListFragment;

public class MainPage extends AppCompatActivity implements ActivityCallbacks, AudioManager.OnAudioFocusChangeListener {
    /**
     * Allow-list for the backup deserializer. Any class outside this set is rejected before it is
     * loaded. Number is listed because the serialized forms of Integer, Long and Float also carry
     * their superclass descriptor.
     */
    private static final Set<String> BACKUP_PREFS_CLASSES = new HashSet<String>(Arrays.asList(
            "java.util.HashMap", "java.util.LinkedHashMap", "java.util.TreeMap",
            "java.util.HashSet", "java.util.LinkedHashSet", "java.util.TreeSet",
            "java.lang.String", "java.lang.Boolean", "java.lang.Number", "java.lang.Float",
            "java.lang.Integer", "java.lang.Long"));

    public static Stack fragmentBackStack;
    public static Bundle launchExtras;
    public String defaultTab = ThemeUtils.themeKeys[0];
    public AlertDialog currentDialog = null;
    public boolean isSearching = false;
    public LocalPlayer listener;
    public boolean isLoading = false;
    public boolean isActive2 = true;
    public TextView titleView;
    public String currentPlaylistId = "";
    public boolean isActive = true;
    public int currentTabRequest = 0;
    public final ComponentCallbackListener eventHandler = new ComponentCallbackListener(this);
    public boolean hasReportedVideoPlayed;
    public int lastTab;
    public final Messenger messenger;
    public final MainPageTask backgroundTask;
    public WebView webView;
    public int currentPageId;
    public ImageView badgeIcon;
    public int backStackDepth;
    public BannerAdController adHelper;
    public ArrayList pageItems;
    public ArrayList myPlaylists;
    public ArrayList favoritesList;
    public ArrayList currentQueue;
    public HandlerThread workerThread;
    public NotificationHelper3 notificationHelper;
    public LoadingHelper errorListener;
    public int[] dimensions;
    public PlaylistFragment pageController;
    public NewsFeedFragment browseFragment;
    public MoreFragment discoverFragment;
    public EarphoneReceiver earphoneReceiver;
    public MyReceiver myReceiver;
    public MainPageHandler bindingHelper;
    public int errorCount;
    public MainPageReceiver headsetPlugReceiver;
    public MainPageReceiver cacheReceiver;
    public MainPageReceiver initVcReceiver;
    public MainPageReceiver downloadReceiver;
    public View backgroundOverlay;
    public FragmentManager fragmentManager;
    public RelativeLayout playlistsTab;
    public RelativeLayout moreTab;
    public RelativeLayout btnNewsfeed;
    public AudioManager audioManager;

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
                    // Only the first listed name containing "BackupData" is used. File.list()
                    // gives no ordering guarantee, so with several matches the chosen file may
                    // vary.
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
                            inputStream = new ObjectInputStream(new FileInputStream(backupPrefs)) {
                                @Override
                                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                    // A rejected class raises InvalidClassException, an
                                    // IOException, so the catch below leaves prefsSuccess at 0 and
                                    // the database copy still runs.
                                    if (!BACKUP_PREFS_CLASSES.contains(desc.getName())) {
                                        throw new InvalidClassException(desc.getName(), "Unexpected class in backup data");
                                    }
                                    return super.resolveClass(desc);
                                }
                            };
                            // The backup must hold one top-level Map keyed by preference name.
                            Map entries = (Map) inputStream.readObject();
                            Set set = entries.entrySet();
                            for (Map.Entry entry : (Iterable<Map.Entry>) set) {
                                Object value = entry.getValue();
                                String key = (String) entry.getKey();
                                // These keys are never restored, so the device keeps its own
                                // values for them.
                                if (key.equals("mypageassets") || key.equals("supportedbackupappids") || key.equals("enablebackuprestore")
                                        || key.equals("packagename") || key.equals("gcmid") || key.equals("facebooktoken")) {
                                    // ignore
                                } else {
                                    // Only Boolean, Float, Integer, Long and String values are
                                    // written back. Values of other types, such as sets, are
                                    // skipped without error.
                                    if (value instanceof Boolean) {
                                        SettingsCache.putBoolean(this, key, (Boolean) value);
                                    } else if (value instanceof Float) {
                                        SettingsCache.putFloat(this, key, (Float) value);
                                    } else if (value instanceof Integer) {
                                        // The helpers take their arguments in different orders.
                                        // putInt takes value then key; putLong takes value, key,
                                        // then context.
                                        SettingsCache.putInt(this,(Integer)value, key);
                                    } else if (value instanceof Long) {
                                        SettingsCache.putLong((Long)(value), key, this);
                                    } else if (value instanceof String) {
                                        SettingsCache.putString(this, key, (String) value);
                                    }
                                }
                            }
                            // Pending writes are committed once after the loop. prefsSuccess is
                            // set only if reading and writing got this far without an exception.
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
                // overwrites the live database file.
                File currentDB = getDatabasePath("mixerboxdb.db");
                File backupDB = new File(dataDir, "BackupDB.db");
                if (backupDB.exists()) {
                    try {
                        FileInputStream srcStream = new FileInputStream(backupDB);
                        FileChannel src = srcStream.getChannel();
                        FileOutputStream dstStream = new FileOutputStream(currentDB);
                        FileChannel dst = dstStream.getChannel();
                        // Copies the whole backup, from position 0 for src.size() bytes, into the
                        // destination.
                        dst.transferFrom(src, 0L, src.size());
                        src.close();
                        dst.close();
                        dbSuccess = 1;
                    } catch (Exception e) {
                        dbSuccess = 0;
                    }
                }

                // Maps the two flags to the result code. For example, preferences restored with no
                // BackupDB.db gives -6; a copied database with an unreadable preferences file
                // gives -5.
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
            // Reports the playlist count at the end of the restore, not a count of restored items.
            trackJson.put("replacedPlaylists", myPlaylists.size());
        } catch (JSONException e) {
            // ignore
        }
        AppUtils.trackJson(MainPage.this, trackJson, "doneDataTransfer");

        // The restore reminder is reset whatever the outcome.
        SettingsCache.resetShouldRemindRestore(this);
        int result = errorCode;
        if (result == 0) {
            boolean isLogin = SettingsCache.getBoolean(this, "islogin", false);
            // A logged-in user gets a fresh MixerBox activity instead of an in-place refresh. The
            // flag set here lets that instance show the completion dialog.
            if (isLogin) {
                SettingsCache.putBoolean(this,"shouldshowdonetransferdialog", true);
                Intent intent = new Intent(MainPage.this, MixerBox.class);
                if (MainPage.launchExtras != null) {
                    intent.putExtras(MainPage.launchExtras);
                }
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
                // MixerBox instance are cleared.
                intent.addFlags(67108864);
                loggedStartActivity(this, intent);
                MainPage.this.finish();
                return;
            }
            refreshMyPage();
            String title = getResources().getString(R.string.data_transfer);
            String message = getResources().getString(R.string.transfer_success);
            String buttonText = getResources().getString(R.string.dialog_ok);
            AppUtils.showDialog(this, title, message, buttonText, true, null);
        } else {
            String title = getResources().getString(R.string.data_transfer);
            String prefix = getResources().getString(R.string.error_code);
            // The numeric code is appended as-is, e.g. the error-code prefix followed by "-5".
            String full = prefix + result;
            String buttonText = getResources().getString(R.string.dialog_ok);
            AppUtils.showDialog(this, title, full, buttonText, true, null);
        }
    }

    public final void openMp3Page(int defaultDisplayMode) {
        // Does nothing while canTransact() is false.
        if (!canTransact()) {
            return;
        }
        // Without storage permission, a dialog is shown instead of the page.
        if (!PermissionHelper.hasPermission(this, PermissionHelper.storagePermissions)) {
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
            dimensions = new int[currentQueue.size()];
            for (int i = 0; i < currentQueue.size(); ++i) {
                dimensions[i] = i;
            }

            Random rnd = new Random();
            for (int i = 0; i < currentQueue.size(); i++) {
                // Picks from 0..i inclusive, so at i = 0 the element swaps with itself. This keeps
                // every permutation equally likely.
                int index = rnd.nextInt(i + 1);
                int temp = dimensions[index];
                dimensions[index] = dimensions[i];
                dimensions[i] = temp;
            }
            return;
        }
    }

    public final void openSettingsPage() {
        if (!canTransact()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        String tabName = "navSettings";
        params.put("tab", tabName);
        AppUtils.trackAction(params, "action:main_tab_nav");
        currentPageId = 3;
        showFragment(discoverFragment, false, BrowseSource.BROWSING_PAGE_MORE);
        // A failure refreshing the currency display is ignored, so the tab is still restyled.
        try {
            discoverFragment.updateVirtualCurrencyUi();
        } catch (Exception e) {
        }
        updateMoreTabStyle();
    }

    public final void loadRemoteData(String url) {
        HttpClient2.execute(HttpClient2.buildRequest(url), new JsonResponseHandler(this, this, url));
    }

    public final void updateMoreTabStyle() {
        TextView moreText = (TextView) moreTab.findViewById(R.id.tv_more);
        int accentColor = ThemeUtils.getThemeAccentRes(this);
        int bgColor = ThemeUtils.getThemeColor(this);
        int iconResId = -1;
        // Only the first 18 theme keys are searched. An unmatched defaultTab falls back to the
        // first theme's icon.
        for (int i = 0; i < 18; ++i) {
            if (defaultTab.equals(ThemeUtils.themeKeys[i])) {
                iconResId = ThemeUtils.themeSettingsIconsWhite[i];
                break;
            }
        }
        int iconToUse = iconResId;
        if (iconToUse == -1) {
            iconToUse = ThemeUtils.themeSettingsIconsWhite[0];
        }
        // 8 is View.GONE.
        int visibility = 8;
        AppUtils.setTabIcon(iconToUse, (ImageView) moreTab.findViewById(R.id.iv_more), visibility);
        moreTab.setBackgroundColor(bgColor);
        moreText.setTextColor(accentColor);
    }

    /**
     * Inverse of findPlaylistByRef's field mapping: album goes to ownerId, artist to owner,
     * duration to size. One thumbnail fills both thumbnail fields. A failure part-way leaves a
     * partially filled JSON object.
     */
    public final ResettableItem toPlaylistItem(MediaItem2 media) {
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
        currentPageId = 12;
        showFragment(browseFragment, false, BrowseSource.BROWSING_PAGE_FOR_YOU);
        TextView newsTextView = (TextView) btnNewsfeed.findViewById(R.id.tv_newsfeed);
        int accentColor = ThemeUtils.getThemeAccentRes(this);
        int backgroundColor = ThemeUtils.getThemeColor(this);
        int iconResId = -1;
        for (int i = 0; i < 18; ++i) {
            if (defaultTab.equals(ThemeUtils.themeKeys[i])) {
                iconResId = ThemeUtils.themeNewsfeedIconsWhite[i];
                break;
            }
        }
        int selectedIcon = iconResId;
        if (selectedIcon == -1) {
            selectedIcon = ThemeUtils.themeNewsfeedIconsWhite[0];
        }
        int iconVisibility = 8;
        AppUtils.setTabIcon(selectedIcon, (ImageView) btnNewsfeed.findViewById(R.id.iv_newsfeed), iconVisibility);
        btnNewsfeed.setBackgroundColor(backgroundColor);
        newsTextView.setTextColor(accentColor);
        // With at most one favorites entry, news is requested outright. Otherwise the feed
        // refreshes only if the fragment decides it is at the top.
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
        currentPageId = 0;
        showFragment(pageController, false, BrowseSource.BROWSING_PAGE_PLAYLISTS);
        // The page reloads when it has no items or only one.
        if (pageItems == null || pageItems.size() <= 1) {
            refreshMyPage();
        }
        TextView tabTextView = (TextView) playlistsTab.findViewById(R.id.tv_playlists);
        int accentColor = ThemeUtils.getThemeAccentRes(this);
        int backgroundColor = ThemeUtils.getThemeColor(this);
        int iconResId = -1;
        for (int i = 0; i < 18; ++i) {
            if (defaultTab.equals(ThemeUtils.themeKeys[i])) {
                iconResId = ThemeUtils.themePlaylistIconsWhite[i];
                break;
            }
        }
        int drawableToSet = iconResId;
        if (drawableToSet == -1) {
            drawableToSet = ThemeUtils.themePlaylistIconsWhite[0];
        }
        int visibility = 8;
        AppUtils.setTabIcon(drawableToSet, (ImageView) playlistsTab.findViewById(R.id.iv_playlists), visibility);
        playlistsTab.setBackgroundColor(backgroundColor);
        tabTextView.setTextColor(accentColor);
        PlaylistFragment fragment = pageController;
        if (fragment != null) {
            Context ctx = fragment.getActivity();
            // The guide scroll runs only when the stored first-install version equals 20137. The
            // default -1 for an unset value never matches.
            boolean firstInstall = SettingsCache.getInt(ctx, -1, "firstinstallversion") == 20137;
            View rv = fragment.listView;
            if (rv != null && firstInstall) {
                rv.post(new ScrollToGuideTask(fragment, 4));
            }
        }
        // The flag is saved before the permission check, so the dialog appears at most once even
        // if permission stays denied.
        boolean shown = SettingsCache.getBoolean(this, "shownreadexternalstoragedialog", false);
        if (!shown) {
            SettingsCache.putBoolean(this, "shownreadexternalstoragedialog", true);
            if (!PermissionHelper.hasPermission(this, PermissionHelper.storagePermissions)) {
                AppUtils2.createNoPermissionDialog(this).show();
            }
        }
    }

    /**
     * Returns a placeholder with empty fields and duration "0" when no item has this ref. Items
     * whose JSON lacks "ref" or fails to parse are skipped.
     */
    public final MediaItem2 findPlaylistByRef(String ref) {
        MediaItem2 defaultMg = new MediaItem2(ref, "", "", "", "0", "", "", false);
        for (int i = 0; i < pageItems.size(); ++i) {
            try {
                JSONObject obj = ((FeedItem) pageItems.get(i)).getJson();
                String currentRef = obj.getString("ref");
                if (currentRef.equals(ref)) {
                    JSONObject temp = ((FeedItem) pageItems.get(i)).getJson();
                    String title = temp.isNull("title") ? "" : temp.getString("title");
                    String albumId = temp.isNull("ownerId") ? "" : temp.getString("ownerId");
                    String artist = temp.isNull("owner") ? "" : temp.getString("owner");
                    String duration = temp.isNull("size") ? "" : temp.getString("size");
                    // The high-quality thumbnail is the one carried into the MediaItem2.
                    String thumbnail = temp.isNull("thumbnailHQ") ? "" : temp.getString("thumbnailHQ");
                    boolean local = temp.isNull("isAlbum") ? false : temp.getBoolean("isAlbum");
                    return new MediaItem2(ref, title, albumId, artist, duration, "", thumbnail, local);
                }
            } catch (Exception e) {
            }
        }
        return defaultMg;
    }

    /**
     * The fragment is returned even when it could not be shown, so callers may receive one that
     * was never attached.
     */
    public final VectorListFragment showLoadingPage() {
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

    /**
     * Returns the shuffled position for index, or -1 when the queue is null or empty. lastTab
     * counts calls since the last reshuffle.
     */
    public final int nextShuffledIndex(int index) {
        if (currentQueue == null) {
            return -1;
        }
        if (currentQueue.size() == 0) {
            return -1;
        }
        // Reshuffles when no permutation exists, the index is outside the queue, or every entry
        // has been handed out. For a queue of 3, the fourth call after a reshuffle triggers a new
        // one.
        if (dimensions == null || index >= currentQueue.size() || lastTab >= currentQueue.size() || index >= dimensions.length) {
            shuffleOrder();
            lastTab = 0;
        }
        // A permutation built for a different queue length is stale and gets rebuilt.
        if (dimensions.length != currentQueue.size()) {
            shuffleOrder();
            lastTab = 0;
        }
        // Guards against an entry left over from a longer queue pointing past the current end.
        if (dimensions[index] >= currentQueue.size()) {
            shuffleOrder();
            lastTab = 0;
        }
        // After a reshuffle this makes lastTab 1, counting the value about to be returned.
        lastTab++;
        return dimensions[index];
    }

    /**
     * The fragment is created before the canTransact() check and returned unshown when
     * transactions are not allowed.
     */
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
        // Favorites take precedence when a playlist is both a favorite and recent.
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
        adHelper.showNativeAdIfNeeded();
        return fragment;
    }

    /** Logs the call and starts the activity for a result, skipping a null intent. */
    public static void loggedStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        // The call is logged before the null check, so skipped null intents are logged too.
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
