package lanmevia.mb32;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import lanmevia.mb32.search.MyAutoCompleteTextView;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.PlayerReceiver;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.SleepReceiver;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ActivityCallbacks;
import unnamed.AppUtils2;
import unnamed.AdManager;
import unnamed.ComponentCallbackListener;
import unnamed.DialogButtonListener;
import unnamed.DismissListener;
import unnamed.DownloadManager;
import unnamed.HttpClient2;
import unnamed.LocalPlayer;
import unnamed.MainPageHandler;
import unnamed.MainPageReceiver;
import unnamed.MainPageResponseHandler;
import unnamed.MainPageTask;
import unnamed.MediaItem2;
import unnamed.MultiTypeHelper;
import unnamed.OAuthWebViewClient;
import unnamed.PlayType;
import unnamed.PlaybackController;
import unnamed.SettingsCache;
import unnamed.ThemeConstants;
import unnamed.TrackEntry;

/**
 * Main activity. It holds the play queue, the current track and playlist, and drives the bound web
 * player and the local player. It also receives audio focus changes.
 */
public class MainPage extends AppCompatActivity implements ActivityCallbacks, AudioManager.OnAudioFocusChangeListener {
    public static boolean playerReady;
    public static int fastBrowseMode;
    public static boolean fastBrowseDisabled;
    public static int appOpenCount;
    public static Stack fragmentBackStack;

    // properties
    public boolean hasPlayerLoaded;
    public boolean isOverlayShown;
    public RelativeLayout launchNativeLayout;
    public boolean backFromNotification;
    public RelativeLayout adViewContainer;
    public boolean activityResumed;
    public MultiTypeHelper adController;
    public int activeFragmentId;
    public int currentIndex;
    public DownloadManager downloadManager;
    public ArrayList browsingHistory;
    public ArrayList recentItems;
    public ArrayList<TrackEntry> currentQueue;
    public int queueIndex;
    public View backgroundOverlay;
    public HashMap cache;
    public TrackEntry currentTrack;
    public MediaItem2 currentPlaylist;
    public ArrayList<MediaItem2> subscribedPlaylists;
    public ArrayList<MediaItem2> myPlaylists;
    public MediaItem2 selectedPlaylist;
    public int openedIndex;
    public TextView titleView;
    public NotificationManager notificationManager;
    public TextView subtitleView;
    public PlayerReceiver playerReceiver;
    public MainPageHandler bindingHelper;
    public SleepReceiver sleepReceiver;
    public int tabPosition;
    public ScreenReceiver screenReceiver;
    public int[] resourceIds;
    public ConnectionChangeReceiver connectionReceiver;
    public ImageView badgeIcon;
    public boolean isReceiverRegistered;
    public int playCount;
    public boolean hasStartedPlayback;
    public int lastTab;
    public boolean isResumed;
    public boolean hasReportedVideoPlayed;
    public WebView webView;
    public MainPageReceiver initVcReceiver;
    public LocalPlayer listener;
    public View contentView;
    public MainPageReceiver cacheReceiver;
    public FragmentManager fragmentManager;
    public String searchQuery = "";
    public String defaultTab = ThemeConstants.themeKeys[0];
    public boolean isFirebaseLogged = false;
    public AlertDialog currentDialog = null;
    public boolean isSearching = false;
    public boolean isLoading = false;
    public boolean isAppInForeground = true;
    public final Stack backStack = new Stack();
    public int lastLoadedPage = 0;
    public int currentTabRequest = 0;
    public AlertDialog activeDialog = null;
    public boolean autoPlay = true;
    public boolean isDayOneNotified = false;
    public boolean hasChanged = false;
    public MyAutoCompleteTextView searchInput = null;
    public boolean isActivityVisible = false;
    public boolean isChecked = false;
    public String themeName = "default";
    public String lastAccount = "";
    public final ComponentCallbackListener eventHandler = new ComponentCallbackListener(this);
    public PlaybackController playerBinder = null;
    public final MainPageTask refreshTask;

    /**
     * Opens the Google OAuth page in a fresh WebView with cache, history and cookies cleared, so
     * no earlier session is reused. Any open dialog is closed first.
     */
    public final void showGoogleLoginDialog() {
        isAppInForeground = false;
        isFirebaseLogged = false;
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        FrameLayout c = new FrameLayout(this);
        WebView wv = new WebView(this);
        wv.setWebViewClient(new OAuthWebViewClient(this));
        wv.getSettings().setUserAgentString(System.getProperty("http.agent"));
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.clearHistory();
        wv.clearCache(true);
        AppUtils.clearCookies(this);
        String request = "https://accounts.google.com/o/oauth2/auth?client_id=YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com" +
                "&scope=https://www.googleapis.com/auth/youtube.readonly" +
                "&response_type=code&redirect_uri=https://www.app.example/import";
        wv.loadUrl(request);
        c.addView(wv);
        // AlertDialog blocks the soft keyboard unless its view contains a text-input view. This
        // hidden EditText lets the keyboard open for the login form inside the WebView.
        EditText tmp1 = new EditText(this);
        tmp1.setVisibility(View.GONE);
        c.addView(tmp1);
        currentDialog = new AlertDialog.Builder(this)
                .setView(c)
                .setPositiveButton(R.string.dialog_cancel, null)
                .create();
        currentDialog.setOnDismissListener(new DismissListener(this, 3));
        // Showing a dialog on a finishing activity would fail, so it is skipped.
        if (!isFinishing()) {
            currentDialog.show();
        }
    }

    /**
     * Plays one radio entry as a single-track queue of the radio play type. Fast browsing is
     * stopped first, and playback is forced with delay 2.
     */
    public final void playRadioStation(JSONObject resultJSON) {
        ArrayList<TrackEntry> list = new ArrayList<TrackEntry>();
        long duration = resultJSON.optLong("duration");
        // duration arrives in milliseconds and is stored as whole seconds in a string: 185000
        // gives "185". Source 2 sends this track through the local-player branch of startPlayback.
        TrackEntry t = new TrackEntry(resultJSON.optString("mbId"), resultJSON.optString("title"), duration / 1000l + "", resultJSON.optString("playback_url"), 0, 2, resultJSON.optString("image_url"));

        list.add(t);
        openPlaylistItem(null, 0, new ArrayList<TrackEntry>(list), PlayType.WINDOW_PLAY_TYPE_RADIO);
        if (playerBinder != null && playerBinder.service.isFastBrowsing && playerBinder != null) {
            playerBinder.service.stopFastBrowse();
        }
        startPlayback(2, true, false);
    }

    public final void startPlayback(int delay, boolean forcePlay, boolean isBackgroundRestore) {

        // Playback starts only while the activity is resumed. Otherwise the call does nothing.
        if (!activityResumed) {
            return;
        }
        MyApplication.binder = getWindow().getDecorView().getWindowToken();
        AdManager.getInstance(this).handleNavigation(3);

        // One-shot reload flag. It is cleared before the reload so the next call proceeds
        // normally. This call only reloads the player and plays nothing.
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

        // For mp3 artist or album playlists, a non-forced start also begins loading by title or
        // artist. Forced starts skip this.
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

        if (playerBinder != null) {
            playerBinder.service.connection = currentPlaylist;
            if (currentPlaylist == null) {
                playerBinder.service.backToPlaylistButton.setVisibility(View.GONE);
            } else {
                playerBinder.service.backToPlaylistButton.setVisibility(View.VISIBLE);
            }

            playerBinder.service.mainPage = this;
        }

        // podcast tracks are played by the local player instead of the web player
        if (currentTrack != null && currentTrack.source == 2) {
            if (playerBinder != null) {
                // The web player is paused so the two players never sound at once.
                playerBinder.evaluateJavascript("javascript:pauseVideo()");
            }
            ScreenReceiver.shouldResume = false;

            ArrayList<TrackEntry> t = currentQueue;
            int z = queueIndex;

            if (playerBinder != null) {
                playerBinder.service.hideVideo();
            }

            listener.trackIndex = z;
            listener.playOrderPosition = z;
            listener.playlist = t;
            listener.createShuffleOrder();
            hasStartedPlayback = true;
            listener.startTrack();

            MyApplication ma = (MyApplication) getApplicationContext();
            if (ma.visible) {
                JSONObject c = new JSONObject();
                try {
                    c.put("playlistType", "others");
                } catch (Exception e) {

                }


                AppUtils.sendAnalytics(this, c, "PerformPlaySong");
            }

            return;
        }

        // The local player is released before the web player takes over.
        listener.releasePlayer();
        if (currentTrack != null && currentTrack.ytId != null) {
            // A background restore skips this network check and goes on to load the track anyway.
            if (!HttpClient2.isNetworkAvailable(this) && !isBackgroundRestore) {
                isOverlayShown = true;
                Dialog dialog;
                dialog = AppUtils2.createNoNetworkDialog(this);
                if (!isFinishing()) {
                    dialog.show();
                }

                return;
            }
            // The overlay stays up until the player is both ready and loaded. A background restore
            // does not raise it.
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

            // The overlay is lowered only when both flags hold. If no controller is bound,
            // isOverlayShown stays set.
            if (playerReady && hasPlayerLoaded) {
                if (playerBinder != null) {
                    playerBinder.setPlaybackVisible(false);
                    isOverlayShown = false;
                }
            }

            if (forcePlay) {
                currentTabRequest = 0;
            }

            // currentTabRequest counts hidden tracks skipped in a row. forcePlay resets it above,
            // so only automatic advances stop here, once the count passes the queue size plus 2.
            // With 5 tracks, the ninth skip in a row ends the chain.
            if (currentTabRequest > currentQueue.size() + 2) {
                if (!forcePlay) {
                    return;
                }
            }

            // skip tracks hidden in the current playlist
            if (currentTrack != null && !currentTrack.active && currentPlaylist != null) {
                boolean isHidden = SettingsCache.isVideoHidden(this, currentPlaylist.id);
                if (isHidden) {
                    currentTabRequest++;
                    if (!HttpClient2.isNetworkAvailable(MainPage.this))
                        handleNoNetwork();
                    else
                        playNext(0, false);

                    return;
                }
            }

            int playerType = SettingsCache.getBackgroundPlayVersion(this);
            // Unless the background play version is 2, nothing plays while the device is locked
            // and the player is collapsed. playNext and playPrevious apply the same rule.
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

            // Hint dialogs appear only on a forced start with background play version 1, and at
            // most one per call, in this order of priority.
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

                    // The shown flag is stored even when the activity is finishing and the dialog
                    // was never shown.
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

            if (playerBinder != null) {
                playerBinder.loadVideo(delay, forcePlay, isResumed);
                if (currentTrack != null) {
                    playerBinder.service.mediaItem = currentTrack;
                }
                playerBinder.service.postPanelUpdate();
            }

            sendMusicBroadcast(0, 0, true);

            if (playerBinder != null) {
                playerBinder.service.coverImage.setVisibility(View.GONE);
                playerBinder.service.addButton.setVisibility(View.VISIBLE);
                boolean showShare = currentPlaylist == null || !currentPlaylist.id.equals("PLAYLISTHISTORYID");
                if (showShare) {
                    playerBinder.service.shareButton.setVisibility(View.VISIBLE);
                } else {
                    playerBinder.service.shareButton.setVisibility(View.INVISIBLE);
                }
            }

            hasStartedPlayback = true;

            // Play counters are reset per track before the status report.
            playCount = 0;
            hasReportedVideoPlayed = false;
            reportPlaybackStatus();

            HashMap<String, String> event = new HashMap<String, String>();
            // currentTrack is non-null throughout this branch, as checked on entry.
            event.put("f", currentTrack.ytId);
            event.put("source", "youtube");
            String lang = Locale.getDefault().getLanguage();
            // Per-language events exist only for zh, ja and en, and en is split by whether the
            // country is "us". The generic event below is always sent.
            if (lang.equals("zh") || lang.equals("ja") || lang.equals("en")) {

                if (lang.equals("en")) {

                    String c = AppUtils.getCountry(this);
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

            // appOpenCount 2 shows the fast-browse control, except on resume. 0 hides it.
            if (MainPage.appOpenCount == 2 && !isResumed) {
                if (vc != null) {
                    vc.setFastBrowseVisible(true);
                }
            } else if (MainPage.appOpenCount == 0) {
                if (vc != null) {
                    vc.service.fastBrowseView.setVisibility(View.GONE);
                }
            }

            if (playerBinder != null) {
                playerBinder.setControlsEnabled(false);
                final String time = AppUtils.formatDuration(currentTrack.time);
                playerBinder.service.endTimeText.setText(time);
                String title = getDisplayName(currentPlaylist == null ? null : currentPlaylist.id, currentTrack);
                playerBinder.service.titleText.setText(title);
                playerBinder.service.lockTitleText.setText(title);
            }

            if (playerBinder != null) {
                try {
                    // A non-numeric track time falls back to a 600 maximum.
                    int newMax = Integer.valueOf(currentTrack.time);
                    playerBinder.service.progressBar.setMax(newMax);
                } catch (Exception e) {
                    playerBinder.service.progressBar.setMax(600);
                }

                if (playerBinder.service.isFastBrowsing) {
                    // fast browse plays a 20 second excerpt starting at 30% of the track
                    int total = Integer.parseInt(currentTrack.time);
                    // Fast browse plays from 30% of the track for 20 seconds, capped at the track
                    // end. time 200 gives start 60 and end 80; time 10 gives start 3 and end 10,
                    // because 23 exceeds 10.
                    activeFragmentId = (int) (total * 0.3f);
                    currentIndex = activeFragmentId + 20 > total ? total : activeFragmentId + 20;
                    autoPlay = true;
                    // JSONObject.quote escapes the id into a valid JavaScript string literal.
                    playerBinder.evaluateJavascript("javascript:loadVideoById(" + JSONObject.quote(currentTrack.ytId) + "," + activeFragmentId + "," + total + ")");
                    AppUtils.showStatusMessage(MainPage.this, "[ " + getResources().getString(R.string.fast_browse) + " ] " + getDisplayName(currentPlaylist == null ? null : currentPlaylist.id, currentTrack));
                } else if (isBackgroundRestore) {
                    // A background restore only cues the video at 0 without starting it, and
                    // re-enables the controls that were disabled above. A normal start loads and
                    // plays from 0.
                    playerBinder.evaluateJavascript("javascript:cueVideoById(" + JSONObject.quote(currentTrack.ytId) + ", 0)");
                    playerBinder.setControlsEnabled(true);
                } else {
                    playerBinder.evaluateJavascript("javascript:loadVideoById(" + JSONObject.quote(currentTrack.ytId) + ", 0)");
                }
            }

            // Last-played playlist state is saved only for non-special playlists. Without a
            // playlist, it is saved only for a queue of at most one track, and the stored ids are
            // cleared.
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

            updateContinuePlay();

            isActivityVisible = false;
            // refreshTask runs on a new thread for every started track.
            new Thread(refreshTask).start();

            MyApplication ma = (MyApplication) getApplicationContext();
            if (ma.visible) {
                JSONObject c = new JSONObject();
                try {
                    // ytId is put first. If currentPlaylist is null, the lookup below throws, the
                    // exception is swallowed, and the event is sent with ytId only.
                    c.put("ytId", currentTrack.ytId);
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
            // Reached when there is no track or the track has no ytId.
            AppUtils.showToast(this, getResources().getString(R.string.try_again_later), 1);
        }

    }

    /**
     * Steps forward in the queue. Source 2 tracks are delegated to the local player. A null or
     * empty queue does nothing.
     */
    public final void playNext(int loadFlag, boolean cueOnly) {
        if (currentTrack != null) {
            if (currentTrack.source == 2) {
                listener.playNext(cueOnly);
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

        if (fastBrowseMode == 1 || (fastBrowseMode == 2 && cueOnly)) {

            if (currentQueue.size() == 0) {
                return;
            }
            // Fast browse advances with wrap-around: with 4 tracks, index 3 becomes 0. The other
            // branch below does not advance the index at all. It only clamps an out-of-range index
            // to 0 and plays the track already at queueIndex.
            queueIndex = (queueIndex + 1) % currentQueue.size();

            if (fastBrowseDisabled) {
                // With fastBrowseDisabled, the stepped index is mapped through the shuffle order.
                // -1 means no next entry, and playback is left unchanged.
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

    /**
     * Steps back in the queue and always forces playback. Source 2 tracks are delegated to the
     * local player.
     */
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

        if (fastBrowseMode == 1 || fastBrowseMode == 2) {
            // The index is decremented before the empty check, so an empty queue still leaves
            // queueIndex one lower. Below, -1 wraps to the last track.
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
        // startFrom is appended directly after the token, so it must already be a query fragment.
        String url = HttpClient2.buildUrl("getRadioPlaylist") + "&accessToken=" + token + startFrom;
        HttpClient2.get(url, new MainPageResponseHandler(this, this, 0));
    }

    public final void focusSearchInput() {
        // Any failure while focusing is swallowed.
        try {
            searchInput.setText(searchInput.getText());
            if (searchInput.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is requested only if focus was granted. Flag 1 is SHOW_IMPLICIT.
                imm.showSoftInput(searchInput, 1);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Removes subscribed playlists whose id equals playlistId, skipping null entries and null ids.
     * A null or empty list returns without the refresh.
     */
    public final void removePlaylistEntry(String playlistId) {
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
        // The list refresh is posted to the UI thread, so this method may be called from other
        // threads.
        runOnUiThread(new MainPageTask(this, 2));
    }

}
