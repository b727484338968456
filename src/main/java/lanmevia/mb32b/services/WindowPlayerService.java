/*
 * Runs a service that keeps a web-based player inside a system overlay window and moves that
 * window between hidden, floating, panel, fullscreen and locked layouts. onCreate inflates the
 * view tree, wires every control, and adds the lock layer, the bottom drag bar and the main window
 * to the WindowManager. It then loads the player page into the WebView, while onStartCommand
 * publishes the ongoing foreground notification. Almost every user action reaches the bound client
 * as a Message through clientMessenger; the client drives the player back through PlayerBinder,
 * and JavaScriptBridge relays page events the same way. All layout methods share windowParams, the
 * screen measures and the saved floating position, so measureScreen must run before any layout,
 * and several views and the suspend flags are static.
 */
package lanmevia.mb32b.services;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Locale;
import java.util.Map;

import lanmevia.mb32b.MainPage;
import lanmevia.mb32b.R;
import lanmevia.mb32b.cast.MyMediaRouteButton;
import lanmevia.mb32b.classes.OnlySeekableSeekBar;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.CastPlayer;
import unnamed.Playlist;
import unnamed.Song;
import unnamed.ThemedContext;

/**
 * Overlay window service for the video/audio player.
 * Manages the floating player window, WebView, playback controls, and gestures.
 */
public class WindowPlayerService extends Service {

    /**
     * Obtained from the application context in onCreate; the lock layer, the drag bar and
     * windowRoot are all added, moved and removed through this one manager.
     */
    private WindowManager windowManager;
    /**
     * Static holder of the WebView. Each mode swaps its layout params: a fixed base or layout size
     * in the floating window, layoutVideo in panel mode, and match-parent in fullscreen.
     */
    public static RelativeLayout playerContainer;
    /**
     * Static so the static helpers (loadPlayerPage, checkConnection, startVolumeFade) can reach it
     * without an instance; onDestroy pauses it and loads a blank page but leaves the reference
     * set.
     */
    public static WebView playerWebView;

    /**
     * Callback that the playlist button fires with selectedItem when the back-to-main button is
     * not visible.
     */
    public interface ItemSelectListener {
        void onItemSelected(Playlist tappedItem);
    }

    private ItemSelectListener itemListener;

    /**
     * Hidden at creation and again by stopFastBrowse; clicking it ends fast browsing.
     */
    public ViewGroup fastBrowseBackButton;
    /**
     * Reset to null in onCreate; while it stays null, the playlist button does nothing at all.
     */
    public Playlist selectedItem;

    public MyMediaRouteButton castButton;
    public ImageView backToMainButton;
    /**
     * Static root of the main overlay window; setNoNetworkVisible looks views up through it
     * without an instance.
     */
    public static ViewGroup windowRoot;
    private ViewGroup rootLayout;
    /**
     * Holds the controls shown under the video in portrait or beside it in landscape;
     * computeVideoSize positions it and loadBlurBackground measures it.
     */
    ViewGroup panelContainer;
    /**
     * Full-width strip, 50 dp high, at the bottom of the screen. measureScreen adds it as its own
     * window, and DragTouchListener shows it during a drag and switches its colour when the
     * floating window nears it.
     */
    public static RelativeLayout dragBar;
    /**
     * Stays null until the first measureScreen call; that null check decides whether the drag bar
     * window is added or only repositioned.
     */
    WindowManager.LayoutParams dragBarParams;
    /**
     * Screen size in pixels, refreshed by measureScreen on creation, on configuration changes and
     * before some mode switches.
     */
    int screenHeight;
    int screenWidth;
    /**
     * Stays 0 when the platform status bar height resource is missing; DragTouchListener adds it
     * to the window bottom when testing for the drop zone.
     */
    int statusBarHeight;

    // Player view/UI components
    RemoteViews collapsedNotification;
    /**
     * Both RemoteViews are kept as fields so the Picasso target in onStartCommand can write the
     * loaded cover bitmap into them after the notification is already shown.
     */
    RemoteViews expandedNotification;

    ImageView playButton;
    ImageView addButton;
    ImageView shareButton;
    /**
     * Visible only when the stored player type is 0 on API levels below 17; clicking it sends
     * message 30219 and hides it.
     */
    public TextView switchView;

    public SeekBar progressSeekBar;
    TextView startTimeText;
    TextView endTimeText;
    TextView titleText;
    ViewGroup playButtonPanel;
    ViewGroup seekbarPanel;
    ViewGroup bottomPanel;
    ImageView fullscreenButton;
    ImageView shuffleButton;
    ImageView repeatButton;
    TextView qualityText;
    ImageView soundcloudIcon;

    public ImageView coverImage;
    public RelativeLayout tapHint;
    RelativeLayout lockHintLayout;
    RelativeLayout hdHintLayout;
    public ImageView minimizeButton;
    public ImageView lockButton;
    public RelativeLayout lockLayout;
    TextView sliderText;
    TextView lockTitleText;
    public ImageView playlistButton;
    View chromecastView;
    /**
     * panelWidth and panelHeight come from computeVideoSize. In portrait they are the full screen
     * width and its 16:9 height; in landscape they are half the width and its 16:9 height.
     */
    private int panelWidth;
    private int panelHeight;
    private int videoWidth;
    private int videoHeight;
    /**
     * baseWidth and baseHeight are fixed at 391 and 220 pixels (not dp) by measureScreen and size
     * the video in the floating window.
     */
    private int baseWidth;
    private int baseHeight;
    /**
     * layoutWidth and layoutHeight are the base size plus 11 dp and 10 dp of margin; they set the
     * floating window size, the drag clamps and the lock-layer text offsets.
     */
    private int layoutWidth;
    private int layoutHeight;
    /**
     * shortSide and longSide are the smaller and larger screen dimensions; longSide stands in for
     * the quality value when the window width is -1.
     */
    private int shortSide;
    private int longSide;
    ImageView closeButton;
    View topPanel;
    RelativeLayout loadingLayout;

    /**
     * The single params object shared by every mode method. A width of 1 marks the parked, hidden
     * window, which isWindowVisible tests.
     */
    WindowManager.LayoutParams windowParams;

    // Touch handling
    private float touchStartX = 0;
    /**
     * Raw touch coordinates at the moment of the press, used as the origin of a drag.
     */
    private float touchStartY = 0;
    /**
     * Window position at the start of a drag. minimizeWindow and the binder also copy the
     * remembered floating position into it.
     */
    private int savedX = 0;
    private int savedY = 0;
    /**
     * Remembered floating-window position. computeInitialY resets it to the default corner, and a
     * drag released outside the drop zone overwrites it.
     */
    int savedWindowX = 0;
    int savedWindowY = 0;
    /**
     * Vertical scale applied when toggleShrink shrinks the fullscreen video; -1 means not yet
     * computed. It is computed once and reused on later shrinks.
     */
    private float shrinkRatio = -1;
    /**
     * Horizontal scale paired with shrinkRatio, chosen so the shrunk video keeps a 16:9 shape;
     * FullscreenTouchListener uses both ratios to map taps.
     */
    private float shrinkRatioWidth = -1;
    private DragTouchListener dragTouchListener;
    private PanelTouchListener panelTouchListener;
    private FullscreenTouchListener fullscreenTouchListener;

    GestureDetector gestureDetector;
    /**
     * Set false by toggleShrink and back to true only when the scale animation ends; while false,
     * FullscreenTouchListener swallows every touch.
     */
    boolean touchEnabled = true;
    boolean isPortrait = true;
    /**
     * Invisible 1x1 dialog shown in panel and fullscreen modes. If it is dismissed while its
     * DismissListener is attached, fullscreen falls back to panel mode and panel mode falls back
     * to the floating window.
     */
    Dialog overlayDialog;
    /**
     * Built once in onCreate with play, cancel and don't-ask-again buttons; it is opened only
     * through showFloatingNote and is cancelled on every switch to panel mode, to fullscreen, or
     * to the hidden window.
     */
    AlertDialog playerNoteDialog;

    // State flags
    public int mainPageMode;
    /**
     * mainPageMode and mainPageFlag are copied from MainPage's static fields when fast browsing
     * stops.
     */
    public boolean mainPageFlag;
    /**
     * Non-null while a volume fade runs; startVolumeFade ignores new requests until onPostExecute
     * clears it.
     */
    private VolumeFadeTask fadeTask = null;
    /**
     * Mirrors the last value given to setPlayingIcon, so stopFastBrowse can redraw the same icon.
     */
    boolean isPlaying = false;

    // Messenger for communication with player activity
    Messenger clientMessenger;
    /**
     * clientMessenger is read from the "messenger" extra of the bind intent. Each send is wrapped
     * in a try block that ignores any exception, including a send before a client is bound.
     */
    public PlayerBinder binder = null;

    /**
     * Backdrop image sized by loadBlurBackground to cover the video and the panel together; hidden
     * on entering fullscreen.
     */
    ImageView blurImage;
    /**
     * Both alpha animations run for 3200 ms, the same span the volume fade steps through, and stop
     * at 0.01 rather than 0.
     */
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    /**
     * In toggleShrink this flag means the fullscreen video is currently shrunk: it is set true
     * after shrinking and false after restoring, and entering fullscreen resets it to false.
     */
    boolean isFullscreen = false;

    // Player modes
    // -1: not set, 0: hidden, 1: floating window, 2: panel mode, 3: fullscreen, 4: locked
    public int playerMode = -1;
    /**
     * Set only by setCurrentTrack with a non-null song; loadBlurBackground reads its thumbnail
     * URL.
     */
    Song currentTrack;
    /**
     * Counts how many times updateModeUi ran in panel mode; the third time can show the lock hint
     * and the fifth can show the HD hint.
     */
    int panelShowCount = 0;
    public boolean returnToMainRequested = false;
    public boolean isFastBrowsing = false;

    /**
     * Static suspend state: enterFastBrowse sets isBackgrounded and remembers the mode in
     * savedMode, and restoreFromSuspend replays that mode and clears the flag.
     */
    static boolean isBackgrounded = false;
    static int savedMode = -1;

    /**
     * Cast player; when it is non-null and connected, loadUrlPreferApi sends commands to it
     * instead of the WebView.
     */
    public CastPlayer playerApi = null;

    /**
     * Sets the item select listener for the player.
     */
    public static WindowPlayerService.ItemSelectListener setItemListener(WindowPlayerService service, WindowPlayerService.ItemSelectListener listener) {
        // Assigns the listener and returns the same value, as the result of the assignment.
        return service.itemListener = listener;
    }

    /**
     * Starts volume fade in or out.
     */
    public static void startVolumeFade(WindowPlayerService service, boolean z) {
        // Only one fade may run at a time; a call made while another fade is active is dropped
        // even when it asks for the opposite direction.
        if (service.fadeTask == null) {
            try {
                // The task steps the page volume in the background while the matching alpha
                // animation fades the WebView over the same 3.2 s.
                service.fadeTask = service.new VolumeFadeTask(service);
                service.fadeTask.execute(new Boolean[]{Boolean.valueOf(z)});
                if (z) {
                    playerWebView.startAnimation(service.fadeInAnimation);
                } else {
                    playerWebView.startAnimation(service.fadeOutAnimation);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows normal window mode.
     */
    public static void showNormalWindow(WindowPlayerService service, boolean[] zArr) {
        service.applyNormalWindow(zArr);
    }

    /**
     * Gets the item select listener.
     */
    public static WindowPlayerService.ItemSelectListener getItemListener(WindowPlayerService service) {
        return service.itemListener;
    }

    /**
     * Loads the player page based on mode.
     */
    public static void loadPlayerPage(WindowPlayerService service) {
        // Player type 0 is upgraded to 1 and saved on API 17 and above, so later calls see 1.
        // Below 17 it stays 0 and the switch button is shown instead.
        int mode = AppSettings.getPlayerType(service);
        if (mode == 0) {
            if (Build.VERSION.SDK_INT >= 17) {
                service.switchView.setVisibility(View.GONE);
                AppSettings.setPlayerType((Context) service, 1);
                mode = 1;
            } else {
                service.switchView.setVisibility(View.VISIBLE);
            }
        }
        // Type 2 loads the second page variant; types 0 and 1 load the first.
        String url = mode == 2 ?
            "https://static.player.example/android/yt_android.min.b.v12.html" :
            "https://static.player.example/android/yt_android.min.a.v12.html";
        // Only type 1 offers lock and minimize. Unlike the same block in onCreate, this method
        // leaves the playlist button alone.
        if (mode == 1) {
            service.lockButton.setVisibility(View.VISIBLE);
            service.minimizeButton.setVisibility(View.VISIBLE);
        } else {
            service.lockButton.setVisibility(View.GONE);
            service.minimizeButton.setVisibility(View.GONE);
        }
        playerWebView.loadUrl(url);
    }

    /**
     * Layouts the video view based on orientation.
     */
    public final void layoutVideo() {
        // Portrait width is the screen width minus an 11 dp margin; landscape uses half of that so
        // the panel fits beside the video. For example, 1080 px wide at density 3 gives 1080 - 33
        // = 1047 px wide and (int)(1047 * 0.5625) = 588 px high, a 16:9 shape.
        int margin = MixerBoxUtils.dpToPx((Context) this, 11);
        int width;
        if (isPortrait) {
            width = this.screenWidth - margin;
        } else {
            width = (this.screenWidth - margin) / 2;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width * 0.5625f));
        // Places the video below the top panel and aligns it to the left edge.
        params.addRule(3, R.id.rl_top_panel);
        params.addRule(9, -1);
        playerContainer.setLayoutParams(params);
    }

    /**
     * Loads blur background image.
     */
    public final void loadBlurBackground() {
        // Skipped in fullscreen (mode 3) and whenever there is no track or thumbnail URL, so the
        // previous backdrop stays as it was.
        if (playerMode != 3 && currentTrack != null && currentTrack.thumbnailUrl != null) {
            // Posted so it runs after the next layout pass, when getWidth and getHeight return
            // measured sizes rather than 0.
            panelContainer.post(new Runnable() {
                @Override
                public final void run() {
                    int bottomPanelHeight = panelContainer.getHeight();
                    int blurWidth = panelContainer.getWidth();
                    View topPanelView = windowRoot.findViewById(R.id.rl_top_panel);
                    int totalHeight = bottomPanelHeight + topPanelView.getHeight();
                    // In portrait the video sits above the panel, so its height (panelHeight) is
                    // added; in landscape it sits beside the panel, so panelWidth is added to the
                    // width. For example, on a 1080x1920 screen panelHeight is 607, added to the
                    // panel and top bar heights.
                    if (screenHeight > screenWidth) {
                        totalHeight += panelHeight;
                    } else {
                        blurWidth += panelWidth;
                    }
                    blurImage.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(blurWidth, totalHeight);
                    blurImage.setLayoutParams(params);
                    // The blurred image URL is derived from the thumbnail URL, and the image is
                    // loaded at exactly the computed size.
                    MixerBoxUtils.loadBlurImage(WindowPlayerService.this,
                        ApiClient.getBlurImageUrl(currentTrack.thumbnailUrl),
                        blurImage, blurWidth, totalHeight);
                    new StringBuilder("Load blur image........ ")
                        .append(blurWidth).append(", ").append(totalHeight).append(", ")
                        .append(panelContainer.getWidth()).append(", ")
                        .append(panelContainer.getHeight()).append(", ")
                        .append(topPanelView.getHeight()).append(", ")
                        .append(panelWidth).append(", ").append(panelWidth);
                }
            });
        }
    }

    public final boolean isWindowVisible() {
        // Visible means the WebView exists and is shown and the window is not the 1x1 parked
        // window that minimizeWindow and enterFastBrowse create.
        return playerWebView != null && playerWebView.getVisibility() == View.VISIBLE && windowParams.width != 1;
    }

    /**
     * Shrinks the fullscreen video to show the controls below it, or restores it.
     */
    private void toggleShrink() {
        // Touch is blocked until the scale animation in either branch reports its end.
        touchEnabled = false;
        // The first branch shrinks the fullscreen video so the controls fit below it; the second
        // branch restores full size.
        if (!isFullscreen) {
            windowParams.flags = 16777768;
            windowManager.updateViewLayout(windowRoot, windowParams);
            // The usable height is the container height minus the status bar, and the width is set
            // to 16:9 of that height. For example, 1080 - 72 = 1008 px high gives a width of 1792
            // px.
            int statusBarResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = statusBarResId > 0 ? getResources().getDimensionPixelSize(statusBarResId) : 0;
            int playerHeight = playerContainer.getHeight() - statusBarHeight;
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
            containerParams.width = (int) ((playerHeight * 16.0f) / 9.0f);
            containerParams.height = playerHeight;
            playerContainer.setLayoutParams(containerParams);
            // The play button becomes twice the standard button size in the shrunk layout;
            // showPanelMode later resets it to 60 dp.
            int buttonHeight = getResources().getDimensionPixelSize(R.dimen.player_button_size) * 2;
            titleText.setGravity(1);
            titleText.setLines(1);
            RelativeLayout.LayoutParams playButtonParams = new RelativeLayout.LayoutParams(-1, buttonHeight);
            playButtonParams.addRule(3, R.id.mainpage_videoplayer_tv_name);
            playButtonParams.bottomMargin = 10;
            playButtonParams.topMargin = 10;
            playButtonPanel.setLayoutParams(playButtonParams);
            // The seek bar row is half the screen width and centred below the play row; the bottom
            // row shares its line.
            RelativeLayout.LayoutParams seekbarParams = new RelativeLayout.LayoutParams(screenWidth / 2, (int) getResources().getDimension(R.dimen.player_second_button_size));
            seekbarParams.addRule(3, R.id.rl_play_button);
            seekbarParams.addRule(14, -1);
            seekbarPanel.setLayoutParams(seekbarParams);
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, (int) getResources().getDimension(R.dimen.player_second_button_size));
            bottomParams.addRule(3, R.id.rl_play_button);
            bottomParams.addRule(8, R.id.rl_seekbar_panel);
            bottomPanel.setLayoutParams(bottomParams);
            playButton.getLayoutParams().width = buttonHeight;
            playButton.getLayoutParams().height = buttonHeight;
            // Computed only on the first shrink. It is the share of the container height left
            // after the title, the buttons, a 20 px gap and the second row, capped at 0.7 and
            // never below baseHeight / height. For example, 1 - (60 + 240 + 20 + 96) / 1080 ≈
            // 0.615, which is above 220 / 1080 ≈ 0.204.
            if (shrinkRatio < 0.0f) {
                float minShrink = (float) baseHeight / playerContainer.getHeight();
                shrinkRatio = Math.max(
                    minShrink,
                    Math.min(1.0f - ((float) titleText.getHeight() + buttonHeight + 20.0f + getResources().getDimension(R.dimen.player_second_button_size)) / playerContainer.getHeight(),
                    0.7f));
                // Keeps the shrunk video at 16:9 relative to the container width. For example,
                // 1080 * 0.615 * 16/9 / 1920 ≈ 0.615.
                shrinkRatioWidth = (playerContainer.getHeight() * shrinkRatio * 1.7777778f) / playerContainer.getWidth();
                new StringBuilder("MinRatio: ").append(minShrink)
                    .append(", ShrinkRatio: ").append(shrinkRatio).append(" / ").append(shrinkRatioWidth)
                    .append(", height: ").append(titleText.getHeight()).append(", ").append(buttonHeight)
                    .append(", ").append(seekbarPanel.getHeight()).append(", ")
                    .append(playerContainer.getHeight());
            }
            // Scales from full size down to the computed ratios; the listener re-enables touch
            // when the animation ends.
            MixerBoxUtils.animateScale(playerContainer, 1.0f, shrinkRatioWidth, 1.0f, shrinkRatio,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Touch stays blocked until the scale animation finishes
                        touchEnabled = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            isFullscreen = true;
        } else {
            // Restoring hides the panel, makes the container fill the window again, and animates
            // up from 0.6 whatever shrinkRatio was.
            panelContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
            containerParams.width = -1;
            containerParams.height = -1;
            playerContainer.setLayoutParams(containerParams);
            windowParams.flags = 16779016;
            windowManager.updateViewLayout(windowRoot, windowParams);
            MixerBoxUtils.animateScale(playerContainer, 0.6f, 1.0f, 0.6f, 1.0f,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        touchEnabled = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            isFullscreen = false;
        }
    }

    /**
     * Shows the floating note dialog if applicable.
     */
    public final void showFloatingNote(boolean showAllSections) {
        // The note appears only when the stored note mode is 1, the lock layer is not visible, the
        // dialog exists and is not already showing, the note is enabled, and don't-ask-again is
        // not set.
        if (AppSettings.getFloatPlayerNoteMode(this) == 1 &&
            (lockLayout == null || lockLayout.getVisibility() != View.VISIBLE) &&
            playerNoteDialog != null && !playerNoteDialog.isShowing() &&
            AppSettings.isFloatPlayerNoteEnabled(this) && !AppSettings.isFloatPlayerNoteDontAskAgain(this)) {
            JSONObject data = new JSONObject();
            try {
                data.put("MsgType", "ShowFloatPlayerNote");
            } catch (JSONException ignored) {}
            MixerBoxUtils.logEventWithData(getApplicationContext(), "PopAlert", data);
            // computeInitialY subtracts the floating button margin and size; adding them back here
            // leaves savedWindowY at screenHeight - layoutHeight - 95 dp, so the floating window
            // sits lower when it next appears.
            computeInitialY();
            savedWindowY += (int) getResources().getDimension(R.dimen.floating_play_btn_margin) +
                (int) getResources().getDimension(R.dimen.floating_play_btn_size);
            // The dialog's buttons exist only after show, so their visibility and text size are
            // changed after this call.
            playerNoteDialog.show();
            // With showAllSections the play button is visible; otherwise it is hidden, as happens
            // after measureScreen reopens the note.
            if (showAllSections) {
                if (playerNoteDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    playerNoteDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                }
            } else {
                if (playerNoteDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    playerNoteDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
                }
            }
            if (playerNoteDialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
                playerNoteDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            }
        }
    }

    /**
     * Stores the messenger from the bind intent and returns a new binder that carries it; each
     * bind replaces the binder field, and a null intent keeps the previous messenger.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            clientMessenger = (Messenger) intent.getParcelableExtra("messenger");
        }
        binder = new PlayerBinder();
        binder.clientMessenger = clientMessenger;
        return binder;
    }

    /**
     * Called when the service is unbound. Cleans up foreground and stops self.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Leaves the foreground state and stops the service once the client unbinds; returning
        // false means onRebind will not be called.
        stopForeground(true);
        stopSelf();
        return false;
    }

    /**
     * Called when the service is started. Shows foreground notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent (see the START_STICKY return below); that case
        // stops the service and kills the whole process.
        if (intent == null) {
            // Restarted without an intent: stop the service and kill the process.
            stopSelf();
            android.os.Process.killProcess(android.os.Process.myPid());
            return START_NOT_STICKY;
        }
        String title = intent.getStringExtra("song_name");
        String coverUrl = intent.getStringExtra("url");
        // Extras default to playing, source 1 and buttons shown when they are absent.
        boolean isPlaying = intent.getBooleanExtra("is_playing", true);
        int source = intent.getIntExtra("song_source", 1);
        boolean showButtons = intent.getBooleanExtra("should_show_btn", true);

        collapsedNotification = new RemoteViews(getPackageName(), R.layout.layout_notification_collapse);
        Intent mainIntent = new Intent(this, MainPage.class);
        mainIntent.setFlags(603979776);
        // Request codes 0 to 4 keep the five PendingIntents distinct; each broadcast carries a
        // "player" extra of 1 (play), 2 (previous), 3 (next) or 4 (close).
        PendingIntent mainPending = PendingIntent.getActivity(this, 0, mainIntent, 134217728);
        Intent playIntent = new Intent("PlayerBroadcastReceiver");
        playIntent.putExtra("player", 1);
        PendingIntent playPending = PendingIntent.getBroadcast(this, 1, playIntent, 134217728);
        Intent prevIntent = new Intent("PlayerBroadcastReceiver");
        prevIntent.putExtra("player", 2);
        PendingIntent prevPending = PendingIntent.getBroadcast(this, 2, prevIntent, 134217728);
        Intent nextIntent = new Intent("PlayerBroadcastReceiver");
        nextIntent.putExtra("player", 3);
        PendingIntent nextPending = PendingIntent.getBroadcast(this, 3, nextIntent, 134217728);
        Intent closeIntent = new Intent("PlayerBroadcastReceiver");
        closeIntent.putExtra("player", 4);
        PendingIntent closePending = PendingIntent.getBroadcast(this, 4, closeIntent, 134217728);

        // Without buttons, play, previous and next are made invisible, but the close button keeps
        // its intent in both layouts.
        if (showButtons) {
            collapsedNotification.setViewVisibility(R.id.notification_ll, View.VISIBLE);
            collapsedNotification.setViewVisibility(R.id.notification_btn_play, View.VISIBLE);
            collapsedNotification.setViewVisibility(R.id.notification_btn_previous, View.VISIBLE);
            collapsedNotification.setViewVisibility(R.id.notification_btn_next, View.VISIBLE);
            collapsedNotification.setOnClickPendingIntent(R.id.notification_btn_play, playPending);
            collapsedNotification.setOnClickPendingIntent(R.id.notification_btn_previous, prevPending);
            collapsedNotification.setOnClickPendingIntent(R.id.notification_btn_next, nextPending);
            collapsedNotification.setOnClickPendingIntent(R.id.notification_btn_close, closePending);
            if (isPlaying) {
                collapsedNotification.setImageViewResource(R.id.notification_btn_play, R.drawable.ic_pause);
            } else {
                collapsedNotification.setImageViewResource(R.id.notification_btn_play, R.drawable.ic_play);
            }
        } else {
            collapsedNotification.setViewVisibility(R.id.notification_btn_play, View.INVISIBLE);
            collapsedNotification.setViewVisibility(R.id.notification_btn_previous, View.INVISIBLE);
            collapsedNotification.setViewVisibility(R.id.notification_btn_next, View.INVISIBLE);
            collapsedNotification.setOnClickPendingIntent(R.id.notification_btn_close, closePending);
        }
        boolean needLoadUrl = false;

        collapsedNotification.setTextViewText(R.id.notification_text, title);
        // For source 2 the cover URL is set directly as an image URI; for any other source a
        // non-empty URL is loaded later through Picasso.
        if (source == 2) {
            if (coverUrl.length() > 0) {
                collapsedNotification.setImageViewUri(R.id.notification_image, Uri.parse(coverUrl));
            }
        } else if (coverUrl.length() > 0) {
            needLoadUrl = true;
        }
        // Expanded notification
        expandedNotification = new RemoteViews(getPackageName(), R.layout.layout_notification);
        if (showButtons) {
            expandedNotification.setViewVisibility(R.id.notification_ll, View.VISIBLE);
            expandedNotification.setViewVisibility(R.id.notification_btn_play, View.VISIBLE);
            expandedNotification.setViewVisibility(R.id.notification_btn_previous, View.VISIBLE);
            expandedNotification.setViewVisibility(R.id.notification_btn_next, View.VISIBLE);
            expandedNotification.setOnClickPendingIntent(R.id.notification_btn_play, playPending);
            expandedNotification.setOnClickPendingIntent(R.id.notification_btn_previous, prevPending);
            expandedNotification.setOnClickPendingIntent(R.id.notification_btn_next, nextPending);
            expandedNotification.setOnClickPendingIntent(R.id.notification_btn_close, closePending);
            if (isPlaying) {
                expandedNotification.setImageViewResource(R.id.notification_btn_play, R.drawable.ic_pause);
            } else {
                expandedNotification.setImageViewResource(R.id.notification_btn_play, R.drawable.ic_play);
            }
        } else {
            expandedNotification.setViewVisibility(R.id.notification_btn_play, View.INVISIBLE);
            expandedNotification.setViewVisibility(R.id.notification_btn_previous, View.INVISIBLE);
            expandedNotification.setViewVisibility(R.id.notification_btn_next, View.INVISIBLE);
            expandedNotification.setOnClickPendingIntent(R.id.notification_btn_close, closePending);
        }
        // The expanded view gets a URI only for source 2; other sources wait for the Picasso
        // bitmap.
        if (source == 2 && coverUrl.length() > 0) {
            expandedNotification.setImageViewUri(R.id.notification_image, Uri.parse(coverUrl));
        }
        expandedNotification.setTextViewText(R.id.notification_text, title);
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(getApplicationContext())
            .setOngoing(false)
            .setSmallIcon(R.drawable.ic_status_bar)
            .setContentTitle("SoundDeck")
            .setContentText(title)
            .setContentIntent(mainPending)
            .setCustomContentView(collapsedNotification)
            .setContent(collapsedNotification)
            .setCustomBigContentView(expandedNotification)
            .setWhen(0L);
        // On API 21 and above the white icon replaces the one set in the builder.
        if (Build.VERSION.SDK_INT >= 21) {
            notifBuilder.setSmallIcon(R.drawable.ic_status_bar_white);
        }
        Notification notification = notifBuilder.build();
        // The flag keeps the notification from being swiped away; id 12161 is reused so later
        // calls replace this notification.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(12161, notification);
        if (needLoadUrl) {
            // Posted to the main looper. On success the bitmap goes into both RemoteViews and
            // startForeground is called again with the same id and Notification to republish it;
            // if loading fails, the notification stays without an image.
            final Handler handler = new Handler(Looper.getMainLooper());
            final String imgUrl = coverUrl;
            final Notification notif = notification;
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    Target target = new Target() {
                        @Override
                        public final void onBitmapFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (bitmap != null) {
                                collapsedNotification.setImageViewBitmap(R.id.notification_image, bitmap);
                                expandedNotification.setImageViewBitmap(R.id.notification_image, bitmap);
                                startForeground(12161, notif);
                            }
                        }

                        @Override
                        public final void onPrepareLoad(Drawable placeholder) {
                        }
                    };
                    Picasso.with(WindowPlayerService.this).load(imgUrl).into(target);
                }
            });
        }
        // Asks for a restart after the process is killed; that restart arrives with a null intent,
        // which the first branch handles.
        return START_STICKY;
    }

    /**
     * Called when the service is created. Initializes player view, controls, listeners, etc.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate() {
        // Builds the full overlay UI; the order matters because measureScreen needs dragBar to
        // exist and later code needs the sizes it computes.
        super.onCreate();
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        selectedItem = null;
        // The drag bar is 50 dp high; measureScreen later recomputes the same height when it
        // positions the bar.
        int dragBarHeight = MixerBoxUtils.dpToPx((Context) this, 50);
        dragBar = new RelativeLayout(this);
        final RelativeLayout.LayoutParams dragBarLayoutParams = new RelativeLayout.LayoutParams(-1, dragBarHeight);
        dragBar.setLayoutParams(dragBarLayoutParams);
        dragBar.setBackgroundColor(Color.parseColor("#dd37b9eb"));
        // Views are inflated with the AppCompat theme so themed widgets work from a service
        // context.
        LayoutInflater layoutInflater = LayoutInflater.from(new ThemedContext(this, R.style.Theme_AppCompat));
        windowRoot = (ViewGroup) layoutInflater.inflate(R.layout.layout_window_player, null);
        rootLayout = (ViewGroup) windowRoot.findViewById(R.id.rl_root);
        blurImage = (ImageView) windowRoot.findViewById(R.id.iv_panel_bg);
        playButtonPanel = (ViewGroup) windowRoot.findViewById(R.id.rl_play_button);
        seekbarPanel = (ViewGroup) windowRoot.findViewById(R.id.rl_seekbar_panel);
        bottomPanel = (ViewGroup) windowRoot.findViewById(R.id.rl_bottom_panel);
        topPanel = windowRoot.findViewById(R.id.rl_top_panel);
        panelContainer = (ViewGroup) windowRoot.findViewById(R.id.rl_panel);
        // Runs after dragBar is created because measureScreen adds it as a window, and before any
        // sizing that reads layoutWidth, screenWidth or the panel sizes.
        measureScreen();
        playerContainer = (RelativeLayout) windowRoot.findViewById(R.id.rl_wv);
        playerWebView = (WebView) windowRoot.findViewById(R.id.wv);
        chromecastView = playerContainer.findViewById(R.id.tv_chromecast);
        switchView = (TextView) windowRoot.findViewById(R.id.mainpage_videoplayer_switch);
        fadeInAnimation = new AlphaAnimation(0.01f, 1.0f);
        fadeInAnimation.setDuration(3200L);
        // The fade listeners are empty; startVolumeFade only starts these animations.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.01f);
        fadeOutAnimation.setDuration(3200L);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        castButton = (MyMediaRouteButton) windowRoot.findViewById(R.id.btn_media_route);
        playlistButton = (ImageView) windowRoot.findViewById(R.id.btn_back_to_playlist);
        lockButton = (ImageView) windowRoot.findViewById(R.id.btn_lock);
        minimizeButton = (ImageView) windowRoot.findViewById(R.id.btn_minumum_player);
        // The lock layer is inflated as a separate window covering the whole screen; it stays GONE
        // until the lock button is pressed.
        lockLayout = (RelativeLayout) layoutInflater.inflate(R.layout.layout_player_lock, null);
        sliderText = (TextView) lockLayout.findViewById(R.id.slider_text);
        OnlySeekableSeekBar seekbar = (OnlySeekableSeekBar) lockLayout.findViewById(R.id.myseek);
        loadingLayout = (RelativeLayout) windowRoot.findViewById(R.id.rl_player_loading);

        // WindowParams for lock layout
        WindowManager.LayoutParams lockParams = new WindowManager.LayoutParams(-1, -1, 2010, 132864, -3);
        lockParams.gravity = 51;
        lockParams.x = 0;
        lockParams.y = 0;

        // With a selected item and a listener: if the back-to-main button is visible, it opens
        // MainPage and switches to the floating window; otherwise it hands the item to the
        // listener. In both cases it then shows the floating window again.
        playlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MixerBoxUtils.logEvent((Context) WindowPlayerService.this, "BackToCurrentPlayList");
                if (selectedItem != null) {
                    if (WindowPlayerService.getItemListener(WindowPlayerService.this) != null) {
                        if (backToMainButton.getVisibility() == View.VISIBLE) {
                            returnToMainRequested = true;
                            Intent intent = new Intent();
                            intent.setClass(WindowPlayerService.this, MainPage.class);
                            intent.setFlags(268435456);
                            startActivity(intent);
                            applyNormalWindow();
                            MixerBoxUtils.showToast(WindowPlayerService.this,
                                getResources().getString(R.string.dialog_loading), 0, new boolean[0]);
                        } else {
                            WindowPlayerService.getItemListener(WindowPlayerService.this).onItemSelected(selectedItem);
                        }
                    }
                    WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[0]);
                }
            }
        });

        lockLayout.setVisibility(View.GONE);

        // Lock button: enter the locked pocket mode
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Locking shows the lock layer and switches to mode 4, pinned near the top-left.
                // It tells the client with message 30233 and records that lock mode was used and
                // its hint seen.
                lockLayout.setVisibility(View.VISIBLE);
                sliderText.setText(getResources().getString(R.string.swipe_to_unlock));
                sliderText.setVisibility(View.VISIBLE);
                WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[]{true});
                MixerBoxUtils.trackAction("action:click_pocket_mode_button", (Map) null);
                Message msg = Message.obtain(null, 30233);
                try {
                    clientMessenger.send(msg);
                } catch (Exception e) {
                }
                AppSettings.markLockModeUsed(WindowPlayerService.this);
                AppSettings.setLockHintShown(WindowPlayerService.this);
            }
        });

        // Lock hint layout: dismiss on tap
        lockHintLayout = (RelativeLayout) windowRoot.findViewById(R.id.rl_hint_lock_screen);
        lockHintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                lockHintLayout.setVisibility(View.GONE);
            }
        });

        // HD hint layout: dismiss on tap
        hdHintLayout = (RelativeLayout) windowRoot.findViewById(R.id.rl_hint_hd);
        hdHintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                hdHintLayout.setVisibility(View.GONE);
            }
        });
        // On devices that match isHtcOrAsusDevice, an extra line is appended to the HD hint text.
        if (isHtcOrAsusDevice()) {
            ((TextView) windowRoot.findViewById(R.id.tv_hint_hd))
                .setText(getResources().getString(R.string.tv_tip_hd) + "\n(" +
                    getResources().getString(R.string.green_screen_issue_hint) + ")");
        }

        // Lock unlock slider seekbar
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Unlocking uses a threshold of 85: at or above it the slider shows the release text,
            // and below it the text is hidden.
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress >= 85) {
                    sliderText.setVisibility(View.VISIBLE);
                    sliderText.setText(getResources().getString(R.string.release_to_unlock));
                } else {
                    sliderText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                sliderText.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                // On release at 85 or more, the slider resets, the lock layer is hidden and panel
                // mode is shown; otherwise the slider only snaps back to 0.
                sliderText.setVisibility(View.VISIBLE);
                sliderText.setText(getResources().getString(R.string.swipe_to_unlock));
                if (seekBar.getProgress() >= 85) {
                    seekBar.setProgress(0);
                    lockLayout.setVisibility(View.GONE);
                    WindowPlayerService.this.showPanelMode();
                } else {
                    seekBar.setProgress(0);
                    sliderText.setVisibility(View.VISIBLE);
                }
            }
        });

        // Lock layout content
        TextView contentText = (TextView) lockLayout.findViewById(R.id.tv_content);
        // This is checked once at creation, so the instructions stay visible until the service is
        // recreated, even after lock mode is used.
        if (AppSettings.hasUsedLockMode(this)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText("");
            contentText.append(getResources().getString(R.string.player_lock_str_1));
            String str2 = getResources().getString(R.string.player_lock_str_2);
            SpannableString str2Span = new SpannableString(str2);
            // Only the middle sentence is emphasised: bold, red, underlined and italic.
            str2Span.setSpan(new StyleSpan(Typeface.BOLD), 0, str2.length(), 33);
            str2Span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, str2.length(), 33);
            str2Span.setSpan(new UnderlineSpan(), 0, str2.length(), 0);
            str2Span.setSpan(new StyleSpan(Typeface.ITALIC), 0, str2.length(), 0);
            contentText.append(str2Span);
            contentText.append(getResources().getString(R.string.player_lock_str_3));

            RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
            // The top margin is 60 dp plus layoutHeight, which puts the text below the locked
            // floating window that applyNormalWindow pins at 20 dp from the top.
            contentLayoutParams.setMargins(
                MixerBoxUtils.dpToPx((Context) this, 8),
                MixerBoxUtils.dpToPx((Context) this, 60) + layoutHeight,
                MixerBoxUtils.dpToPx((Context) this, 8),
                MixerBoxUtils.dpToPx((Context) this, 8));
            contentText.setLayoutParams(contentLayoutParams);
        }

        // Lock title text
        lockTitleText = (TextView) lockLayout.findViewById(R.id.tv_lock_title);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // The left margin of 15 dp plus layoutWidth places the title to the right of the locked
        // window, which sits at x = 10 dp.
        titleLayoutParams.setMargins(
            MixerBoxUtils.dpToPx((Context) this, 15) + layoutWidth,
            MixerBoxUtils.dpToPx((Context) this, 50),
            MixerBoxUtils.dpToPx((Context) this, 5), 0);
        lockTitleText.setLayoutParams(titleLayoutParams);

        // Added now but GONE, so the lock button only needs to change its visibility.
        windowManager.addView(lockLayout, lockParams);

        // Set up WebView player URL and controls
        int mode = AppSettings.getPlayerType(this);
        // Same type upgrade and page choice as loadPlayerPage, but this copy also shows or hides
        // the playlist button.
        if (mode == 0) {
            if (Build.VERSION.SDK_INT >= 17) {
                switchView.setVisibility(View.GONE);
                AppSettings.setPlayerType((Context) this, 1);
                mode = 1;
            } else {
                switchView.setVisibility(View.VISIBLE);
            }
        }
        String url = mode == 2 ?
            "https://static.player.example/android/yt_android.min.b.v12.html" :
            "https://static.player.example/android/yt_android.min.a.v12.html";
        if (mode == 1) {
            playlistButton.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            minimizeButton.setVisibility(View.VISIBLE);
        } else {
            playlistButton.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            minimizeButton.setVisibility(View.GONE);
        }

        // Main window WindowParams
        windowParams = new WindowManager.LayoutParams(1, 1, 2010, 16777736, -3);
        windowParams.gravity = 51;
        windowParams.x = (screenWidth / 2) - (layoutWidth / 2);
        windowParams.y = screenHeight;

        // Touch listeners and gesture detector
        gestureDetector = new GestureDetector(this, new TapGestureListener((byte) 0));
        playButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_play);
        View.OnClickListener playClickListener;
        playClickListener = new PlayClickListener((byte) 0);
        playButton.setOnClickListener(playClickListener);
        ImageView nextButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_next);
        View.OnClickListener nextClickListener;
        nextClickListener = new NextClickListener((byte) 0);
        nextButton.setOnClickListener(nextClickListener);
        ImageView prevButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_previous);
        View.OnClickListener prevClickListener;
        prevClickListener = new PreviousClickListener((byte) 0);
        prevButton.setOnClickListener(prevClickListener);
        addButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_add);
        View.OnClickListener addClickListener;
        addClickListener = new AddClickListener((byte) 0);
        addButton.setOnClickListener(addClickListener);
        shareButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_share);
        View.OnClickListener shareClickListener;
        shareClickListener = new ShareClickListener((byte) 0);
        shareButton.setOnClickListener(shareClickListener);
        // Asks the client to switch player type with message 30219, then hides itself.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Message msg = Message.obtain(null, 30219);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {
                }
                switchView.setVisibility(View.GONE);
            }
        });
        progressSeekBar = (SeekBar) windowRoot.findViewById(R.id.mainpage_videoplayer_seekbar);
        SeekBar.OnSeekBarChangeListener progressChangeListener;
        progressChangeListener = new ProgressChangeListener((byte) 0);
        progressSeekBar.setOnSeekBarChangeListener(progressChangeListener);
        startTimeText = (TextView) windowRoot.findViewById(R.id.mainpage_videoplayer_tv_start);
        endTimeText = (TextView) windowRoot.findViewById(R.id.mainpage_videoplayer_tv_end);
        titleText = (TextView) windowRoot.findViewById(R.id.mainpage_videoplayer_tv_name);
        Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        fullscreenButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_fullscreen);
        View.OnClickListener fullscreenClickListener;
        fullscreenClickListener = new FullscreenClickListener((byte) 0);
        fullscreenButton.setOnClickListener(fullscreenClickListener);
        shuffleButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_shuffle);
        View.OnClickListener shuffleClickListener;
        shuffleClickListener = new ShuffleClickListener((byte) 0);
        shuffleButton.setOnClickListener(shuffleClickListener);
        repeatButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_repeat);
        View.OnClickListener repeatClickListener;
        repeatClickListener = new RepeatClickListener((byte) 0);
        repeatButton.setOnClickListener(repeatClickListener);
        qualityText = (TextView) windowRoot.findViewById(R.id.mainpage_videoplayer_tv_quality);
        qualityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View qualityView) {
                // The text colour stores the HD state: -1 means off and any other colour means on.
                // Each click flips it and asks the page to change quality.
                if (qualityText.getCurrentTextColor() == -1) {
                    // HD is off -> turn on
                    MixerBoxUtils.showToast(WindowPlayerService.this,
                        getResources().getString(R.string.hd_on), 0, new boolean[0]);
                    qualityText.setTextColor(getResources().getColor(R.color.blue));
                    // The quality argument is the window width in pixels, or longSide when the
                    // width is -1 (match parent). For example, a floating window at density 3
                    // sends 391 + 33 = 424.
                    int quality = windowParams.width;
                    if (quality == -1) {
                        quality = longSide;
                    }
                    // Routed through the binder so the command goes to the connected cast player
                    // when there is one; with no binder yet, the click only changes the colour and
                    // toast.
                    if (binder != null) {
                        binder.loadUrlPreferApi("javascript:setQuality(" + quality + ", true)");
                    }
                } else {
                    // HD is on -> turn off
                    MixerBoxUtils.showToast(WindowPlayerService.this,
                        getResources().getString(R.string.hd_off), 0, new boolean[0]);
                    qualityText.setTextColor(-1);
                    int quality = windowParams.width;
                    if (quality == -1) {
                        quality = longSide;
                    }
                    if (binder != null) {
                        binder.loadUrlPreferApi("javascript:setQuality(" + quality + ", false)");
                    }
                }
                AppSettings.setHdHintShown(WindowPlayerService.this);
            }
        });

        // Minimize button touch handling
        minimizeButton.setOnTouchListener(new View.OnTouchListener() {
            // Dragging the minimize button moves the window vertically only, clamped at 0. A tap
            // returns to the floating window; a release more than screenHeight / 8 below the press
            // does the same, and anything less returns to panel mode. For example, a 1920 px
            // screen gives a 240 px threshold.
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[0]);
                } else if (event.getAction() == 0) {
                    savedY = windowParams.y;
                    touchStartY = event.getRawY();
                } else if (event.getAction() == 2) {
                    int newY = savedY + (int) (event.getRawY() - touchStartY);
                    if (newY < 0) {
                        newY = 0;
                    }
                    windowParams.y = newY;
                    windowManager.updateViewLayout(windowRoot, windowParams);
                } else if (event.getAction() == 1) {
                    float delta = event.getRawY() - touchStartY;
                    if (delta > screenHeight / 8) {
                        WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[0]);
                    } else {
                        WindowPlayerService.this.showPanelMode();
                    }
                }
                // Always consumes the touch, so the button's click handling never runs.
                return true;
            }
        });

        // Close button
        closeButton = (ImageView) windowRoot.findViewById(R.id.btn_close_player);
        View.OnClickListener closeListener;
        closeListener = new CloseClickListener((byte) 0);
        closeButton.setOnClickListener(closeListener);

        // SoundCloud icon
        soundcloudIcon = (ImageView) windowRoot.findViewById(R.id.iv_soundcloud);

        // Cover image
        coverImage = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_cover);

        // Tap hint
        tapHint = (RelativeLayout) windowRoot.findViewById(R.id.mainpage_hint_tap);

        // Back to main button
        backToMainButton = (ImageView) windowRoot.findViewById(R.id.mainpage_videoplayer_btn_back_cp);
        // Opens MainPage in a new task, switches to the floating window and shows a loading toast.
        backToMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(WindowPlayerService.this, MainPage.class);
                intent.setFlags(268435456);
                startActivity(intent);
                applyNormalWindow();
                MixerBoxUtils.showToast(WindowPlayerService.this,
                    getResources().getString(R.string.dialog_loading), 0, new boolean[0]);
            }
        });

        // Touch listeners for WebView
        dragTouchListener = new DragTouchListener((byte) 0);
        // The three listeners are built once and swapped onto the WebView as the mode changes;
        // until a mode sets one, the WebView has no touch listener.
        panelTouchListener = new PanelTouchListener((byte) 0);
        fullscreenTouchListener = new FullscreenTouchListener((byte) 0);
        playerWebView.setOnTouchListener(null);

        // Add windowRoot to WindowManager (main player window)
        windowManager.addView(windowRoot, windowParams);
        // onCreate runs before onBind, so clientMessenger is still null here and this mode message
        // is dropped by the ignored exception.
        setPlayerMode(0);

        // Configure WebView settings
        playerWebView.setLongClickable(true);
        // Consuming the long press means the WebView's own long-press handling never runs.
        playerWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                return true;
            }
        });
        WebSettings webSettings = playerWebView.getSettings();
        // Playback may start without a user gesture on API 17 and above.
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setJavaScriptEnabled(true);
        JavaScriptBridge jsBridge = new JavaScriptBridge();
        // Exposes JavaScriptBridge to the page as AndroidFunction; the page reports its events
        // through onReceivePlayerMsg.
        playerWebView.addJavascriptInterface(jsBridge, "AndroidFunction");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT < 18) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        // The page is never served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        playerWebView.setWebChromeClient(new WebChromeClient());
        // A navigation outside the allow list is blocked: the player goes to the floating window,
        // the screen is remeasured, the app jumps to MainPage if the back button is shown, and the
        // URL is sent to the client with message 30242. Allowed URLs return false and load
        // normally.
        playerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String newUrl) {
                boolean shouldIntercept = false;
                if (!isUrlAllowed(newUrl)) {
                    WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[0]);
                    measureScreen();
                    if (backToMainButton.getVisibility() == View.VISIBLE) {
                        backToMainButton.performClick();
                    }
                    Message msg = Message.obtain(null, 30242);
                    msg.obj = newUrl;
                    try {
                        clientMessenger.send(msg);
                    } catch (Exception ex) {}
                    shouldIntercept = true;
                }
                return shouldIntercept;
            }
        });
        playerWebView.loadUrl(url);
        playerWebView.setPadding(0, 0, 0, 0);
        playerWebView.getSettings().setLoadWithOverviewMode(true);
        playerWebView.getSettings().setUseWideViewPort(true);
        playerWebView.setVerticalScrollBarEnabled(false);
        playerWebView.setHorizontalScrollBarEnabled(false);
        // The container starts at the fixed base size until a mode method changes it.
        playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(baseWidth, baseHeight));

        // Invisible helper dialog; its dismissal restores the player layout
        overlayDialog = new Dialog(this);
        // The dialog is 1x1 and transparent, so it is invisible; it matters only through its
        // DismissListener.
        overlayDialog.getWindow().setType(2002);
        overlayDialog.requestWindowFeature(1);
        RelativeLayout dialogLayout = new RelativeLayout(this);
        ViewGroup.LayoutParams dialogLayoutParams = new ViewGroup.LayoutParams(1, 1);
        dialogLayout.setLayoutParams(dialogLayoutParams);
        dialogLayout.setBackgroundColor(0);
        overlayDialog.getWindow().setFlags(48, 48);
        overlayDialog.getWindow().clearFlags(2);
        overlayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        overlayDialog.setContentView(dialogLayout);
        overlayDialog.setOnDismissListener(new DismissListener((byte) 0));

        // Floating player note dialog
        TextView noteText = new TextView(this);
        noteText.setTextSize(16.0f);
        noteText.setPadding(25, 25, 25, 15);
        noteText.setText("");
        noteText.setTextColor(-12303292);
        noteText.setBackgroundColor(-1);
        String noteStr1;
        // English gets three parts with an emphasised middle part; every other language gets one
        // plain string.
        if (Locale.getDefault().getLanguage().equals("en")) {
            noteStr1 = getResources().getString(R.string.player_note_str_1);
            noteText.append(noteStr1);
            String str2 = getResources().getString(R.string.player_note_str_2);
            SpannableString str2Span = new SpannableString(str2);
            str2Span.setSpan(new StyleSpan(Typeface.BOLD), 0, str2.length(), 33);
            str2Span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, str2.length(), 33);
            str2Span.setSpan(new UnderlineSpan(), 0, str2.length(), 0);
            str2Span.setSpan(new StyleSpan(Typeface.ITALIC), 0, str2.length(), 0);
            noteText.append(str2Span);
            noteText.append(getResources().getString(R.string.player_note_str_3));
        } else {
            noteText.append(getResources().getString(R.string.player_note_str_4));
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
            new ThemedContext(this, android.R.style.Theme_Material_Light_Dialog));
        alertBuilder.setTitle(getResources().getString(R.string.player_note_title));
        alertBuilder.setView(noteText);
        String playText = getResources().getString(R.string.play);
        alertBuilder.setCancelable(false);
        // Play sends message 30234 to the client; every button closes the dialog with cancel.
        alertBuilder.setPositiveButton(playText, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Message msg = Message.obtain(null, 30234);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
                dialogInterface.cancel();
            }
        });
        alertBuilder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });
        // Don't-ask-again is saved, so later showFloatingNote calls do nothing.
        alertBuilder.setNeutralButton(getResources().getString(R.string.dialog_ask_login_dont_ask_again), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                AppSettings.setFloatPlayerNoteDontAskAgain(WindowPlayerService.this);
                dialogInterface.cancel();
            }
        });
        playerNoteDialog = alertBuilder.create();
        // Sets the window type so the dialog can appear over other apps from a service.
        playerNoteDialog.getWindow().setType(2003);

        // Fast browse back button
        fastBrowseBackButton = (ViewGroup) windowRoot.findViewById(R.id.fast_browse_back_to_normal_btn);
        fastBrowseBackButton.setVisibility(View.GONE);
        fastBrowseBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MixerBoxUtils.logEvent(WindowPlayerService.this, "BackToNoramlBtnClicked");
                WindowPlayerService.this.stopFastBrowse();
            }
        });
    }

    /**
     * Does nothing unless fast browsing is on. It restores the seek bar, the backdrop and the play
     * icon, and sets the volume to 80 and the alpha to 1 directly.
     */
    public final void stopFastBrowse() {
        if (isFastBrowsing) {
            isFastBrowsing = false;
            fastBrowseBackButton.setVisibility(View.GONE);
            setSeekbarPanelVisible(true);
            loadBlurBackground();
            mainPageMode = MainPage.mode;
            mainPageFlag = MainPage.isPaused2;
            // Only an active fade-out is cancelled; that task then publishes 80 and ends. An
            // active fade-in is left to finish.
            if (fadeTask != null && !fadeTask.isFadeIn) {
                fadeTask.cancelRequested = true;
            }
            binder.setPlayingIcon(isPlaying);
            playerWebView.clearAnimation();
            playerWebView.loadUrl("javascript:setPlayerVolume(80)");
            playerWebView.setAlpha(1.0f);
            MixerBoxUtils.logEvent(this, "stopFastBrowse");
        }
    }

    /**
     * The seek bar row is shown only when asked and never during fast browsing.
     */
    public final void setSeekbarPanelVisible(boolean visible) {
        if (visible && !isFastBrowsing) {
            seekbarPanel.setVisibility(View.VISIBLE);
        } else {
            seekbarPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this controls overlayDialog, not the note. Showing it attaches a new
     * DismissListener; hiding it detaches the listener first, so a deliberate dismiss does not
     * trigger the fallback layout change.
     */
    private void setNoteDialogShown(boolean visible) {
        if (visible) {
            if (!overlayDialog.isShowing()) {
                overlayDialog.setOnDismissListener(new DismissListener((byte) 0));
                overlayDialog.show();
            }
        } else if (overlayDialog.isShowing()) {
            overlayDialog.setOnDismissListener(null);
            overlayDialog.dismiss();
        }
    }

    private boolean isUrlAllowed(String url) {
        try {
            String allowedUrlsJson = AppSettings.getAllowedUrls(this);
            if (allowedUrlsJson.length() != 0) {
                JSONArray allowedUrls = new JSONArray(allowedUrlsJson);
                if (allowedUrls.length() != 0) {
                    for (int i = 0; i < allowedUrls.length(); i++) {
                        if (url.contains(allowedUrls.getString(i))) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception ignored) {}
        return true;
    }

    /**
     * Called when the service is destroyed. Removes the windows and the foreground notification.
     */
    @Override
    public void onDestroy() {
        // The page is paused and blanked first, then the dialogs are closed, and only then are the
        // windows removed.
        if (playerWebView != null) {
            playerWebView.loadUrl("javascript:pauseVideo()");
            playerWebView.loadUrl("about:blank");
        }
        if (playerNoteDialog != null && playerNoteDialog.isShowing()) {
            playerNoteDialog.cancel();
        }
        try {
            // Removing the lock layer is wrapped in a try block that ignores any exception; the
            // other two removals are not.
            windowManager.removeView(lockLayout);
        } catch (Exception ignored) {}
        if (overlayDialog != null && overlayDialog.isShowing()) {
            overlayDialog.setOnDismissListener(null);
            overlayDialog.dismiss();
        }
        windowManager.removeView(windowRoot);
        windowManager.removeView(dragBar);
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * locked[0] true selects mode 4, pinned at 10 dp, 20 dp with its own orientation; anything
     * else selects mode 1 at the remembered floating position. The window and the video both get
     * the layout size.
     */
    final void applyNormalWindow(boolean... locked) {
        setNoteDialogShown(false);
        if (locked != null && locked.length > 0 && locked[0]) {
            setPlayerMode(4);
            AppSettings.setLockHintShown(this);
        } else {
            setPlayerMode(1);
        }
        // Any running shrink animation is cleared with its listener removed first, so it cannot
        // end later and change touchEnabled.
        if (playerContainer.getAnimation() != null) {
            playerContainer.getAnimation().setAnimationListener(null);
            playerContainer.clearAnimation();
        }
        if (playerWebView.getVisibility() == View.GONE) {
            playerWebView.setVisibility(View.VISIBLE);
            playerWebView.requestFocus();
        }
        updateModeUi();
        playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeight));
        windowParams.gravity = 51;
        windowParams.x = savedWindowX;
        windowParams.y = savedWindowY;
        windowParams.screenOrientation = 3;
        if (locked != null && locked.length > 0 && locked[0]) {
            windowParams.x = MixerBoxUtils.dpToPx((Context) this, 10);
            windowParams.y = MixerBoxUtils.dpToPx((Context) this, 20);
            windowParams.screenOrientation = 1;
        }
        windowParams.height = layoutHeight;
        windowParams.width = layoutWidth;
        windowParams.flags = 16777736;
        // While the tap hint is showing, the WebView gets no touch listener, so taps reach the
        // hint instead of starting a drag.
        if (tapHint.getVisibility() != View.VISIBLE) {
            playerWebView.setOnTouchListener(dragTouchListener);
        } else {
            playerWebView.setOnTouchListener(null);
        }
        windowManager.updateViewLayout(windowRoot, windowParams);
    }

    /**
     * Shows player in panel mode (header + video + bottom controls).
     */
    final void showPanelMode() {
        // Shows the invisible dialog and cancels the note, then resets the title and control rows
        // that toggleShrink rearranged. Sizes are recomputed before the mode changes, because
        // layoutFullscreenWindow and layoutVideo read them.
        setNoteDialogShown(true);
        if (playerNoteDialog != null && playerNoteDialog.isShowing()) {
            playerNoteDialog.cancel();
        }
        titleText.setGravity(3);
        titleText.setLines(2);
        RelativeLayout.LayoutParams playButtonLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        playButtonLayoutParams.addRule(3, R.id.mainpage_videoplayer_tv_name);
        playButtonPanel.setLayoutParams(playButtonLayoutParams);
        RelativeLayout.LayoutParams seekbarLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        seekbarLayoutParams.addRule(3, R.id.rl_play_button);
        seekbarPanel.setLayoutParams(seekbarLayoutParams);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        bottomLayoutParams.addRule(3, R.id.rl_seekbar_panel);
        bottomLayoutParams.topMargin = 10;
        bottomPanel.setLayoutParams(bottomLayoutParams);
        int buttonSize = MixerBoxUtils.dpToPx((Context) this, 60);
        playButton.getLayoutParams().width = buttonSize;
        playButton.getLayoutParams().height = buttonSize;
        computeVideoSize();
        setPlayerMode(2);
        if (playerWebView.getVisibility() == View.GONE) {
            playerWebView.setVisibility(View.VISIBLE);
            playerWebView.requestFocus();
        }
        updateModeUi();
        layoutFullscreenWindow();
        if (tapHint.getVisibility() != View.VISIBLE) {
            playerWebView.setOnTouchListener(panelTouchListener);
        } else {
            playerWebView.setOnTouchListener(null);
        }
        // The seek bar row stays hidden while fast browsing.
        if (isFastBrowsing) {
            setSeekbarPanelVisible(false);
        } else {
            setSeekbarPanelVisible(true);
        }
        // Lets the cast player refresh its state after the layout changes.
        if (playerApi != null) {
            playerApi.refresh();
        }
    }

    /**
     * Clears any shrink animation, sizes the video and builds the panel window. In portrait the
     * window is panelWidth wide and centred at the top, which is x = 0 when panelWidth equals the
     * screen width; in landscape it spans the full width. The height always wraps its content.
     */
    private void layoutFullscreenWindow() {
        if (playerContainer.getAnimation() != null) {
            playerContainer.getAnimation().setAnimationListener(null);
            playerContainer.clearAnimation();
        }
        layoutVideo();
        windowParams.gravity = 51;
        windowParams.x = (screenWidth - panelWidth) / 2;
        windowParams.y = 0;
        windowParams.height = -2;
        windowParams.width = panelWidth;
        windowParams.screenOrientation = 3;
        windowParams.flags = 16777768;
        if (screenHeight <= screenWidth) {
            windowParams.x = 0;
            windowParams.height = -2;
            windowParams.width = -1;
        }
        windowManager.updateViewLayout(windowRoot, windowParams);
        loadBlurBackground();
    }

    /**
     * Hides the player by parking a 1x1 window below the screen, tells the client with message
     * 30227, closes the note and ends fast browsing.
     */
    public final void minimizeWindow() {
        setNoteDialogShown(false);
        setPlayerMode(0);
        Message msg = Message.obtain(null, 30227);
        try {
            clientMessenger.send(msg);
        } catch (Exception ex) {}
        // The old floating position is copied to savedX/Y, but computeInitialY at the end resets
        // savedWindowX/Y, so the next floating view opens at the default corner.
        savedX = savedWindowX;
        savedY = savedWindowY;
        windowParams.x = (screenWidth / 2) - (layoutWidth / 2);
        windowParams.y = screenHeight;
        windowParams.width = 1;
        windowParams.height = 1;
        windowParams.screenOrientation = 3;
        windowManager.updateViewLayout(windowRoot, windowParams);
        updateModeUi();
        if (playerNoteDialog != null && playerNoteDialog.isShowing()) {
            playerNoteDialog.cancel();
        }
        if (isFastBrowsing) {
            stopFastBrowse();
        }
        computeInitialY();
    }

    /**
     * Portrait: the video is the full width at 16:9, and the panel is anchored below it with the
     * same left and right edges. For example, 1080 px gives 1080 / 16 * 9 = 607.5, stored as 607.
     */
    private void computeVideoSize() {
        if (screenHeight > screenWidth) {
            // Portrait
            videoWidth = screenWidth;
            videoHeight = (int) ((videoWidth / 16.0d) * 9.0d);
            panelWidth = screenWidth;
            panelHeight = videoHeight;
            RelativeLayout.LayoutParams panelLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            panelLayoutParams.addRule(5, R.id.rl_wv);
            panelLayoutParams.addRule(7, R.id.rl_wv);
            panelLayoutParams.addRule(3, R.id.rl_wv);
            panelContainer.setLayoutParams(panelLayoutParams);
        } else {
            // Landscape
            videoWidth = screenWidth / 2;
            videoHeight = (int) ((videoWidth / 16.0d) * 9.0d);
            panelWidth = videoWidth;
            panelHeight = (int) ((panelWidth / 16.0d) * 9.0d);
            int margin = MixerBoxUtils.dpToPx((Context) this, 11);
            int panelWidth = (screenWidth - margin) / 2;
            RelativeLayout.LayoutParams panelLayoutParams = new RelativeLayout.LayoutParams(panelWidth, -2);
            panelLayoutParams.addRule(11, -1);
            panelLayoutParams.addRule(3, R.id.rl_top_panel);
            panelContainer.setLayoutParams(panelLayoutParams);
        }
    }

    /**
     * Modes 1 and 2 get the shadow background and the fullscreen icon; every other mode gets plain
     * black.
     */
    private void updateModeUi() {
        if (playerMode != 1 && playerMode != 2) {
            rootLayout.setBackgroundResource(0);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_shadow);
            setFullscreenIcon(R.drawable.ic_fullscreen);
        }
        // In panel mode the top bar and panel are shown, and cast mode is turned on when the cast
        // player is connected and the tap hint is hidden. Nothing here ever turns cast mode off.
        if (playerMode == 2) {
            topPanel.setVisibility(View.VISIBLE);
            topPanel.setOnTouchListener(panelTouchListener);
            panelContainer.setVisibility(View.VISIBLE);
            if (windowParams.width == -1) {
                windowParams.screenOrientation = 1;
                setFullscreenIcon(R.drawable.ic_fullscreen);
            }
            if (tapHint.getVisibility() != View.VISIBLE && binder != null && binder.isWebPlayerReady()) {
                binder.setChromecastMode(true);
            }
        } else if (playerMode == 3) {
            topPanel.setVisibility(View.GONE);
            panelContainer.setVisibility(View.GONE);
            if (binder != null && binder.isWebPlayerReady()) {
                binder.setChromecastMode(true);
            }
        } else {
            topPanel.setVisibility(View.GONE);
            panelContainer.setVisibility(View.GONE);
        }
        // The third panel view may show the lock hint once. Later panel views may show the HD hint
        // once, on matching devices, on the fifth view, or after more than one launch. Neither
        // hint appears while the tap hint or the switch button is visible, and leaving panel mode
        // hides both.
        if (playerMode == 2) {
            panelShowCount++;
            if (panelShowCount == 3) {
                if (!AppSettings.isLockHintShown(this) && tapHint != null &&
                    tapHint.getVisibility() != View.VISIBLE &&
                    switchView != null && switchView.getVisibility() != View.VISIBLE) {
                    lockHintLayout.setVisibility(View.VISIBLE);
                    AppSettings.setLockHintShown(this);
                }
            } else if ((isHtcOrAsusDevice() || panelShowCount == 5 || AppSettings.getLaunchCount(this) > 1) &&
                !AppSettings.isHdHintShown(this) &&
                tapHint != null && tapHint.getVisibility() != View.VISIBLE &&
                switchView != null && switchView.getVisibility() != View.VISIBLE) {
                hdHintLayout.setVisibility(View.VISIBLE);
                AppSettings.setHdHintShown(this);
            }
        } else {
            lockHintLayout.setVisibility(View.GONE);
            hdHintLayout.setVisibility(View.GONE);
        }
        // The client is notified with message 30231 after every UI refresh, whatever the mode.
        Message msg = Message.obtain(null, 30231);
        try {
            clientMessenger.send(msg);
        } catch (Exception ex) {}
    }

    /**
     * Every mode change is also sent to the client as message 30235, with the mode boxed in obj.
     */
    private void setPlayerMode(int mode) {
        playerMode = mode;
        Message msg = Message.obtain(null, 30235);
        msg.obj = mode;
        try {
            clientMessenger.send(msg);
        } catch (Exception ex) {}
    }

    /**
     * Rotation remeasures the screen. Because measureScreen resets savedWindowX/Y through
     * computeInitialY, a floating window jumps to the default corner of the new screen; panel mode
     * is re-laid out.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        measureScreen();
        if (playerMode == 1) {
            windowParams.x = savedWindowX;
            windowParams.y = savedWindowY;
            windowManager.updateViewLayout(windowRoot, windowParams);
        }
        if (playerMode == 2) {
            layoutFullscreenWindow();
        }
    }

    /**
     * Sets the fixed video sizes, reads the screen size, recomputes the panel sizes and the
     * default floating position, and creates or moves the drag bar. At density 3 the layout size
     * is (391 + 33) x (220 + 30) = 424x250.
     */
    final void measureScreen() {
        int dp10 = MixerBoxUtils.dpToPx((Context) this, 10);
        int dp11 = MixerBoxUtils.dpToPx((Context) this, 11);
        baseHeight = 220;
        baseWidth = 391;
        layoutHeight = dp10 + 220;
        layoutWidth = dp11 + 391;
        videoHeight = layoutHeight;
        videoWidth = layoutWidth;
        Display display = windowManager.getDefaultDisplay();
        // API 13 and above read the display metrics; older versions use the display's own width
        // and height.
        if (Build.VERSION.SDK_INT >= 13) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;
        } else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        if (screenHeight > screenWidth) {
            shortSide = screenWidth;
            longSide = screenHeight;
            isPortrait = true;
        } else {
            shortSide = screenHeight;
            longSide = screenWidth;
            isPortrait = false;
        }
        // computeVideoSize overwrites the videoWidth and videoHeight just assigned above.
        computeVideoSize();
        computeInitialY();
        statusBarHeight = 0;
        int statusBarResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarResId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarResId);
        }
        new StringBuilder("W / H = ").append(screenWidth).append(" ").append(screenHeight);
        new StringBuilder("W_E / H_E = ").append(videoWidth).append(" ").append(videoHeight);
        int dragBarHeight = MixerBoxUtils.dpToPx((Context) this, 50);
        // The first call creates the close icon and adds the bar as its own window; later calls
        // only move it to the new bottom edge, screenHeight minus 50 dp.
        if (dragBarParams == null) {
            ImageView closeIcon = new ImageView(this);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-1, -1);
            closeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            closeIcon.setPadding(15, 15, 15, 15);
            iconParams.addRule(15);
            iconParams.addRule(14);
            MixerBoxUtils.loadImageResource(this, R.drawable.ic_window_close, closeIcon, 8);
            closeIcon.setLayoutParams(iconParams);
            dragBarParams = new WindowManager.LayoutParams(-1, dragBarHeight, 2002, 16777224, -3);
            dragBar.addView(closeIcon);
            dragBar.setVisibility(View.INVISIBLE);
            dragBarParams.gravity = 51;
            dragBarParams.x = 0;
            dragBarParams.y = screenHeight - dragBarHeight;
            windowManager.addView(dragBar, dragBarParams);
        } else {
            RelativeLayout.LayoutParams dragBarLayoutParams = new RelativeLayout.LayoutParams(-1, dragBarHeight);
            dragBar.setLayoutParams(dragBarLayoutParams);
            dragBarParams.x = 0;
            dragBarParams.y = screenHeight - dragBarHeight;
            windowManager.updateViewLayout(dragBar, dragBarParams);
        }
        // A note that is open is closed and reopened so it follows the new layout; the reopened
        // note has its play button hidden.
        if (playerNoteDialog != null && playerNoteDialog.isShowing()) {
            playerNoteDialog.cancel();
            showFloatingNote(false);
        }
    }

    private void setFullscreenIcon(int resId) {
        MixerBoxUtils.loadImageResource(this, resId, fullscreenButton, 8);
    }

    /**
     * Default floating corner: 10 dp from the right and 95 dp plus the floating button margin and
     * size from the bottom. For example, a 1080x1920 screen at density 3 gives x = 1080 - 424 - 30
     * = 626 and y = 1920 - 250 - 285 = 1385, before subtracting the button offset.
     */
    private void computeInitialY() {
        savedWindowX = (screenWidth - layoutWidth) - MixerBoxUtils.dpToPx((Context) this, 10);
        savedWindowY = (screenHeight - layoutHeight) - MixerBoxUtils.dpToPx((Context) this, 95);
        new StringBuilder("Ori initY: ").append(savedWindowY);
        savedWindowY -= (int) getResources().getDimension(R.dimen.floating_play_btn_margin) +
            (int) getResources().getDimension(R.dimen.floating_play_btn_size);
        new StringBuilder("After initY: ").append(savedWindowY)
            .append(", minus dp: ")
            .append((int) getResources().getDimension(R.dimen.floating_play_btn_margin) +
                (int) getResources().getDimension(R.dimen.floating_play_btn_size));
    }

    /**
     * True only on API levels above 21, when both the manufacturer and brand strings are set and
     * either of them contains one of the two checked names.
     */
    private static boolean isHtcOrAsusDevice() {
        boolean isHtcOrAsus = Build.MANUFACTURER != null && Build.BRAND != null &&
            (Build.MANUFACTURER.toLowerCase().contains("htc") || Build.BRAND.toLowerCase().contains("htc") ||
                Build.MANUFACTURER.toLowerCase().contains("asus") || Build.BRAND.toLowerCase().contains("asus"));
        return isHtcOrAsus && Build.VERSION.SDK_INT > 21;
    }

    /**
     * Steps the page volume once every 100 ms through setPlayerVolume, over at most 3200 ms,
     * toward 1 or toward 80. cancelRequested makes it publish 80 and stop.
     */
    final class VolumeFadeTask extends AsyncTask<Boolean, Integer, Void> {
        boolean isFadeIn;
        private Context context;
        boolean cancelRequested;

        public VolumeFadeTask(Context context) {
            this.context = context;
            this.cancelRequested = false;
        }

        @Override
        protected final Void doInBackground(Boolean[] booleans) {
            // Fade-out volume is (1 - r) * 80 * e^(-1.5r), with r = elapsed / 3200. For example, r
            // = 0.5 gives 0.5 * 80 * 0.472 ≈ 18. A value of 0 is raised to 1, and reaching 1 ends
            // the loop.
            this.isFadeIn = booleans[0];
            if (!this.isFadeIn) {
                long elapsed = 0L;
                int prevVolume = 80;
                while (elapsed <= 3200L) {
                    if (cancelRequested) {
                        publishProgress(new Integer[]{80});
                        return null;
                    }
                    double ratio = elapsed / 3200.0;
                    int newVolume = (int) ((1.0 - ratio) * (80.0 * Math.exp(-1.5 * ratio)));
                    // Only changed values are published, so the page does not get repeated calls
                    // with the same volume.
                    if (newVolume != prevVolume) {
                        if (newVolume <= 0) {
                            newVolume = 1;
                        }
                        publishProgress(new Integer[]{newVolume});
                    }
                    // An interrupted sleep also ends the fade early.
                    if (newVolume == 1 || !pauseBriefly()) {
                        return null;
                    }
                    elapsed += 100L;
                    prevVolume = newVolume;
                }
                return null;
            }
            int prevVolume = 0;
            for (long elapsed = 0L; elapsed <= 3200L; elapsed += 100L) {
                if (cancelRequested) {
                    publishProgress(new Integer[]{80});
                    break;
                }
                double ratio = elapsed / 3200.0;
                // Fade-in volume is r * 80 * e^(1.5(r - 1)) + 1. For example, r = 0.5 gives
                // (int)18.9 + 1 = 19. At r = 1 the result is 81, which is capped to 80 and ends
                // the loop.
                int newVolume = (int) (ratio * (80.0 * Math.exp(1.5 * (ratio - 1.0)))) + 1;
                if (newVolume != prevVolume) {
                    if (newVolume > 80) {
                        newVolume = 80;
                    }
                    publishProgress(new Integer[]{newVolume});
                    prevVolume = newVolume;
                }
                if (newVolume == 80 || !pauseBriefly()) {
                    break;
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void unused) {
            // Runs on the main thread and clears the service's fadeTask, so the next
            // startVolumeFade call can start a new fade.
            super.onPostExecute(unused);
            ((WindowPlayerService) context).fadeTask = null;
        }

        @Override
        protected final void onProgressUpdate(Integer[] values) {
            // Runs on the main thread; each published step becomes one setPlayerVolume call on the
            // page.
            playerWebView.loadUrl("javascript:setPlayerVolume(" + values[0] + ")");
        }

        private static boolean pauseBriefly() {
            try {
                Thread.sleep(100L);
                return true;
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Touch handling for the floating window. A tap opens panel mode, and a drag moves the window
     * inside the screen. Releasing over the drop zone hides the player; releasing elsewhere saves
     * the new position.
     */
    final class DragTouchListener implements View.OnTouchListener {
        private DragTouchListener() {
        }

        DragTouchListener(byte b) {
            this();
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            boolean handled = false;
            // While the lock layer is visible, every touch is swallowed, so the locked window
            // cannot be moved or opened.
            if (lockLayout != null && lockLayout.getVisibility() == View.VISIBLE) {
                handled = true;
            } else if (gestureDetector.onTouchEvent(event)) {
                showPanelMode();
                dragBar.setVisibility(4);
                handled = true;
            } else if (event.getAction() == 0) {
                savedX = windowParams.x;
                savedY = windowParams.y;
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                handled = true;
            } else if (event.getAction() == 2) {
                int newX = savedX;
                int dx = newX + (int) (event.getRawX() - touchStartX);
                int newY = savedY + (int) (event.getRawY() - touchStartY);
                // The new position is clamped so the whole window stays on screen, from 0 to the
                // screen size minus the layout size.
                if (dx < 0) dx = 0;
                if (newY < 0) newY = 0;
                int maxX = screenWidth - layoutWidth;
                int maxY = screenHeight - layoutHeight;
                if (dx + layoutWidth > screenWidth) dx = maxX;
                if (newY + layoutHeight > screenHeight) newY = maxY;
                windowParams.x = dx;
                windowParams.y = newY;
                windowManager.updateViewLayout(windowRoot, windowParams);
                // The drop zone starts 10 px above the bar, and the status bar height is added to
                // the window bottom. For example, bar y = 1920 - 150 = 1770, layoutHeight 250 and
                // status bar 72 give the warning colour once y > 1438.
                int bottomY = windowParams.y + layoutHeight + statusBarHeight;
                if (bottomY > dragBarParams.y - 10) {
                    dragBar.setBackgroundColor(Color.parseColor("#dd9a1717"));
                } else {
                    dragBar.setBackgroundColor(Color.parseColor("#dd37b9eb"));
                }
                dragBar.setVisibility(View.VISIBLE);
                handled = true;
            } else if (event.getAction() == 1) {
                dragBar.setVisibility(4);
                int bottomY = windowParams.y + layoutHeight + statusBarHeight;
                // Dropping into the zone hides the player and sends message 30241, the same as the
                // close button.
                if (bottomY > dragBarParams.y - 10) {
                    minimizeWindow();
                    Message msg = Message.obtain(null, 30241);
                    try {
                        clientMessenger.send(msg);
                    } catch (Exception ex) {
                    }
                } else {
                    // Any other release saves the position, so the floating view reopens here
                    // until computeInitialY resets it.
                    savedWindowX = windowParams.x;
                    savedWindowY = windowParams.y;
                }
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Touch handling in panel mode. Only moves are consumed, dragging the window down vertically
     * from a floor of 0; taps, presses and releases also reach the WebView.
     */
    final class PanelTouchListener implements View.OnTouchListener {
        private PanelTouchListener() {}

        PanelTouchListener(byte b) {
            this();
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            boolean handled = false;
            if (gestureDetector.onTouchEvent(event)) {
                // handled by gesture detector
            } else if (event.getAction() == 0) {
                savedY = windowParams.y;
                touchStartY = event.getRawY();
            } else if (event.getAction() == 2) {
                int newY = savedY + (int) (event.getRawY() - touchStartY);
                if (newY < 0) {
                    newY = 0;
                }
                windowParams.y = newY;
                windowManager.updateViewLayout(windowRoot, windowParams);
                handled = true;
            } else if (event.getAction() == 1) {
                float delta = event.getRawY() - touchStartY;
                // Releasing more than screenHeight / 8 below the press collapses to the floating
                // window; a shorter drag snaps back into panel mode at the top.
                if (delta > screenHeight / 8) {
                    WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[0]);
                } else {
                    WindowPlayerService.this.showPanelMode();
                }
            }
            return handled;
        }
    }

    /**
     * Touch handling in fullscreen. Moves and every touch during the shrink animation are
     * consumed. Taps are passed on to the page, remapped when the video is shrunk.
     */
    final class FullscreenTouchListener implements View.OnTouchListener {
        private FullscreenTouchListener() {
        }

        FullscreenTouchListener(byte b) {
            this();
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            boolean consumed = true;
            if (!touchEnabled) {
                // touch disabled, consume event
            } else if (event.getAction() == 2) {
                // ACTION_MOVE - consumed
            } else if (gestureDetector.onTouchEvent(event)) {
                // Maps a tap on the shrunk video to full-size coordinates, assuming the video is
                // centred horizontally and aligned to the top. For example, width 1920 and ratio
                // 0.615 give a left offset of about 370, so x = 960 maps to (960 - 370) / 1181 ≈
                // 0.5, which is 960 again. Results are clamped to the view.
                if (isFullscreen) {
                    // Map the tap from the shrunk video back to the full-size coordinates
                    float x = (event.getX() - (view.getWidth() * (1.0f - shrinkRatioWidth)) / 2.0f) /
                        (view.getWidth() * shrinkRatioWidth);
                    float y = event.getY() / (view.getHeight() * shrinkRatio);
                    if (x > 1.0f) x = 1.0f;
                    else if (x < 0.0f) x = 0.0f;
                    if (y > 1.0f) y = 1.0f;
                    else if (y < 0.0f) y = 0.0f;
                    event.setLocation(view.getWidth() * x, view.getHeight() * y);
                }
                consumed = false;
            } else {
                consumed = false;
            }
            return consumed;
        }
    }

    /**
     * Reports only single taps; the other gesture callbacks keep their defaults, so the detector
     * returns true for a completed tap.
     */
    final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        private TapGestureListener() {
        }

        TapGestureListener(byte b) {
            this();
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    /**
     * Acts only while the player window is visible: fullscreen falls back to panel mode after
     * remeasuring, and panel mode falls back to the floating window. Other modes ignore the
     * dismissal.
     */
    final class DismissListener implements DialogInterface.OnDismissListener {
        private DismissListener() {
        }

        DismissListener(byte b) {
            this();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            if (!isWindowVisible()) {
                return;
            }
            if (playerMode == 3) {
                measureScreen();
                showPanelMode();
            } else if (playerMode == 2) {
                applyNormalWindow();
            }
        }
    }

    /**
     * Closing only hides the player and notifies the client with message 30241; the service and
     * the page keep running.
     */
    final class CloseClickListener implements View.OnClickListener {
        private CloseClickListener() {
        }

        CloseClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            minimizeWindow();
            Message msg = Message.obtain(null, 30241);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }
    }

    /**
     * Share collapses to the floating window, closes the note and leaves the action to the client
     * through message 30218.
     */
    final class ShareClickListener implements View.OnClickListener {
        private ShareClickListener() {
        }

        ShareClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            showNormalWindow(WindowPlayerService.this, new boolean[0]);
            if (playerNoteDialog != null && playerNoteDialog.isShowing()) {
                playerNoteDialog.cancel();
            }
            Message msg = Message.obtain(null, 30218);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }
    }

    /**
     * Only sends message 30216; the client decides what previous means.
     */
    final class PreviousClickListener implements View.OnClickListener {
        private PreviousClickListener() {
        }

        PreviousClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            Message msg = Message.obtain(null, 30216);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }
    }

    /**
     * Add collapses to the floating window, sends message 30217 and brings MainPage forward in a
     * new task.
     */
    final class AddClickListener implements View.OnClickListener {
        private AddClickListener() {
        }

        AddClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            showNormalWindow(WindowPlayerService.this, new boolean[0]);
            if (playerNoteDialog != null && playerNoteDialog.isShowing()) {
                playerNoteDialog.cancel();
            }
            Message msg = Message.obtain(null, 30217);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
            Intent intent = new Intent();
            intent.setClass(WindowPlayerService.this, MainPage.class);
            intent.setFlags(268435456);
            startActivity(intent);
        }
    }

    /**
     * Only sends message 30214; the icon changes when the client calls setPlayingIcon.
     */
    final class PlayClickListener implements View.OnClickListener {
        private PlayClickListener() {
        }

        PlayClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            Message msg = Message.obtain(null, 30214);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }
    }

    /**
     * The start label follows every progress change, including changes made through
     * setSeekProgress. Touch start and release are reported to the client as messages 30220 and
     * 30221.
     */
    final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
        private ProgressChangeListener() {
        }

        ProgressChangeListener(byte b) {
            this();
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            double progressDouble = Double.valueOf(progress).doubleValue();
            startTimeText.setText(MixerBoxUtils.formatTime(String.valueOf((int) Math.round(progressDouble))));
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            Message msg = Message.obtain(null, 30220);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            Message msg = Message.obtain(null, 30221);
            // The released position is carried in arg1, in the same units as setSeekMax.
            msg.arg1 = seekBar.getProgress();
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }
    }

    /**
     * Only sends message 30215 to the client.
     */
    final class NextClickListener implements View.OnClickListener {
        private NextClickListener() {
        }

        NextClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            Message msg = Message.obtain(null, 30215);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }
    }

    /**
     * Shuffle and repeat only send messages 30228 and 30229; the client answers through
     * setShuffleIcon and setRepeatIcon.
     */
    final class ShuffleClickListener implements View.OnClickListener {
        private ShuffleClickListener() {
        }

        ShuffleClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            Message msg = Message.obtain(null, 30228);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }
    }

    final class RepeatClickListener implements View.OnClickListener {
        private RepeatClickListener() {
        }

        RepeatClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            Message msg = Message.obtain(null, 30229);
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }
    }

    final class FullscreenClickListener implements View.OnClickListener {
        private FullscreenClickListener() {
        }

        FullscreenClickListener(byte b) {
            this();
        }

        @Override
        public final void onClick(View view) {
            // A second click from fullscreen returns to panel mode after remeasuring.
            if (playerMode == 3) {
                // Already fullscreen - go back to panel mode
                setFullscreenIcon(R.drawable.ic_fullscreen);
                measureScreen();
                showPanelMode();
            } else {
                // Entering fullscreen makes the window and the video fill the screen with its own
                // orientation, swaps in the fullscreen touch listener unless the tap hint is up,
                // and hides the backdrop.
                isFullscreen = false;
                setFullscreenIcon(R.drawable.ic_unfullscreen);
                setNoteDialogShown(true);
                if (playerNoteDialog != null && playerNoteDialog.isShowing()) {
                    playerNoteDialog.cancel();
                }
                setPlayerMode(3);
                updateModeUi();
                int statusBarResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (statusBarResId > 0) {
                    getResources().getDimensionPixelSize(statusBarResId);
                }
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1, -1);
                containerParams.addRule(14, -1);
                containerParams.addRule(10, -1);
                playerContainer.setLayoutParams(containerParams);
                windowParams.gravity = 51;
                windowParams.x = 0;
                windowParams.y = 0;
                windowParams.height = -1;
                windowParams.width = -1;
                windowParams.flags = 16779016;
                windowParams.screenOrientation = 6;
                windowManager.updateViewLayout(windowRoot, windowParams);
                if (tapHint.getVisibility() != View.VISIBLE) {
                    playerWebView.setOnTouchListener(fullscreenTouchListener);
                } else {
                    playerWebView.setOnTouchListener(null);
                }
                blurImage.setVisibility(View.GONE);
                isFullscreen = false;
            }
        }
    }

    /**
     * Handle returned from onBind; through it the client drives the UI, playback commands and
     * suspend state of this service.
     */
    public final class PlayerBinder extends Binder {
        Messenger clientMessenger;

        /**
         * Shrinks or restores the fullscreen video.
         */
        public final void setVideoExpanded(boolean expanded) {
            // Toggles only when the requested state differs from the current one, so repeated
            // calls with the same value do nothing.
            if (expanded && isFullscreen) {
                toggleShrink();
            } else if (!expanded && !isFullscreen) {
                toggleShrink();
            }
        }

        /**
         * Returns true if the cast player is connected.
         */
        public final boolean isWebPlayerReady() {
            // Ready means a cast player exists and reports a connection; updateModeUi uses this to
            // turn on cast mode.
            return playerApi != null && playerApi.isConnected();
        }

        /**
         * Sends a message to the client messenger.
         */
        public final void sendMessage(int what, String obj) {
            // Sends an arbitrary code and string to the client; any exception is ignored.
            Message msg = Message.obtain(null, what);
            msg.obj = obj;
            try {
                clientMessenger.send(msg);
            } catch (Exception ex) {}
        }

        /**
         * Sends a command to the cast player.
         */
        public final void sendToWebPlayer(String command) {
            // Silently does nothing when there is no cast player.
            if (playerApi != null) {
                playerApi.sendCommand(command);
            }
        }

        /**
         * Toggles Chromecast mode on the player.
         */
        public final void setChromecastMode(boolean enabled) {
            // Cast mode blacks out the container, shows the cast label, and makes the WebView
            // almost transparent (0.001) instead of hiding it.
            if (enabled) {
                playerContainer.setBackgroundColor(getResources().getColor(R.color.black));
                chromecastView.setVisibility(View.VISIBLE);
                playerWebView.setAlpha(0.001f);
            } else {
                playerContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
                chromecastView.setVisibility(View.GONE);
                playerWebView.setAlpha(1.0f);
            }
        }

        /**
         * Called when playback state changes. Controls panel show/hide.
         */
        public final void onPlaybackStateChanged(boolean playing, int state, boolean hasVideo) {
            // Ignored when the player setting is disabled or the player is locked. For type 1, or
            // type 2 with video, outside modes 2 and 3, every branch ends in the same switch to
            // the floating window, unless it is suspended or already floating.
            if (ApiClient.isPlayerEnabled(WindowPlayerService.this) && playerMode != 4) {
                if (state != 2 && AppSettings.getPlayerType(WindowPlayerService.this) == 1 && playerMode != 2 && playerMode != 3) {
                    if (!isBackgrounded && playerMode != 1) {
                        WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[0]);
                    }
                } else if (state != 2 && AppSettings.getPlayerType(WindowPlayerService.this) == 2 && hasVideo
                    && playerMode != 2 && playerMode != 3) {
                    if (!isBackgrounded && playerMode != 1) {
                        WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[0]);
                    }
                } else if ((AppSettings.getPlayerType(WindowPlayerService.this) != 1
                    && (AppSettings.getPlayerType(WindowPlayerService.this) != 2 || !hasVideo))
                    || playerMode == 2 || playerMode == 3) {
                    // For the remaining types, outside modes 2 and 3, panel mode opens when
                    // playback is running, or when the window is parked at 1x1 and not suspended.
                    // Playback that is running opens it even while suspended.
                    if ((((windowParams.width == 1 || (playerMode != 2 && playerMode != 3 && playing))
                        && !isBackgrounded) || playing) && playerMode != 2 && playerMode != 3) {
                        savedX = savedWindowX;
                        savedY = savedWindowY;
                        showPanelMode();
                    }
                } else if (!isBackgrounded && playerMode != 1) {
                    WindowPlayerService.showNormalWindow(WindowPlayerService.this, new boolean[0]);
                }
            }
        }

        /**
         * Updates blur background for a new track.
         */
        public final void setCurrentTrack(Song song) {
            // A null song keeps the previous track but still reloads the backdrop.
            if (song != null) {
                currentTrack = song;
            }
            loadBlurBackground();
        }

        /**
         * Returns whether the window is currently suspended.
         */
        public static boolean isSuspended() {
            // Static, so it can be called without a binder instance; it reads the shared suspend
            // flag.
            return isBackgrounded;
        }

        /**
         * Switches to suspended player mode.
         */
        public final void enterFastBrowse() {
            // Hides the player while remembering the current mode: fullscreen passes through panel
            // mode first to undo its layout, the lock layer is hidden, and the window is parked at
            // 1x1. Calls in the hidden mode 0 change nothing but the invisible dialog.
            WindowPlayerService.this.setNoteDialogShown(false);
            if (playerMode != 0) {
                isBackgrounded = true;
                savedMode = playerMode;
                if (playerMode == 3) {
                    showPanelMode();
                }
                if (playerMode == 4) {
                    lockLayout.setVisibility(View.GONE);
                }
                dismissPlayerNote();
                setPlayerMode(0);
                savedX = savedWindowX;
                savedY = savedWindowY;
                windowParams.x = (screenWidth / 2) - (layoutWidth / 2);
                windowParams.y = screenHeight;
                windowParams.width = 1;
                windowParams.height = 1;
                windowParams.screenOrientation = 3;
                windowManager.updateViewLayout(windowRoot, windowParams);
                updateModeUi();
            }
        }

        /**
         * Restores window from suspended state.
         */
        public final void restoreFromSuspend() {
            // Replays the saved mode: panel for 2 and 3, so fullscreen comes back as panel;
            // floating for 1; locked floating with the lock layer for 4. It then clears the flag.
            if (isBackgrounded) {
                if (savedMode == 2) {
                    showPanelMode();
                } else if (savedMode == 1) {
                    showNormalWindow(WindowPlayerService.this, new boolean[0]);
                } else if (savedMode == 3) {
                    showPanelMode();
                } else if (savedMode == 4) {
                    lockLayout.setVisibility(View.VISIBLE);
                    showNormalWindow(WindowPlayerService.this, new boolean[]{true});
                }
                isBackgrounded = false;
            }
        }

        /**
         * Sets the playing/pause icon.
         */
        public final void setPlayingIcon(boolean playing) {
            // The value is also stored so stopFastBrowse can redraw the same icon.
            isPlaying = playing;
            if (playing) {
                MixerBoxUtils.loadImageResource(WindowPlayerService.this, R.drawable.ic_pause, playButton, 8);
            } else {
                MixerBoxUtils.loadImageResource(WindowPlayerService.this, R.drawable.ic_play, playButton, 8);
            }
        }

        /**
         * Shows/hides the add button.
         */
        public final void setAddVisible(boolean visible) {
            // INVISIBLE rather than GONE, so the row keeps its layout when the button is hidden.
            if (visible) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Shows/hides the share button.
         */
        public final void setShareVisible(boolean visible) {
            if (visible) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Shows/hides the switch button.
         */
        public final void setSwitchVisible(boolean visible) {
            // The switch button is shown only on API levels below 17, whatever is asked.
            if (visible && Build.VERSION.SDK_INT < 17) {
                switchView.setVisibility(View.VISIBLE);
            } else {
                switchView.setVisibility(View.GONE);
            }
        }

        /**
         * Sets shuffle icon.
         */
        public final void setShuffleIcon(int resId) {
            MixerBoxUtils.loadImageResource(WindowPlayerService.this, resId, shuffleButton, 8);
        }

        /**
         * Sets repeat icon.
         */
        public final void setRepeatIcon(int resId) {
            MixerBoxUtils.loadImageResource(WindowPlayerService.this, resId, repeatButton, 8);
        }

        /**
         * Sets the max progress value.
         */
        public final void setSeekMax(int max) {
            progressSeekBar.setMax(max);
        }

        /**
         * Sets the seek progress.
         */
        public final void setSeekProgress(int progress) {
            progressSeekBar.setProgress(progress);
        }

        /**
         * Sets the start time text.
         */
        public final void setStartTime(String time) {
            startTimeText.setText(time);
        }

        /**
         * Sets the end time text.
         */
        public final void setEndTime(String time) {
            endTimeText.setText(time);
        }

        /**
         * Sets the title text.
         */
        public final void setTitle(String title) {
            // Keeps the panel title and the lock-layer title in step.
            titleText.setText(title);
            lockTitleText.setText(title);
        }

        /**
         * Shows/hides the no-network indicator.
         */
        public static void setNoNetworkVisible(boolean visible) {
            // Static, so it looks the view up through the static windowRoot on every call.
            TextView noNet = (TextView) windowRoot.findViewById(R.id.mainpage_videoplayer_nonet);
            if (visible) {
                noNet.setVisibility(View.VISIBLE);
            } else {
                noNet.setVisibility(View.GONE);
            }
        }

        /**
         * Checks player connection via JavaScript.
         */
        public static void checkConnection() {
            // Asks the page to run checkPlayerConnection; any reply comes back through
            // JavaScriptBridge.
            playerWebView.loadUrl("javascript:checkPlayerConnection()");
        }

        /**
         * Sets SoundCloud icon visibility.
         */
        public final void setSoundcloudVisible(boolean visible) {
            if (visible) {
                soundcloudIcon.setVisibility(View.VISIBLE);
            } else {
                soundcloudIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the default logo as cover.
         */
        public final void showLogoCover() {
            // The padding is a quarter of videoWidth on each side, so the logo fills the middle
            // half; for example, 1080 gives 270 px each side.
            coverImage.setVisibility(View.VISIBLE);
            MixerBoxUtils.loadImageResource(WindowPlayerService.this, R.drawable.logo, coverImage, 8);
            coverImage.setPadding(videoWidth / 4, 0, videoWidth / 4, 0);
        }

        /**
         * Shows a cover image from URL.
         */
        public final void showCoverImage(String url) {
            coverImage.setVisibility(View.VISIBLE);
            // Resets the cover to fill its parent before loading the image.
            RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(-1, -1);
            coverImage.setLayoutParams(coverParams);
            MixerBoxUtils.loadImageUrl(WindowPlayerService.this, url, coverImage, 8);
        }

        /**
         * Shows/hides the tap hint overlay.
         */
        public final void setTapHintVisible(boolean visible) {
            // While the hint is shown the WebView has no touch listener. Hiding it also shows the
            // lock and minimize buttons and restores the listener for the current mode; modes
            // without one get a listener that swallows every touch.
            if (visible) {
                tapHint.setVisibility(View.VISIBLE);
                playerWebView.setOnTouchListener(null);
            } else {
                tapHint.setVisibility(View.GONE);
                lockButton.setVisibility(View.VISIBLE);
                minimizeButton.setVisibility(View.VISIBLE);
                if (playerMode == 1) {
                    playerWebView.setOnTouchListener(dragTouchListener);
                } else if (playerMode == 2) {
                    playerWebView.setOnTouchListener(panelTouchListener);
                } else if (playerMode == 3) {
                    playerWebView.setOnTouchListener(fullscreenTouchListener);
                } else {
                    playerWebView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public final boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
        }

        /**
         * Loads a URL in the player webview or sends it to the cast player.
         */
        public final void loadPlayerUrl(String url, boolean useWebView) {
            // When the WebView is not chosen and there is no cast player, the URL is dropped.
            if (useWebView) {
                playerWebView.loadUrl(url);
            } else if (playerApi != null) {
                playerApi.sendCommand(url);
            }
        }

        /**
         * Sends the URL to the cast player when connected, else loads it in the player webview.
         */
        public final void loadUrlPreferApi(String url) {
            // The connected cast player takes priority; otherwise the URL runs in the local
            // WebView.
            if (playerApi != null && playerApi.isConnected()) {
                playerApi.sendCommand(url);
            } else {
                playerWebView.loadUrl(url);
            }
        }

        /**
         * Shows the floating player note with its play button.
         */
        public final void restoreNormalWindow() {
            // Opens the note with its play button, subject to every condition in showFloatingNote.
            showFloatingNote(true);
        }

        /**
         * Dismisses the floating player note.
         */
        public final void dismissPlayerNote() {
            if (playerNoteDialog != null && playerNoteDialog.isShowing()) {
                playerNoteDialog.cancel();
            }
        }

        /**
         * Removes foreground notification.
         */
        public final void stopForegroundNotification() {
            WindowPlayerService.this.stopForeground(true);
        }

        /**
         * Switches from panel mode back to the floating window unless the tap hint is shown.
         */
        public final void showPanelIfNeeded() {
            // Acts only in panel mode with no tap hint, and collapses the player to the floating
            // window.
            if (playerMode == 2 && tapHint.getVisibility() != View.VISIBLE) {
                showNormalWindow(WindowPlayerService.this, new boolean[0]);
            }
        }

        /**
         * Shows or hides the loading spinner.
         */
        public final void setLoadingVisible(boolean visible) {
            // Changes state only on a real transition. Hiding the spinner also resets the video
            // layout for the current mode: filling the window in fullscreen, layoutVideo in panel
            // mode, and the fixed base size otherwise.
            if (loadingLayout == null) {
                return;
            }
            if (visible) {
                if (loadingLayout.getVisibility() == View.GONE) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            } else if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
                if (playerMode == 3) {
                    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1, -1);
                    containerParams.addRule(14, -1);
                    containerParams.addRule(10, -1);
                    playerContainer.setLayoutParams(containerParams);
                } else if (playerMode == 2) {
                    layoutVideo();
                } else {
                    playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(baseWidth, baseHeight));
                }
            }
        }
    }

    /**
     * JavaScript bridge for the WebView player.
     */
    public final class JavaScriptBridge {
        /**
         * Handles messages from the WebView JavaScript player.
         */
        @JavascriptInterface
        public final void onReceivePlayerMsg(String message, String data) {
            // Called by the page through the AndroidFunction interface, which the WebView runs off
            // the main thread; it only forwards Messages and never touches views. Each known event
            // name maps to its own code, and unknown names are ignored.
            if (message.equals("showTime")) {
                Message msg = Message.obtain(null, 30201);
                // Events that carry a payload pass the data string as obj; the others send only
                // the code.
                msg.obj = data;
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("playNext")) {
                Message msg = Message.obtain(null, 30202);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("postFBAction")) {
                Message msg = Message.obtain(null, 30203);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("onReady")) {
                Message msg = Message.obtain(null, 30204);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("onReadyV2")) {
                Message msg = Message.obtain(null, 30205);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("onPageLoaded")) {
                Message msg = Message.obtain(null, 30206);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("sendError")) {
                Message msg = Message.obtain(null, 30207);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("sendErrorCode")) {
                Message msg = Message.obtain(null, 30208);
                msg.obj = data;
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("log")) {
                Message msg = Message.obtain(null, 30209);
                msg.obj = data;
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("onStateChanged")) {
                Message msg = Message.obtain(null, 30210);
                // State changes go to the client as message 30210 with the raw data string; the
                // client presumably answers through onPlaybackStateChanged.
                msg.obj = data;
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("onShouldPlayChange")) {
                Message msg = Message.obtain(null, 30211);
                msg.obj = data;
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("sendAvailableQualityLevels")) {
                Message msg = Message.obtain(null, 30212);
                msg.obj = data;
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("updateClient")) {
                Message msg = Message.obtain(null, 30225);
                msg.obj = data;
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            } else if (message.equals("reloadPage")) {
                // The page's reload request is only forwarded to the client as message 30232; no
                // reload happens here.
                Message msg = Message.obtain(null, 30232);
                try {
                    clientMessenger.send(msg);
                } catch (Exception ex) {}
            }
        }
    }
}
