/*
 * Hosts the app's main screen: a bottom bar of five tab buttons, each showing a root fragment, a
 * stack of detail pages pushed over them, and control of the bound window player. Every tab or
 * page opener first checks isNavigationAllowed, sets adCount to a page code, and then calls
 * showFragment. showFragment pushes the fragment and that code together onto fragmentStack and
 * tabHistory, and popFragment unwinds both and restores adCount from tabHistory. Playback moves
 * through playQueue, queueIndex and currentSong into startPlayback or the player binder. A handler
 * resyncs the player window every 30 seconds, and a receiver pauses playback when a headset is
 * unplugged.
 */
package lanmevia.mb32b;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.wearable.MessageApi;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import lanmevia.mb32b.fragments.SongFragment;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.ScreenReceiver;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;
import unnamed.AchievementStore;
import unnamed.AdConfig;
import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.Constants;
import unnamed.EmptyNativeAd;
import unnamed.FavoriteHelper;
import unnamed.FriendsFragment;
import unnamed.JsonPageItem;
import unnamed.LibraryFragment;
import unnamed.ListFragment;
import unnamed.ListHelper;
import unnamed.MenuHelper;
import unnamed.MoreFragment;
import unnamed.OfflineFragment;
import unnamed.Playlist;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistItem2;
import unnamed.SettingsFragment;
import unnamed.Song;
import unnamed.SongsPageFragment;
import unnamed.VectorFragment;
import unnamed.WebPageFragment;

public class MainPage extends ActionBarActivity implements
        MessageApi.MessageListener,
        WindowPlayerService.ItemSelectListener {

    /**
     * Page codes that run alongside fragmentStack, one per pushed fragment; the top entry is what
     * the options menu is built from and what adCount is restored to on back navigation.
     */
    public static Stack<Integer> tabHistory;
    public static boolean handlerStopped;
    /**
     * A value of 1 makes playAdjacentSong step the index backwards and wrap it, or pick a shuffled
     * song; any other value replays the song at queueIndex.
     */
    public static int mode;
    /**
     * Only read in mode 1, where true sends the index through nextShuffledIndex instead of using
     * it directly.
     */
    public static boolean isPaused2;
    static int launchCount = 0;
    public List<PlaylistItem2> allItems;
    public List<PlaylistItem2> downloadedItems;
    public List<PlaylistItem2> favoriteItems;
    public List<PlaylistItem2> dataList;
    public ArrayList<Song> playQueue;
    public int queueIndex;
    public Song currentSong;
    public Playlist currentPlaylist;
    public ArrayList<Playlist> playlistItems;
    public ArrayList<Song> backupQueue;
    int cardWidth;
    int cardHeight;
    MoPubView bannerAd;
    public RewardedVideoAd rewardedVideoAd;
    public AdConfig adsConfig;
    public NotificationManager notificationManager;
    public boolean active;
    public boolean autoPlay;
    public Menu optionsMenu;
    /**
     * Despite its name, this holds the code of the page being shown (0 playlists, 12 news feed, 1
     * search, 2 friends, 3 settings, 4/5/7 song list, 10 vector, 14 device library, 17 songs or
     * offline); it must be set before showFragment, which records it in tabHistory.
     */
    public int adCount;
    public boolean isFirstLeave;
    /**
     * Compared with 1 by the headset receiver to choose between pausing the window player and
     * pausing MyService.player.
     */
    public int currentTab;
    Playlist pendingPlaylist;
    MoPubInterstitial interstitialAd;
    int displayHeight;
    int[] tabIndices;
    public ImageView coverImage;
    FragmentManager fragmentManager;
    /**
     * Fragments currently stacked in the container, top last; a tab switch clears it down to the
     * one tab fragment.
     */
    public Stack<Fragment> fragmentStack;
    /**
     * Button for the playlists tab, the one holding tv_playlists and iv_playlists.
     */
    RelativeLayout mainLayout;
    RelativeLayout discoverButton;
    RelativeLayout djsButton;
    /**
     * Button that holds tv_more and iv_more; it is highlighted by showSettingsTab and
     * applyThemeName.
     */
    RelativeLayout rootLayout;
    /**
     * Despite its name, this is the news feed tab button, holding tv_newsfeed and iv_newsfeed.
     */
    RelativeLayout adContainer;
    LinearLayout bottomBar;
    public ListFragment homeFragment;
    ListHelper newsFeedFragment;
    FavoriteHelper discoverFragment;
    public FriendsFragment djFragment;
    public SettingsFragment settingsFragment;
    public MoreFragment moreFragment;
    public String defaultTab = Constants.themeNames[0];
    /**
     * Navigation gate read by isNavigationAllowed; while it is true every navigation call
     * proceeds.
     */
    boolean isFirstLaunch2 = true;
    public boolean isLoggedIn;
    /**
     * Music stream volume written back by onScreenOn when the screen receiver had muted playback.
     */
    public int savedVolume;
    public boolean debugLog;
    /**
     * Only checked for being alive, so that showSearchTab does not start a second search page
     * request while one is running.
     */
    private Thread searchThread;
    public WindowPlayerService.PlayerBinder playerService;

    /**
     * Does nothing while the keyguard restricts input unless the lock screen mode is 2, or when
     * there is no queue. In mode 1 the index moves back one and wraps: with 5 songs and queueIndex
     * 0 it becomes -1 and then 4, so the last song plays. In other modes an out-of-range index is
     * reset to 0 and the song at queueIndex replays. The rewind argument is passed straight to
     * startPlayback.
     */
    public final void playAdjacentSong(int rewind) {
        if (AppSettings.getLockScreenMode(this) != 2
                && ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            return;
        }
        if (playQueue == null) {
            return;
        }

        if (mode == 1) {
            queueIndex--;
            // The size check comes after the decrement, so an empty queue still leaves queueIndex
            // one lower than before.
            if (playQueue.size() == 0) {
                return;
            }

            if (queueIndex < 0) {
                queueIndex = playQueue.size() - 1;
            }

            if (queueIndex >= playQueue.size()) {
                queueIndex = 0;
            }

            if (isPaused2 == true) {
                // A result of -1 means no shuffled song is available, and nothing is played; any
                // other value is reduced modulo the queue size, so it may exceed the queue length.
                final int wrapped = nextShuffledIndex(queueIndex);
                if (wrapped != -1) {
                    int rand = wrapped % playQueue.size();
                    currentSong = playQueue.get(rand);
                    startPlayback(true, rewind, false);
                }
            } else {
                currentSong = playQueue.get(queueIndex);
                startPlayback(true, rewind, false);
            }
        } else {
            if (playQueue.size() == 0) {
                return;
            }

            if (queueIndex >= playQueue.size() || queueIndex < 0) {
                queueIndex = 0;
            }

            currentSong = playQueue.get(queueIndex);
            startPlayback(true, rewind, false);
        }

    }

    /**
     * Clears the active flag before touching the binder, so it holds even when no player is bound;
     * the window is minimized before playback is stopped.
     */
    public final void stopPlayback2() {
        active = false;
        if (playerService != null) {
            playerService.service.minimizeWindow();
            playerService.stop();
        }
    }

    /**
     * Logged-out users get playlists loaded locally and logged-in users get them fetched; the
     * no-playlists flag is then set from the size of playlistItems as it stands right after that
     * call.
     */
    public final void refreshNavigation() {
        if (!isLoggedIn) {
            loadLocalPlaylists();
        } else {
            MixerBoxUtils.fetchPlaylists(this, false);
        }
        MixerBoxUtils.setNoPlaylists(playlistItems.size() == 0);

        // The home list is refreshed here only for logged-out users.
        if (homeFragment != null && !isLoggedIn) {
            homeFragment.refresh();
        }
    }

    /**
     * Flags every JsonPageItem in favoriteItems as dirty; other item types, and a null list, are
     * left alone.
     */
    public final void markListItemsDirty() {
        if (favoriteItems != null) {
            for (PlaylistItem2 listItem : favoriteItems) {
                if (listItem instanceof JsonPageItem) {
                    ((JsonPageItem) listItem).dirty = true;
                }
            }
        }
    }

    /**
     * Shows the playlists tab as the sole stacked fragment with page code 0 and highlights its
     * button. A list that is null or holds at most one item, such as a lone placeholder, triggers
     * a navigation refresh.
     */
    public final void showPlaylistsTab() {
        if (!isNavigationAllowed()) {
            return;
        }

        if (coverImage.getVisibility() == View.VISIBLE) {
            coverImage.setVisibility(View.GONE);
        }

        Map<String, String> props = new HashMap<>();
        props.put("tab", "navPlaylists");
        MixerBoxUtils.logEvent("action:main_tab_nav", props);
        adCount = 0;

        ListFragment fragment = homeFragment;
        showFragment(fragment, false);

        // At most one item counts as empty, so a list holding only a placeholder still triggers a
        // reload.
        if (favoriteItems == null || favoriteItems.size() <= 1) {
            refreshNavigation();
        }

        TextView homeText = (TextView) mainLayout.findViewById(R.id.tv_playlists);
        int selectedColor = Constants.getSelectedTabTextColor(this);
        int tabColor = Constants.getSelectedTabColor(this);
        ImageView homeImage = (ImageView) mainLayout.findViewById(R.id.iv_playlists);
        MixerBoxUtils.setTabIcon(this, Constants.getPlaylistsSelectedIcon(this), homeImage, 8);
        mainLayout.setBackgroundColor(tabColor);
        homeText.setTextColor(selectedColor);
        if (fragment != null) {
            // The posted list task is queued only when the home mode equals 595 and the list view
            // already exists; posting it lets the task run after the pending layout pass.
            boolean load = AppSettings.getHomeMode(fragment.getActivity()) == 595;
            if (fragment.listView != null && load) {
                fragment.listView.post(new ListFragment.PostedTask(fragment));
            }
        }
    }

    /**
     * Shows the news feed with page code 12 and highlights its button; the feed reloads when
     * dataList holds at most one item.
     */
    public final void showNewsFeedTab() {
        if (!isNavigationAllowed()) {
            return;
        }
        Map<String, String> props = new HashMap<>();
        props.put("tab", "navNewsFeed");
        MixerBoxUtils.logEvent("action:main_tab_nav", props);
        adCount = 12;
        showFragment(newsFeedFragment, false);

        TextView newsfeedText = (TextView) adContainer.findViewById(R.id.tv_newsfeed);
        int selectedColor = Constants.getSelectedTabTextColor(this);
        int tabColor = Constants.getSelectedTabColor(this);
        ImageView newsFeedImage = (ImageView) adContainer.findViewById(R.id.iv_newsfeed);
        MixerBoxUtils.setTabIcon(this, Constants.getNewsFeedSelectedIcon(this), newsFeedImage, 8);
        adContainer.setBackgroundColor(tabColor);
        newsfeedText.setTextColor(selectedColor);
        if (dataList.size() <= 1) {
            newsFeedFragment.refresh();
        }
    }

    /**
     * Shows the search tab with page code 1. An empty result list first gets an EmptyNativeAd
     * placeholder, raising its size to 1, so the at-most-one check below still requests a search
     * page unless a search thread is alive. The discover badge is hidden once the tab is opened.
     */
    public final void showSearchTab() {
        if (!isNavigationAllowed()) {
            return;
        }
        if (downloadedItems != null && downloadedItems.size() == 0) {
            downloadedItems.add(new EmptyNativeAd());
        }

        ImageView badge_discover = (ImageView) findViewById(R.id.iv_badge_discover);
        if (badge_discover.getVisibility() == View.VISIBLE) {
            badge_discover.setVisibility(View.GONE);
        }

        Map<String, String> props = new HashMap<String, String>();
        props.put("tab", "navSearch");
        MixerBoxUtils.logEvent("action:main_tab_nav", props);
        adCount = 1;
        boolean searchInProgress = searchThread != null && searchThread.isAlive();
        if (!searchInProgress && (downloadedItems == null || downloadedItems.size() <= 1)) {
            requestSearchPage();
        }
        FavoriteHelper fragment = discoverFragment;
        showFragment(fragment, false);

        TextView discoverText = (TextView) discoverButton.findViewById(R.id.tv_discover);
        int selectedColor = Constants.getSelectedTabTextColor(this);
        int tabColor = Constants.getSelectedTabColor(this);
        ImageView discoverImage = (ImageView) discoverButton.findViewById(R.id.iv_discover);
        MixerBoxUtils.setTabIcon(this, Constants.getDiscoverSelectedIcon(this), discoverImage, 8);
        discoverButton.setBackgroundColor(tabColor);
        discoverText.setTextColor(selectedColor);

    }

    /**
     * Shows the friends tab with page code 2 and reloads friends when allItems is null or empty,
     * or when the friend list view exists but has no children; any exception from the load is
     * swallowed.
     */
    public final void showFriendsTab() {
        if (!isNavigationAllowed()) {
            return;
        }

        Map<String, String> props = new HashMap<String, String>();
        props.put("tab", "navFriends");
        MixerBoxUtils.logEvent("action:main_tab_nav", props);
        adCount = 2;
        showFragment(djFragment, false);
        if (allItems == null || allItems.isEmpty() || (djFragment.friendList != null && djFragment.friendList.getChildCount() == 0)) {
            try {
                MixerBoxUtils.loadFriends(this);
            } catch (Exception e) {
            }
        }

        TextView djText = (TextView) djsButton.findViewById(R.id.tv_djs);
        int selectedColor = Constants.getSelectedTabTextColor(this);
        int tabColor = Constants.getSelectedTabColor(this);
        ImageView djImage = (ImageView) djsButton.findViewById(R.id.iv_djs);
        MixerBoxUtils.setTabIcon(this, Constants.getDjsSelectedIcon(this), djImage, 8);
        djsButton.setBackgroundColor(tabColor);
        djText.setTextColor(selectedColor);
    }

    /**
     * Shows the settings fragment with page code 3 under the More button, refreshing it and
     * ignoring any failure. For a logged-in user whose profile has not yet been sent, it
     * dispatches a profile request with an empty callback and marks the profile as sent right
     * after dispatch, whatever the request's outcome.
     */
    public final void showSettingsTab() {
        if (!isNavigationAllowed()) {
            return;
        }

        final Map<String, String> props = new HashMap<String, String>();
        props.put("tab", "navSettings");
        MixerBoxUtils.logEvent("action:main_tab_nav", props);
        adCount = 3;
        showFragment(settingsFragment, false);

        try {
            settingsFragment.refresh();
        } catch (Exception e) {
        }

        updateMoreTab();

        if (isLoggedIn) {
            try {
                if (!AppSettings.hasSentProfile(this)) {
                    Request.executeMeRequestAsync(Session.getActiveSession(), new Request.GraphUserCallback() {

                        @Override
                        public void onCompleted(GraphUser me, Response response) {
                        }
                    });
                    AppSettings.setProfileSent(this);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The fragment is created before the gate is checked, so the caller always receives a
     * fragment, even when navigation is refused and it is never shown. The page code is 4 when
     * urlStem is one of the user's playlists, 5 when it is a subscription, and 7 otherwise.
     */
    public final SongFragment openSongList(String urlStem, boolean fromPush) {
        SongFragment newsfeedFragment = SongFragment.newInstance(fromPush);
        if (!isNavigationAllowed()) {
            return newsfeedFragment;
        }

        MixerBoxUtils.logEvent("page:playlist", null);

        if (containsPlaylist(urlStem)) {
            adCount = 4;
        } else if (containsSubscription(urlStem)) {
            adCount = 5;
        } else {
            adCount = 7;
        }
        showFragment(newsfeedFragment, true);
        return newsfeedFragment;
    }

    /**
     * The adCount parameter shadows the field: the parameter is stored on the fragment, while the
     * field is set to page code 10 for the menu and the back stack.
     */
    public final VectorFragment openVectorPage(String vectorId, String avatarURL, int adCount, String email) {
        VectorFragment vectorPage = new VectorFragment();
        vectorPage.vectorId = vectorId;
        vectorPage.avatarUrl = avatarURL;
        vectorPage.adCount = adCount;
        vectorPage.email = email;
        if (!isNavigationAllowed()) {
            return vectorPage;
        }

        this.adCount = 10;
        showFragment(vectorPage, true);
        Map<String, String> props = new HashMap();
        props.put("vectorId", vectorId);
        MixerBoxUtils.logEvent("page:vector", props);

        return vectorPage;
    }

    /**
     * Returns the new songs page with page code 17; as with the other openers, a refused
     * navigation still returns the unshown fragment.
     */
    public final SongsPageFragment openSongsPage(boolean openPlayerImmediately) {
        SongsPageFragment songsFragment = SongsPageFragment.newInstance(openPlayerImmediately);
        if (!isNavigationAllowed()) {
            return songsFragment;
        }

        adCount = 17;
        showFragment(songsFragment, true);
        return songsFragment;
    }

    public final void openOfflinePage() {
        if (!isNavigationAllowed()) {
            return;
        }
        adCount = 17;
        OfflineFragment offline = OfflineFragment.newInstance();
        showFragment(offline, true);
    }

    /**
     * Pushes a device library page with page code 14 and fills it from the media store.
     * showFragment runs its transactions right away, so the fragment is attached before
     * getActivity is called on it.
     */
    public final void openDevicePlaylists() {
        if (!isNavigationAllowed()) {
            return;
        }
        adCount = 14;
        LibraryFragment deviceFragment = new LibraryFragment();
        showFragment(deviceFragment, true);

        // Collect the device's playlists from the media store
        deviceFragment.playlists = new ArrayList<>();
        ContentResolver contentResolver = deviceFragment.getActivity().getContentResolver();
        // Columns 0 and 1 are the playlist id and name; the id is used both to count songs and as
        // the playlist's identifier, with a constant marker string as the first Playlist argument.
        String[] projection = {"_id", "name", "_data"};
        Cursor cursor = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, projection, null, null, null);
        int count = cursor.getCount();
        if (count > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                String songCount = deviceFragment.getSongCount(cursor.getString(0));
                deviceFragment.playlists.add(new Playlist("PLAYLISTMP3PLAYLISTID", cursor.getString(1), cursor.getString(0), "", "", "0",
                        songCount, false));
                cursor.moveToNext();
            }
        }
        cursor.close();
        PlaylistAdapter adapter = new PlaylistAdapter(deviceFragment.getActivity(), deviceFragment.playlists);
        deviceFragment.playlistListView.setAdapter(adapter);
        deviceFragment.loadSecondTab();
        deviceFragment.loadThirdTab();
        deviceFragment.loadFourthTab();

        // Without playlists, open the first tab that has content
        if (deviceFragment.playlists.size() == 0) {
            if (deviceFragment.secondTabItems.size() == 0) {
                if (deviceFragment.thirdTabItems.size() == 0) {
                    deviceFragment.tabHost.setCurrentTab(3);
                } else {
                    deviceFragment.tabHost.setCurrentTab(2);
                }
            } else {
                deviceFragment.tabHost.setCurrentTab(1);
            }
        }
    }

    /**
     * Acts only when a player is bound, the lock screen mode is 1 and the current song has type 1.
     * If the screen receiver muted the music stream, savedVolume is restored and playback resumed;
     * otherwise only the notification is updated. The mute flag is cleared in every case, so a
     * later screen-on does not restore the volume again.
     */
    public final void onScreenOn() {
        if (debugLog) MixerBoxUtils.logCustomEvent(this, "OnScreenOn");
        if (playerService != null && AppSettings.getLockScreenMode(this) == 1) {
            if (currentSong != null && currentSong.type == 1) {
                if (ScreenReceiver.volumeMuted) {
                    AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    mgr.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                    resumePlayback();
                } else {
                    updateNotification();
                }
                playerService.refresh();
            }
        }
        ScreenReceiver.volumeMuted = false;
    }

    /**
     * An empty name leaves the theme unchanged. Otherwise the name is stored, all tabs are reset
     * to unselected colours, and the More tab is highlighted again, since the theme is changed
     * from the page under that button.
     */
    public final void applyThemeName(String themeName) {
        if (themeName.length() != 0) {
            defaultTab = themeName;
            AppSettings.setThemeName(this, themeName);
            updateTabColors();
            updateMoreTab();
            MixerBoxUtils.applyTheme(this);
        }
    }

    /**
     * Paints the More button in the selected colours; the other buttons keep whatever colours they
     * already have.
     */
    private void updateMoreTab() {
        TextView moreText = (TextView) rootLayout.findViewById(R.id.tv_more);
        int selectedColor = Constants.getSelectedTabTextColor(this);
        int tabColor = Constants.getSelectedTabColor(this);
        ImageView moreImage = (ImageView) rootLayout.findViewById(R.id.iv_more);
        MixerBoxUtils.setTabIcon(this, Constants.getMoreSelectedIcon(this), moreImage, 8);
        rootLayout.setBackgroundColor(tabColor);
        moreText.setTextColor(selectedColor);
    }

    /**
     * Resets all five tab buttons to their unselected background, text colour and icon, and
     * repaints the action bar background. Each tab opener calls this through showFragment before
     * painting its own button as selected.
     */
    private void updateTabColors() {
        int tabColor = Constants.getTabColor(this);
        mainLayout.setBackgroundColor(tabColor);
        adContainer.setBackgroundColor(tabColor);
        discoverButton.setBackgroundColor(tabColor);
        djsButton.setBackgroundColor(tabColor);
        rootLayout.setBackgroundColor(tabColor);

        int defaultColor = Constants.getTabTextColor(this);

        TextView homeText = (TextView) mainLayout.findViewById(R.id.tv_playlists);
        ImageView homeImage = (ImageView) mainLayout.findViewById(R.id.iv_playlists);
        homeText.setTextColor(defaultColor);
        MixerBoxUtils.setTabIcon(this, Constants.getPlaylistsIcon(this), homeImage, 8);

        TextView newsfeedText = (TextView) adContainer.findViewById(R.id.tv_newsfeed);
        ImageView newsFeedImage = (ImageView) adContainer.findViewById(R.id.iv_newsfeed);
        newsfeedText.setTextColor(defaultColor);
        MixerBoxUtils.setTabIcon(this, Constants.getNewsFeedIcon(this), newsFeedImage, 8);

        TextView discoverText = (TextView) discoverButton.findViewById(R.id.tv_discover);
        ImageView discoverImage = (ImageView) discoverButton.findViewById(R.id.iv_discover);
        discoverText.setTextColor(defaultColor);
        MixerBoxUtils.setTabIcon(this, Constants.getDiscoverIcon(this), discoverImage, 8);

        TextView djText = (TextView) djsButton.findViewById(R.id.tv_djs);
        ImageView djImage = (ImageView) djsButton.findViewById(R.id.iv_djs);
        djText.setTextColor(defaultColor);
        MixerBoxUtils.setTabIcon(this, Constants.getDjsIcon(this), djImage, 8);

        TextView moreText = (TextView) rootLayout.findViewById(R.id.tv_more);
        ImageView moreImage = (ImageView) rootLayout.findViewById(R.id.iv_more);
        moreText.setTextColor(defaultColor);
        MixerBoxUtils.setTabIcon(this, Constants.getMoreIcon(this), moreImage, 8);

        getSupportActionBar().a(Constants.getActionBarBackground(this));
    }

    /**
     * When the gate flag is false, this refuses exactly one navigation and sets the flag back to
     * true, so the next call goes through.
     */
    public final boolean isNavigationAllowed() {
        if (!isFirstLaunch2) {
            isFirstLaunch2 = true;
            return false;
        }
        return true;
    }

    /**
     * Hides the current top fragment, then shows or adds the given one and records it with the
     * current adCount. A tab switch (isFullScreen false) clears both stacks first, so a tab is
     * always alone at the bottom; a page push keeps what is beneath it. A web page hides the
     * bottom bar and fills the whole container; every other fragment sits above the tab bar.
     */
    public final void showFragment(Fragment instance, boolean isFullScreen) {
        MixerBoxUtils.onPageChange();
        // Starting a new page ends any open multi-select action mode and drops its selection
        // before the navigation is refreshed.
        if (MenuHelper.actionMode != null && MenuHelper.actionMode != null) {
            MenuHelper.actionMode.finish();
            MenuHelper.actionMode = null;
            MenuHelper.selectedItems = new ArrayList<>();
            ((MainPage) MenuHelper.activity).refreshNavigation();
        }

        // Get a reference to the fragmentContainer
        FrameLayout fragmentContainer = (FrameLayout) findViewById(R.id.fragment);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (instance instanceof WebPageFragment) {
            bottomBar.setVisibility(View.GONE);
            FrameLayout shadow = (FrameLayout) findViewById(R.id.bottom_shadow);
            shadow.setVisibility(View.GONE);
            fragmentContainer.setLayoutParams(params);
        } else {
            FrameLayout shadow = (FrameLayout) findViewById(R.id.bottom_shadow);
            shadow.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.ABOVE, R.id.ll_bottomtab);
            fragmentContainer.setLayoutParams(params);
        }

        // Start transaction and hide existing fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragmentStack.empty()) {
            transaction.hide(fragmentStack.lastElement());
        }

        // Pages pushed onto the stack get the up button; a tab resets the stack
        if (isFullScreen) {
            MenuHelper.activity = this;
            ActionBar ab = ((ActionBarActivity) this).getSupportActionBar();
            ab.f();
            ab.d();
            ab.e();
            ab.a(true);
        } else {
            // Clear the back stack
            fragmentStack.clear();
            tabHistory.clear();
            MenuHelper.resetActionBar(this);

            updateTabColors();
        }

        // Add or show the fragment
        fragmentManager.executePendingTransactions();
        if (instance.isAdded()) {
            transaction.show(instance);
        } else {
            transaction.add(R.id.fragment, instance);
        }

        // Run the transaction and update UI
        transaction.commit();
        // Running the commit at once leaves the fragment attached when this method returns, which
        // callers such as openDevicePlaylists rely on.
        fragmentManager.executePendingTransactions();

        // Add the new fragment to the back stack
        fragmentStack.add(instance);
        tabHistory.add(adCount);
        if (optionsMenu != null) {
            MenuHelper.updateMenu(optionsMenu, tabHistory.lastElement());
        }

        // An open player window is collapsed so the new page is visible.
        if (playerService != null && playerService.service.isWindowVisible()) {
            playerService.collapse();
        }
    }

    /**
     * Pops the top fragment and its page code and shows the one beneath. Tab fragments are only
     * hidden, so they keep their state for reuse, while detail pages (vector, songs page, song
     * list, library, offline, web) are removed. Back at the root, an interstitial may be shown
     * under the throttling rules below.
     */
    public final void popFragment() {
        // Start a transaction
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Pop the top fragment, if any
        if (!fragmentStack.isEmpty()) {
            // A web page is pointed at a blank page before removal so that whatever it was loading
            // or playing stops.
            if (fragmentStack.lastElement() instanceof WebPageFragment) {
                WebPageFragment fragment = (WebPageFragment) fragmentStack.lastElement();
                if (fragment.webView != null) {
                    fragment.webView.loadUrl("about:blank");
                }
            }

            // Remove the last fragment added
            if (!(fragmentStack.lastElement() instanceof VectorFragment) && !(fragmentStack.lastElement() instanceof SongsPageFragment) && !(fragmentStack.lastElement() instanceof SongFragment) && !(fragmentStack.lastElement() instanceof LibraryFragment) && !(fragmentStack.lastElement() instanceof OfflineFragment) && !(fragmentStack.lastElement() instanceof WebPageFragment)) {
                transaction.hide(fragmentStack.pop());
            } else {
                transaction.remove(fragmentStack.pop());
            }

            tabHistory.pop();
            adCount = tabHistory.lastElement();
        }

        if (!fragmentStack.isEmpty()) {
            transaction.show(fragmentStack.lastElement());
        }

        // One fragment left means a tab root, so the action bar goes back to its tab state.
        if (fragmentStack.size() == 1) {
            MenuHelper.resetActionBar(this);
        }
        transaction.commit();

        if (!tabHistory.isEmpty()) {
            MenuHelper.updateMenu(optionsMenu, tabHistory.lastElement());
        }

        // A song list whose adapter or playlist data is still missing gets menu item 11 shown
        // again.
        if (fragmentStack.lastElement() instanceof SongFragment && (((SongFragment) fragmentStack.lastElement()).listView.getAdapter() == null || ((SongFragment) fragmentStack.lastElement()).playlistData == null)) {
            MenuHelper.showMenuItem(optionsMenu, 11);
        }

        FrameLayout fragmentContainer = (FrameLayout) findViewById(R.id.fragment);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (fragmentStack.lastElement() instanceof WebPageFragment) {
            bottomBar.setVisibility(View.GONE);
            FrameLayout shadow = (FrameLayout) findViewById(R.id.bottom_shadow);
            shadow.setVisibility(View.GONE);
            params.addRule(RelativeLayout.ABOVE, R.id.adView);
            fragmentContainer.setLayoutParams(params);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            FrameLayout shadow = (FrameLayout) findViewById(R.id.bottom_shadow);
            shadow.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.ABOVE, R.id.ll_bottomtab);
            fragmentContainer.setLayoutParams(params);
        }


        // The interstitial shows only on return to a root tab when the player window is absent or
        // hidden, the user is not ad-free, the interval is positive, and more than the interval
        // has passed. Example: with an interval of 60000 ms, a last showing at 100000 and now at
        // 170000, 70000 exceeds 60000, so it shows and 170000 is stored.
        if (fragmentStack.size() == 1 && interstitialAd != null && interstitialAd.isReady()) {
            boolean play = playerService == null || playerService != null && playerService.service.isWindowVisible() == false;
            if (!play)
                return;

            if (AchievementStore.isAdFree(this))
                return;

            long ms = AppSettings.getInterstitialInterval(this);
            if (ms <= 0)
                return;

            long last = AppSettings.getLastInterstitialTime(this);
            Calendar now = Calendar.getInstance();
            long now_ms = now.getTimeInMillis();

            if (now_ms - last > ms) {
                interstitialAd.show();
                AppSettings.setLastInterstitialTime(this, now_ms);
            }
        }
    }

    /**
     * Runs only when a player is bound, the handler is stopped, this is the first time the app is
     * left, and a network is available. A current song is handed to the binder with the autoPlay
     * flag. With no song, a non-empty backup queue and a pending playlist are installed as the
     * play queue from index 0 and started. Either branch records that multitasking was shown.
     */
    private void resumeOnLeaveApp() {
        if (playerService != null) {
            if (handlerStopped && isFirstLeave && ApiClient.isNetworkAvailable(this)) {
                if (currentSong != null) {
                    MixerBoxUtils.logCustomEvent(this, "AndroidShowMultitaskingWhenFirstLeaveApp");
                    playerService.prepare();
                    playerService.startPlayback(false, 0, this.autoPlay);
                    AppSettings.setMultitaskingShown(this);
                } else {
                    MixerBoxUtils.logCustomEvent(this, "PlayZeroSongAtFirstSession");
                    if (this.backupQueue != null && this.pendingPlaylist != null && this.backupQueue.size() > 0) {
                        playerService.prepare();

                        playQueue = backupQueue;
                        currentSong = backupQueue.get(0);
                        currentPlaylist = pendingPlaylist;
                        queueIndex = 0;

                        startPlayback(false, 0, true);

                        MixerBoxUtils.logCustomEvent(this, "AndroidShowMultitaskingWhenFirstLeaveApp");
                        AppSettings.setMultitaskingShown(this);
                    }
                }
            }
        }
    }

    /**
     * Holds the page through a weak reference, so queued messages do not keep a finished activity
     * alive; messages for a collected page are ignored.
     */
    public static final class PageHandler extends Handler {
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage page) {
            this.pageRef = new WeakReference<MainPage>(page);
        }

        @Override
        public final void handleMessage(Message msg) {
            MainPage page = this.pageRef.get();
            super.handleMessage(msg);
            if (page != null) {

                // Message 2 repeats while the handler is not stopped. With a bound player, it
                // reloads the player page and clears any queued copy before scheduling the next
                // one 30000 ms later, so at most one copy waits. Without a player it asks the page
                // to bind one instead.
                switch (msg.what) {
                    case 2:
                        // Re-sync the player window every 30 seconds until the handler is stopped
                        if (!MainPage.handlerStopped) {
                            if (page.playerService != null) {
                                WindowPlayerService.loadPlayerPage(page.playerService.service);
                                page.handler.removeMessages(2);
                                page.handler.sendEmptyMessageDelayed(2, 30000L);
                                break;
                            }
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
     * Reacts only to headset plug broadcasts whose state extra is 0, meaning unplugged; a missing
     * extra gives -1 and is ignored.
     */
    final class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        // On tab 1 the window player is paused through its page script; elsewhere
                        // the service's media player is paused only if it is playing, and in both
                        // cases the binder records the paused state.
                        if (currentTab == 1) {
                            if (playerService != null) {
                                playerService.loadUrl("javascript:pauseVideo()");
                            }
                            if (playerService != null) {
                                playerService.setPauseState(true);
                            }
                        } else {
                            if (MyService.player != null && MyService.player.isPlaying()) {
                                MyService.player.pause();
                                if (playerService != null) {
                                    playerService.setPauseState(true);
                                }
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }

}
