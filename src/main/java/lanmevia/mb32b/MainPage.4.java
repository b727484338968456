/*
 * Coordinates music playback between a bound floating player service, which plays web video
 * through javascript URLs, and the shared static MediaPlayer in MyService, which plays sources 2
 * and 3. It also pushes the fragments that show playlists. Input arrives from wearable messages,
 * headset broadcasts, the player service's playlist-selection callback and a periodic handler
 * message. These reach the pause, resume and toggle methods, which choose a path from
 * currentSong.source or currentTab and then refresh the notification. Most methods do nothing
 * until bindPlayer has run and playerService is set. stopPlayback clears playerService again.
 */
package lanmevia.mb32b;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import lanmevia.mb32b.classes.MyAutoCompleteTextView;
import lanmevia.mb32b.fragments.SongFragment;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.ScreenReceiver;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.AchievementStore;
import unnamed.AdHelper;
import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.Constants;
import unnamed.HttpHeader;
import unnamed.LibraryFragment;
import unnamed.MenuUtils;
import unnamed.Playlist;
import unnamed.PlaylistItem2;
import unnamed.ResponseHandler;
import unnamed.Song;

public class MainPage extends ActionBarActivity implements MessageApi.MessageListener, WindowPlayerService.ItemSelectListener {
    /**
     * Static, so it outlives any one activity instance; bindPlayer and startFastBrowse both reset
     * it to 1, and startFastBrowse first copies it into the service.
     */
    public static int mode;
    /**
     * Reset to false together with mode in bindPlayer and startFastBrowse; startFastBrowse hands
     * the old value to the service first.
     */
    public static boolean isPaused2;
    /**
     * stopPlayback hides the player's tap hint only when this equals 2 and autoPlay is false.
     */
    static int launchCount = 0;
    public List<PlaylistItem2> allItems;
    public ArrayList<Song> songQueue;
    public ArrayList<Song> playQueue;
    /**
     * loadRadio sets this to 0 when it starts a new radio queue.
     */
    public int queueIndex;
    /**
     * Sent as the position, in seconds, to sendMetaBroadcast, which turns it into milliseconds.
     */
    public int seekPosition;
    public Song currentSong;
    public Playlist currentPlaylist;
    int cardHeight;
    int cardWidth;
    int displayWidth;
    int displayHeight;
    ScreenReceiver screenReceiver;
    /**
     * Counts the calls to trackPlayedTime that carried a new time value, not elapsed seconds.
     */
    private int handler_count;
    /**
     * The last time value seen by trackPlayedTime, so a repeated value is not counted twice.
     */
    private int last_time;
    public boolean isBusy;
    public boolean active;
    public boolean autoPlay;
    int orientation;
    public Menu optionsMenu;
    public boolean isTabLocked;
    /**
     * Playback state used by the web-video paths: 1 makes toggle and headset unplug pause, 2 or 5
     * lets toggle play, and bindPlayer resets it to -1.
     */
    public int currentTab;
    /**
     * Set once the played-time threshold is reached, so the videoPlayed achievement is recorded a
     * single time.
     */
    private boolean isBusy2;
    int playerSize;
    int pageIndex;
    int[] tabIndices;
    FragmentManager fragmentManager;
    public Stack<Fragment> fragmentStack;
    RelativeLayout rootLayout;
    RelativeLayout emptyPanel;
    RelativeLayout adContainer;
    LinearLayout bottomBar;
    public String defaultTab = Constants.TABS[0];
    public boolean isLoggedIn;
    private AdHelper adHelper;
    private MyAutoCompleteTextView searchField;
    private Thread searchThread;
    /**
     * Null means no player is bound; nearly every method checks it before use, and stopPlayback
     * sets it back to null.
     */
    public WindowPlayerService.PlayerBinder playerService;
    public ServiceConnection playerConnectionListener;
    /**
     * Passed to the player service in the bind intent under the "messenger" extra.
     */
    Messenger clientMessenger;

    /**
     * Holds the activity through a weak reference, so a pending delayed message does not keep a
     * finished activity in memory; messages that arrive after collection are dropped.
     */
    public static final class PageHandler extends Handler {
        WeakReference<MainPage> page;

        PageHandler(MainPage mainPage) {
            page = new WeakReference<>(mainPage);
        }

        @Override
        public final void handleMessage(Message message) {
            MainPage mainPage = page.get();
            super.handleMessage(message);
            if (mainPage != null) {
                switch (message.what) {
                    case 2:
                        // Keeps the player service alive every 30 seconds, or binds it again when it is gone
                        if (!MainPage.isExiting) {
                            if (mainPage.playerService != null) {
                                WindowPlayerService.loadPlayerPage(mainPage.playerService.getService());
                                // Removing pending message 2 before queueing another keeps a
                                // single keep-alive loop running even if message 2 was sent from
                                // several places.
                                mainPage.handler.removeMessages(2);
                                mainPage.handler.sendEmptyMessageDelayed(2, 30000L);
                                break;
                            }
                            // This branch does not queue another message 2, so the keep-alive loop
                            // pauses here until message 2 is sent again.
                            mainPage.bindPlayer();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reacts only to the headset-plug action; a missing "state" extra reads as -1 and is ignored
     * like any value other than 0.
     */
    final class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {}

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                switch (intent.getIntExtra("state", -1)) {
                    case 0:
                        // Headset unplugged: pause whatever is playing
                        if (MainPage.this.currentTab == 1) {
                            // Passing true to setPlayingIcon matches every pause in this class,
                            // and false every start, so the icon shows the action still available.
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.loadUrlPreferApi("javascript:pauseVideo()");
                            }
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.setPlayingIcon(true);
                            }
                            break;
                        }
                        // Outside tab 1, the local MediaPlayer is paused only if it is actually
                        // playing, so an idle player is left alone.
                        if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
                            MyService.mediaPlayer.pause();
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.setPlayingIcon(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public final void onItemSelected(Playlist playlist) {
        int index = 0;
        String listingName = playlist.id;
        String playlistName = playlist.name;
        MixerBoxUtils.showToast(this, getResources().getString(R.string.back_to_playlist_hint), 0, new boolean[0]);
        // Skips everything when the top fragment already shows this playlist, which avoids pushing
        // a duplicate page; fragmentStack must not be empty, because Stack.lastElement throws on
        // an empty stack.
        if (!(fragmentStack.lastElement() instanceof SongFragment)
                || !((SongFragment) fragmentStack.lastElement()).playlist.id.equals(listingName)) {
            if (listingName.equals("PLAYLISTHISTORYID")) {
                openHistory(listingName);
            } else {
                if (listingName.equals("PLAYLISTMP3ALBUMID") || listingName.equals("PLAYLISTMP3ARTISTID")
                        || listingName.equals("PLAYLISTMP3PLAYLISTID")) {
                    openDevicePlaylists();
                    // Relies on openDevicePlaylists having put a LibraryFragment on top of the
                    // stack, because the cast would fail otherwise.
                    LibraryFragment libraryFragment = (LibraryFragment) fragmentStack.lastElement();
                    ListView targetListView;
                    if (listingName.equals("PLAYLISTMP3ALBUMID")) {
                        libraryFragment.tabHost.setCurrentTabByTag(getString(R.string.albums));
                        targetListView = libraryFragment.albumList;
                    } else if (listingName.equals("PLAYLISTMP3PLAYLISTID")) {
                        libraryFragment.tabHost.setCurrentTabByTag(getString(R.string.playlists));
                        targetListView = libraryFragment.playlistList;
                    } else {
                        libraryFragment.tabHost.setCurrentTabByTag(getString(R.string.artists));
                        targetListView = libraryFragment.artistList;
                    }
                    // Linear search by name for the first match; for example, if the list holds
                    // three entries and the second matches, index ends at 1, and with no match it
                    // becomes -1, so nothing is clicked.
                    int count = targetListView.getCount();
                    while (true) {
                        if (index >= count) {
                            index = -1;
                            break;
                        }
                        if (((Playlist) targetListView.getItemAtPosition(index)).name.equals(playlistName)) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        // Simulates a tap with a freshly built row view, so the library list's own
                        // click handler opens the device playlist.
                        targetListView.performItemClick(targetListView.getAdapter().getView(index, null, null), index,
                                targetListView.getAdapter().getItemId(index));
                    }
                    return;
                }
                if (listingName.equals("PLAYLISTMP3ID")) {
                    openDevicePlaylists();
                    ((LibraryFragment) fragmentStack.lastElement()).tabHost.setCurrentTabByTag(getString(R.string.songs));
                } else if (!isLoggedIn && containsPlaylist(listingName)) {
                    String listingId = playlist.id;
                    songQueue.clear();
                    SongFragment songFragment = openSongList(listingId, true);
                    songFragment.playlist = playlist;
                    MixerBoxUtils.pushFragment(this, listingId, false, songFragment);
                } else {
                    String relatedKey = playlist.relatedKey;
                    // A non-empty relatedKey makes the request use "relatedMusic" as its fourth
                    // argument; a null or empty key passes null.
                    if (relatedKey != null && !relatedKey.isEmpty()) {
                        openPlaylistById(listingName, false, playlist.description, "relatedMusic");
                    } else {
                        openPlaylistById(listingName, false, playlist.description, null);
                    }
                }
            }
        }
    }

    /**
     * Clears the shared songQueue first, then pushes the history list under the fixed
     * PLAYLISTHISTORYID tag, whatever id was passed in.
     */
    public final void openHistory(String s) {
        songQueue.clear();
        SongFragment songFragment = openSongList(s, true);
        songFragment.playlist = getPlaylistById(s);
        MixerBoxUtils.pushFragment(this, "PLAYLISTHISTORYID", false, songFragment);
    }

    @Override
    public void onMessageReceived(MessageEvent event) {
        new StringBuilder("Receive Msg: ").append(event.getPath());
        try {
            String path = event.getPath();
            if (path.equals("PlayPause")) {
                togglePlayback(true);
            } else if (path.equals("Next")) {
                playNext(true, 0);
            } else if (path.equals("Prev")) {
                playPrevious(0);
            } else if (path.equals("Resend") && adHelper != null && currentSong != null) {
                adHelper.send(currentSong);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void bindPlayer() {
        if (playerService == null) {
            Intent intent = new Intent(this, WindowPlayerService.class);
            intent.putExtra("messenger", clientMessenger);
            bindService(intent, playerConnectionListener, 1);
            int longSide;
            int shortSide;
            if (displayWidth > displayHeight) {
                longSide = displayWidth;
                shortSide = displayHeight;
            } else {
                longSide = displayHeight;
                shortSide = displayWidth;
            }
            if (longSide > 1500) {
                playerSize = longSide / 5;
            } else {
                playerSize = 220;
            }
            playerSize = 200;
            cardHeight = playerSize;
            // Width keeps a 16:9 ratio to the height: 200 × 16 / 9 = 355.5, which truncates to
            // 355.
            cardWidth = (int) (playerSize * 16.0 / 9.0);
            // Clamps the card to the screen's short side; on a screen 320 pixels wide, the width
            // becomes 320 instead of 355.
            if (shortSide < cardWidth) {
                cardWidth = shortSide;
            }
            currentTab = -1;
            mode = 1;
            isPaused2 = false;
        }
    }

    /**
     * Runs only when the player is bound, active is true and isBusy is false. For sources 2 and 3,
     * the playing state comes from the MediaPlayer. For other sources, playback counts as playing
     * only when orientation is 1. The notification update is then sent to the player service with
     * startService.
     */
    public final void updateNotification() {
        boolean playing = true;
        if (playerService != null && active && !isBusy) {
            final int screenMode = AppSettings.getLockScreenMode(this);
            if (currentSong != null && (currentSong.source == 3 || currentSong.source == 2)) {
                if (MyService.mediaPlayer != null && !MyService.mediaPlayer.isPlaying()) {
                    playing = false;
                }
            } else if (orientation != 1) {
                playing = false;
            }
            // A final copy is needed because the anonymous Runnable can only capture effectively
            // final locals.
            final boolean isPlaying = playing;
            // The work runs on a background thread because albumArtUrl opens a content-provider
            // stream, which is blocking I/O.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (MainPage.this.currentSong == null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("log", "v307_MainPage.java_line1793_playingSong_is_null");
                            MixerBoxUtils.sendLog("log:error", map);
                        } else {
                            // Picks artwork by source. Source 2 uses device album art, source 1 a
                            // YouTube thumbnail built from videoId, source 3 the song's
                            // artworkUrl, and any other source an empty string.
                            String url = MainPage.this.currentSong.source == 2 ? MainPage.this.albumArtUrl(MainPage.this.currentSong.id)
                                    : MainPage.this.currentSong.source == 1
                                    ? "http://i.ytimg.com/vi/" + MainPage.this.currentSong.videoId + "/mqdefault.jpg"
                                    : MainPage.this.currentSong.source == 3 ? MainPage.this.currentSong.artworkUrl : "";
                            Intent intent = new Intent(MainPage.this, WindowPlayerService.class);
                            intent.putExtra("song_name", MainPage.this.currentSong.title != null ? MainPage.this.currentSong.title : "");
                            // Lock-screen mode 2 always shows the button. Otherwise a registered
                            // screen receiver that reports the screen off hides it, mode 0 hides
                            // it, and every other mode shows it.
                            if (screenMode == 2) {
                                intent.putExtra("should_show_btn", true);
                            } else if (MainPage.this.screenReceiver != null && !ScreenReceiver.screenOn) {
                                intent.putExtra("should_show_btn", false);
                            } else if (screenMode == 0) {
                                if (MainPage.this.playerService != null) {
                                    if (WindowPlayerService.PlayerBinder.isSuspended()) {
                                        intent.putExtra("should_show_btn", false);
                                    } else {
                                        intent.putExtra("should_show_btn", false);
                                    }
                                } else {
                                    intent.putExtra("should_show_btn", false);
                                }
                            } else {
                                intent.putExtra("should_show_btn", true);
                            }
                            intent.putExtra("song_source", MainPage.this.currentSong.source);
                            intent.putExtra("url", url);
                            intent.putExtra("is_playing", isPlaying);
                            // startService hands the extras to the running service's
                            // onStartCommand; any exception in this thread is swallowed, so a
                            // failed update is silent.
                            MainPage.this.startService(intent);
                        }
                    } catch (Exception e1) {}
                }
            }).start();
        }
    }

    /**
     * Returns the album-art content URI as a string only if the media provider can open a stream
     * for it, and an empty string otherwise. The stream is opened only to test existence and is
     * closed at once. A non-numeric albumId throws NumberFormatException before the try;
     * updateNotification's catch absorbs that exception.
     */
    private String albumArtUrl(String albumId) {
        String s1 = "";
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), Long.valueOf(albumId));
        ContentResolver contentResolver = getContentResolver();
        try {
            InputStream stream = contentResolver.openInputStream(uri);
            if (stream != null) {
                s1 = uri.toString();
                stream.close();
            }
        } catch (Exception e1) {}
        return s1;
    }

    /**
     * Tears down all playback in order. Setting active to false first makes later
     * updateNotification calls do nothing. Both players are paused, and the MediaPlayer is reset
     * and released, then replaced by a new one, so MyService.mediaPlayer is not null afterwards.
     * The service is stopped, the web page blanked, the foreground notification removed and the
     * player unbound. Clearing playerService lets a later bindPlayer bind again.
     */
    public final void stopPlayback() {
        active = false;
        if (launchCount == 2 && !autoPlay && playerService != null) {
            playerService.setTapHintVisible(false);
        }
        if (playerService != null) {
            playerService.loadUrlPreferApi("javascript:pauseVideo()");
            playerService.dismissPlayerNote();
        }
        if (MyService.mediaPlayer != null) {
            MyService.mediaPlayer.pause();
        }
        if (MyService.mediaPlayer != null) {
            MyService.mediaPlayer.reset();
        }
        if (MyService.mediaPlayer != null) {
            MyService.mediaPlayer.release();
        }
        MyService.mediaPlayer = null;
        MyService.mediaPlayer = new MediaPlayer();
        stopService(new Intent(this, MyService.class));
        if (playerService != null) {
            playerService.loadUrlPreferApi("about:blank");
            playerService.stopForegroundNotification();
        }
        if (playerService != null) {
            unbindService(playerConnectionListener);
        }
        playerService = null;
    }

    /**
     * If setting the seek bar maximum throws, the maximum falls back to 600.
     */
    public final void setSongDuration(int i) {
        if (playerService != null) {
            playerService.setDurationText(MixerBoxUtils.formatTime(String.valueOf(i)));
            try {
                playerService.setSeekMax(i);
            } catch (Exception e1) {
                playerService.setSeekMax(600);
            }
        }
    }

    /**
     * Records the videoPlayed achievement once enough distinct time updates have arrived. The
     * threshold is 94% of the duration, truncated, for songs longer than 85, otherwise the
     * duration minus 5. For example, 200 gives 188 and 60 gives 55. A non-numeric duration throws
     * in Integer.valueOf, which is swallowed, so nothing is recorded.
     */
    public final void trackPlayedTime(int time) {
        try {
            if (this.last_time != time && currentSong != null) {
                handler_count++;
                this.last_time = time;
                int intValue = Integer.valueOf(currentSong.duration);
                if (intValue > 85) {
                    intValue = (int) (intValue * 0.94);
                } else {
                    intValue -= 5;
                }
                if (handler_count >= intValue && !isBusy2) {
                    AchievementStore.record(this, "videoPlayed");
                    isBusy2 = true;
                }
            }
        } catch (Exception e1) {}
    }

    /**
     * Sources 2 and 3 restart the local MediaPlayer only if it is stopped. Other sources resume
     * the web video only when currentTab is 2, and also announce the play state to scrobblers. The
     * notification is refreshed on both paths.
     */
    public final void resumePlayback() {
        if (currentSong != null && (currentSong.source == 3 || currentSong.source == 2)) {
            if (MyService.mediaPlayer != null && !MyService.mediaPlayer.isPlaying()) {
                MyService.mediaPlayer.start();
                if (playerService != null) {
                    playerService.setPlayingIcon(false);
                }
            }
            updateNotification();
        } else {
            if (currentTab == 2) {
                if (playerService != null) {
                    playerService.loadUrlPreferApi("javascript:playVideo()");
                }
                sendMetaBroadcast(true, seekPosition, 1);
                if (playerService != null) {
                    playerService.setPlayingIcon(false);
                }
            }
            updateNotification();
        }
    }

    /**
     * Mirror of resumePlayback. The web path clears isTabLocked and acts only when currentTab is 1
     * or 3, sending a paused play-state broadcast.
     */
    public final void pausePlayback() {
        if (currentSong != null && (currentSong.source == 3 || currentSong.source == 2)) {
            if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
                MyService.mediaPlayer.pause();
                if (playerService != null) {
                    playerService.setPlayingIcon(true);
                }
            }
            updateNotification();
        } else {
            isTabLocked = false;
            if (currentTab == 1 || currentTab == 3) {
                if (playerService != null) {
                    playerService.loadUrlPreferApi("javascript:pauseVideo()");
                }
                sendMetaBroadcast(false, seekPosition, 1);
                if (playerService != null) {
                    playerService.setPlayingIcon(true);
                }
            }
            updateNotification();
        }
    }

    /**
     * Acts only when lock-screen mode is 2 or the keyguard is not restricting input, so presses on
     * a locked screen are ignored otherwise. Local sources flip the MediaPlayer's state. For web
     * video, tab 1 pauses, while tab 2 or 5 plays when the network is up. With lock mode 1, a
     * hidden lock screen and z true, playing opens the lock-screen player instead. Other tabs do
     * nothing.
     */
    public final void togglePlayback(boolean z) {
        if (AppSettings.getLockScreenMode(this) == 2 || !((KeyguardManager) getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            if (currentSong != null && (currentSong.source == 3 || currentSong.source == 2)) {
                if (MyService.mediaPlayer != null) {
                    if (MyService.mediaPlayer.isPlaying()) {
                        MyService.mediaPlayer.pause();
                        if (playerService != null) {
                            playerService.setPlayingIcon(true);
                        }
                    } else {
                        MyService.mediaPlayer.start();
                        if (playerService != null) {
                            playerService.setPlayingIcon(false);
                        }
                    }
                }
                updateNotification();
            } else if (currentTab == 1) {
                sendMetaBroadcast(false, seekPosition, 1);
                if (playerService != null) {
                    playerService.loadUrlPreferApi("javascript:pauseVideo()");
                }
                if (playerService != null) {
                    playerService.setPlayingIcon(true);
                }
            } else if ((currentTab == 2 || currentTab == 5) && ApiClient.isNetworkAvailable(this)) {
                if (playerService != null) {
                    if (AppSettings.getLockScreenMode(this) == 1 && !playerService.getService().isLockScreenShowing() && z) {
                        MixerBoxUtils.logEvent(this, "Log071301");
                        playerService.startLockScreenPlayer(true, 2, autoPlay);
                    } else {
                        MixerBoxUtils.logEvent(this, "Log071302");
                        playerService.loadUrlPreferApi("javascript:playVideo()");
                    }
                }
                sendMetaBroadcast(true, seekPosition, 1);
                if (playerService != null) {
                    playerService.setPlayingIcon(false);
                }
            }
        }
    }

    public final void showSearch() {
        // Menu item 999 holds the search view; optionsMenu must already exist, or findItem throws.
        MenuItem item = optionsMenu.findItem(999);
        if (item != null) {
            if (!MenuUtils.isActionViewExpanded(item)) {
                MenuUtils.expandActionView(item);
            }
            searchField.setText("");
            try {
                // Setting the text to its own value after clearing it is followed by a focus
                // request; the keyboard opens only if focus is granted, and flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                searchField.setText(searchField.getText());
                if (searchField.requestFocus()) {
                    ((InputMethodManager) getSystemService("input_method")).showSoftInput(searchField, 1);
                }
            } catch (Exception e1) {}
        }
    }

    /**
     * A null view is ignored; flag 0 hides the keyboard whatever way it was opened.
     */
    private void hideKeyboard(View view) {
        if (view != null) {
            try {
                ((InputMethodManager) getSystemService("input_method"))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e1) {}
        }
    }

    /**
     * Shows a loading toast, then fetches the radio playlist asynchronously; songs are parsed from
     * getRadioPlaylist.items in order.
     */
    public final void loadRadio(String s) {
        MixerBoxUtils.showToast(this, getResources().getString(R.string.dialog_loading), 0, new boolean[0]);
        ApiClient.get(ApiClient.radioPlaylistUrl(s), new ResponseHandler(this) {
            @Override
            public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                ArrayList<Song> list = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONObject(new String(response)).getJSONObject("getRadioPlaylist")
                            .getJSONArray("items");
                    for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                        list.add(MixerBoxUtils.parseSong(jsonArray.getJSONObject(i1), i1));
                    }
                } catch (Exception e1) {}
                // An empty result leaves the queue and current song unchanged; otherwise the queue
                // is replaced by a copy, the first song becomes current and the playlist context
                // is cleared.
                if (list.size() != 0) {
                    MainPage.this.playQueue = new ArrayList<>(list);
                    MainPage.this.currentSong = MainPage.this.playQueue.get(0);
                    MainPage.this.currentPlaylist = null;
                    MainPage.this.queueIndex = 0;
                    // Fast browsing is stopped before startPlayback, so the new radio queue is not
                    // started while the player is in browse mode.
                    if (MainPage.this.playerService != null && MainPage.this.playerService.getService().isFastBrowsing) {
                        MainPage.this.refreshPlaylist();
                    }
                    MainPage.this.startPlayback(true, 2, false);
                }
            }
        });
    }

    // Tells music scrobblers about the current track and its play state
    private void sendMetaBroadcast(boolean playing, int position, int type) {
        try {
            Bundle bundle = new Bundle();
            // Splits on "-" for artist and track: "Adele-Hello" gives artist "Adele" and track
            // "Hello". Spaces around the dash are kept, and with more than one dash only the
            // second piece becomes the track.
            if (currentSong.title.contains("-")) {
                String[] parts = currentSong.title.split("-");
                bundle.putString("track", parts[1]);
                bundle.putString("artist", parts[0]);
            } else if (currentSong.title.contains(" ")) {
                String[] parts = currentSong.title.split(" ");
                // Exactly one space is read as artist and track, so "Adele Hello" splits as above;
                // two or more spaces leave the whole title as the track.
                if (parts.length == 2) {
                    bundle.putString("track", parts[1]);
                    bundle.putString("artist", parts[0]);
                } else {
                    bundle.putString("track", currentSong.title);
                }
            } else {
                bundle.putString("track", currentSong.title);
            }
            // Appending "000" turns seconds into milliseconds as text, so a duration of "215"
            // becomes 215000.
            Long duration = Long.parseLong(currentSong.duration + "000", 10);
            Intent intent = new Intent();
            if (type == 0) {
                intent.setAction("com.android.music.metachanged");
            } else {
                intent.setAction("com.android.music.playstatechanged");
            }
            bundle.putLong("duration", duration);
            // A position of -1 leaves the position out of the broadcast.
            if (position != -1) {
                bundle.putLong("position", Long.valueOf(Long.parseLong(position + "000", 10)));
            }
            bundle.putBoolean("playing", playing);
            bundle.putString("scrobbling_source", "lanmevia.mb32b");
            intent.putExtras(bundle);
            // A null currentSong or a non-numeric duration throws before this point, and the catch
            // swallows it, so no broadcast is sent.
            sendBroadcast(intent);
        } catch (Exception e1) {}
    }

    /**
     * Switches the bound player into fast-browse mode. The activity's mode and isPaused2 are
     * handed to the service before both are reset to 1 and false. Visibility 0 is View.VISIBLE.
     */
    public final void startFastBrowse() {
        if (playerService != null) {
            WindowPlayerService service = playerService.getService();
            service.isFastBrowsing = true;
            service.fastBrowsePanel.setVisibility(0);
            service.setSeekbarPanelVisible(false);
            service.updateLayout();
            service.mainPageMode = mode;
            service.mainPageFlag = isPaused2;
            mode = 1;
            isPaused2 = false;
            MixerBoxUtils.logEvent(service, "startFastBrowse");
        }
    }

    /**
     * Only ends fast browsing in the bound service; loadRadio calls it before starting a new
     * queue.
     */
    public final void refreshPlaylist() {
        if (playerService != null) {
            playerService.getService().stopFastBrowse();
        }
    }
}
