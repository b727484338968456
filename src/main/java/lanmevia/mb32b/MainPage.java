/*
 * Holds the main screen's state (the current song, queues, playlists, ad objects, receivers and
 * fragments) and a binding to a floating player service, reached through the playerService binder.
 * Video items are paused and resumed by running JavaScript in the service's web player. Audio
 * items (mediaType 2 or 3) are paused and resumed through the shared static MyService.mediaPlayer.
 * Headset unplug and incoming calls pause whichever path applies, and a call ending resumes only
 * what the call listener itself paused. Once the service connects, a PageHandler repeats message 2
 * every 30 seconds to reload the player page or rebind, until stopPlayerCheck stops it. Static
 * helpers take the page as an argument and act on its fields for player callbacks, logging,
 * sharing and ad placement.
 */
package lanmevia.mb32b;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.loopj.android.http.AsyncHttpClient;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import lanmevia.mb32b.classes.MyAutoCompleteTextView;
import lanmevia.mb32b.services.ConnectionChangeReceiver;
import lanmevia.mb32b.services.EarphoneReceiver;
import lanmevia.mb32b.services.MyReceiver;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.PlayerReceiver;
import lanmevia.mb32b.services.ScreenReceiver;
import lanmevia.mb32b.services.SleepReceiver;
import lanmevia.mb32b.services.SystemDialogReceiver;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;
import org.json.JSONObject;
import unnamed.AccountStatus;
import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdUnits;
import unnamed.AppSettings;
import unnamed.CastHelper;
import unnamed.Constants;
import unnamed.Database;
import unnamed.DjFragment;
import unnamed.FavoriteHelper;
import unnamed.ListFragment;
import unnamed.ListHelper;
import unnamed.MoreFragment;
import unnamed.Playlist;
import unnamed.PlaylistItem2;
import unnamed.SettingsFragment;
import unnamed.ShareDialogCancelListener;
import unnamed.ShareDialogOkListener;
import unnamed.Song;
import unnamed.TaskRunner;

public class MainPage extends ActionBarActivity
		implements MessageApi.MessageListener,
		WindowPlayerService.ItemSelectListener {
	public static Stack<Integer> tabHistory;
	/**
	 * Read by PageHandler before it acts on message 2; stopPlayerCheck sets it to true, after
	 * which message 2 neither reloads the player nor reschedules itself, for every instance
	 * because the field is static.
	 */
	public static boolean handlerStopped;

	static String currentUrl = "";
	/**
	 * Zero marks the first launch for onPlayerFirstReady, which then sets it to 2 and saves the
	 * same value through AppSettings, so the auto-start branch runs once.
	 */
	static int launchCount = 0;
	static Bundle launchExtras;
    static boolean launchHandled;
	public List<PlaylistItem2> allItems;
	public List<PlaylistItem2> downloadedItems;
	public List<PlaylistItem2> favoriteItems;
	public List<PlaylistItem2> dataList;
	public ArrayList<Song> songQueue;
	public ArrayList<Song> playQueue;
    public int queueIndex;
    public int seekPosition;
	public Song currentSong;
    public Playlist currentPlaylist;
    public ArrayList<Playlist> playlistItems;
	public ArrayList<Playlist> playlist;
    public ArrayList<Song> backupQueue;
	int cardWidth;
	int cardHeight;
	int pendingCount;
	int extraCount;
	MoPubView bannerAd;
	public RewardedVideoAd rewardedVideoAd;
	public AdConfig adManager;
	public NotificationManager notificationManager;
	PlayerReceiver playerReceiver;
	SleepReceiver sleepReceiver;
	ScreenReceiver screenReceiver;
	public GoogleApiClient apiClient;
	AlertDialog dialog;
    WebView dialogWebView;
    AlertDialog confirmDialog;
	private int elapsedSeconds;
	private int lastProgress;
	ConnectionChangeReceiver connectionReceiver;
	SystemDialogReceiver systemDialogReceiver;
	public boolean isBusy;
	public boolean active;
	public boolean autoPlay;
	int orientation;
	EarphoneReceiver earphoneReceiver;
	BroadcastReceiver currencyReceiver;
	MyReceiver myReceiver;
	AudioManager audioManager;
    public static int mode;
    public static boolean isPaused2;
	public Menu optionsMenu;
	public int adCount;
	/**
	 * Set to true by both onPlayerReady and onPlayerFirstReady.
	 */
	public boolean adReady;
	/**
	 * Acts as a deferred play request: the next player-ready callback clears it and calls
	 * startPlayback(false, 0, false).
	 */
	public boolean isTabLocked;
	public boolean isPlayingVideo;
	public boolean isAdLoaded;
	public boolean isPaused;
	public boolean dbReady;
	/**
	 * Incremented by onSongStarted each time a song starts.
	 */
	int hideCountdown;
	/**
	 * Chooses the pause path. On headset unplug, tab 1 pauses the web player and any other tab
	 * pauses the media player. During a ringing call, tabs 1 and 3 pause the web player for
	 * non-audio items.
	 */
	public int currentTab;
	private boolean isBusy2;
	Playlist pendingPlaylist;
	MoPubInterstitial interstitialAd;
	private HeadsetReceiver headsetReceiver;
	private BroadcastReceiver currencyUpdateReceiver;
	private BroadcastReceiver networkReceiver;
	private Boolean bannerShown;
	boolean isFirstRun;
	/**
	 * Counts video starts while fullscreen ads apply; onVideoStarted tests it modulo the
	 * interstitial and native ad intervals.
	 */
	private int activeTabCount;
	RelativeLayout bottomPanel;
	private int fastStart;
	private int fastEnd;
	private UiLifecycleHelper fbHelper;
	public TextView statusText;
	public PageHandler handler;
	int pageIndex;
	int displayHeight;
	int[] tabIndices;
	public ImageView coverImage;
	FragmentManager fragmentManager;
	public Stack<Fragment> fragmentStack;
	RelativeLayout mainLayout;
	RelativeLayout adContainer;
	RelativeLayout djsButton;
	RelativeLayout rootLayout;
	RelativeLayout emptyPanel;
	LinearLayout bottomBar;
	public ListFragment homeFragment;
	ListHelper newsFeedFragment;
	FavoriteHelper discoverFragment;
	public DjFragment djFragment;
	public SettingsFragment settingsFragment;
	public MoreFragment moreFragment;
	public String defaultTab = Constants.tabNames[0];
	/**
	 * When true, the next onVideoStarted clears it and calls expandPlayer, so an expansion
	 * requested before playback happens once the video starts.
	 */
	private boolean isPlayerExpanded = false;
	boolean isFirstLaunch2 = true;

	final String logTag = "PlayerBroadcastReceiver";
	/**
	 * Incremented on each player error and compared with the queue size in onPlayerError.
	 */
	int errorCount = 0;
	public boolean isLoggedIn = false;

	public Database database = null;

	boolean isPlayingVideo2 = false;

	public int savedVolume = 1;
	/**
	 * When empty, both launch loggers skip their device-specific events.
	 */
	public String deviceId = "";
	public String deviceInfo = "";

	public boolean debugLog = false;
	boolean isCreated = false;
	private boolean isAdsEnabled = true;

	private AdHelper adHelper = null;
	/**
	 * Although named analytics, it holds the CastHelper; on connect it is handed to the player
	 * service, and on disconnect its player API is released.
	 */
	private CastHelper analytics = null;
	public boolean isCasting = false;
	public boolean isConnected = false;

	ArrayList<String> recentSearches = null;
	private MyAutoCompleteTextView searchField = null;
	private Thread searchThread = null;

	/**
	 * Handles headset plug broadcasts. Only state 0 (unplugged) acts; a missing extra yields -1
	 * and, like any other state, does nothing. Plugging back in never resumes playback.
	 */
	final class HeadsetReceiver extends BroadcastReceiver {
		private HeadsetReceiver() {
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				switch (intent.getIntExtra("state", -1)) {
					case 0:
						if (currentTab == 1) {
							if (playerService != null) {
								playerService.runJavascript(
										"javascript:pauseVideo()");
							}
							if (playerService != null) {
								playerService.setPaused(true);
							}
						} else {
							// On tabs other than 1, pauses only if the shared media player exists
							// and is playing, so an already paused player is not marked paused
							// again.
							if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
								MyService.mediaPlayer.pause();
								if (playerService != null) {
									playerService.setPaused(true);
								}
							}
						}
						break;
				}
			}
		}
	}

	/**
	 * Permission list passed by requestPublishPermissions when it asks the session for publish
	 * rights.
	 */
	List<String> requiredPermissions = Arrays.asList("publish_actions");
	/**
	 * Forwards every session state change to onSessionStateChange.
	 */
	private Session.StatusCallback fbStatusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
		                 Exception exception) {
			onSessionStateChange(session, state);
		}
	};
	public boolean isServiceBound = false;
	/**
	 * Null until onServiceConnected runs and again after a disconnect; each use in this class
	 * checks it for null first.
	 */
	public WindowPlayerService.PlayerBinder playerService = null;
	/**
	 * On connect, stores the binder. If a cast helper exists, it is given to the service and
	 * rewired: its player API is released, it registers again as a session listener, it adopts the
	 * current cast session if it has none, it takes the service's route button, and it refreshes
	 * its state.
	 */
	public ServiceConnection playerConnectionListener = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			playerService = (WindowPlayerService.PlayerBinder) service;
			if (analytics != null) {
				playerService.service.castHelper = analytics;
				WindowPlayerService windowService = playerService.service;
				if (windowService.castHelper != null) {
					CastHelper helper = windowService.castHelper;
					helper.releasePlayerApi();
					helper.sessionManager.addSessionManagerListener(helper, CastSession.class);
					if (helper.castSession == null) {
						helper.castSession = helper.sessionManager.getCurrentCastSession();
					}
					helper.routeButton = windowService.mediaRouteButton;
					CastButtonFactory.setUpMediaRouteButton(helper.context, helper.routeButton);
					helper.routeButton.setApplicationContext(helper.context.getApplicationContext());
					helper.routeButton.setRouteSelector(helper.routeSelector);
					helper.updateRouteButton();
					helper.updateCastState();
					// Points the helper's callbacks at the service's cast listener, so cast events
					// reach the service rather than this page.
					windowService.castHelper.listener = windowService.castListener;
				}
			}
			// Clearing any pending message 2 before posting a new one keeps a single 30-second
			// timer, even when the service reconnects.
			handler.removeMessages(2);
			handler.sendEmptyMessageDelayed(2, 30000);
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			// Releases the cast player API before dropping the binder, so the helper no longer
			// acts on a service that is gone.
			if (analytics != null)
				analytics.releasePlayerApi();
			playerService = null;
		}
	};

	/**
	 * Replies sent to clientMessenger are delivered to this handler, which holds a reference to
	 * this page.
	 */
	private final CommandHandler replyHandler = new CommandHandler(this);
	Messenger clientMessenger = new Messenger(replyHandler);

	/**
	 * Pauses playback on a ringing call and resumes it when the call ends, but only while the
	 * service is bound and its window is visible. pausedByCall records whether this listener did
	 * the pausing, so an idle state never starts playback the user had stopped.
	 */
	PhoneStateListener phoneListener = new PhoneStateListener() {
		protected boolean pausedByCall = false;

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (playerService == null || !playerService.service.isWindowVisible())
				return;
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				// Audio items (mediaType 3 or 2) go through the media player; anything else is
				// treated as web video and only paused on tabs 1 or 3.
				if (currentSong != null && (currentSong.mediaType == 3 || currentSong.mediaType == 2)) {
					if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
						MyService.mediaPlayer.pause();
						if (playerService != null) {
							playerService.setPaused(true);
						}
						pausedByCall = true;
					}
					// Refreshes the notification even when the player was not playing and nothing
					// was paused.
					updateNotification();
				} else {
					if (currentTab == 1 || currentTab == 3) {
						broadcastPlayState(MainPage.this, false, seekPosition);
						if (playerService != null) {
							playerService.runJavascript(
									"javascript:pauseVideo()");
						}
						if (playerService != null) {
							playerService.setPaused(true);
						}
						pausedByCall = true;
					}
				}
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
				if (pausedByCall) {
					// The flag is cleared before resuming, so a repeated idle state cannot resume
					// twice.
					pausedByCall = false;
					try {
						// The path is chosen again from the song current at call end, so a song
						// changed during the call decides whether the media player or the web
						// player resumes.
						if (currentSong != null && (currentSong.mediaType == 3 || currentSong.mediaType == 2)) {
							if (MyService.mediaPlayer != null) {
								MyService.mediaPlayer.start();
								if (playerService != null) {
									playerService.setPaused(false);
								}
							}
							updateNotification();
						} else {
							if (playerService != null) {
								playerService.runJavascript("javascript:playVideo()");
							}
							broadcastPlayState(MainPage.this, true, seekPosition);
							if (playerService != null) {
								playerService.setPaused(false);
							}
						}
					} catch (Exception ex) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("log", "v321_MainPage.java_line1769_error_when_replay_after_phone_call");
						MixerBoxUtils.logEvent("log:error", params);
					}
				}
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};
	public boolean isResumed = true;
	// Moves the current song to the end of the play history, keeping at most 100 entries
	private Runnable backgroundTask = new Runnable() {
		@Override
		public void run() {
			try {
				if (database.db.isOpen()) {
					Cursor cursor = database.db.rawQuery(
							"SELECT * FROM tableSong WHERE PID=\"PLAYLISTHISTORYID\" AND YT_ID=?",
							new String[]{String.valueOf(currentSong.videoId)});
					// Deleting an existing history row for the same video id before the insert
					// keeps one entry per video, so a replay moves the song rather than
					// duplicating it.
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						database.db.delete("tableSong", "_ID=" + cursor.getString(0), null);
					}
					cursor.close();
				}
				database.insertSong("PLAYLISTHISTORYID", currentSong.title, currentSong.artist, currentSong.videoId, currentSong.mediaType, currentSong.rank);
				// Removes one row per run, the first the query returns, so a count of 101 drops
				// back to 100. Any failure here, including a null song or database, ends in the
				// empty catch.
				if (database.countSongs("PLAYLISTHISTORYID") > 100) {
					if (database.db.isOpen()) {
						Cursor cursor = database.db.rawQuery(
								"SELECT * FROM tableSong WHERE PID=\"PLAYLISTHISTORYID\"", null);
						cursor.moveToFirst();
						database.db.delete("tableSong", "_ID=" + cursor.getString(0), null);
						cursor.close();
					}
				}
			}
			catch (Exception ex) { }
		}
	};
	int lastActionCount = 0;
	boolean lastActionDone = false;
	String lastAction = "";
	/**
	 * Logs a first-launch event, then scans the installed applications and logs one event per
	 * match from a fixed set of five package names, passing the matched name as the "version"
	 * parameter. The device-specific first-launch event is added only when deviceId is known.
	 */
	Runnable firstLaunchLogger = new Runnable() {
		@Override
		public void run() {
			MixerBoxUtils.logEvent("action:mb3_first_launch", null);
			for (ApplicationInfo info : getPackageManager().getInstalledApplications(128)) {
				if (info.packageName.equals("com.example.app")) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("version", "com.example.app");
					MixerBoxUtils.logEvent("status:installed_old_mb", params);
				} else if (info.packageName.equals("com.example.app2")) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("version", "com.example.app2");
					MixerBoxUtils.logEvent("status:installed_old_mb", params);
				} else if (info.packageName.equals("com.example.app2b")) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("version", "com.example.app2b");
					MixerBoxUtils.logEvent("status:installed_old_mb", params);
				} else if (info.packageName.equals("com.example.app3")) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("version", "com.example.app3");
					MixerBoxUtils.logEvent("status:installed_old_mb", params);
				} else if (info.packageName.equals("com.example.app3b")) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("version", "com.example.app3b");
					MixerBoxUtils.logEvent("status:installed_old_mb", params);
				}
			}
			if (!deviceId.equals("")) {
				MixerBoxUtils.logEvent("First Launch " + deviceId, null);
			}
		}
	};
	/**
	 * Logs a group launch only when deviceId differs from the last value stored in AppSettings,
	 * then stores it, so each distinct id is logged once.
	 */
	Runnable groupLaunchLogger = new Runnable() {
		@Override
		public void run() {
			if (!deviceId.equals("")) {
				String lastGroup = AppSettings.getLastGroup(MainPage.this);
				if (!deviceId.equals(lastGroup)) {
					MixerBoxUtils.logEvent("Group Launch " + deviceId, null);
					AppSettings.setLastGroup(MainPage.this, deviceId);
				}
			}
		}
	};

	/**
	 * Holds the page through a WeakReference, so delayed messages do not keep a destroyed activity
	 * alive; messages that arrive after the page is collected are ignored. Only message 2 is
	 * handled.
	 */
	public static final class PageHandler extends Handler {
		WeakReference<MainPage> pageRef;

		PageHandler(MainPage page)
		{
			this.pageRef = new WeakReference<MainPage>(page);
		}

		@Override
		public final void handleMessage(Message message) {
			MainPage page = pageRef.get();
			super.handleMessage(message);
			if (page == null)
				return;
			switch (message.what) {
				case 2:
					// Repeats every 30 seconds while the player service is bound
					if (!handlerStopped)
					{
						if (page.playerService != null)
						{
							// Reloads the service's player page, then posts the next check 30
							// seconds later.
							WindowPlayerService.loadPlayerPage(page.playerService.service);
							page.handler.removeMessages(2);
							page.handler.sendEmptyMessageDelayed(2, 30000);
						}
						else
							page.bindPlayer();
					}
					break;
			}
		}
	}

	static Animation createShowAnimation() {
		return createTranslateAnimation(500, 0.0F, 0.0F, 1.0F);
	}

	static void onSessionStateChange(Session session, SessionState state) {
		if (session != null && session.isOpened()) {
			state.equals(SessionState.OPENED_TOKEN_UPDATED);
		}
	}

	static void closePlayerWindow(MainPage page) {
		if (page.playerService != null) {
			page.playerService.closeWindow();
		}
	}

	/**
	 * Tags the permission request with code 100, so its result can be matched by that code when it
	 * returns.
	 */
	static void requestPublishPermissions(MainPage page, Session session) {
		if (session != null) {
			session.requestNewPublishPermissions(
					new Session.NewPermissionsRequest(page, page.requiredPermissions).setRequestCode(100));
		}
	}

	/**
	 * A failed put is ignored, and the event is still logged with whatever the object holds.
	 */
	static void logTabClick(MainPage page, String tab) {
		JSONObject object = new JSONObject();
		try {
			object.put("tab", tab);
		} catch (Exception ex) { }
		MixerBoxUtils.logAppEventData(page, "ClickTab", object);
	}

	static void broadcastPlayState(MainPage page, boolean playing, int position) {
		page.sendMetaBroadcast(playing, position, 1);
	}

	/**
	 * Opens the video only when no service is bound or nothing is playing, so current playback is
	 * not interrupted.
	 */
	static void openVideoIfIdle(MainPage page, String s) {
		if (page.playerService == null || !page.playerService.isPlaying()) {
			page.openYoutubeVideo(s);
		}
	}

	static void runBackgroundJob(MainPage page) {
		TaskRunner.execute(new PageRefreshJob(page));
	}

	/**
	 * Unknown commands, or a missing service, change nothing, but the notification is still
	 * refreshed.
	 */
	static void handlePlayerCommand(MainPage page, String command) {
		if (command.equals("play") && page.playerService != null) {
			page.sendMetaBroadcast(true, page.seekPosition, 1);
			page.playerService.setPaused(false);
		} else if (command.equals("pause") && page.playerService != null) {
			page.sendMetaBroadcast(false, page.seekPosition, 1);
			page.playerService.setPaused(true);
		}
		page.updateNotification();
	}

	static void logPlayerError(int errorCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("errorCode", String.valueOf(errorCode));
		MixerBoxUtils.logEvent("log:player_error_code", params);
	}

	/**
	 * Logs each started song with a playlist id of "0" when there is no playlist, its id is null,
	 * or it is the history playlist, so replays from history are not credited to that list. A null
	 * song id is logged as an empty string. Songs with an activityId also post a "listening"
	 * activity.
	 */
	static void onSongStarted(MainPage page) {
		page.hideCountdown++;
		if (page.currentSong != null && page.currentSong.videoId != null) {
			String videoId = page.currentSong.videoId;
			String playlistId = page.currentPlaylist != null && page.currentPlaylist.id != null
					&& !page.currentPlaylist.id.equals("PLAYLISTHISTORYID") ? page.currentPlaylist.id : "0";
			MixerBoxUtils.logSongPlayed(page,
					page.currentSong != null && page.currentSong.id != null ? page.currentSong.id : "",
					playlistId, videoId, page.dbReady);
			if (page.currentSong != null && page.currentSong.activityId != null) {
				page.postSongActivity(page.currentSong.activityId, "listening");
			}
		}
	}

	/**
	 * Acts only for a logged-in user with a current song. While sharing is disabled, it saves the
	 * incremented play count and prompts at play 5 and every 50th play (stored 49 becomes 50 and
	 * 50 % 50 is 0, so the dialog shows). While sharing is enabled, it logs milestone events at 5,
	 * 10, 20 and 50 and posts a play action to the Graph API.
	 */
	static void shareToFacebook(MainPage page) {
		if (page.currentSong != null && page.isLoggedIn) {
			int playCount = AppSettings.getPlayCount(page) + 1;
			if (!AppSettings.isFacebookShareEnabled(page)) {
				AppSettings.setPlayCount(page, playCount);
				if (playCount == 5 || playCount % 50 == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(page);
					builder.setTitle(page.getResources().getString(R.string.title_share_fb));
					builder.setCancelable(false);
					builder.setMessage(page.getResources().getString(R.string.tv_share_fb))
							.setCancelable(true)
							.setPositiveButton(R.string.dialog_ok, new ShareDialogOkListener(page))
							.setNegativeButton(R.string.dialog_cancel, new ShareDialogCancelListener(page));
					builder.create().show();
				}
			} else {
				if (playCount == 5) {
					MixerBoxUtils.logEvent("action:played_05_videos", null);
				} else if (playCount == 10) {
					MixerBoxUtils.logEvent("action:played_10_videos", null);
				} else if (playCount == 20) {
					MixerBoxUtils.logEvent("action:played_20_videos", null);
				} else if (playCount == 50) {
					MixerBoxUtils.logEvent("action:played_50_videos", null);
				}
				// The shared link uses playlist segment 0 and the video id when there is no
				// playlist or the playlist is the history list; otherwise it uses the playlist id
				// and the song id.
				String songUrl = page.currentPlaylist == null
						? "http://www.musicsite.example/music/0/" + page.currentSong.videoId
						: page.currentPlaylist.id.equals("PLAYLISTHISTORYID")
						? "http://www.musicsite.example/music/0/" + page.currentSong.videoId
						: "http://www.musicsite.example/music/" + page.currentPlaylist.id + "/" + page.currentSong.id;
				new AsyncHttpClient().post("https://graph.facebook.com/" + AppSettings.getFacebookUserId(page)
						+ "/exampleapp:play?music_video=" + songUrl
						+ "&access_token=" + AppSettings.getFacebookToken(page),
						null, new FacebookShareResponseHandler(page, page));
			}
		}
	}

	/**
	 * Marks the player ready and serves a pending tab-locked request by starting playback.
	 */
	static void onPlayerReady(MainPage page) {
		page.adReady = true;
		if (page.isTabLocked) {
			page.isTabLocked = false;
			page.startPlayback(false, 0, false);
		}
	}

	/**
	 * On the first launch (launchCount 0), enables auto start, saves launchCount as 2 and starts
	 * playback without clearing isTabLocked. Later launches behave like onPlayerReady.
	 */
	static void onPlayerFirstReady(MainPage page) {
		page.adReady = true;
		if (launchCount == 0) {
			if (page.playerService != null) {
				page.playerService.setAutoStart(true);
			}
			launchCount = 2;
			AppSettings.saveLaunchCount(page, 2);
			page.startPlayback(false, 0, false);
		} else if (page.isTabLocked) {
			page.isTabLocked = false;
			page.startPlayback(false, 0, false);
		}
	}

	/**
	 * Sets the stop flag and also removes the pending message, so neither a reload nor a rebind
	 * happens again.
	 */
	static void stopPlayerCheck(MainPage page) {
		handlerStopped = true;
		page.handler.removeMessages(2);
	}

	/**
	 * Each error is counted and logged. With three queued songs, the sixth error stops the player
	 * (6 > 3 + 2); with no queue, the first error stops it. The toast appears only when the player
	 * is stopped.
	 */
	static void onPlayerError(MainPage page) {
		page.errorCount++;
		new StringBuilder("errorCount = ").append(page.errorCount);
		MixerBoxUtils.logEvent("status:youtube_player_error", null);
		// Gives up once every song of the queue (plus two retries) has failed
		if (page.playQueue == null || page.errorCount > page.playQueue.size() + 2) {
			if (page.playerService != null) {
				page.playerService.runJavascript("javascript:pauseVideo()");
				page.playerService.stopPlayer();
			}
			MixerBoxUtils.showToast(page, page.getResources().getString(R.string.playlist_been_deleted), 1,
					new boolean[0]);
		}
	}

	/**
	 * Reloads the player page once, without touching the 30-second schedule.
	 */
	static void pingPlayer(MainPage page) {
		if (page.playerService != null) {
			WindowPlayerService.loadPlayerPage(page.playerService.service);
		}
	}

	static void logLockScreenClick(MainPage page) {
		MixerBoxUtils.logAppEvent(page, "ClickLockScreenButton");
	}

	/**
	 * Refreshes the cast state and applies a deferred expansion. Fullscreen ads are considered
	 * only if they are enabled, the account is not ad-free and dbReady is set. An interval of -1
	 * disables that ad type, and the interstitial wins when both are due: with intervals 3 and 5,
	 * count 15 shows the interstitial, while count 5 shows the native icon if a native ad is
	 * loaded.
	 */
	static void onVideoStarted(MainPage page) {
		if (page.analytics != null) {
			page.analytics.updateCastState();
		}
		if (page.isPlayerExpanded) {
			page.isPlayerExpanded = false;
			page.expandPlayer();
		}
		if (AppSettings.isFullscreenAdEnabled(page) && !AccountStatus.isAdFree(page) && page.dbReady) {
			page.activeTabCount++;
			int interstitialInterval = AppSettings.getInterstitialInterval(page);
			int nativeAdInterval = AppSettings.getNativeAdInterval(page);
			if (interstitialInterval != -1 && page.adManager.hasAd(AdUnits.interstitialId())
					&& page.activeTabCount % interstitialInterval == 0) {
				page.showInterstitialAd();
			} else if (nativeAdInterval != -1 && page.adManager.hasAd(AdUnits.nativeId())
					&& page.activeTabCount % nativeAdInterval == 0) {
				// Shows the native ad icon panel, makes it clickable, and slides it in with an 800
				// ms animation before logging the impression.
				page.bottomPanel.setVisibility(View.VISIBLE);
				page.bottomPanel.setOnClickListener(new NativeAdIconClickListener(page));
				Animation animation = createTranslateAnimation(800, 1.0F, 0.0F, 0.0F);
				page.bottomPanel.startAnimation(animation);
				MixerBoxUtils.logAppEvent(page, "FullscreenNativeAdIconImpression");
			}
		}
	}

	static void hideKeyboardForFocus(MainPage page) {
		page.hideKeyboard(page.getCurrentFocus());
	}

	/**
	 * Pins a 50 dp banner to the bottom and gives the bottom bar a bottom margin of the same
	 * height, so the bar sits directly above the banner; at a density of 2, both values are 100
	 * px.
	 */
	static void placeBannerAtBottom(MainPage page) {
		int bannerHeight = MixerBoxUtils.dpToPx(page, 50);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		page.bannerAd.setLayoutParams(params);
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		barParams.setMargins(0, 0, 0, bannerHeight);
		barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		page.bottomBar.setLayoutParams(barParams);
	}

	/**
	 * Passes true to loadBanner, unlike callers that pass false.
	 */
	static void loadBannerForced(MainPage page) {
		page.loadBanner(true);
	}
}
