/*
 * Starts playback of the current song and keeps the floating player, notification, saved
 * last-played state and analytics in step with it. It also loads the discover page from stored
 * artist preferences and reads and writes in-app purchase receipt rows. startPlayback does nothing
 * until playerReady is set. MP3 and SoundCloud tracks stream through the static
 * MyService.mediaPlayer, which is replaced with a new instance on each start. Every other song is
 * driven by JavaScript commands sent through the playerService binder, which can be null and is
 * checked before each use. PageHandler keeps the bound player service alive with a
 * self-rescheduling message, and HeadsetReceiver pauses whichever player is active when the
 * headset is unplugged. requestSearchPage posts the artist JSON built by collectArtistArray and
 * hands the parsed items to the discover fragment through downloadedItems.
 */
package lanmevia.mb32b;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.wearable.MessageApi;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.ScreenReceiver;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AchievementStore;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.Constants;
import unnamed.Database;
import unnamed.DiscoverFragment;
import unnamed.HttpHeader;
import unnamed.LoginDialog;
import unnamed.Playlist;
import unnamed.PlaylistItem2;
import unnamed.Receipt;
import unnamed.ResponseHandler;
import unnamed.SoundCloudConfig;
import unnamed.Song;

public class MainPage extends ActionBarActivity implements
        MessageApi.MessageListener, WindowPlayerService.ItemSelectListener {
    /**
     * Shared by every instance. When true, the keep-alive loop in PageHandler stops rescheduling,
     * and startPlayback only raises playRequested and the loading indicator if isBusy2 is false.
     */
    public static boolean handlerStopped;
    public static int mode;
    public static boolean isPaused;
    /**
     * Read only here. At 0, startPlayback shows the switch control for videos and hides it for MP3
     * and SoundCloud tracks. At 2, it shows the tap hint when autoPlay is off.
     */
    static int launchCount = 0;
    /**
     * requestSearchPage replaces the whole list on each successful response, just before it
     * refreshes the discover fragment.
     */
    public List<PlaylistItem2> downloadedItems;
    /**
     * Its size sets the error limit in startPlayback, and it decides whether a song played without
     * a playlist is saved as the last played.
     */
    public ArrayList<Song> playQueue;
    public int queueIndex;
    /**
     * Set back to 0 each time a video starts.
     */
    public int seekPosition;
    public Song currentSong;
    public Playlist currentPlaylist;
    public ArrayList<Playlist> playlist;
    int displayHeight;
    int pageIndex;
    int retryCount;
    public AdConfig adManager;
    private int elapsedSeconds;
    public boolean active;
    public boolean autoPlay;
    public Menu optionsMenu;
    public int adCount;
    public boolean isBusy2;
    /**
     * Set when a real play, not a cue, is asked for. This includes the offline case, where the
     * dialog is shown instead of playing.
     */
    public boolean playRequested;
    /**
     * Gate for startPlayback: while false, every call returns without doing anything.
     */
    public boolean playerReady;
    int fastBrowsingHint;
    public int currentTab;
    /**
     * Cleared whenever a new track starts, in both the audio and the video path.
     */
    private boolean playbackCounted;
    RelativeLayout bottomPanel;
    /**
     * Start of the fast-browse window in seconds, 30 percent into the track.
     */
    private int fastStart;
    /**
     * fastStart plus 20 seconds, capped at the track length.
     */
    private int fastEnd;
    public TextView statusText;
    int layoutWidth;
    int layoutHeight;
    int[] tabIndices;
    public ImageView coverImage;
    FragmentManager fragmentManager;
    public Stack<Fragment> fragmentStack;
    RelativeLayout emptyPanel;
    RelativeLayout rootLayout;
    RelativeLayout adContainer;
    RelativeLayout mainLayout;
    RelativeLayout djsButton;
    LinearLayout bottomBar;
    DiscoverFragment discoverFragment;
    public String defaultTab = Constants.tabs[0];
    /**
     * Plays are refused with a toast once this exceeds the queue size plus 2, unless startPlayback
     * is called with td set.
     */
    int errorCount;
    public Database database;
    boolean isPlayingVideo;
    /**
     * When true, each play is logged as a PerformPlaySong action. getIsTrackingDisabled reports
     * the opposite.
     */
    public boolean debugLog;
    private boolean isAdsEnabled;
    private AdHelper adHelper;
    /**
     * One-shot flag. When set, the next fast-browse hint marks the first hint as done and then
     * clears the flag. It is checked before isConnected.
     */
    public boolean isCasting;
    /**
     * One-shot flag for the second fast-browse hint. It is only used when isCasting is false.
     */
    public boolean isConnected;
    /**
     * Holds only the thread from the latest startFetch call. Earlier threads keep running without
     * a reference.
     */
    private Thread searchThread;
    /**
     * Binder to the floating player. It stays null until bound, so every use in this file checks
     * it first.
     */
    public WindowPlayerService.PlayerBinder playerService;
    public boolean isResumed;
    /**
     * Started on a new thread after each SoundCloud or video start. The MP3 path does not start
     * it.
     */
    private Runnable backgroundTask;

    /**
     * Holds the activity through a weak reference, so delayed messages waiting in the queue do not
     * keep it alive. A message that arrives after the activity is gone is dropped.
     */
    public static final class PageHandler extends Handler {
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage mainPage) {
            pageRef = new WeakReference<>(mainPage);
        }

        @Override
        public final void handleMessage(Message message) {
            MainPage mainPage = pageRef.get();
            super.handleMessage(message);
            if (mainPage != null) {
                switch (message.what) {
                    case 2:
                        // Refresh the player service every 30 seconds, or bind it when it is missing
                        if (!handlerStopped) {
                            if (mainPage.playerService != null) {
                                WindowPlayerService.keepAlive(mainPage.playerService.service);
                                // Removing any pending message 2 before queuing a new one keeps
                                // exactly one keep-alive in flight, even if message 2 is sent from
                                // several places.
                                mainPage.handler.removeMessages(2);
                                mainPage.handler.sendEmptyMessageDelayed(2, 30000);
                                break;
                            } else {
                                // This path does not queue another message 2, so the loop ends
                                // here unless something sends message 2 again.
                                mainPage.bindPlayer();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Acts only on headset-plug broadcasts whose state is 0. The byte constructor just calls the
     * private no-argument one.
     */
    final class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {
        }

        HeadsetReceiver(byte unused) {
            this();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                // A missing state extra reads as -1 and is ignored, as is state 1 (plugged in).
                switch (intent.getIntExtra("state", -1)) {
                    case 0:
                        // Headset unplugged: pause playback
                        if (currentTab == 1) {
                            if (playerService != null) {
                                playerService.loadUrlPreferApi("javascript:pauseVideo()");
                            }
                            if (playerService != null) {
                                // true is passed here as in every paused state in this file, and
                                // false when playback starts.
                                playerService.setPlayingIcon(true);
                            }
                            break;
                        }

                        // Outside tab 1, the icon changes only if the MediaPlayer exists and was
                        // actually playing.
                        if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
                            MyService.mediaPlayer.pause();
                            if (playerService != null) {
                                playerService.setPlayingIcon(true);
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }

    /**
     * td skips the MP3 fetch, lifts the error limit and can trigger the multitasking hint.
     * firstTime is only passed on to the player service. cueOnly loads a video without playing it,
     * leaves playRequested alone and bypasses the offline check.
     */
    public void startPlayback(final boolean td, final int firstTime, boolean cueOnly) {
        if (playerReady) {

            // For the two MP3 pseudo-playlists, a background fetch is started with the album
            // (subtitle) or the artist (title) and the tag mp3Listening. td suppresses it.
            if (currentPlaylist != null && !td) {
                switch (currentPlaylist.id) {
                    case "PLAYLISTMP3ALBUMID":
                        startFetch(currentPlaylist.subtitle, "mp3Listening");
                        break;
                    case "PLAYLISTMP3ARTISTID":
                        startFetch(currentPlaylist.title, "mp3Listening");
                        break;
                    default:
                        break;
                }
            }

            bottomPanel.setVisibility(View.GONE);

            /*
             * Service
             */
            if (playerService != null) {
                // The playlist button is shown only when a playlist is set, and this activity
                // becomes the listener for item selections in the floating player.
                playerService.service.selectedPlaylist = currentPlaylist;
                if (playerService.service.selectedPlaylist == null) {
                    playerService.service.playlistButton.setVisibility(View.GONE);
                } else {
                    playerService.service.playlistButton.setVisibility(View.VISIBLE);
                }
                WindowPlayerService.setItemListener(playerService.service, this);
            }

            /*
             * MP3 and SoundCloud tracks
             */
            if (currentSong != null && (currentSong.sourceType == 3 || currentSong.sourceType == 2)) {
                if (playerService != null) {
                    // The video is paused first so that it does not play over the audio stream.
                    playerService.loadUrlPreferApi("javascript:pauseVideo()");
                }

                fastBrowsingHint = 10;
                ScreenReceiver.screenOff = false;
                elapsedSeconds = 0;
                playbackCounted = false;

                if (playerService != null) {
                    // The third argument is always true here, while the video path passes the
                    // autoPlay field instead.
                    playerService.onPlaybackStateChanged(td, firstTime, true);
                    playerService.setCurrentTrack(currentSong);
                    playerService.setLoadingVisible(false);
                }

                if (launchCount == 0 && playerService != null) {
                    playerService.setSwitchVisible(false);
                }

                isResumed = true;

                if (playerService != null) {
                    playerService.setPlayingIcon(false);
                    playerService.setTitle(currentSong.title);
                }

                if (playerService != null) {
                    playerService.setAddVisible(false);
                    playerService.setShareVisible(false);
                }

                active = true;
                updateNotification();

                if (currentSong.albumId != null && currentPlaylist != null && currentSong.sourceType == 2) {
                    String albumUrl = albumArtUrl(currentSong.albumId);
                    // An empty album-art URL falls back to the logo cover.
                    if (albumUrl.length() > 0) {
                        if (playerService != null) playerService.showCoverImage(albumUrl);
                    } else {
                        if (playerService != null) playerService.showLogoCover();
                    }

                    if (playerService != null) {
                        playerService.setSoundcloudVisible(false);
                    }

                    if (MyService.mediaPlayer != null) {
                        // Wrapped in try because MediaPlayer.pause throws IllegalStateException
                        // when the player is not in a state that allows pausing.
                        try {
                            MyService.mediaPlayer.pause();
                        } catch (Exception ignored) {
                        }
                    }

                    // Integer.valueOf throws NumberFormatException for a non-numeric duration,
                    // which would end this method before the player is replaced.
                    findReceipt(Integer.valueOf(currentSong.duration).intValue());

                    if (MyService.mediaPlayer != null) MyService.mediaPlayer.reset();

                    if (MyService.mediaPlayer != null) MyService.mediaPlayer.release();

                    // The old player is reset and released before a new one is stored in the
                    // shared static field, so only one instance holds resources.
                    MyService.mediaPlayer = null;
                    MyService.mediaPlayer = new MediaPlayer();

                    try {
                        MyService.mediaPlayer.setDataSource(currentSong.sourceId);
                        // The service is started only after setDataSource succeeds. If setting the
                        // source throws, the new player stays without a source and the service is
                        // not started.
                        startService(new Intent(MainPage.this, MyService.class));
                    } catch (Exception ignored) {
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("source", "mp3");
                    MixerBoxUtils.logEvent("action:videos_played", map);
                } else if (currentSong.sourceType == 3) {
                    if (playerService != null) {
                        playerService.showLogoCover();
                    }

                    // A non-empty cover URL replaces the logo that was just shown.
                    if (currentSong.coverUrl.length() > 0) {
                        if (playerService != null) {
                            playerService.showCoverImage(currentSong.coverUrl);
                        }
                    }

                    if (playerService != null) {
                        playerService.setSoundcloudVisible(true);
                    }

                    if (MyService.mediaPlayer != null) {
                        try {
                            MyService.mediaPlayer.pause();
                        } catch (Exception ignored) {
                        }
                    }

                    findReceipt(Integer.valueOf(currentSong.duration).intValue());

                    if (MyService.mediaPlayer != null) {
                        MyService.mediaPlayer.reset();
                    }

                    if (MyService.mediaPlayer != null) {
                        MyService.mediaPlayer.release();
                    }

                    MyService.mediaPlayer = null;
                    MyService.mediaPlayer = new MediaPlayer();

                    try {
                        // The stream URL is built from the track id and the configured client id.
                        String url = "https://api.soundcloud.com/tracks/"
                                + currentSong.sourceId
                                + "/stream?client_id="
                                + SoundCloudConfig.clientId;
                        MyService.mediaPlayer.setDataSource(url);
                        startService(new Intent(MainPage.this, MyService.class));

                    } catch (Exception ignored) {
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("source", "soundcloud");
                    MixerBoxUtils.logEvent("action:videos_played", map);

                    new Thread(backgroundTask).start();
                }

                /*
                 * Log
                 */
                if (debugLog) {
                    // Audio plays are always logged with playlistType others, whatever the
                    // playlist is.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("playlistType", "others");
                    } catch (Exception ignored) {
                    }
                    MixerBoxUtils.logAction(this, "PerformPlaySong", json);
                }
            } else {
                // Covers every song that is not MP3 or SoundCloud, including a null song. The
                // MediaPlayer is torn down and recreated in its idle state, which stops any audio
                // stream that was playing before.
                isPlayingVideo = false;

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

                if (playerService != null) {
                    playerService.setSoundcloudVisible(false);
                }

                // Without a song or sourceId, nothing is done beyond the teardown above.
                if (currentSong != null && currentSong.sourceId != null) {
                    // Offline and not cueing: the request is remembered in playRequested, the
                    // dialog from LoginDialog.create is shown, and the method returns before any
                    // player call.
                    if (!ApiClient.hasConnection(this) && !cueOnly) {
                        playRequested = true;
                        LoginDialog.create(MainPage.this).show();
                        return;
                    }

                    // The request and loading indicator are raised unless both handlerStopped and
                    // isBusy2 are set.
                    if (!handlerStopped) {
                        if (!cueOnly) {
                            playRequested = true;
                        }

                        if (playerService != null) {
                            playerService.setLoadingVisible(true);
                        }
                    } else if (!isBusy2) {
                        if (!cueOnly) {
                            playRequested = true;
                        }

                        if (playerService != null) {
                            playerService.setLoadingVisible(true);
                        }
                    }

                    if (statusText.getVisibility() == View.VISIBLE) {
                        statusText.setVisibility(View.GONE);
                    }

                    // In that same stopped-and-busy state, any loading indicator or request left
                    // from an earlier call is cleared.
                    if (handlerStopped && isBusy2 && playerService != null) {
                        playerService.setLoadingVisible(false);
                        playRequested = false;
                    }

                    // Example: with 5 songs queued, plays go ahead while errorCount is 7 or less.
                    // At 8, a toast appears unless td is set.
                    if (errorCount <= playQueue.size() + 2 || td) {
                        int yTtype = AppSettings.getPlayerType(MainPage.this);

                        // The keyguard is only checked when the player type is not 2
                        if (yTtype == 2 || !((KeyguardManager) MainPage.this
                                .getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {

                            // With player type 1 and td, the multitasking hint is shown once.
                            // After that, the pending fast-browse hint is shown in its place.
                            if (yTtype == 1 && td) {
                                if (AppSettings.shouldShowMultitaskingHint(MainPage.this)) {
                                    final Dialog dialog = new Dialog(MainPage.this);
                                    dialog.setContentView(R.layout.dialog_hint_multitasking);

                                    ImageView imageView = (ImageView) dialog.findViewById(R.id.iv);
                                    MixerBoxUtils.loadImage(MainPage.this, R.drawable.img_hint_multitasking, imageView, 8);

                                    TextView textView = (TextView) dialog.findViewById(R.id.tv);
                                    textView.setText("");
                                    textView.append(getResources().getString(R.string.player_note_str_1));
                                    textView.append(getResources().getString(R.string.player_note_str_2));
                                    textView.append(getResources().getString(R.string.player_note_str_3));

                                    Button button = (Button) dialog.findViewById(R.id.btn);
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();

                                            // Same order as the non-dialog path below: isCasting
                                            // wins over isConnected, and each flag is cleared once
                                            // its hint is shown.
                                            if (isCasting) {
                                                showFastBrowseHint();
                                                AppSettings.setFirstFastBrowseHintDone(MainPage.this);
                                                isCasting = false;
                                            } else if (isConnected) {
                                                showFastBrowseHint();
                                                AppSettings.setSecondFastBrowseHintDone(MainPage.this);
                                                isConnected = false;
                                            }
                                        }
                                    });

                                    if (!isFinishing()) {
                                        /*
                                         * Log
                                         */
                                        JSONObject json = new JSONObject();
                                        try {
                                            json.put("MsgType", "HintFloatPlayer");
                                        } catch (JSONException ignored) {
                                        }
                                        MixerBoxUtils.logAction(this, "PopAlert", json);

                                        dialog.show();
                                    }

                                    AppSettings.setMultitaskingHintShown(MainPage.this);
                                } else {
                                    if (isCasting) {
                                        showFastBrowseHint();
                                        AppSettings.setFirstFastBrowseHintDone(MainPage.this);
                                        isCasting = false;
                                    } else if (isConnected) {
                                        showFastBrowseHint();
                                        AppSettings.setSecondFastBrowseHintDone(MainPage.this);
                                        isConnected = false;
                                    }
                                }
                            }

                            if (playerService != null) {
                                // Unlike the audio path, the autoPlay field decides the third
                                // argument here.
                                playerService.onPlaybackStateChanged(td, firstTime, autoPlay);
                                playerService.setCurrentTrack(currentSong);
                            }

                            sendMetaBroadcast(true, 0, 0);

                            /*
                             * UI
                             */
                            if (playerService != null) {
                                // The static cover image is hidden because the video itself is
                                // shown.
                                playerService.service.coverImage.setVisibility(View.GONE);

                                playerService.setAddVisible(true);

                                // A null playlist reads as an empty id, so sharing stays visible.
                                // It is hidden only for the history playlist.
                                String mGroupId = currentPlaylist != null ? currentPlaylist.id : "";
                                if (mGroupId.equals("PLAYLISTHISTORYID")) {
                                    playerService.setShareVisible(false);
                                } else {
                                    playerService.setShareVisible(true);
                                }
                            }

                            active = true;
                            elapsedSeconds = 0;
                            playbackCounted = false;

                            updateNotification();

                            Map<String, String> map = new HashMap<>();
                            map.put("f", currentSong.sourceId);
                            map.put("source", "youtube");

                            // Extra per-language events are sent only for zh, ja and en. For
                            // example, an English device whose country code is us logs
                            // action:videos_played_en_us, and any other English device logs
                            // action:videos_played_en_not_us. Every play also logs the generic
                            // event.
                            String currentLocale = Locale.getDefault().getLanguage();
                            if (currentLocale.equals("zh")
                                    || currentLocale.equals("ja")
                                    || currentLocale.equals("en")) {

                                if (currentLocale.equals("en")) {
                                    String country = MixerBoxUtils.getCountryCode(MainPage.this);
                                    currentLocale = country.equals("us") ? "en_us" : "en_not_us";
                                }

                                MixerBoxUtils.logEvent("action:videos_played_" + currentLocale, map);
                            }

                            MixerBoxUtils.logEvent("action:videos_played", map);

                            seekPosition = 0;
                            // The tap hint takes precedence at launchCount 2. The switch control
                            // appears only at 0.
                            if (launchCount == 2 && !autoPlay) {
                                if (playerService != null) {
                                    playerService.setTapHintVisible(true);
                                }
                            } else if (launchCount == 0 && playerService != null) {
                                playerService.setSwitchVisible(true);
                            }

                            if (playerService != null) {
                                playerService.setPlayingIcon(false);
                                playerService.setEndTime(MixerBoxUtils.formatDuration(currentSong.duration));
                                playerService.setTitle(currentSong.title);
                            }

                            if (playerService != null) {
                                // 600 is used as the seek-bar maximum when the duration is not
                                // numeric.
                                int seekbarMax = 600;
                                try {
                                    seekbarMax = Integer.valueOf(currentSong.duration);
                                } catch (Exception ignored) {
                                }
                                playerService.setSeekMax(seekbarMax);

                                if (playerService.service.isFastBrowsing) {
                                    // Unlike the seek-bar maximum above, this parse has no
                                    // fallback. Example: a duration of 200 gives fastStart 60 and
                                    // fastEnd 80. A duration of 10 gives fastStart 3 and fastEnd
                                    // 13, capped to 10.
                                    int currentSongLength = Integer.parseInt(currentSong.duration);

                                    fastStart = (int) (0.3f * currentSongLength);
                                    fastEnd = fastStart + 20;
                                    if (fastEnd > currentSongLength) {
                                        fastEnd = currentSongLength;
                                    }

                                    isAdsEnabled = true;

                                    // The video is loaded starting at fastStart and running to the
                                    // full length.
                                    playerService.loadUrlPreferApi("javascript:loadVideoById('" + currentSong.sourceId + "'," + fastStart + "," + currentSongLength + ")");

                                    MixerBoxUtils.notifyNowPlaying(MainPage.this, "[ " + getResources().getString(R.string.fast_browse) + " ] " + currentSong.title);
                                } else if (cueOnly) {
                                    // Cueing loads the video at 0 without starting it, so the
                                    // paused icon is shown.
                                    playerService.loadUrlPreferApi("javascript:cueVideoById('" + currentSong.sourceId + "',0)");
                                    playerService.setPlayingIcon(true);
                                } else {
                                    playerService.loadUrlPreferApi("javascript:loadVideoById('" + currentSong.sourceId + "',0)");
                                }
                            }

                            // Remember the last played song and playlist
                            if (!MixerBoxUtils.isTemporaryPlaylist(currentPlaylist)
                                    && (currentPlaylist != null || playQueue.size() <= 1)) {
                                // Temporary playlists are never saved. Without a playlist, the
                                // song is saved only when at most one song is queued, and the
                                // stored playlist id and title are then cleared to null.
                                MixerBoxUtils.saveLastSong(currentSong);

                                if (currentPlaylist == null) {
                                    AppSettings.setLastPlaylistId(this, null);
                                    AppSettings.setLastPlaylistTitle(this, null);
                                    MixerBoxUtils.saveLastPlaylist(null, null);
                                } else {
                                    AppSettings.setLastPlaylistId(this, currentPlaylist.id);
                                    AppSettings.setLastPlaylistTitle(this, currentPlaylist.title);
                                    MixerBoxUtils.saveLastPlaylist(currentPlaylist.id, currentPlaylist.title);
                                }
                                MixerBoxUtils.flushLastPlayed();
                            }

                            // The ad helper hears about the song only while the player is running.
                            if (adHelper != null && isPlayerRunning() && currentSong != null) {
                                adHelper.onSongPlayed(currentSong);
                            }

                            new Thread(backgroundTask).start();

                            /*
                             * Log
                             */
                            if (debugLog) {
                                JSONObject logJSON = new JSONObject();
                                try {
                                    logJSON.put("ytId", currentSong.sourceId);

                                    // A null playlist throws inside this try, so the logged event
                                    // then holds only ytId.
                                    String playlistId = currentPlaylist.id;
                                    // Own playlists are checked before subscriptions. Anything
                                    // else counts as others.
                                    if (containsPlaylist(playlistId)) {
                                        logJSON.put("playlistType", "own");
                                    } else if (containsSubscription(playlistId)) {
                                        logJSON.put("playlistType", "subscribe");
                                    } else {
                                        logJSON.put("playlistType", "others");
                                    }
                                } catch (Exception ignored) {
                                }
                                MixerBoxUtils.logAction(this, "PerformPlaySong", logJSON);
                            }
                        }
                    }
                } else {
                    // Shown when the error limit is exceeded and td is false.
                    MixerBoxUtils.showToast(
                            MainPage.this,
                            getResources().getString(
                                    R.string.try_again_later),
                            Toast.LENGTH_LONG, new boolean[0]);
                }
            }
        }
    }

    /**
     * Passing null as the OK listener means the button only closes the dialog.
     */
    private void showFastBrowseHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.fast_browse_hint)
                .setTitle(R.string.fast_browse)
                .setPositiveButton(R.string.dialog_ok, null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each call starts a new thread and overwrites searchThread. No earlier thread is stopped.
     */
    public void startFetch(String songId, String source) {
        searchThread = new Thread(new SearchHistorySaver(songId, source));
        searchThread.start();
    }

    private void requestSearchPage() {
        // Without a discover fragment there is nowhere to show results, so no request is sent.
        if (discoverFragment == null) {
            return;
        }

        JSONObject jsonParams = buildArtistsJson();

        ApiClient.post(this, ApiClient.getSearchPageUrl(this), jsonParams, new ResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, HttpHeader[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                // An empty body returns without refreshing the fragment, unlike the failure path.
                if (response == null) {
                    return;
                }

                ArrayList<PlaylistItem2> resultList = new ArrayList<>();

                JSONObject jObject;
                try {
                    jObject = new JSONObject(new String(response));
                    JSONObject searchPageObj = jObject.getJSONObject("searchPage");
                    JSONArray itemsObj = searchPageObj.getJSONArray("items");
                    for (int i = 0; i < itemsObj.length(); i++) {
                        JSONObject item = itemsObj.getJSONObject(i);

                        // Each item gets its index and its distance from the end. For example,
                        // three items get (0,2), (1,1) and (2,0).
                        MixerBoxUtils.parseSearchItem(resultList, item, MainPage.this, i,
                                (itemsObj.length() - i) - 1);
                    }
                } catch (JSONException e) {
                    // A JSON error keeps the items parsed so far, and they still replace
                    // downloadedItems.
                    e.printStackTrace();
                }

                downloadedItems = resultList;
                discoverFragment.refresh();
            }

            @Override
            public void onFailure(int statusCode, HttpHeader[] headers,
                                  byte[] errorResponse, Throwable e) {
                super.onFailure(statusCode, headers, errorResponse, e);
                // On failure the old downloadedItems are kept and the fragment is simply
                // refreshed.
                discoverFragment.refresh();
            }
        });
    }

    /**
     * Wraps the artist array under the key artists. If put fails, the object is sent without that
     * key.
     */
    public JSONObject buildArtistsJson() {
        JSONArray artists = collectArtistArray();

        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("artists", artists);
        } catch (JSONException ignored) {
        }

        jsonParams.toString();
        return jsonParams;
    }

    /**
     * Returns the stored artist JSON array, first merging in any names kept in the older
     * comma-separated setting.
     */
    public JSONArray collectArtistArray() {
        JSONArray artistsJsonArray = AppSettings.getArtistsJson(this);
        String artistsName = AppSettings.getArtistNames(this);

        // Migrate the old comma-separated artist names into the JSON array
        String[] artistsNameArray = artistsName.split(",");
        // Migration runs only when the split gives more than one part. For example, "a,b" adds two
        // entries with source unknown and count 1, then both settings are rewritten. Once the
        // names are cleared, later splits give one part and this block is skipped. A single stored
        // name with no comma is never migrated.
        if (artistsNameArray.length > 1) {
            for (int i = 0; i < artistsNameArray.length; i++) {
                JSONObject json = new JSONObject();
                try {
                    json.put("source", "unknown");
                    // If decoding fails, the object keeps only its source field and is still
                    // appended.
                    json.put("name", URLDecoder.decode(artistsNameArray[i], "utf-8"));
                    json.put("count", 1);
                } catch (Exception ignored) {
                }
                artistsJsonArray.put(json);
            }

            AppSettings.setArtistsJson(this, artistsJsonArray);
            AppSettings.setArtistNames(this, "");
        }

        return artistsJsonArray;
    }

    /**
     * Returns the row id reported by AchievementStore.insert.
     */
    public long insertReceipt(Receipt billingResult, String n1,
                              String userId, String ytId) {
        long insertedRow = AchievementStore.insert(database, billingResult, n1, userId, ytId);
        return insertedRow;
    }

    /**
     * Sets PROCESS_SUCCESS to 1 or 0 on the row whose _ID is n, and only when that row exists. Any
     * database error is ignored.
     */
    public void updateReceiptStatus(long n, boolean processSuccess) {
        try {
            Database receiptDb = this.database;
            Cursor cursor = receiptDb.db.rawQuery("SELECT * FROM tableIapReceipt WHERE _ID=" + n, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ContentValues values = new ContentValues();
                if (processSuccess) {
                    values.put("PROCESS_SUCCESS", Integer.valueOf(1));
                } else {
                    values.put("PROCESS_SUCCESS", Integer.valueOf(0));
                }
                receiptDb.db.update("tableIapReceipt", values, "_ID=" + n, null);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the open cursor for row n, or null if the query throws. Closing it is the caller's
     * job.
     */
    public Cursor findReceipt(long n) {
        Cursor cursor = null;
        try {
            cursor = database.db.rawQuery("SELECT * FROM tableIapReceipt WHERE _ID=" + n, null);
        } catch (Exception ignored) {
        }
        return cursor;
    }

    /**
     * Returns all receipt rows from the database, or null on error. The caller must close the
     * cursor.
     */
    public Cursor queryReceipts() {
        Cursor cursor = null;
        try {
            cursor = database.getAllReceipts();
        } catch (Exception ignored) {
        }
        return cursor;
    }

    /**
     * Selects receipts whose PROCESS_SUCCESS is 0, which updateReceiptStatus sets after a failed
     * process. Returns null on error.
     */
    public Cursor queryPendingReceipts() {
        Cursor cursor = null;
        try {
            cursor = database.db.rawQuery("SELECT * FROM tableIapReceipt WHERE PROCESS_SUCCESS=0", null);
        } catch (Exception ignored) {
        }
        return cursor;
    }

    /**
     * Returns column 0 of the first row with this order id, passed as a bound argument. Returns -1
     * when no row matches or the query fails.
     */
    public long findReceiptIdByOrder(String orderId) {
        long id;
        try {
            Cursor cursor = database.db.rawQuery("SELECT * FROM tableIapReceipt WHERE ORDER_ID=?",
                    new String[]{orderId});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getLong(0);
            } else {
                id = -1L;
            }
            cursor.close();
        } catch (Exception ignored) {
            id = -1L;
        }
        return id;
    }

    /**
     * Walks the cursor from the last row to the first, so the array runs in reverse of
     * getAllReceipts order. An empty cursor yields an empty array.
     */
    public JSONArray receiptsToJson() {
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = database.getAllReceipts();

        int length = cursor.getCount();
        cursor.moveToLast();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObj = new JSONObject();

                // Fixed column positions are read: 1 name, 2 product id, 3 timestamp, 4 price, 6
                // coin, 7 order id and 10 success flag. A changed table layout would shift these
                // fields.
                jsonObj.put("type", "receipt");
                jsonObj.put("name", cursor.getString(1));
                jsonObj.put("product_id", cursor.getString(2));
                jsonObj.put("timestamp", cursor.getLong(3));
                jsonObj.put("price", cursor.getString(4));
                jsonObj.put("coin", cursor.getString(6));
                jsonObj.put("order_id", cursor.getString(7));
                jsonObj.put("success", cursor.getInt(10) == 1);

                jsonArray.put(jsonObj);
            } catch (Exception ignored) {
            }

            // The cursor still moves back when a row fails, so one bad row is skipped rather than
            // repeated.
            cursor.moveToPrevious();
        }

        cursor.close();
        return jsonArray;
    }

    /**
     * Reports the opposite of debugLog.
     */
    public boolean getIsTrackingDisabled() {
        return !debugLog;
    }
}
