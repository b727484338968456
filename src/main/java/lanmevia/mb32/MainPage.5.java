package lanmevia.mb32;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.PlayerReceiver;
import lanmevia.mb32.services.SleepReceiver;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AchievementStore;
import unnamed.ActivityCallbacks;
import unnamed.BaseFragment;
import unnamed.BannerAdController;
import unnamed.BrowseSource;
import unnamed.BrowserFragment;
import unnamed.CollectionFragment;
import unnamed.DatabaseHelper;
import unnamed.DialogClickListener5;
import unnamed.HttpClient2;
import unnamed.IaaManager;
import unnamed.ListeningEntryType;
import unnamed.LoadingHelper;
import unnamed.LocalMusicFragment;
import unnamed.MainPageHandler;
import unnamed.MediaItem2;
import unnamed.NewsFeedFragment;
import unnamed.PlaybackController;
import unnamed.PlaylistRequestCallback;
import unnamed.ResettableItem;
import unnamed.ResultCallback3;
import unnamed.SettingsCache;
import unnamed.StreamPatchUtils;
import unnamed.ThemeListFragment;
import unnamed.VectorListFragment;

public class MainPage extends AppCompatActivity implements LoadingHelper, AudioManager.OnAudioFocusChangeListener {
    /**
     * Static, so it outlives this activity; handled keys are reset below so a later call does not
     * act on them again.
     */
    public static Bundle launchBundle;
    /**
     * Holds page ids as Integers, one per entry of fragmentStack.
     */
    public static Stack fragmentBackStack;
    public Menu optionsMenu;
    public RelativeLayout adContainer;
    public RelativeLayout discoverTab;
    public RelativeLayout moreTab;
    public int currentPageId;
    public BannerAdController adHelper;
    public NewsFeedFragment browseFragment;
    public ArrayList pageItems;
    public ArrayList browsingHistory;
    public HashMap cache;
    public HandlerThread handlerThread;
    public ArrayList myPlaylists;
    public MediaItem2 currentPlaylist;
    public int pendingTab;
    public ArrayList pagesToCache;
    protected TextView subtitleView;
    protected TextView titleView;
    public NotificationManager notificationManager;
    public ActivityCallbacks activityCallbacks;
    public PlayerReceiver playerReceiver;
    public SleepReceiver sleepReceiver;
    public int lastPosition;
    public MainPageHandler bindingHelper;
    public boolean hasAutoStarted;
    public boolean isFakeLoggedIn;
    public WebView webView;
    public FragmentManager fragmentManager;
    public Stack fragmentStack;
    public String defaultEntry = IaaManager.entries[0];
    public AlertDialog currentDialog = null;
    public boolean iaaDeferred = false;
    public boolean isLoading = false;
    public final Stack backStack = new Stack<>();
    public boolean isActive = true;
    public int activeCount = 0;
    public int currentTabRequest = 0;
    public boolean isBrowsingPlaylist = false;
    public boolean noInit = false;
    public DatabaseHelper databaseHelper = null;
    public int currentTab = 1;
    public boolean firstResume = true;
    public boolean didInitialize = false;
    public PlaybackController playerBinder = null;

    /**
     * Takes the top page off fragmentStack, backStack and fragmentBackStack together, so the three
     * must always have the same depth. At least two pages are needed: the lastElement calls below
     * throw on an empty Stack.
     */
    public final void popFragment() {
        if (!canTransact()) {
            return;
        }
        FragmentTransaction transaction = this.fragmentManager.d();
        StreamPatchUtils.context = this;
        ActionBar actionBar = getSupportActionBar();
        actionBar.E();

        boolean isBrowser = false;

        if (!this.fragmentStack.isEmpty()) {
            if (this.fragmentStack.lastElement() instanceof BrowserFragment) {
                WebView browserView = ((BrowserFragment) this.fragmentStack.lastElement()).webView;
                if (browserView != null) {
                    // Blanking the browser page first stops whatever the removed page was still
                    // loading or playing.
                    browserView.loadUrl("about:blank");
                }
                isBrowser = true;
            }

            // These six types go through one transaction call and every other type through
            // another, so a new fragment class must be listed here if it needs the first path.
            if ((this.fragmentStack.lastElement() instanceof LocalMusicFragment) || (this.fragmentStack.lastElement() instanceof VectorListFragment) || (this.fragmentStack.lastElement() instanceof SongFragment) || (this.fragmentStack.lastElement() instanceof CollectionFragment) || (this.fragmentStack.lastElement() instanceof ThemeListFragment) || (this.fragmentStack.lastElement() instanceof BrowserFragment)) {
                transaction.g((Fragment)this.fragmentStack.pop());
            } else {
                transaction.f((Fragment)this.fragmentStack.pop());
            }

            this.backStack.pop();
            fragmentBackStack.pop();

            // The page id below the popped one becomes current; this needs fragmentBackStack to
            // still hold an entry after the pop.
            currentPageId = ((Integer) fragmentBackStack.lastElement()).intValue();
        }

        if (!this.fragmentStack.isEmpty())
            transaction.i((Fragment)this.fragmentStack.lastElement());

        // One remaining fragment means the root page is showing again.
        if (this.fragmentStack.size() == 1) {
            StreamPatchUtils.context = this;
            actionBar = getSupportActionBar();
            actionBar.t(false);
            actionBar.w();
            actionBar.x(true);
            actionBar.u(false);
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
            actionBar.w();
            actionBar.x(true);
            actionBar.v();
            actionBar.t(true);
            actionBar.u(false);
        }

        transaction.c();

        // Menu visibility is keyed by the page id now on top of fragmentBackStack.
        if (!fragmentBackStack.isEmpty()) {
            StreamPatchUtils.updateMenuVisibility(this, this.optionsMenu, (Integer) fragmentBackStack.lastElement());
        }

        // Item 11 is hidden while the SongFragment on top has no adapter or no source songs yet;
        // optionsMenu must be set by then.
        if ((this.fragmentStack.lastElement() instanceof SongFragment)) {
            if ((((SongFragment)this.fragmentStack.lastElement()).songListView.getAdapter() == null) ||
                    (((SongFragment)this.fragmentStack.lastElement()).sourceSongs == null)) {
                this.optionsMenu.findItem(11).setVisible(false);
            }
        }

        FrameLayout fragmentContainer = (FrameLayout) findViewById(R.id.fragment);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if ((this.fragmentStack.lastElement() instanceof BrowserFragment)) {
            hideBottomBar();
        } else {

            showBottomBar();
        }

        // No native ad when the page just closed was a browser page.
        if (!isBrowser) {
            adHelper.showNativeAdIfNeeded();
        }

        Fragment fragment = (Fragment)fragmentStack.lastElement();

        if ((fragment instanceof BaseFragment)) {
            ((BaseFragment)fragment).onFragmentResume();
        }

        // This refreshes the browseFragment field, not necessarily the NewsFeedFragment instance
        // now on top.
        if ((fragment instanceof NewsFeedFragment)) {
            this.browseFragment.refreshIfAtTop(false);
        }
    }

    public final void markItemsRefreshed() {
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
        // A bundle with both iaaUrl and iaaId is handled by handleLaunchExtras, so it is skipped
        // here to avoid a second ad.
        if (launchBundle != null) {
            if (launchBundle.getString("iaaUrl", "").length() > 0) {
                if (launchBundle.getString("iaaId", "").length() > 0) {
                    return;
                }
            }
        }

        // Every failure in here, including JSONExceptions from missing "id", "open" or "link"
        // keys, is swallowed and just means no ad.
        try {
            if (MyApplication.initialized) {
                // canShowAd becomes true when music plays and showing with the player is off, or
                // when the user is premium; it is passed to startIaaCoroutine as it stands.
                boolean canShowAd = false;

                boolean showAdWithMusic = SettingsCache.getBoolean(this, "showacpsiaawithplayer", false);

                // check if is playing
                if ((playerBinder != null) && playerBinder.player.isPlaying() && !showAdWithMusic) {
                    canShowAd = true;
                }

                if (AchievementStore.isPremium(this)) {
                    canShowAd = true;
                }

                // log
                AppUtils.sendLog(this, null, "checkACPSIaa");
                // Only these two exact group values add ABTestingGroup; any other value leaves the
                // key out.
                String groupId = SettingsCache.getString(this, "localgroupid", "");

                JSONObject adsProperties = new JSONObject();
                if (groupId.equals("20161116groupA")) {
                    adsProperties.put("ABTestingGroup", "A");
                } else if (groupId.equals("20161116groupB")) {
                    adsProperties.put("ABTestingGroup", "B");
                }

                // Only API levels 25 through 31 add a flag, one key per level; other levels send
                // none.
                int sdk = android.os.Build.VERSION.SDK_INT;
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

                IaaManager.startIaaCoroutine(this, canShowAd, adsProperties, new ResultCallback3(this, 0));
            } else {
                // show iaa ads with music
                boolean showAdWithMusic = SettingsCache.getBoolean(this, "showiaawithplayer", false);

                // check if is playing
                if ((playerBinder != null) && playerBinder.player.isPlaying() && !showAdWithMusic) {
                    // Records that the ad was held back because music was playing.
                    iaaDeferred = true;
                    return;
                }

                int iaaSessionThreshold = SettingsCache.getInt(this, 3, "iaasessionthreshold");
                int current = SettingsCache.getOpenTimeCount(this);
                // The session count must reach the threshold. Example: threshold 3 with 2 opens
                // shows nothing, 3 opens goes on.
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

                // An ad whose id equals previousadid is not shown again.
                if (object.getString("id").equals(SettingsCache.getString(this, "previousadid", ""))) {
                    return;
                }

                // An ad stored with open false is never shown from here.
                if (object.getBoolean("open")) {
                    String link = object.getString("link");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("iaaURL", link);
                    } catch (JSONException e) {
                    }
                    AppUtils.sendLog(this, jsonObject, "PopFullPage");

                    AppUtils.openFullPage(this, link, false, object.getString("id"), current);
                }

            }

        } catch (Exception e) {
        }
    }

    public final void logFirstTab(String tab) {
        JSONObject jsonObject = new JSONObject();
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
            // The name is URL-encoded as UTF-8 before logging, so "My Mix" is sent as "My+Mix".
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

    /**
     * A null view is ignored, and any failure to hide the keyboard is swallowed.
     */
    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }

    /**
     * A playlist is capped at 500 songs. Example: 499 songs allows one more, 500 does not.
     */
    public final boolean canAddSong(String playlistId) {
        boolean result = true;
        // While browsing, the count comes from the in-memory playlist's duration string; an id not
        // in myPlaylists gives false, and a non-numeric value throws NumberFormatException.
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

        // A closed database reports the playlist as full.
        if (!databaseHelper.db.isOpen()) {
            return false;
        }

        String sqlValues = "PID=?";
        String whereClause = sqlValues;
        String[] mArgs = {playlistId};
        // Counts tableSong rows for the playlist, with the id passed as a bound argument.
        Cursor cursor = databaseHelper.db.query("tableSong", null, whereClause, mArgs, null, null, null);
        count = cursor.getCount();
        result = count < 500;

        cursor.close();

        return result;
    }

    /**
     * When inactive, the first three calls are refused and counted; every later call while still
     * inactive is allowed, since activeCount is never lowered here. Example: from 0 the calls
     * return false, false, false, then true.
     */
    public final boolean canTransact() {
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
        // Sent only when enableplayerstatemessage is on.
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
     * Synchronized because it reads and clears the shared static launchBundle.
     */
    public final synchronized void handleLaunchExtras() {
        // A nonzero tab means a notification launch; absent or 0 falls through to deep-link data
        // and the backup check.
        if ((launchBundle != null) && (launchBundle.getInt("tab", 0) != 0)) {
            AppUtils.trackAction(null, "action:press_notification");

            try  {
                String traceJSONString = "";
                try {
                    traceJSONString = launchBundle.getString("trace", "");
                } catch (Exception e) {
                }

                if ((traceJSONString != null) && (traceJSONString.length() > 0)) {
                    JSONArray trace = new JSONArray(traceJSONString);
                    AppUtils.logTrace(this, trace);
                }
            } catch (Exception e) {

            }

            selectTab(launchBundle.getInt("tab"));
            String url = "";
            try {
                url = launchBundle.getString("url", "");
            } catch (Exception e) {
            }
            if (!url.equals("")) {
                AppUtils.openUrl(this, url);
                // remove
                launchBundle.remove("url");
            }

            String playlistId = "";
            try {
                playlistId = launchBundle.getString("playlistId", "");
            } catch (Exception e) {
            }
            // playlistId alone opens a playlist, playlistId with musicId opens a vector page, and
            // musicId alone fetches the video first.
            if ((playlistId.length() > 0) && (launchBundle.getString("musicId", "").length() == 0)) {
                // open play list
                playlistId = "";
                try {
                    playlistId = launchBundle.getString("playlistId", "");
                } catch (Exception e) {
                }

                String name = "";
                try {
                    name = launchBundle.getString("playlistName", "");
                } catch (Exception e) {
                }

                String artistId = "";
                try {
                    artistId = launchBundle.getString("artistId", "");
                } catch (Exception e) {
                }

                String artistName = "";
                try {
                    artistName = launchBundle.getString("artist", "");
                } catch (Exception e) {
                }

                String itemCount = "";
                try {
                    itemCount = launchBundle.getString("itemCount", "");
                } catch (Exception e) {
                }

                url = "";
                try {
                    url = launchBundle.getString("url", "");
                } catch (Exception e) {
                }

                MediaItem2 item = new MediaItem2(playlistId, name, artistId, artistName, itemCount, "", url, false);


                // open
                browsingHistory.clear();
                SongFragment songFragment = openSongPage(playlistId, false, BrowseSource.BROWSING_PAGE_PUSH);
                songFragment.playlistInfo = item;

                // With play unset, an already playing player gets the same call as play=-1,
                // otherwise the same call as play=1.
                if (launchBundle.getInt("play", 0) == 1) {
                    // play
                    AppUtils.startPlayback(this, playlistId, 0, songFragment, 1);
                } else if (launchBundle.getInt("play", 0) == -1) {
                    AppUtils.startPlayback(this, playlistId, -1, songFragment, 0);
                } else {
                    if ((playerBinder != null) && playerBinder.player.isPlaying()) {
                        AppUtils.startPlayback(this, playlistId, -1, songFragment, 0);
                    } else {
                        AppUtils.startPlayback(this, playlistId, 0, songFragment, 1);
                    }
                }

                if (launchBundle.getBoolean("subscribe", false)) {
                    subscribePlaylist(item);
                }
            } else if ((playlistId.length() > 0) && (launchBundle.getString("musicId", "").length() > 0)) {
                // open collection
                String playlistIdTemp = "";
                try {
                    playlistIdTemp = launchBundle.getString("playlistId", "");
                } catch (Exception e) {
                }

                String musicId = "";
                try {
                    musicId = launchBundle.getString("musicId", "");
                } catch (Exception e) {
                }

                loadVector(playlistIdTemp, musicId, launchBundle.getBoolean("subscribe", false));
            } else if ((launchBundle.getString("playlistId", "").length() == 0) && (launchBundle.getString("musicId", "").length() > 0)) {
                // open song
                String musicId = "";
                try {
                    musicId = launchBundle.getString("musicId", "");
                } catch (Exception e) {
                }

                PlaylistRequestCallback callback = new PlaylistRequestCallback(this, this, musicId, ListeningEntryType.LISTENING_ENTRY_PUSH);
                // Asks the YouTube Data API videos endpoint for contentDetails and snippet;
                // musicId is appended without encoding.
                String previewUrl = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails%2Csnippet&key=YOUR_YOUTUBE_API_KEY&id="  + musicId;
                HttpClient2.get(previewUrl, callback);
            }

            String iaaUrl = "";
            try {
                iaaUrl = launchBundle.getString("iaaUrl", "");
            } catch (Exception e) {
            }

            if (iaaUrl.length() > 0) {
                String iaaId = "";
                try {
                    iaaId = launchBundle.getString("iaaId", "");
                } catch (Exception e) {
                }

                // A push ad needs both iaaUrl and iaaId.
                if (iaaId.length() > 0) {
                    try {
                        int current = SettingsCache.getOpenTimeCount(this);


                        String webId = "";
                        try {
                            webId = launchBundle.getString("iaaId", "");
                        } catch (Exception e) {
                        }

                        String webUrl = "";
                        try {
                            webUrl = launchBundle.getString("iaaUrl", "");
                        } catch (Exception e) {
                        }

                        if (MyApplication.initialized) {
                            // A non-numeric iaaId throws here and is swallowed, so no ad is shown.
                            IaaManager.requestIaa(this, Integer.parseInt(webId), new ResultCallback3(this, 1));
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

            // Resetting tab keeps the same notification payload from being handled twice.
            launchBundle.putInt("tab", 0);

        } else if (launchBundle != null) {
            String data = "";
            try {
                data = launchBundle.getString("data", "");
            } catch (Exception e) {
            }

            if (data.length() > 0) {
                showSearchTab();

                data = "";
                try {
                    data = launchBundle.getString("data", "");
                } catch (Exception e) {}

                if (data.endsWith("/")) {
                    data = data.subSequence(0, data.length() - 1).toString();
                }

                String components[] = data.split("/");
                // "free-coins" anywhere in the data wins over the path shape; the token is the
                // fifth path part, and with no token nothing is redeemed.
                if (data.contains("free-coins")) {
                    JSONObject freeCoinsConfig = AchievementStore.freeCoinsConfig;

                    boolean enabled = false;
                    SharedPreferences preferences = getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0);
                    // Coins count as enabled unless the setting was stored as false.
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

                // Clearing data keeps the same deep link from being opened again.
                launchBundle.putString("data", "");
            } else if ((launchBundle != null) && (launchBundle.getInt("backupStat", 1) <= 0)) { // checkbackupstatus

                // With existing playlists the user confirms replacing them, shown as e.g. "[Rock,
                // Jazz]"; with none the backup is restored directly.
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

                    // Showing a dialog for an activity that is finishing throws, so it is skipped.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } else {
                    restoreBackupData();
                }

            }
        }
    }
}
