package lanmevia.mb32;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.Stack;

import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.EarphoneReceiver;
import lanmevia.mb32.services.MyService;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;

import unnamed.AchievementStore;
import unnamed.ActivityCallbacks;
import unnamed.BannerAdController;
import unnamed.BaseFragment;
import unnamed.BrowseSource;
import unnamed.CarouselItem;
import unnamed.CollectionFragment;
import unnamed.ComponentCallbackListener;
import unnamed.DataCache;
import unnamed.DefaultStrings;
import unnamed.DisplayManagerHelper;
import unnamed.FavoriteHintItem;
import unnamed.GuideRunnable;
import unnamed.HttpClient2;
import unnamed.ListScrollRunnable;
import unnamed.LoadingHelper;
import unnamed.LocalPlayer;
import unnamed.MainPageHandler;
import unnamed.MediaItem2;
import unnamed.MoreFragment;
import unnamed.MultiTypeHelper;
import unnamed.NewsFeedFragment;
import unnamed.PlaybackController;
import unnamed.PlaylistFragment;
import unnamed.SettingsCache;
import unnamed.TrackEntry;
import unnamed.WindowPlayType;

public class MainPage
        extends AppCompatActivity
        implements ActivityCallbacks, AudioManager.OnAudioFocusChangeListener {

    public static boolean activityResumed;
    public static int fastBrowseMode;
    public static boolean fastBrowseDisabled;
    public static int appOpenCount;
    public Menu optionsMenu;
    public RelativeLayout bannerContainer;
    public boolean hasLeftApp;
    public LinearLayout bottomContainer;
    public boolean isOverlayShown;
    public boolean isVideoReady;
    public boolean firstLaunchHandled;
    public RelativeLayout rootLayout;
    public boolean pendingRefresh;
    public MultiTypeHelper multiTypeHelper;
    public BannerAdController bannerAdController;
    public PlaylistFragment pageController;
    public NewsFeedFragment browseFragment;
    public int fastBrowseStart;
    public DataCache dataCache;
    public int fastBrowseEnd;
    public MoreFragment moreFragment;
    public ArrayList browsingHistory;
    public int selectedIndex;
    public TrackEntry currentTrack;
    public MediaItem2 currentPlaylist2;
    public int adFreeState;
    public ArrayList artistList;
    public TextView titleView;
    public MainPageHandler handler;
    public ScreenReceiver screenReceiver;
    public LoadingHelper errorListener;
    public int[] savedPositions;
    public ConnectionChangeReceiver connectionReceiver;
    public int playedSeconds;
    public boolean isResumed;
    public int lastCountedSecond;
    public boolean hasAutoStarted;
    public boolean hasReportedPlay;
    public WebView webView;
    public EarphoneReceiver earphoneReceiver;
    public LocalPlayer listener;
    public View contentView;
    public FragmentManager fragmentManager;
    public Stack fragmentStack;
    public String lastText = "";
    public String selectedOption = DefaultStrings.values[0];
    public int lastLoadedPage = 0;
    public int pendingCount = 0;
    public boolean isBrowsingPlaylist = false;
    public int savedVolume = 1;
    public AlertDialog activeDialog = null;
    public boolean dialogShowing = false;
    public boolean shouldFadeIn = true;
    public boolean isRestoring = false;
    public boolean skipGuidance = false;
    public final ComponentCallbackListener componentCallbacks = new ComponentCallbackListener(this);
    public PlaybackController playerBinder = null;
    public final LoadingHelper boundServiceConnection = new LoadingHelper(this, 0);

    /**
     * Only steps 1, 2, 3, 5, 6 and 7 show anything. On an early return onDismiss is never called,
     * so a chain of guides stops there.
     */
    public final void showGuidance(int step, Runnable onDismiss) {
        if (skipGuidance) {
            return;
        }
        DisplayManagerHelper displayHelper = DisplayManagerHelper.getInstance(this);
        int width = displayHelper.screenWidth;
        int height = displayHelper.screenHeight;
        int defaultSize = 0;
        boolean isPortrait;
        if (height > width) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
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
            // On a 1080x1920 screen this gives x 183, y 576 and size 324.
            DisplayManagerHelper.getInstance(this)
                    .showGuide((int) (width * 0.17), (int) (height * 0.3), (int) (Math.min(width, height) * 0.3), text,
                            isPortrait ? 2 : 3, onDismiss);
        } else if (step == 2) {
            PlaylistFragment fragment = pageController;
            if (fragment == null) {
                return;
            }
            AdapterView list = fragment.listView;
            View view = null;
            // Only visible rows are searched. If the carousel is the last visible row, no guide is
            // shown.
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
            DisplayManagerHelper.getInstance(this)
                    .showGuide((int) (width * 0.17), top, (int) (Math.min(width, height) * 0.3),
                            getResources().getString(lanmevia.mb32b.R.string.d0_guidance_playlists), isPortrait ? 2 : 3,
                            onDismiss);
        } else if (step == 3) {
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
            // No FavoriteHintItem, or no list view: the flag is stored and the guide is skipped.
            if (hintPosition < 0) {
                SettingsCache.putBoolean(this, "showd0guideplaylistssecond", true);
                return;
            }
            ListView listView = pageController.listView;
            if (listView != null) {
                // Scrolls to the end over 300 ms. The 350 ms delay lets the guide run after the
                // scroll has settled.
                listView.smoothScrollToPositionFromTop(listView.getCount() - 1, 0, 300);
                listView.postDelayed(
                        new ListScrollRunnable(this, height, listView, hintPosition, width, isPortrait, onDismiss), 350L);
            }
        } else if (step == 5) {
            Menu menu = optionsMenu;
            if (menu != null) {
                MenuItem item = menu.findItem(999);
                // An expanded action view on item 999 is collapsed first so the toolbar is in its
                // normal layout.
                if (item != null && item.isActionViewExpanded()) {
                    item.collapseActionView();
                }
            }
            TypedValue value = new TypedValue();
            // If actionBarSize can't be resolved, the size is 0 and the guide is drawn at the
            // top-right corner with zero size.
            int actionBarSize = getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
                    ? TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics())
                    : defaultSize;
            DisplayManagerHelper helper = DisplayManagerHelper.getInstance(this);
            double barSize = actionBarSize;
            // With width 1080 and bar 168: x 660, y 84, size 201.
            helper.showGuide((int) (width - 2.5 * barSize), (int) (0.5 * barSize), (int) (barSize * 1.2),
                    getResources().getString(lanmevia.mb32b.R.string.d0_guidance_createplaylist), isPortrait ? 1 : 4,
                    onDismiss);
        } else if (step == 6) {
            PlaylistFragment fragment = pageController;
            if (fragment == null) {
                return;
            }
            // The fragment decides whether steps 6 and 7 apply; the 100 ms delay lets the list lay
            // out first.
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

    /**
     * Only states 1 and 3 pause, but the status is always reported.
     */
    public final void pauseOnLeave() {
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
     * Runs only after the app has been left, while resumed, online and with contentView not
     * visible.
     */
    public final void showMultitaskingWhenFirstLeave() {
        if (playerBinder == null || !activityResumed || !hasLeftApp
                || !HttpClient2.isConnected(MainPage.this)
                || contentView.getVisibility() == View.VISIBLE
        ) {
            return;
        }
        // A streamed track restarts in the window. Otherwise the first entry of artistList is
        // started. The shown flag is stored only when something was started.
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
        // Streamed playback resumes only in state 2; local tracks were handled above.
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
        bottomContainer.setVisibility(View.VISIBLE);
        // The rule only takes effect once the params are set back on the view.
        layoutParams.addRule(RelativeLayout.ABOVE, lanmevia.mb32b.R.id.ll_bottom_container);
        view.setLayoutParams(layoutParams);
    }

    public final void togglePlayback(boolean userInitiated) {
        // Local tracks (source 2) go through MyService.mediaPlayer. preparePlayer may create it,
        // so it is read again afterwards.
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
        // On the lock screen, unless background mode is 2, API 26+ ignores every toggle. Older
        // versions only ignore it while nothing plays, so playback can be paused but not started.
        if (SettingsCache.getBackgroundMode(this) != 2
                && ((KeyguardManager) getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            if (Build.VERSION.SDK_INT >= 26) {
                return;
            }
            if (playerBinder != null && !playerBinder.service.isPlaying()) {
                return;
            }
        }
        if (adFreeState == 1) {
            sendMusicBroadcast(lastLoadedPage, 1, false);
            if (playerBinder != null) {
                playerBinder.loadUrl("javascript:pauseVideo()");
            }
            if (playerBinder != null) {
                playerBinder.setPaused(true);
            }
        } else if (adFreeState == 2 || adFreeState == 5) {
            // Starting streamed playback needs a connection. Pausing above does not.
            if (!HttpClient2.isConnected(this)) {
                return;
            }
            if (playerBinder != null) {
                // When background mode is 1, a user tap on a stopped service restarts through
                // playAt instead of the page's playVideo.
                if (SettingsCache.getBackgroundMode(this) == 1 && !playerBinder.service.isPlaying() && userInitiated) {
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
        if (currentTrack != null && currentTrack.source == 2) {
            return;
        }
        if (time == null) {
            return;
        }
        if (time.equals("undefined")) {
            return;
        }
        // Any text other than null or "undefined" must parse as a number; lastLoadedPage is
        // updated even before the player is ready.
        int seconds = this.lastLoadedPage = (int) Math.round(Double.valueOf(time).doubleValue());
        // The seek bar, time text and fast-browse logic all need a ready video and a bound
        // service.
        if (!isVideoReady || playerBinder == null) {
            return;
        }
        playerBinder.service.seekBar.setProgress(seconds);
        int current = this.lastLoadedPage;
        try {
            // count each new second once; report a play after most of the track was heard
            if (lastCountedSecond != current) {
                TrackEntry track = this.currentTrack;
                if (track != null) {
                    playedSeconds++;
                    lastCountedSecond = current;
                    // Duration must parse as a whole number; if it doesn't, the catch below
                    // swallows it and no play is reported. Tracks over 85 s need 94% heard,
                    // shorter ones their length minus 5: 200 s gives 188, 60 s gives 55.
                    int threshold = Integer.valueOf(track.duration);
                    if (threshold > 85) {
                        threshold = (int) (threshold * 0.94);
                    } else {
                        threshold -= 5;
                    }
                    if (playedSeconds >= threshold && !hasReportedPlay) {
                        AchievementStore.reportEvent(this, "videoPlayed");
                        hasReportedPlay = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        String text = AppUtils.formatTime(String.valueOf(this.lastLoadedPage));
        playerBinder.service.currentTimeText.setText(text);
        PlaybackController binder = this.playerBinder;
        WindowPlayerService service = binder.service;
        // Example with fastBrowseStart 60 and fastBrowseEnd 90: at 50 it seeks to 60, from 55 to
        // 64 it fades in once, only at exactly 85 it fades out, and from 90 on it moves to the
        // next song, or stops when offline.
        if (service.isFastBrowsing) {
            // fast browse plays only the part between fastBrowseStart and fastBrowseEnd
            int position = this.lastLoadedPage;
            if (position < fastBrowseStart - 5) {
                binder.loadUrl("javascript:seekTo(" + fastBrowseStart + ")");
            } else if (position < fastBrowseStart + 5) {
                // shouldFadeIn makes the fade-in run once per window, though several updates land
                // inside it.
                if (shouldFadeIn) {
                    shouldFadeIn = false;
                    WindowPlayerService.startFadeAnimation(service, true);
                }
            } else if (position == fastBrowseEnd - 5) {
                WindowPlayerService.startFadeAnimation(service, false);
            } else if (position >= fastBrowseEnd) {
                if (!HttpClient2.isConnected(this)) {
                    stopPlayback();
                } else {
                    playNextSong(0, false);
                }
            }
        }
    }

    /**
     * Synchronized because pause may be signalled from more than one thread. dataCache and
     * browseFragment are flagged directly and skipped in the loop. Their flags are set even when
     * the stack is empty.
     */
    public final synchronized void onFragmentsPause() {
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
        if (playerBinder != null) {
            WindowPlayerService service = playerBinder.service;
            service.isFastBrowsing = true;
            service.fastBrowseBackButton.setVisibility(View.VISIBLE);
            service.setSeekbarPanelVisible(false);
            service.postPanelUpdate();
            // fastBrowseMode and fastBrowseDisabled are static, so they outlive this activity.
            // Nothing changes without a bound service.
            fastBrowseMode = 1;
            fastBrowseDisabled = false;
            AppUtils.logEvent(service, null, "startFastBrowse");
        }
    }

    public final void openPlaylistEntry(final MediaItem2 currentPlaylist2) {
        String playlistId = currentPlaylist2.id;
        String title = currentPlaylist2.title;
        // The toast is shown even when the call returns right after.
        AppUtils.showToast(MainPage.this, getResources().getString(lanmevia.mb32b.R.string.back_to_playlist_hint), 0);
        // fragmentStack must not be empty: Stack.lastElement throws on an empty stack. Reopening
        // the playlist already on top does nothing.
        if (fragmentStack.lastElement() instanceof SongFragment
                && ((SongFragment) fragmentStack.lastElement()).playlistInfo.id.equals(playlistId))
            return;
        if (playlistId.equals("PLAYLISTHISTORYID")) {
            browsingHistory.clear();
            SongFragment f = openSongPage(playlistId, true, BrowseSource.BROWSING_PAGE_HISTORY);
            f.playlistInfo = findPlaylistByRef(playlistId);
            AppUtils.showSongFragment(MainPage.this, "PLAYLISTHISTORYID", false, f);
        } else if (playlistId.equals("PLAYLISTMP3ALBUMID") ||
                playlistId.equals("PLAYLISTMP3ARTISTID") ||
                playlistId.equals("PLAYLISTMP3PLAYLISTID")) {
            openMp3Page(1);
            // openMp3Page(1) is expected to leave a CollectionFragment on top of the stack.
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
            // The first row with an equal title wins; with no match nothing is opened.
            for (int i = 0; i < count; i++) {
                MediaItem2 item = (MediaItem2) view.getItemAtPosition(i);
                if (item.title.equals(title)) {
                    position = i;
                    break;
                }
            }
            if (position < 0) return;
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

    /**
     * The order matters here: pause, close the note dialog, blank the page and leave the
     * foreground, all while the binder is still set. Only then unbind and clear it.
     */
    public final void releaseVideoResources() {
        isResumed = false;
        // When appOpenCount is 2 and nothing auto-started yet, auto-resume is turned off before
        // teardown.
        if (appOpenCount == 2 && !hasAutoStarted) {
            if (playerBinder != null)
                playerBinder.setAutoResume(false);
        }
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
        listener.release();
        // unbindService throws IllegalArgumentException for a connection that isn't bound, hence
        // the try.
        try {
            unbindService(errorListener);
        } catch (Exception e) {
        }
    }

    /**
     * Only acts for streamed tracks (source 1) with a bound service and background mode 1.
     */
    public final void onScreenStateChanged(boolean unlocked) {
        if (playerBinder != null && SettingsCache.getBackgroundMode(this) == 1) {
            if (currentTrack != null && currentTrack.source == 1) {
                if (ScreenReceiver.wasScreenOff) {
                    // On API 26+ an unlock only refreshes the status. Otherwise volume goes back
                    // to savedVolume and playback resumes.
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
        // The flag is kept on API 26+ after an unlock, matching the branch above; in every other
        // case it is cleared.
        if (ScreenReceiver.wasScreenOff && (Build.VERSION.SDK_INT < 26 || !unlocked)) {
            ScreenReceiver.wasScreenOff = false;
        }
    }

    /**
     * White in the dark theme, otherwise blue. Ids that are missing or not a TextView are ignored.
     */
    public final void setTextColorById(int id) {
        boolean isBlackMode = AppUtils.isDarkTheme(this);
        int color = this.getResources().getColor(isBlackMode ? lanmevia.mb32b.R.color.white : lanmevia.mb32b.R.color.blue);
        View view = this.findViewById(id);
        if (view == null || !(view instanceof TextView))
            return;
        TextView text = (TextView) view;
        text.setTextColor(color);
    }

    public final void handleMultitasking() {
        if (playerBinder == null) {
            return;
        }
        // Background mode 2 only hides the window. Mode 0 pauses and hides streamed tracks. Mode 1
        // keeps playing in the multitasking window.
        if (SettingsCache.getBackgroundMode(MainPage.this) == 2) {
            playerBinder.hideWindow(true);
        } else if (SettingsCache.getBackgroundMode(MainPage.this) == 0) {
            if (currentTrack != null && currentTrack.source == 1) {
                playerBinder.loadUrl("javascript:pauseVideo()");
                playerBinder.setPaused(true);
                playerBinder.hideWindow(true);
            }
        } else if (SettingsCache.getBackgroundMode(MainPage.this) == 1) {
            if (playerBinder.service.isPlaying()) {
                if (currentTrack != null && currentTrack.source == 1) {
                    // The "should show on first leave" flag is cleared only while the app is
                    // visible.
                    if (((MyApplication) MainPage.this.getApplicationContext()).visible) {
                        AppUtils.logEvent(MainPage.this, null, "MultiTasking");
                        SettingsCache.putBoolean(MainPage.this, "shouldshowmultitaskingwhenfirstleave", false);
                    }
                    WindowPlayerService service = playerBinder.service;
                    // The window isn't shown over a visible lock or tap-hint layout, or while
                    // playerState is 1.
                    if ((service.lockLayout == null || service.lockLayout.getVisibility() != View.VISIBLE) &&
                            service.tapHintLayout.getVisibility() != View.VISIBLE &&
                            service.playerState != 1) {
                        service.showMultitaskingWindow();
                    }
                }
            } else {
                // Not playing: the first-leave prompt is offered at most once, and only after it
                // was requested.
                if (((MyApplication) MainPage.this.getApplicationContext()).visible) {
                    if (!SettingsCache.getBoolean(MainPage.this, "hasshownmultitaskingwhenfirstleave", false)
                            && SettingsCache.getBoolean(MainPage.this, "shouldshowmultitaskingwhenfirstleave", false)) {
                        showMultitaskingWhenFirstLeave();
                    }
                }
            }
        }
    }
}
