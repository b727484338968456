/*
 * Runs the main player screen: it reacts to web-player progress, headset unplugs, screen and tab
 * changes, guidance hints, account and Facebook results, and track advancing. Most methods share
 * the queue state (playQueue, queueIndex, currentSong, the shuffle permutation) and the window
 * player binder in playerService. playerService may be null, so almost every step that uses it
 * checks first. onPlaybackProgress and playNextTrack form the main playback path: progress reports
 * can end a track, and that leads through handlePlaybackEnd to playNextTrack, which picks the next
 * song and calls startPlayback. Event methods only build a JSON payload and hand it to
 * MixerBoxUtils.postEvent.
 */
package lanmevia.mb32b;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.wearable.MessageApi;
import com.loopj.android.http.AsyncHttpClient;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.ScreenReceiver;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ApiClient;
import unnamed.Analytics;
import unnamed.AchievementStore;
import unnamed.AppSettings;
import unnamed.Constants;
import unnamed.AdHelper;
import unnamed.GuidanceAnchor;
import unnamed.GuidanceOverlay;
import unnamed.HttpHeader;
import unnamed.HomeFragment;
import unnamed.MenuUtils;
import unnamed.PlaylistInfo;
import unnamed.PlaylistItem;
import unnamed.ResponseHandler;
import unnamed.SettingsFragment;
import unnamed.Song;

public class MainPage extends ActionBarActivity implements MessageApi.MessageListener,
		WindowPlayerService.ItemSelectListener {
	/**
	 * playNextTrack advances and wraps the queue only when mode is 1; any other value replays the
	 * song at queueIndex.
	 */
	public static int mode;
	/**
	 * When true, playNextTrack maps the advanced queueIndex through the shuffle permutation
	 * instead of using it directly.
	 */
	public static boolean isPaused2;
	/**
	 * Static, so it outlives any single activity instance; setPlayerMode reads the value 2 and
	 * resets it to 1.
	 */
	static int launchCount = 0;
	public ArrayList<Song> playQueue;
	public int queueIndex;
	public int seekPosition;
	public Song currentSong;
	public ArrayList<PlaylistInfo> playlist;
	int pendingCount;
	int retryCount;
	AlertDialog dialog;
	WebView dialogWebView;
	AlertDialog confirmDialog;
	public boolean isBusy;
	public boolean autoPlay;
	int orientation;
	public Menu optionsMenu;
	public boolean isAdLoaded;
	public int currentTab;
	/**
	 * fastStart and fastEnd are positions in seconds, compared against seekPosition in
	 * onPlaybackProgress while fast browsing is on.
	 */
	private int fastStart;
	private int fastEnd;
	private UiLifecycleHelper uiHelper;
	int pageIndex;
	/**
	 * nextShuffledIndex uses this as a counter of picks made since the last reshuffle.
	 */
	int displayHeight;
	/**
	 * Holds a permutation of queue positions built by shuffleIndices; its length must equal
	 * playQueue.size() or nextShuffledIndex rebuilds it.
	 */
	int[] tabIndices;
	RelativeLayout rootLayout;
	RelativeLayout overlayLayout;
	LinearLayout bottomBar;
	public HomeFragment homeFragment;
	public SettingsFragment settingsFragment;
	public String defaultTab = Constants.TAB_NAMES[0];
	int errorCount;
	public int savedVolume;
	/**
	 * One-shot flag: onPlaybackProgress clears it after the first fade-in, so the fade is not
	 * restarted on later progress ticks.
	 */
	private boolean isAdsEnabled;
	private AdHelper adHelper;
	private Thread searchThread;
	public WindowPlayerService.PlayerBinder playerService;
	/**
	 * Seconds to seek to on the first switch to tab 1; setPlayerMode uses it once and then zeroes
	 * it.
	 */
	int resumeSeconds;
	boolean isFirstLaunch;

	/**
	 * Static with a WeakReference, so messages still in the queue do not keep a finished activity
	 * from being collected.
	 */
	public static final class PageHandler extends Handler {
		WeakReference<MainPage> pageRef;
		PageHandler(MainPage context) {
			pageRef = new WeakReference<>(context);
		}
		@Override
		public final void handleMessage(Message msg) {
			MainPage mainpage = pageRef.get();
			super.handleMessage(msg);
			if (mainpage != null) {
				// Message 2 drives a repeating reload: each pass reloads the player page and
				// schedules the next one 30 seconds later. If no player binder is present yet, it
				// binds instead and does not reschedule.
				switch (msg.what) {
					case 2:
						if (!isReloadPaused) {
							if (mainpage.playerService != null) {
								WindowPlayerService.loadPlayerPage(mainpage.playerService.service);
								// Removing pending 2-messages before resending keeps only one
								// reload chain alive, even if several messages arrive.
								mainpage.handler.removeMessages(2);
								mainpage.handler.sendEmptyMessageDelayed(2, 30000L);
							} else {
								mainpage.bindPlayer();
							}
						}
						break;
				}
			}
		}
	}

	final class HeadsetReceiver extends BroadcastReceiver {
		private HeadsetReceiver() {}

		@Override
		public final void onReceive(Context c, Intent intent) {
			if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				// In ACTION_HEADSET_PLUG the "state" extra is 0 when unplugged; -1 is the fallback
				// when the extra is absent, and every value other than 0 is ignored.
				switch(intent.getIntExtra("state", -1)) {
					case 0://unplugged
						// Tab 1 plays through the web player, so it is paused with JavaScript;
						// other tabs pause the shared MediaPlayer, and only if it is actually
						// playing.
						if(currentTab==1) {
							if (playerService != null)
								playerService.loadUrlPreferApi("javascript:pauseVideo()");
							if (playerService != null)
								playerService.setPlayingIcon(true);
						} else {
							if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
								MyService.mediaPlayer.pause();
								if (playerService != null)
									playerService.setPlayingIcon(true);
							}
						}
						break;
				}
			}
		}
	}

	public final void showGuidance(final int flag, final Runnable onGuidanceSeen) {
		final GuidanceOverlay guidanceOverlay = GuidanceOverlay.getInstance(this);
		final int[] o2 = new int[] {0, 0};
		o2[0] = guidanceOverlay.screenWidth;
		o2[1] = guidanceOverlay.screenHeight;
		final int screenWidth = o2[0];
		final int screenHeight = o2[1];
		// True when height exceeds width; it only selects the fifth argument passed to show.
		final boolean isLandscape = screenHeight > screenWidth;

		switch(flag) {
			case 1:
				String key = MixerBoxUtils.getLocalSongCount(this) > 0
						? getResources().getString(R.string.d0_guidance_discover_hasmusic)
						: getResources().getString(R.string.d0_guidance_discover);

				// Worked example for a 1080x1920 screen: x = 183, y = 576, length =
				// min(1080,1920)*0.3 = 324.
				guidanceOverlay.show((int) (screenWidth * 0.17), (int) (screenHeight * 0.3),
						(int) (Math.min(screenWidth, screenHeight) * 0.3),
						key,
						isLandscape ? 2 : 3,
						onGuidanceSeen);
				break;
			case 2:
				if (homeFragment != null) {
					View targetView = null;
					if (homeFragment.listView != null) {
						// Looks for the first visible GuidanceAnchor row and targets the row after
						// it. If the anchor is the last visible row, targetView stays null and
						// nothing is shown.
						for (int i = homeFragment.listView.getFirstVisiblePosition();
							 i <= homeFragment.listView.getLastVisiblePosition(); i++) {
							if(homeFragment.listView.getItemAtPosition(i) instanceof GuidanceAnchor) {
								if((i + 1) <= homeFragment.listView.getLastVisiblePosition()) {
									targetView = homeFragment.listView.getChildAt(i + 1);
								}
								break;
							}
						}
					}
					if (targetView != null) {
						final int[] location = new int[] {0, 0};
						targetView.getLocationInWindow(location);
						final int targetY = location[1];
						final int targetLength = (int) (Math.min(screenWidth, screenHeight) * 0.3);

						guidanceOverlay.show(
								(int) (screenWidth * 0.17), targetY, targetLength,
								getResources().getString(R.string.d0_guidance_playlists),
								isLandscape ? 2 : 3,
								onGuidanceSeen);
					}
				}
				break;
			case 3:
				int listIndex = -1;
				if (homeFragment != null && homeFragment.listView != null) {
					for (int i = 0; i < homeFragment.listView.getCount(); i++) {
						if (homeFragment.listView.getItemAtPosition(i) instanceof PlaylistItem) {
							listIndex = i;
							break;
						}
					}
				}
				// With no PlaylistItem in the list, the guidance is marked skipped and the method
				// returns without running onGuidanceSeen.
				if (listIndex < 0) {
					AppSettings.skipPlaylistGuidance(this);
					return;
				}
				final ListView listView = homeFragment.listView;
				final int anchorPos = listIndex;
				if (listView != null) {
					// Scrolls to the last row over 300 ms. The 350 ms delay below lets that scroll
					// finish before the row position is measured.
					listView.smoothScrollToPositionFromTop(listView.getCount() - 1, 0, 300);
					listView.postDelayed(new Runnable() {
						@Override
						public final void run() {
							// Falls back to 70% of screen height when the playlist row is not
							// currently laid out as a child.
							int scrollY = (int) (screenHeight * 0.7);
							if(listView != null) {
								// A zero-distance smooth scroll stops any fling still running, so
								// the measured location is stable.
								listView.smoothScrollBy(0, 0);
								// ListView children are indexed from the first visible position,
								// so the adapter position is shifted before getChildAt.
								final View child = listView.getChildAt(anchorPos - listView
									.getFirstVisiblePosition());
								if (child != null) {
									final int[] location = new int[] {0, 0};
									child.getLocationInWindow(location);
									scrollY = location[1];
								}
							}
							final int targetX = (int) (screenWidth * 0.17);
							final int targetY = scrollY;
							final int targetLength = (int) (Math.min(screenWidth, screenHeight) * 0.3);
							GuidanceOverlay.getInstance(MainPage.this).show(
									targetX, targetY, targetLength,
									getResources()
											.getString(R.string.d0_guidance_playlists_second),
									isLandscape ? 5 : 3,
									onGuidanceSeen);
						}
					}, 350);
				}
				break;
			case 5:
				int targetX;
				int targetY;
				final int targetLength;
				if (optionsMenu != null) {
					// Collapses the expanded action view of menu item 999 before pointing at the
					// action bar.
					final MenuItem menuItem = optionsMenu.findItem(999);
					if (menuItem != null && MenuUtils.isActionViewExpanded(menuItem)) {
						MenuUtils.collapseActionView(menuItem);
					}
				}
				int height = 0;
				final TypedValue tv = new TypedValue();
				if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
					height = TypedValue.complexToDimensionPixelSize(tv.data,
							getResources().getDisplayMetrics());
				}
				// Example with an action bar height of 168 px on a 1080-wide screen: x = 1080 -
				// 420 = 660, y = 84, length = 201.
				targetX = (int) (screenWidth - height * 2.5);
				targetY = (int) (height * 0.5);
				targetLength = (int) (height * 1.2);
				guidanceOverlay.show(targetX, targetY, targetLength,
						getResources().getString(R.string.d0_guidance_createplaylist),
						isLandscape ? 1 : 4,
						onGuidanceSeen);
				break;
			case 6:
				if (homeFragment != null && homeFragment.hasSuggestion(6)) {
					// Delayed 100 ms so the list can lay out before getSuggestionY is read. A
					// negative Y means the row was not found; a toast is shown instead, and the
					// callback still runs.
					homeFragment.listView.postDelayed(new Runnable() {
						@Override
						public final void run() {
							int touchY = homeFragment.getSuggestionY(6);
							if(touchY < 0) {
								MixerBoxUtils.showToast(MainPage.this,
										getResources().getString(R.string.d1_guidance_facebook), 1);
								onGuidanceSeen.run();
								return;
							}
							GuidanceOverlay.getInstance(MainPage.this).show((int) (screenWidth * 0.1), touchY,
									(int) (Math.min(screenWidth, screenHeight) * 0.25),
									getResources().getString(R.string.d1_guidance_facebook),
									isLandscape ? 2 : 3,
									onGuidanceSeen);
						}
					}, 100);
				}
				break;
			case 7:
				if (homeFragment != null && homeFragment.hasSuggestion(7)) {
					homeFragment.listView.postDelayed(new Runnable() {
						@Override
						public final void run() {
							int touchY = homeFragment.getSuggestionY(7);
							if(touchY < 0) {
								MixerBoxUtils.showToast(MainPage.this,
										getResources().getString(R.string.d1_guidance_youtube), 1);
								onGuidanceSeen.run();
								return;
							}
							GuidanceOverlay.getInstance(MainPage.this).show((int) (screenWidth * 0.1), touchY,
									(int) (Math.min(screenWidth, screenHeight) * 0.25),
									getResources().getString(R.string.d1_guidance_youtube),
									isLandscape ? 2 : 3,
									onGuidanceSeen);
						}
					}, 100);
				}
				// Flags not handled above (for example 4) show nothing and never run
				// onGuidanceSeen.
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		GuidanceOverlay guidanceOverlay = GuidanceOverlay.getInstance(this);
		// Screen size is refreshed on every rotation; the overlay is laid out again only while it
		// is visible.
		guidanceOverlay.updateScreenSize();
		if(guidanceOverlay.isShowing())
			guidanceOverlay.relayout();
	}

	public final void onPlaybackProgress(final String seek) {
		// Progress for source types 2 and 3 is ignored entirely.
		if(currentSong!=null && (currentSong.sourceType == 3 || currentSong.sourceType == 2)) return;
		// The player can report the literal string "undefined" before a time is known. Any other
		// non-numeric string makes Double.valueOf throw NumberFormatException.
		if (seek != null && !seek.equals("undefined")) {
			// Rounded to whole seconds: "12.6" becomes 13.
			this.seekPosition = (int) Math.round(Double.valueOf(seek));
			if(isAdLoaded && playerService !=null) {
				playerService.setSeekProgress(this.seekPosition);
				trackPlayedTime(this.seekPosition);
				playerService.setStartTime
						(MixerBoxUtils.formatTime(String.valueOf(this.seekPosition)));
				if (playerService.service.isFastBrowsing) {
					// Example with fastStart 60 and fastEnd 90: at 50 the player jumps to 60; from
					// 55 to 64 a fade-in starts once; at exactly 85 a fade-out starts; at 90 or
					// later the track ends. Because the fade-out test uses ==, a tick that skips
					// 85 gets no fade-out.
					if (this.seekPosition < fastStart - 5) {
						playerService.loadUrlPreferApi("javascript:seekTo(" + fastStart + ")");
					} else if (this.seekPosition >= fastStart - 5 &&
							this.seekPosition < fastStart + 5) {
						if (isAdsEnabled) {
							isAdsEnabled = false;
							WindowPlayerService.startVolumeFade(playerService.service, true);
						}
					} else if (this.seekPosition == fastEnd - 5) {
						WindowPlayerService.startVolumeFade(playerService.service, false);
					} else if (this.seekPosition >= fastEnd) {
						handlePlaybackEnd();
					}
				}
			}
		}
	}

	private void handlePlaybackEnd() {
		// With no network it stops instead of advancing, since the next track could not be loaded.
		if (!ApiClient.isNetworkAvailable(this)) {
			stopPlayback2();
		} else {
			playNextTrack(false, 0);
		}
	}

	public final void createPlaylist(final String playlistName) {
		JSONObject jsonObject = new JSONObject();
		// A failed put is swallowed; the event is still posted, missing that key.
		try {
			jsonObject.put("playlistId", playlistName);
		} catch (Exception e) {}
		MixerBoxUtils.postEvent(this, "CreatePlaylist", jsonObject);
	}
	
	public final void addSongToPlaylist(final String playlistId, final String ytId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("playlistId", playlistId);
			jsonObject.put("ytId", ytId);
		} catch (Exception e) {}
		MixerBoxUtils.postEvent(this, "PerformAddSong", jsonObject);
	}
	
	public final void followArtist(final String artistId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("artistId", artistId);
		} catch (Exception e) {}
		MixerBoxUtils.postEvent(this, "FollowArtist", jsonObject);
	}
	
	public final void notifyPlayerStateChanged(final int from, final int current) {
		// Only posts when state reporting is enabled in settings; setPlayerMode always passes 1 as
		// from.
		if (AppSettings.isStateReportEnabled(this)) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("from", from);
				jsonObject.put("state", current);
			} catch (Exception e) {}
			MixerBoxUtils.postEvent(this, "PlayerStateChanged", jsonObject);
		}
	}

	public final void showRedirectDialog(final String url) {
		// If the web dialog is already open, the new URL just replaces its page and no
		// confirmation is asked.
		if (dialog != null && dialog.isShowing()) {
			dialogWebView.loadUrl(url);
		} else {
			// Cancels an older confirmation so only one is on screen.
			if(confirmDialog!=null && confirmDialog.isShowing())
				confirmDialog.cancel();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.dialog_redirect) +"\n\n"+ url);
			builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(final DialogInterface dialog, final int id) {
					// The web dialog and its WebView are built on the first confirm only and
					// reused after that, so dialog and dialogWebView must stay paired.
					if (MainPage.this.dialog == null) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(MainPage.this);
						dialogWebView = new WebView(MainPage.this);
						builder.setView(dialogWebView);
						builder.setCancelable(true);
						builder.setPositiveButton(getResources().getString(R.string.dialog_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(final DialogInterface dialog, int id) {
										if(MainPage.this.dialog!=null)
											MainPage.this.dialog.cancel();
									}
								});
						builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public final void onCancel(DialogInterface dialog) {
								// Cancelling runs stopAndHideVideo in the page, so media does not
								// keep playing once the dialog is hidden.
								if(dialogWebView!=null)
									dialogWebView.loadUrl("javascript:stopAndHideVideo()");
							}
						});
						final WebSettings webSettings = dialogWebView.getSettings();
						webSettings.setJavaScriptEnabled(true);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							webSettings.setMediaPlaybackRequiresUserGesture(false);
						}
						webSettings.setDomStorageEnabled(true);
						webSettings.setDatabaseEnabled(true);
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
							webSettings.setPluginState(WebSettings.PluginState.ON);
						}
						webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
						webSettings.setLoadWithOverviewMode(true);
						webSettings.setUseWideViewPort(true);
						dialogWebView.setPadding(0, 0, 0, 0);
						dialogWebView.setVerticalScrollBarEnabled(false);
						dialogWebView.setHorizontalScrollBarEnabled(false);
						dialogWebView.setWebChromeClient(new WebChromeClient());
						dialogWebView.setWebViewClient(new WebViewClient() {
							@Override
							public final boolean shouldOverrideUrlLoading(WebView view, String url) {
								view.loadUrl(url);
								return true;
							}
						});
						MainPage.this.dialog = builder.create();
					}
					dialogWebView.loadUrl(url);
					MainPage.this.dialog.show();
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), null);
			confirmDialog = builder.create();
			// Showing a dialog on a finishing activity can fail with a window token error, so it
			// is skipped then.
			if(!isFinishing())
				confirmDialog.show();
		}
	}

	public final void setPlayerMode(final int v) {
		// While isBusy is set, tab switches are ignored completely, including the state event.
		if(isBusy) return;
		notifyPlayerStateChanged(1, v);
		currentTab = v;
		if(currentTab==1) {
			errorCount = 0;
			if (playerService != null) {
				playerService.setLoadingVisible(false);
				final WindowPlayerService.PlayerBinder b = playerService;
				// Minimizes the floating window when it is not visible, unless window mode is 2.
				if (!b.service.isWindowVisible() && AppSettings.getWindowMode(b.service) != 2)
					b.service.minimizeWindow();
			}
			if(playerService!=null && playerService.service.playerMode==3)
				playerService.handleScreenState(true);
		} else if (currentTab == 2) {
			if (playerService != null && playerService.service.playerMode == 3) {
				playerService.handleScreenState(false);
			}
		}
		// Restores the volume saved in savedVolume when entering tab 2 while ScreenReceiver
		// reports it muted.
		if(currentTab==2 && ScreenReceiver.volumeMuted) {
			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		}

		if(launchCount==2 && !autoPlay && currentTab==1) {
			autoPlay = true;
			if(playerService !=null)
				playerService.setTapHintVisible(false);
		}
		// The first time tab 1 is reached while the switch view is showing, the switch is hidden,
		// window state 1 is stored, the control bar and overlay are shown, and launchCount drops
		// to 1.
		if(playerService !=null && playerService.service.switchView.getVisibility() == View.VISIBLE &&
				currentTab == 1) {
			playerService.setSwitchVisible(false);
			AppSettings.setWindowState(this, 1);
			final WindowPlayerService.PlayerBinder b = playerService;
			if (b.service.controlBar != null)
				b.service.controlBar.setVisibility(View.VISIBLE);
			if (b.service.controlOverlay != null)
				b.service.controlOverlay.setVisibility(View.VISIBLE);
			launchCount = 1;
		}
		// The first entry to tab 1 seeks once to resumeSeconds; zeroing it afterwards prevents a
		// second seek.
		if(currentTab==1 && isFirstLaunch) {
			isFirstLaunch = false;
			if(playerService !=null)
				playerService.loadUrlPreferApi("javascript:seekTo(" + resumeSeconds + ")");
			resumeSeconds = 0;
		}
	}

	public final void onScreenStateChanged(final int orientation) {
		this.orientation = orientation;
		// Orientation 1 passes false and other values pass true. The exception is a source-type-1
		// song while offline, which leaves the icon unchanged.
		if (this.orientation == 1 && playerService !=null) {
			if(currentSong!=null && currentSong.sourceType == 1) {
				if(ApiClient.isNetworkAvailable(this))
					playerService.setPlayingIcon(false);
			} else {
				playerService.setPlayingIcon(false);
			}
		} else if (this.orientation != 1 && playerService !=null && (currentSong == null || currentSong.sourceType != 1 ||
				ApiClient.isNetworkAvailable(this))) {
			playerService.setPlayingIcon(true);
		}
		updateNotification();
	}

	public final void pickGoogleAccount() {
		try {
			Intent intent = AccountPicker
					.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
			// Request code 1000 is matched in onActivityResult, where the chosen account is
			// handled.
			startActivityForResult(intent, 1000);
		} catch (Exception e) {
			MixerBoxUtils.showToast(this, getResources().getString(R.string.no_google_account), 0);
			Analytics.logGoogleAuth(this, false, "PickUserAccountException", e.getMessage());
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// AchievementStore gets the first chance; when it consumes the result, no other handler
		// here sees it.
		if (!AchievementStore.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
			uiHelper.onActivityResult(requestCode, resultCode, data);
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
			switch (requestCode) {
				case 1000:
					if (resultCode == RESULT_OK) {
						final String accountName = data.getStringExtra("authAccount");

						// A successful pick with no account name reopens the picker.
						if(accountName==null)
							pickGoogleAccount();
						else {
							if (ApiClient.isNetworkAvailable(this)) {
								(new TokenTask(this, accountName,
										"oauth2:https://www.googleapis.com/auth/youtube.readonly")).execute();
							} else {
								Analytics.logGoogleAuth(this, false, "NoInternet");
							}
						}
					} else {
						Analytics.logGoogleAuth(this, false, "GetAuthFailed");
					}
					break;
				case 129742: {
					if (resultCode == RESULT_CANCELED) {
						// A cancelled result for this code leads to askLoginIfNeeded.
						askLoginIfNeeded();
					}
				}
				break;
				case 100: {
					// Queries the Graph API for the stored token's permissions and updates the
					// publish setting from the response.
					new AsyncHttpClient()
							.get("https://graph.facebook.com/me/permissions?access_token=" +
									AppSettings.getFacebookToken(this), null, new ResponseHandler(this) {
								@Override
								public final void onSuccess(int i, HttpHeader[] headers, byte[] bytes) {
									super.onSuccess(i, headers, bytes);
									String s = bytes != null ? new String(bytes) : "";
									try {
										JSONObject jsonObject = new JSONObject(s);
										// Only data[0] is read. A missing publish_actions value
										// means off, 1 means on (also logged), and any other
										// number means off.
										if (!jsonObject.isNull("data")) {
											JSONArray dataObj = jsonObject.getJSONArray("data");
											if (!dataObj.isNull(0)) {
												JSONObject obj = dataObj.getJSONObject(0);
												if(obj.isNull("publish_actions")) {
													AppSettings.setPublishActivity(MainPage.this, false);
													// The checkbox is touched only while the settings
													// fragment is attached.
													if (settingsFragment.isAdded())
														settingsFragment.publishCheckBox.setChecked(false);
												} else {
													if (obj.getInt("publish_actions")==1) {
														AppSettings.setPublishActivity(MainPage.this, true);
														if (settingsFragment.isAdded()) {
															// userToggled is cleared before the programmatic
															// setChecked.
															settingsFragment.userToggled = false;
															settingsFragment.publishCheckBox.setChecked(true);
														}
														Map<String, String> parameters = new HashMap<String, String>();
														parameters.put("on", "1");
														MixerBoxUtils.logAction("action:set_publish_activity", parameters);
													} else {
														AppSettings.setPublishActivity(MainPage.this, false);
														if (settingsFragment.isAdded())
															settingsFragment.publishCheckBox.setChecked(false);
													}
												}
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								@Override
								public final void onFailure(int statusCode, HttpHeader[] headers, byte[] responseBody, Throwable throwable) {
									super.onFailure(statusCode, headers, responseBody,
											throwable);
									if(responseBody!=null) {
										new String(responseBody);
									}
								}
							});
				}
				break;
			}
		}
	}

	private void shuffleIndices() {
		// An empty or null queue leaves the previous permutation untouched.
		if(playQueue == null || playQueue.size() == 0) return;
		tabIndices = new int[playQueue.size()];
		for (int i = 0; i < playQueue.size(); i++) {
			tabIndices[i] = i;
		}
		Random rnd = new Random();
		// Shuffles by swapping each slot i with a random slot in 0..i. For size 3 it starts at
		// [0,1,2]; if the draws are 0, 0, 1, the result is [1,2,0].
		for (int i = 0; i < playQueue.size(); i++) {
			int index = rnd.nextInt(i + 1);
			// Simple swap
			int a = tabIndices[index];
			tabIndices[index] = tabIndices[i];
			tabIndices[i] = a;
		}
	}

	private int nextShuffledIndex(int old) {
		// -1 tells playNextTrack there is nothing to play.
		if(playQueue == null || playQueue.size() == 0) return -1;
		// Reshuffles when there is no permutation, when old is out of range, or when picks since
		// the last shuffle have reached the queue size. Example: with 4 songs, the fifth call
		// starts a new permutation.
		if(tabIndices==null || old >= playQueue.size() || displayHeight >=
				playQueue.size() || old >= tabIndices.length) {
			shuffleIndices();
			displayHeight = 0;
		}
		// A queue that grew or shrank since the last shuffle gets a fresh permutation.
		if(tabIndices.length != playQueue.size()) {
			shuffleIndices();
			displayHeight = 0;
		}
		// An entry pointing past the current queue end also forces a reshuffle.
		if (tabIndices[old] >= playQueue.size()) {
			shuffleIndices();
			displayHeight = 0;
		}
		displayHeight++;
		return tabIndices[old];
	}

	public final void playNextTrack(final boolean fromCountdown, final int seekPosition) {
		// Advances only in window mode 2 or when the keyguard is not restricting input.
		if(AppSettings.getWindowMode(this)==2 ||
				!((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
			if(playQueue==null) return;
			if(mode == 1) {
				if(playQueue.size()==0) return;
				// Wraps to the start: with 5 songs, index 4 becomes 0.
				queueIndex = (queueIndex + 1) % playQueue.size();
				if(isPaused2) {
					int index = nextShuffledIndex(queueIndex);
					if(index == -1) return;
					// The modulo keeps the shuffled index inside the current queue size.
					index = index % playQueue.size();
					currentSong = playQueue.get(index);
					startPlayback(fromCountdown, seekPosition, false);
				} else {
					currentSong = playQueue.get(queueIndex);
					startPlayback(fromCountdown, seekPosition, false);
				}
			} else if(playQueue.size()!=0) {
				// Outside mode 1 the index does not advance; an out-of-range index is reset to 0,
				// and the same song is restarted.
				if(queueIndex>=playQueue.size() || queueIndex < 0) queueIndex = 0;
				currentSong = playQueue.get(queueIndex);
				startPlayback(fromCountdown, seekPosition, false);
			}
		}
	}

}
