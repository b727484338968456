package lanmevia.mb32.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.NotificationCompat;
import androidx.core.view.ViewCompat;

import com.safedk.android.utils.Logger;

import java.util.Locale;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.cast.MyMediaRouteButton;
import lanmevia.mb32.classes.OnlySeekableSeekBar;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceHolder;
import unnamed.ForegroundCompat;
import unnamed.SingleTapListener;
import unnamed.SettingsCache;
import unnamed.DispatchRunnable;
import unnamed.DeliveryStatusMapper;
import unnamed.DialogButtonListener;
import unnamed.PlayerErrorDialogClick;
import unnamed.DialogClickListener2;
import unnamed.CancelBlankListener;
import unnamed.PlayerButtonClickListener;
import unnamed.AnimationHandler;
import unnamed.TrackEntry;
import unnamed.DismissListener;
import unnamed.DialogActionListener;
import unnamed.NoOpLongClickListener;
import unnamed.PlayerWebViewClient;
import unnamed.PlayerFadeInListener;
import unnamed.PlayerClickHandler;
import unnamed.ZoomAnimationListener;
import unnamed.ChannelSymbols;
import unnamed.WindowInsetsListener;
import unnamed.PlayerTouchListener;
import unnamed.MultiTypeHelper;
import unnamed.SeekBarHandler;
import unnamed.TaskRunnable2;
import unnamed.PlaybackController;
import unnamed.PlayerOverlay;
import unnamed.VolumeFadeTask;
import unnamed.PlayerJsBridge;
import unnamed.CrashReporter;
import unnamed.ActivityCallbacks;
import unnamed.MediaItem2;
import unnamed.CastManager;

public class WindowPlayerService extends Service implements ServiceHolder {
    public static RelativeLayout overlayLayout;
    public static RelativeLayout videoContainer;
    public static WebView webView;
    public static ViewGroup rootView;
    public static boolean serviceFlag;
    public static int defaultState = -1;
    public static int[] playerSizes;

    public final String withSmallQuality(String base) {
        if (this.getResources().getDisplayMetrics().density <= 2.0F) {
            return DeliveryStatusMapper.appendQuery(base, "?qua=small");
        }
        return base;
    }

    public ImageView shuffleButton;
    public ImageView repeatButton;

    public String playerUrl;
    public ImageView backToPlaylistButton;
    public ImageView lockButton;
    public ImageView minimumPlayerButton;

    public boolean isPowerSave = false;
    public boolean skipQuestionnaire = true;
    public AlertDialog questionnaireDialog = null;

    /** The quality levels the player page offers (PlayerJsBridge sets them). */
    public String[] unusedTags = null;
    /** The video quality dialog. */
    public Dialog fastBrowseDialog = null;

    public final void createQuestionnaireDialog() {
        String url = SettingsCache.getString(this, "leavequestionniareurl", "");
        if (url == null || url.length() <= 0) {
            return;
        }
        boolean shownFlag = SettingsCache.getBoolean(this, "hasshownleavequestionnaire", false);
        if (shownFlag) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_MixerBox_Default));
        ViewGroup container = new FrameLayout(this);
        WebView webView = new WebView(this);
        int targetHeight = (int) (this.screenHeight * 0.7);
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, targetHeight));
        container.addView(webView);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        dialogBuilder.setView(container);
        dialogBuilder.setNegativeButton(this.getResources().getString(R.string.dialog_cancel), null);
        this.questionnaireDialog = dialogBuilder.create();
        this.questionnaireDialog.getWindow().setType(ChannelSymbols.dialogType());
        WindowManager.LayoutParams alertParams = this.questionnaireDialog.getWindow().getAttributes();
        if (MyApplication.enabled) {
            alertParams.token = null;
        } else {
            alertParams.token = MyApplication.binder;
        }
        this.questionnaireDialog.getWindow().setAttributes(alertParams);
    }

    public boolean isFastBrowsing = false;
    public ViewGroup fastBrowseBackButton;

    /** Settings key of the note dialog's "don't ask again". */
    public static final String KEY_NOTE_DONT_ASK = "floatplayernotedontaskagain";

    /** Whether the web player plays (PlaybackController.setPaused). */
    public boolean playing = false;
    /** MainPage is in front (between its onStart and onStop). */
    public boolean appInForeground = false;
    /** The playlist that "back to playlist" asks MainPage to open when it comes to the front. */
    public MediaItem2 pendingPlaylist;
    public boolean pendingPlaylistOpen = false;
    /** Distance below the floating window (its play button) that counts towards the close bar when dragging. */
    public int bottomMargin = 0;
    /** The play/pause button floating under the minimized window while MainPage is away. */
    public ViewGroup floatingView;
    public WindowManager.LayoutParams floatingLayoutParams;
    public final PlayerOverlay playerOverlay = new PlayerOverlay(this);
    /** Height of the status bar and of the navigation bar (WindowInsetsListener). */
    public int insetLeft;
    public int navBarHeight;

    public final boolean isPlaying() {
        return this.playing;
    }

    /**
     * Open in any mode, also while PlaybackController.hideWindow hides it (as a local song's start
     * does); closePlayer closes it.
     */
    public final boolean isPlayerOpen() {
        return this.playerState > 0;
    }

    /** Expanded (2) or full screen (3), as opposed to the floating window or closed. */
    public final boolean isPlayerExpanded() {
        return this.playerState == 2 || this.playerState == 3;
    }

    /**
     * The note about the floating player, unless the pocket layout shows or the user said "don't
     * ask again"; withPlay shows its play button too.
     */
    public final void showNoteDialog(boolean withPlay) {
        if ((this.lockLayout != null && this.lockLayout.getVisibility() == View.VISIBLE) || this.noteDialog == null
                || this.noteDialog.isShowing() || SettingsCache.getBoolean(this, KEY_NOTE_DONT_ASK, false)) {
            return;
        }
        this.noteDialog.show();
        View playButton = this.noteDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (playButton != null) {
            playButton.setVisibility(withPlay ? View.VISIBLE : View.GONE);
        }
    }

    public final void setupWebView() {
        webView.setLongClickable(true);
        webView.setOnLongClickListener(new NoOpLongClickListener());
        WebSettings webSettings = webView.getSettings();
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);
        PlayerJsBridge bridge = new PlayerJsBridge(this);
        webView.addJavascriptInterface(bridge, "AndroidFunction");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(2);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PlayerWebViewClient(this));
        AppUtils.logEvent(this, null, "WebViewStartLoadUrl");
        webView.loadUrl(this.playerUrl);
        if (SettingsCache.getBoolean(this, "shouldreloadplayer", false)) {
            SettingsCache.putBoolean(this, "shouldreloadplayer", false);
        }
        webView.setPadding(0, 0, 0, 0);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    public final boolean isPlayerVisible() {
        View view = webView;
        if (view != null && view.getVisibility() == 0) {
            if (this.playerLayoutParams.width != 1) {
                return true;
            }
        }
        return false;
    }

    public final void removeGroupView(ViewGroup view) {
        try {
            if ((Boolean) view.getTag()) {
                view.setTag(Boolean.FALSE);
                this.windowManager.removeView(view);
            }
        } catch (Exception e) {
            e.getMessage();
            CrashReporter.getInstance().recordException(e);
        }
    }

    public final void updatePositions() {
        this.minimizedX = this.screenWidth - this.paddedWidth - AppUtils.dp(10, this);
        this.minimizedY = this.screenHeight - this.paddedHeight - AppUtils.dp(95, this);
        this.minimizedY -= (int) this.getResources().getDimension(R.dimen.floating_play_btn_margin)
                + (int) this.getResources().getDimension(R.dimen.floating_play_btn_size);
        this.getResources().getDimension(R.dimen.floating_play_btn_margin);
        this.getResources().getDimension(R.dimen.floating_play_btn_size);
        // The floating button below the window counts when the window is dragged to the close bar.
        this.bottomMargin = (int) this.getResources().getDimension(R.dimen.floating_play_btn_margin)
                + (int) this.getResources().getDimension(R.dimen.floating_play_btn_size);
        if (this.floatingLayoutParams != null) {
            // The floating button sits centred under the minimized window, in the space kept free.
            this.floatingLayoutParams.x = this.minimizedX + (this.paddedWidth - this.floatingLayoutParams.width) / 2;
            this.floatingLayoutParams.y = this.minimizedY + this.paddedHeight
                    + (int) this.getResources().getDimension(R.dimen.floating_play_btn_margin);
        }
    }

    public int screenWidth;
    public int screenHeight;
    public ImageView shareButton;
    public AlertDialog noteDialog;

    public boolean isBuffering = false;
    public long bufferStart = 0L;
    public long bufferDuration = 0L;

    public int paddedWidth;

    public MediaItem2 connection;

    public static void logButtonClick(WindowPlayerService service, View view) {
        String btnName;

        switch (view.getId()) {
            case R.id.btn_back_to_playlist:
                btnName = "BackToPlaylist";
                break;
            case R.id.btn_close_player:
                btnName = "Close";
                break;
            case R.id.btn_lock:
                btnName = "LockOrPowerSave";
                break;
            case R.id.btn_media_route:
                btnName = "Chromecast";
                break;
            case R.id.btn_minumum_player:
                btnName = "Minimum";
                break;
            case R.id.fast_browse_back_to_normal_btn:
                btnName = "CancelFastBrowse";
                break;
            case R.id.mainpage_videoplayer_btn_add:
                btnName = "AddToPlaylist";
                break;
            case R.id.mainpage_videoplayer_btn_back_cp:
                btnName = "BackToApp";
                break;
            case R.id.mainpage_videoplayer_btn_fullscreen:
                btnName = "FullScreen";
                break;
            case R.id.mainpage_videoplayer_btn_repeat:
                btnName = "Repeat";
                break;
            case R.id.mainpage_videoplayer_btn_return_fullscreen:
                btnName = "ReturnFullscreen";
                break;
            case R.id.mainpage_videoplayer_btn_share:
                btnName = "Share";
                break;
            case R.id.mainpage_videoplayer_btn_shuffle:
                btnName = "Shuffle";
                break;
            case R.id.mainpage_videoplayer_tv_quality:
                btnName = "HD";
                break;
            default:
                btnName = "Undefined";
                break;
        }

        JSONObject props = new JSONObject();
        try {
            props.put("btnName", btnName);
        } catch (JSONException ignored) {
        }

        AppUtils.logEvent(service.getApplicationContext(), props, "PlayerButtonClicked");
    }

    public static void toggleZoom(WindowPlayerService service) {
        service.canAnimate = false;
        if (!service.isZoomed) {
            service.playerLayoutParams.flags = 16777768;
            service.updateWindowLayouts();
            int statusBarHeight = 0;
            int resId = service.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = service.getResources().getDimensionPixelSize(resId);
            }

            int newHeight = videoContainer.getHeight() - statusBarHeight;
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            containerParams.width = (int) (newHeight * 16.0F / 9.0F);
            containerParams.height = newHeight;
            videoContainer.setLayoutParams(containerParams);
            int buttonSize = service.getResources().getDimensionPixelSize(R.dimen.player_button_size) * 2;
            service.titleText.setGravity(1);
            service.titleText.setLines(1);
            RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(-1, buttonSize);
            textLayout.addRule(3, R.id.mainpage_videoplayer_tv_name);
            textLayout.bottomMargin = 10;
            textLayout.topMargin = 10;
            service.playButtonPanel.setLayoutParams(textLayout);
            textLayout = new RelativeLayout.LayoutParams(service.screenWidth / 2,
                    (int) service.getResources().getDimension(R.dimen.player_second_button_size));
            textLayout.addRule(3, R.id.rl_play_button);
            textLayout.addRule(14, -1);
            service.seekbarPanel.setLayoutParams(textLayout);
            textLayout = new RelativeLayout.LayoutParams(-1,
                    (int) service.getResources().getDimension(R.dimen.player_second_button_size));
            textLayout.addRule(3, R.id.rl_play_button);
            textLayout.addRule(8, R.id.rl_seekbar_panel);
            service.bottomPanel.setLayoutParams(textLayout);
            service.playButton.getLayoutParams().width = buttonSize;
            service.playButton.getLayoutParams().height = buttonSize;
            if (service.heightScale < 0.0F) {
                float minScale = (float) service.baseHeight / videoContainer.getHeight();
                float controlsHeight = (float) service.titleText.getHeight() + buttonSize + 20.0F;
                service.heightScale = Math.max(minScale,
                        Math.min(1.0F - (service.getResources().getDimension(R.dimen.player_second_button_size)
                                + controlsHeight) / videoContainer.getHeight(), 0.7F));
                service.widthScale = videoContainer.getHeight() * service.heightScale * 1.7777778F / videoContainer.getWidth();
                service.titleText.getHeight();
                service.seekbarPanel.getHeight();
                videoContainer.getHeight();
            }

            ZoomAnimationListener listener = new ZoomAnimationListener(service, 0);
            Animation animation = new ScaleAnimation(1.0F, service.widthScale, 1.0F, service.heightScale, 1, 0.5F, 1, 0.0F);
            animation.setDuration(300L);
            animation.setFillAfter(true);
            animation.setAnimationListener(listener);
            videoContainer.startAnimation(animation);
            service.isZoomed = true;
        } else {
            service.panelLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            containerParams.width = -1;
            containerParams.height = -1;
            videoContainer.setLayoutParams(containerParams);
            service.playerLayoutParams.flags = 16779016;
            service.updateWindowLayouts();
            ZoomAnimationListener listener = new ZoomAnimationListener(service, 1);
            Animation animation = new ScaleAnimation(0.6F, 1.0F, 0.6F, 1.0F, 1, 0.5F, 1, 0.0F);
            animation.setDuration(300L);
            animation.setFillAfter(true);
            animation.setAnimationListener(listener);
            videoContainer.startAnimation(animation);
            service.isZoomed = false;
        }

    }

    public final void closePlayer() {
        this.showAnchorDialog(false);
        this.setPlayerState(0);
        Message message = Message.obtain((Handler) null, 30227);

        try {
            this.messenger.send(message);
        } catch (Exception ignored) {
        }

        this.logBufferTime(true);
        this.savedX = this.minimizedX;
        this.savedY = this.minimizedY;
        this.playerLayoutParams.x = this.screenWidth / 2 - this.paddedWidth / 2;
        this.playerLayoutParams.y = this.screenHeight;
        this.playerLayoutParams.width = 1;
        this.playerLayoutParams.height = 1;
        this.playerLayoutParams.screenOrientation = 3;
        this.updateWindowLayouts();
        this.updateControlsVisibility();
        if (this.noteDialog != null && this.noteDialog.isShowing()) {
            this.noteDialog.cancel();
        }

        if (this.isFastBrowsing) {
            this.stopFastBrowse();
        }

        this.updatePositions();
        String url = SettingsCache.getString(this, "leavequestionniareurl", "");
        if (!this.skipQuestionnaire && url != null && url.length() > 0 && !SettingsCache.getBoolean(this, "hasshownleavequestionnaire", false)) {
            if (this.questionnaireDialog == null) {
                this.createQuestionnaireDialog();
            }

            SettingsCache.putBoolean(this, "hasshownleavequestionnaire", true);

            try {
                if (this.questionnaireDialog != null && !this.questionnaireDialog.isShowing()) {
                    this.questionnaireDialog.show();
                }
            } catch (Exception ignored) {
            }
        }

    }

    public final void restorePlayer() {
        this.showAnchorDialog(true);
        if (this.noteDialog != null && this.noteDialog.isShowing()) {
            this.noteDialog.cancel();
        }

        this.titleText.setGravity(3);
        this.titleText.setLines(2);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(-1, -2);
        panelParams.addRule(3, R.id.mainpage_videoplayer_tv_name);
        this.playButtonPanel.setLayoutParams(panelParams);
        panelParams = new RelativeLayout.LayoutParams(-1, -2);
        panelParams.addRule(3, R.id.rl_play_button);
        this.seekbarPanel.setLayoutParams(panelParams);
        panelParams = new RelativeLayout.LayoutParams(-1, -2);
        panelParams.addRule(3, R.id.rl_seekbar_panel);
        panelParams.topMargin = 10;
        this.bottomPanel.setLayoutParams(panelParams);
        int buttonSize = AppUtils.dp(60, this);
        this.playButton.getLayoutParams().width = buttonSize;
        this.playButton.getLayoutParams().height = buttonSize;
        this.updateVideoLayout();
        this.setPlayerState(2);
        if (webView.getVisibility() == 8) {
            webView.setVisibility(View.VISIBLE);
            webView.requestFocus();
        }

        this.updateControlsVisibility();
        this.updateLandscapeLayout();
        if (this.tapHintLayout.getVisibility() != 0) {
            webView.setOnTouchListener(this.panelTouchListener);
        } else {
            webView.setOnTouchListener((View.OnTouchListener) null);
        }

        this.setSeekbarPanelVisible(!this.isFastBrowsing);

        // MainPage hands its cast holder over when it binds; until then there is no cast manager.
        CastManager cast = this.callbackHolder == null ? null : (CastManager) this.callbackHolder.delegate;
        if (cast != null) {
            cast.updateRouteButton();
        }
    }

    public int minimizedY = 0;
    public int unusedValue;
    public int paddedHeight;
    public int minimizedX = 0;
    public int savedX = 0;
    public int savedY = 0;

    public ImageView panelBackground;

    private static final String NOTIFICATION_CHANNEL = "MixerBox";

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null) {
            this.stopSelf();
            android.os.Process.killProcess(android.os.Process.myPid());
            return 2;
        } else {
            String mediaTitle = intent.getStringExtra("song_name");
            String artworkUrl = intent.getStringExtra("url");
            boolean isPlaying = intent.getBooleanExtra("is_playing", true);
            int sourceType = intent.getIntExtra("song_source", 1);
            boolean showControls = intent.getBooleanExtra("should_show_btn", true);

            this.collapsedNotificationViews = new RemoteViews(this.getPackageName(), R.layout.layout_notification_collapse);
            Intent mainPageIntent = new Intent(this, MainPage.class);
            mainPageIntent.setFlags(603979776);
            int activityFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 31) {
                activityFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            }

            PendingIntent pendingMainPage = PendingIntent.getActivity(this, 0, mainPageIntent, activityFlags);
            int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }

            Intent playIntent = new Intent("PlayerBroadcastReceiver");
            playIntent.putExtra("player", 1);
            PendingIntent pendingPlay = PendingIntent.getBroadcast(this, 1, playIntent, pendingIntentFlags);
            Intent previousIntent = new Intent("PlayerBroadcastReceiver");
            previousIntent.putExtra("player", 2);
            PendingIntent pendingPrevious = PendingIntent.getBroadcast(this, 2, previousIntent, pendingIntentFlags);
            Intent nextIntent = new Intent("PlayerBroadcastReceiver");
            nextIntent.putExtra("player", 3);
            PendingIntent pendingNext = PendingIntent.getBroadcast(this, 3, nextIntent, pendingIntentFlags);
            Intent closeIntent = new Intent("PlayerBroadcastReceiver");
            closeIntent.putExtra("player", 4);
            PendingIntent pendingClose = PendingIntent.getBroadcast(this, 4, closeIntent, pendingIntentFlags);
            if (showControls) {
                this.collapsedNotificationViews.setViewVisibility(R.id.notification_ll, View.VISIBLE);
                this.collapsedNotificationViews.setViewVisibility(R.id.notification_btn_play, View.VISIBLE);
                this.collapsedNotificationViews.setViewVisibility(R.id.notification_btn_previous, View.VISIBLE);
                this.collapsedNotificationViews.setViewVisibility(R.id.notification_btn_next, View.VISIBLE);
                this.collapsedNotificationViews.setOnClickPendingIntent(R.id.notification_btn_play, pendingPlay);
                this.collapsedNotificationViews.setOnClickPendingIntent(R.id.notification_btn_previous, pendingPrevious);
                this.collapsedNotificationViews.setOnClickPendingIntent(R.id.notification_btn_next, pendingNext);
                this.collapsedNotificationViews.setOnClickPendingIntent(R.id.notification_btn_close, pendingClose);
                if (isPlaying) {
                    this.collapsedNotificationViews.setImageViewResource(R.id.notification_btn_play, R.drawable.ic_pause);
                } else {
                    this.collapsedNotificationViews.setImageViewResource(R.id.notification_btn_play, R.drawable.ic_play);
                }
            } else {
                this.collapsedNotificationViews.setViewVisibility(R.id.notification_btn_play, View.INVISIBLE);
                this.collapsedNotificationViews.setViewVisibility(R.id.notification_btn_previous, View.INVISIBLE);
                this.collapsedNotificationViews.setViewVisibility(R.id.notification_btn_next, View.INVISIBLE);
                this.collapsedNotificationViews.setOnClickPendingIntent(R.id.notification_btn_close, pendingClose);
            }

            this.collapsedNotificationViews.setTextViewText(R.id.notification_text, mediaTitle);
            // Artwork for non-local sources is loaded asynchronously after the notification is posted
            boolean loadArtworkLater = false;
            if (sourceType == 2) {
                if (artworkUrl.length() > 0) {
                    this.collapsedNotificationViews.setImageViewUri(R.id.notification_image, Uri.parse(artworkUrl));
                }
            } else if (artworkUrl.length() > 0) {
                loadArtworkLater = true;
            }

            this.notificationViews = new RemoteViews(this.getPackageName(), R.layout.layout_notification);
            if (showControls) {
                this.notificationViews.setViewVisibility(R.id.notification_ll, View.VISIBLE);
                this.notificationViews.setViewVisibility(R.id.notification_btn_play, View.VISIBLE);
                this.notificationViews.setViewVisibility(R.id.notification_btn_previous, View.VISIBLE);
                this.notificationViews.setViewVisibility(R.id.notification_btn_next, View.VISIBLE);
                this.notificationViews.setOnClickPendingIntent(R.id.notification_btn_play, pendingPlay);
                this.notificationViews.setOnClickPendingIntent(R.id.notification_btn_previous, pendingPrevious);
                this.notificationViews.setOnClickPendingIntent(R.id.notification_btn_next, pendingNext);
                this.notificationViews.setOnClickPendingIntent(R.id.notification_btn_close, pendingClose);
                if (isPlaying) {
                    this.notificationViews.setImageViewResource(R.id.notification_btn_play, R.drawable.ic_pause);
                } else {
                    this.notificationViews.setImageViewResource(R.id.notification_btn_play, R.drawable.ic_play);
                }
            } else {
                this.notificationViews.setViewVisibility(R.id.notification_btn_play, View.INVISIBLE);
                this.notificationViews.setViewVisibility(R.id.notification_btn_previous, View.INVISIBLE);
                this.notificationViews.setViewVisibility(R.id.notification_btn_next, View.INVISIBLE);
                this.notificationViews.setOnClickPendingIntent(R.id.notification_btn_close, pendingClose);
            }

            if (sourceType == 2 && artworkUrl.length() > 0) {
                this.notificationViews.setImageViewUri(R.id.notification_image, Uri.parse(artworkUrl));
            }

            this.notificationViews.setTextViewText(R.id.notification_text, mediaTitle);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext(), (String) null);
            builder.setOngoing(false);
            builder.setSmallIcon(R.drawable.ic_status_bar);
            builder.setContentTitle("Tunewave");
            builder.setContentText(mediaTitle);
            builder.setContentIntent(pendingMainPage);
            builder.setCustomContentView(this.collapsedNotificationViews);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setContent(this.collapsedNotificationViews);
            builder.setCustomBigContentView(this.notificationViews);
            builder.setWhen(0L);
            builder.setSmallIcon(R.drawable.ic_status_bar_white);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId(NOTIFICATION_CHANNEL);
            }

            Notification notification = builder.build();
            Notification result = notification;

            notification.flags |= Notification.FLAG_NO_CLEAR;

            if (Build.VERSION.SDK_INT >= 29) {
                ForegroundCompat.startForegroundCompat(this, result);
            } else {
                this.startForeground(12161, result);
            }

            if (loadArtworkLater) {
                (new Handler(Looper.getMainLooper())).post(new DispatchRunnable(this, artworkUrl, result, 7));
            }

            return 1;
        }
    }

    public View chromecastView;

    public ActivityCallbacks activityCallbacks;
    public WindowManager windowManager;
    public WindowManager.LayoutParams overlayLayoutParams;
    public WindowManager.LayoutParams lockLayoutParams;
    public SeekBar progressBar;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView playButton;


    public WindowManager.LayoutParams playerLayoutParams;
    public boolean layoutFlag = false;
    public boolean isZoomed = false;
    public TrackEntry mediaItem;
    public MultiTypeHelper callbackHolder;
    public String sourceTitle;
    public float dragStartX = 0.0F;

    public float dragStartY = 0.0F;
    public float heightScale = -1.0F;
    public float widthScale = -1.0F;
    public boolean canAnimate = true;
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;

    public RelativeLayout lockScreenHintLayout;
    public MyMediaRouteButton mediaRouteButton;
    public boolean controlsFlag = false;
    public RelativeLayout loadingLayout;
    public PlaybackController binder = null;

    public RemoteViews collapsedNotificationViews;
    public RemoteViews notificationViews;

    public RelativeLayout tapHintLayout;
    public RelativeLayout hdHintLayout;

    public ViewGroup panelLayout;
    public RelativeLayout lockLayout;

    public TextView lockTitleText;

    public OnlySeekableSeekBar lockSeekBar;
    public TextView sliderText;

    public VolumeFadeTask fadeTask = null;

    public int stateCounter = 0;

    public ImageView backFromPlayerButton;


    public boolean isPortrait = true;

    public Messenger messenger;
    public Dialog anchorDialog;

    public int playerState = -1;

    public int baseWidth;

    public int baseHeight;

    public ViewGroup seekbarPanel;
    public ViewGroup topPanel;
    public ViewGroup playButtonPanel;
    public TextView titleText;
    public ViewGroup bottomPanel;
    public ImageView fullscreenButton;
    public ImageView returnFullscreenButton;
    public ImageView addButton;
    public TextView switchText;
    public ImageView coverImage;

    public PlayerTouchListener videoTouchListener;
    public PlayerTouchListener panelTouchListener;
    public PlayerTouchListener overlayTouchListener;
    public GestureDetector gestureDetector;

    public ViewGroup rootLayout;

    public int playerWidth;

    public int playerHeight;

    public static void startFadeAnimation(WindowPlayerService service, boolean fadeIn) {
        if (service.fadeTask == null) {
            try {
                service.fadeTask = new VolumeFadeTask(service);
                Boolean[] params = new Boolean[]{fadeIn};
                service.fadeTask.execute(params);
                if (fadeIn) {
                    webView.startAnimation(service.fadeInAnimation);
                } else {
                    webView.startAnimation(service.fadeOutAnimation);
                }

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public static void returnToMainPage(WindowPlayerService service) {
        Intent intent = new Intent();
        intent.setClass(service, MainPage.class);
        intent.setFlags(268435456);
        startActivityWithLog(service, intent);
        service.setPlayerMode();
        AppUtils.showToast(service, service.getResources().getString(R.string.dialog_loading), 0);
    }

    public final void stopFastBrowse() {
        if (this.isFastBrowsing) {
            this.isFastBrowsing = false;
            this.fastBrowseBackButton.setVisibility(View.GONE);
            this.setSeekbarPanelVisible(true);
            this.postPanelUpdate();
            VolumeFadeTask task = this.fadeTask;
            if (task != null && !task.finished) {
                task.cancelled = true;
            }

            webView.clearAnimation();
            webView.loadUrl("javascript:setPlayerVolume(80)");
            webView.setAlpha(1.0F);
            AppUtils.logEvent(this, (JSONObject) null, "stopFastBrowse");
        }

    }

    public final void updateLayoutSizes() {
        int heightPadding = AppUtils.dp(10, this);
        int widthPadding = AppUtils.dp(11, this);
        if (playerSizes == null) {
            float density = this.getResources().getDisplayMetrics().density;
            playerSizes = new int[2];
            if (density <= 2.0F) {
                playerSizes[0] = 202;
                playerSizes[1] = 202;
            } else {
                playerSizes[0] = 202;
                playerSizes[1] = 359;
            }
        }

        this.baseHeight = playerSizes[0];
        this.baseWidth = playerSizes[1];
        this.paddedHeight = this.baseHeight + heightPadding;
        this.paddedWidth = this.baseWidth + widthPadding;
        this.windowManager.getDefaultDisplay();
        int sdkInt = Build.VERSION.SDK_INT;
        DisplayMetrics metrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;
        if (this.screenHeight > this.screenWidth) {
            this.isPortrait = true;
        } else {
            this.isPortrait = false;
        }

        this.updateVideoLayout();
        this.updatePositions();
        int closeBarHeight = AppUtils.dp(50, this);
        if (this.overlayLayoutParams == null) {
            ImageView icon = new ImageView(this);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-1, -1);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.setPadding(15, 15, 15, 15);
            iconParams.addRule(15);
            iconParams.addRule(14);
            AppUtils.setIconRes(R.drawable.ic_window_close, icon, 8);
            icon.setLayoutParams(iconParams);
            if (MyApplication.enabled) {
                this.overlayLayoutParams = new WindowManager.LayoutParams(-1, closeBarHeight, sdkInt >= 26 ? 2038 : 2006, 16777224, -3);
            } else {
                this.overlayLayoutParams = new WindowManager.LayoutParams(-1, closeBarHeight, 1000, 16777224, -3);
            }

            overlayLayout.addView(icon);
            overlayLayout.setVisibility(View.INVISIBLE);
            this.overlayLayoutParams.gravity = 51;
            this.overlayLayoutParams.x = 0;
            this.overlayLayoutParams.y = this.screenHeight - closeBarHeight;
        } else {
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(-1, closeBarHeight);
            overlayLayout.setLayoutParams(overlayParams);
            this.overlayLayoutParams.x = 0;
            this.overlayLayoutParams.y = this.screenHeight - closeBarHeight;
            this.updateWindowLayouts();
        }

    }

    public final void updateVideoLayout() {
        if (this.screenHeight > this.screenWidth) {
            this.playerWidth = this.screenWidth;
            this.playerHeight = (int) (this.screenWidth / 16.0 * 9.0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.rl_wv);
            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rl_wv);
            params.addRule(RelativeLayout.BELOW, R.id.rl_wv);
            this.panelLayout.setLayoutParams(params);
        } else {
            int halfWidth = this.screenWidth / 2;
            this.playerWidth = halfWidth;
            this.playerHeight = (int) (halfWidth / 16.0 * 9.0);
            int padding = AppUtils.dp(11, this);
            int panelWidth = (this.screenWidth - padding) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            params.addRule(RelativeLayout.BELOW, R.id.rl_top_panel);
            this.panelLayout.setLayoutParams(params);
        }

    }

    public final void updateLandscapeLayout() {
        if (videoContainer.getAnimation() != null) {
            videoContainer.getAnimation().setAnimationListener((Animation.AnimationListener) null);
            videoContainer.clearAnimation();
        }

        this.updateVideoSize();
        this.playerLayoutParams.gravity = 51;
        this.playerLayoutParams.x = (this.screenWidth - this.playerWidth) / 2;
        this.playerLayoutParams.y = 0;
        this.playerLayoutParams.height = -2;
        this.playerLayoutParams.width = this.playerWidth;
        this.playerLayoutParams.screenOrientation = 3;
        this.playerLayoutParams.flags = 16777768;
        if (this.screenHeight <= this.screenWidth) {
            this.playerLayoutParams.x = 0;
            this.playerLayoutParams.height = -2;
            this.playerLayoutParams.width = -1;
        }

        this.updateWindowLayouts();
        this.postPanelUpdate();
    }

    public final void updateVideoSize() {
        int width = this.isPortrait ? this.screenWidth : this.screenWidth / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width * 0.5625F));
        params.addRule(3, R.id.rl_top_panel);
        params.addRule(9, -1);
        videoContainer.setLayoutParams(params);
    }

    public final void updateControlsVisibility() {
        if (this.playerState != 1 && this.playerState != 2) {
            this.rootLayout.setBackgroundResource(0);
            this.rootLayout.setBackgroundColor(this.getResources().getColor(R.color.black));
        } else {
            this.rootLayout.setBackgroundResource(R.drawable.bg_shadow);
            AppUtils.setIconRes(R.drawable.ic_fullscreen, this.fullscreenButton, 8);
        }

        if (this.playerState == 3) {
            this.returnFullscreenButton.setVisibility(View.VISIBLE);
        } else {
            this.returnFullscreenButton.setVisibility(View.GONE);
        }
        if (this.playerState == 2) {
            this.topPanel.setVisibility(View.VISIBLE);
            this.topPanel.setOnTouchListener(this.panelTouchListener);

            for (int i = 0; i < this.topPanel.getChildCount(); i++) {
                this.topPanel.getChildAt(i).setOnTouchListener(this.panelTouchListener);
            }

            this.panelLayout.setVisibility(View.VISIBLE);
            if (this.playerLayoutParams.width == -1) {
                this.playerLayoutParams.screenOrientation = 1;
                AppUtils.setIconRes(R.drawable.ic_fullscreen, this.fullscreenButton, 8);
            }

            if (this.tapHintLayout.getVisibility() != 0 && this.binder != null && this.binder.isAttached()) {
                this.binder.setSuspended(true);
            }
        } else if (this.playerState == 3) {
            this.topPanel.setVisibility(View.GONE);
            this.panelLayout.setVisibility(View.GONE);
            if (this.binder != null && this.binder.isAttached()) {
                this.binder.setSuspended(true);
            }
        } else {
            this.topPanel.setVisibility(View.GONE);
            this.panelLayout.setVisibility(View.GONE);
        }

        if (this.playerState == 2) {
            if (++this.stateCounter == 3) {
                if (!SettingsCache.getBoolean(this, "hasshowlockhinttext", false)) {
                    if (this.tapHintLayout != null && this.tapHintLayout.getVisibility() != 0 && this.switchText != null && this.switchText.getVisibility() != 0) {
                        this.lockScreenHintLayout.setVisibility(View.VISIBLE);
                        SettingsCache.putBoolean(this, "hasshowlockhinttext", true);
                    }
                }
            } else if ((isHtcOrAsusDevice() || this.stateCounter == 5 || SettingsCache.getOpenTimeCount(this) > 1)
                    && !SettingsCache.getBoolean(this, "hasshowhdhinttext", false)) {
                if (this.tapHintLayout != null && this.tapHintLayout.getVisibility() != 0 && this.switchText != null && this.switchText.getVisibility() != 0) {
                    this.hdHintLayout.setVisibility(View.VISIBLE);
                    SettingsCache.putBoolean(this, "hasshowhdhinttext", true);
                }
            }
        } else {
            this.lockScreenHintLayout.setVisibility(View.GONE);
            this.hdHintLayout.setVisibility(View.GONE);
        }

        Message message = Message.obtain((Handler) null, 30231);

        try {
            this.messenger.send(message);
        } catch (Exception ignored) {
        }

    }

    public final void postPanelUpdate() {
        if (this.playerState != 3) {
            TrackEntry track = this.mediaItem;
            if (track != null && track.ytId != null) {
                this.panelLayout.post(new TaskRunnable2(this, 8));
            }
        }
    }

    public final void setPlayerState(int state) {
        this.playerState = state;
        Message msg = Message.obtain((Handler) null, 30235);
        msg.obj = state;
        try {
            this.messenger.send(msg);
        } catch (Exception ignored) {
        }

        // Keep the last 10 states to detect a player that keeps failing
        char stateChar = (char) (state & 0xff);
        String states = SettingsCache.getString(this, "playerstates", "") + stateChar;
        int length = states.length();
        if (length > 10) {
            states = states.substring(length - 10, length);
            length = 10;
        }
        SettingsCache.putString(this, "playerstates", states);

        int unsetCount = 0;
        int fullscreenCount = 0;
        for (int index = 0; index < length; index++) {
            if (states.charAt(index) == '\u0003') {
                fullscreenCount++;
            }
            if (states.charAt(index) == '\u00ff') {
                unsetCount++;
            }
        }

        if (unsetCount + fullscreenCount == 10 && fullscreenCount >= 3 && unsetCount >= 3) {
            String imageUrl = SettingsCache.getString(this, "playererrorimageurl", "");
            if (imageUrl.isEmpty()) {
                return;
            }

            PlayerErrorDialogClick yesListener = new PlayerErrorDialogClick(this, 0);
            PlayerErrorDialogClick noListener = new PlayerErrorDialogClick(this, 1);
            PlayerErrorDialogClick cancelListener = new PlayerErrorDialogClick(this, 2);
            String yesText = this.getResources().getString(R.string.dialog_yes);
            String noText = this.getResources().getString(R.string.dialog_no);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            WebView webView = new WebView(this);
            dialogBuilder.setView(webView);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setPositiveButton(yesText, new DialogClickListener2(webView, yesListener, 0));
            dialogBuilder.setNegativeButton(noText, new DialogClickListener2(webView, noListener, 1));
            dialogBuilder.setOnCancelListener(new CancelBlankListener(webView, cancelListener));
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            Dialog errorDialog = dialogBuilder.create();
            webView.loadUrl(imageUrl);
            errorDialog.getWindow().setType(ChannelSymbols.dialogType());
            if (!MyApplication.enabled) {
                WindowManager.LayoutParams attributes = errorDialog.getWindow().getAttributes();
                attributes.token = MyApplication.binder;
                errorDialog.getWindow().setAttributes(attributes);
            }

            errorDialog.show();
        }

    }

    public final void showAnchorDialog(boolean show) {
        if (MyApplication.enabled) {
            if (show) {
                if (!this.anchorDialog.isShowing()) {
                    this.anchorDialog.setOnDismissListener(new DismissListener(this, 4));
                    this.anchorDialog.show();
                }
            } else if (this.anchorDialog.isShowing()) {
                this.anchorDialog.setOnDismissListener(null);
                this.anchorDialog.dismiss();
            }

        }
    }

    public final void setSeekbarPanelVisible(boolean visible) {
        if (!visible || this.isFastBrowsing) {
            this.seekbarPanel.setVisibility(View.GONE);
        } else {
            this.seekbarPanel.setVisibility(View.VISIBLE);
        }

    }

    public final void setPlayerMode(boolean... lockMode) {
        this.showAnchorDialog(false);
        if (lockMode.length > 0 && lockMode[0]) {
            this.setPlayerState(4);
            SettingsCache.putBoolean(this, "hasshowlockhinttext", true);
        } else {
            this.setPlayerState(1);
        }

        if (videoContainer.getAnimation() != null) {
            videoContainer.getAnimation().setAnimationListener((Animation.AnimationListener) null);
            videoContainer.clearAnimation();
        }

        if (webView.getVisibility() == 8) {
            webView.setVisibility(View.VISIBLE);
            webView.requestFocus();
        }

        this.updateControlsVisibility();
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(this.paddedWidth, this.paddedHeight);
        videoContainer.setLayoutParams(containerParams);
        this.playerLayoutParams.gravity = 51;
        this.playerLayoutParams.x = this.minimizedX;
        this.playerLayoutParams.y = this.minimizedY;
        this.playerLayoutParams.screenOrientation = 3;
        if (lockMode.length > 0 && lockMode[0]) {
            this.playerLayoutParams.x = AppUtils.dp(10, this);
            this.playerLayoutParams.y = AppUtils.dp(20, this);
            this.playerLayoutParams.screenOrientation = 1;
        }

        this.playerLayoutParams.height = this.paddedHeight;
        this.playerLayoutParams.width = this.paddedWidth;
        this.playerLayoutParams.flags = 16777736;
        if (this.tapHintLayout.getVisibility() != 0) {
            webView.setOnTouchListener(this.videoTouchListener);
        } else {
            webView.setOnTouchListener((View.OnTouchListener) null);
        }

        this.updateWindowLayouts();
    }

    public final void updateWindowLayouts() {
        this.addOrUpdateView(this.lockLayout, this.lockLayoutParams, ChannelSymbols.overlayType());
        this.addOrUpdateView(overlayLayout, this.overlayLayoutParams, ChannelSymbols.dialogType());
        this.addOrUpdateView(rootView, this.playerLayoutParams, ChannelSymbols.overlayType());
        this.addOrUpdateView(this.floatingView, this.floatingLayoutParams, ChannelSymbols.overlayType());
    }

    public final void addOrUpdateView(ViewGroup view, WindowManager.LayoutParams layoutParams, int type) {
        if (MyApplication.enabled || MyApplication.binder != null) {
            layoutParams.type = type;
            if (MyApplication.enabled) {
                layoutParams.token = null;
            } else {
                layoutParams.token = MyApplication.binder;
            }

            try {
                if (!(Boolean) view.getTag()) {
                    view.setTag(Boolean.TRUE);
                    this.windowManager.addView(view, layoutParams);
                } else {
                    this.windowManager.updateViewLayout(view, layoutParams);
                }
            } catch (Exception e) {
                e.getMessage();
                CrashReporter.getInstance().recordException(e);
            }

        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        if (intent != null) {
            this.messenger = (Messenger) intent.getParcelableExtra("messenger");
        }

        PlaybackController controller = new PlaybackController(this);
        this.binder = controller;
        controller.messenger = this.messenger;
        return controller;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.updateLayoutSizes();
        if (this.playerState == 1) {
            this.playerLayoutParams.x = this.minimizedX;
            this.playerLayoutParams.y = this.minimizedY;
            this.updateWindowLayouts();
        }

        if (this.playerState == 2) {
            this.updateLandscapeLayout();
        }

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.connection = null;
        int closeBarHeight = AppUtils.dp(50, this);
        overlayLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(-1, closeBarHeight);
        overlayLayout.setLayoutParams(overlayParams);
        overlayLayout.setBackgroundColor(Color.parseColor("#dd37b9eb"));
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(this, R.style.Theme_AppCompat));
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_window_player, (ViewGroup) null);
        this.rootLayout = rootView.findViewById(R.id.rl_root);
        ViewCompat.setOnApplyWindowInsetsListener(this.rootLayout, new WindowInsetsListener(this));
        this.panelBackground = rootView.findViewById(R.id.iv_panel_bg);
        this.playButtonPanel = rootView.findViewById(R.id.rl_play_button);
        this.seekbarPanel = rootView.findViewById(R.id.rl_seekbar_panel);
        this.bottomPanel = rootView.findViewById(R.id.rl_bottom_panel);
        this.topPanel = rootView.findViewById(R.id.rl_top_panel);
        this.panelLayout = rootView.findViewById(R.id.rl_panel);
        videoContainer = rootView.findViewById(R.id.rl_wv);
        webView = rootView.findViewById(R.id.wv);
        this.chromecastView = videoContainer.findViewById(R.id.tv_chromecast);
        this.switchText = rootView.findViewById(R.id.mainpage_videoplayer_switch);
        this.mediaRouteButton = rootView.findViewById(R.id.btn_media_route);
        this.backToPlaylistButton = rootView.findViewById(R.id.btn_back_to_playlist);
        this.lockButton = rootView.findViewById(R.id.btn_lock);
        this.minimumPlayerButton = rootView.findViewById(R.id.btn_minumum_player);
        this.lockLayout = (RelativeLayout) inflater.inflate(R.layout.layout_player_lock, (ViewGroup) null);
        this.sliderText = this.lockLayout.findViewById(R.id.slider_text);
        this.lockSeekBar = this.lockLayout.findViewById(R.id.myseek);
        this.loadingLayout = rootView.findViewById(R.id.rl_player_loading);
        this.fadeInAnimation = new AlphaAnimation(0.01F, 1.0F);
        this.fadeInAnimation.setDuration(3200L);
        this.fadeInAnimation.setAnimationListener(new PlayerFadeInListener());
        this.fadeOutAnimation = new AlphaAnimation(1.0F, 0.01F);
        this.fadeOutAnimation.setDuration(3200L);
        this.fadeOutAnimation.setAnimationListener(new AnimationHandler(this, 1));
        int floatingSize = (int) this.getResources().getDimension(R.dimen.floating_play_btn_size);
        this.floatingView = new FrameLayout(this);
        ImageView floatingButton = new ImageView(this);
        floatingButton.setImageResource(R.drawable.ic_play);
        floatingButton.setOnClickListener(new PlayerButtonClickListener(this, 12));
        this.floatingView.addView(floatingButton, new FrameLayout.LayoutParams(-1, -1));
        this.floatingView.setVisibility(View.GONE);
        this.floatingView.setTag(Boolean.FALSE);
        this.floatingLayoutParams = new WindowManager.LayoutParams(floatingSize, floatingSize, ChannelSymbols.overlayType(), 16777736, -3);
        this.floatingLayoutParams.gravity = 51;
        this.updateLayoutSizes();
        this.mediaRouteButton.setOnTouchListener(new PlayerTouchListener(this, 0));
        this.backToPlaylistButton.setOnClickListener(new PlayerClickHandler(4, this, this));
        this.lockLayout.setVisibility(View.GONE);
        this.lockButton.setOnClickListener(new PlayerButtonClickListener(this, 5));
        this.lockScreenHintLayout = rootView.findViewById(R.id.rl_hint_lock_screen);
        this.lockScreenHintLayout.setOnClickListener(new PlayerButtonClickListener(this, 6));
        SettingsCache.getFirstLaunchTime(this);
        // Newer installs get the power-save variant of the lock button
        if (SettingsCache.getFirstLaunchTime(this) > 1487692800000L) {
            AppUtils.setIconRes(R.drawable.ic_power_save, this.lockButton, 8);
            TextView lockHintText = this.lockScreenHintLayout.findViewById(R.id.tv_hint_lock_screen);
            lockHintText.setText(this.getResources().getString(R.string.hint_power_save));
            this.isPowerSave = true;
        }

        this.hdHintLayout = rootView.findViewById(R.id.rl_hint_hd);
        this.hdHintLayout.setOnClickListener(new PlayerButtonClickListener(this, 7));
        if (isHtcOrAsusDevice()) {
            TextView hdHintText = rootView.findViewById(R.id.tv_hint_hd);
            hdHintText.setText(this.getResources().getString(R.string.lite_tv_tip_hd) + "\n("
                    + this.getResources().getString(R.string.green_screen_issue_hint) + ")");
        }

        this.lockSeekBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 0));
        TextView lockContentText = this.lockLayout.findViewById(R.id.tv_content);
        if (SettingsCache.getBoolean(this, "hasshowlockhint", false)) {
            lockContentText.setVisibility(View.GONE);
        } else {
            lockContentText.setVisibility(View.VISIBLE);
            lockContentText.setText("");
            lockContentText.append(this.getResources().getString(R.string.player_lock_str_1));
            String highlight = this.getResources().getString(R.string.player_lock_str_2);
            SpannableString highlightSpan = new SpannableString(highlight);
            highlightSpan.setSpan(new StyleSpan(1), 0, highlight.length(), 33);
            highlightSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, highlight.length(), 33);
            highlightSpan.setSpan(new UnderlineSpan(), 0, highlight.length(), 0);
            highlightSpan.setSpan(new StyleSpan(2), 0, highlight.length(), 0);
            lockContentText.append(highlightSpan);
            lockContentText.append(this.getResources().getString(R.string.player_lock_str_3));
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
            contentParams.setMargins(AppUtils.dp(8, this), AppUtils.dp(60, this) + this.paddedHeight,
                    AppUtils.dp(8, this), AppUtils.dp(8, this));
            lockContentText.setLayoutParams(contentParams);
        }

        this.lockTitleText = this.lockLayout.findViewById(R.id.tv_lock_title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.setMargins(AppUtils.dp(15, this) + this.paddedWidth, AppUtils.dp(50, this), AppUtils.dp(5, this), 0);
        this.lockTitleText.setLayoutParams(titleParams);
        int playerType = SettingsCache.getPlayerType(this);
        if (playerType == 0) {
            this.switchText.setVisibility(View.GONE);
            SettingsCache.putInt(this, 1, "playertype");
            playerType = 1;
        }

        if (playerType == 2) {
            this.playerUrl = "https://static.tunewave.example/android/yt_android.min.b.v13.html";
        } else if (!(Locale.getDefault().getLanguage() + "-" + unnamed.AppUtils.getCountryCode(this)).equals("ja-jp")) {
            this.playerUrl = "https://static.tunewave.example/android/yt_android.min.a.v13.html";
        } else {
            this.playerUrl = SettingsCache.getString(this, "musicPlayerUrl", "https://player.tunewave.example");
        }

        this.playerUrl = this.withSmallQuality(this.playerUrl);
        if (playerType != 1) {
            this.backToPlaylistButton.setVisibility(View.GONE);
            this.lockButton.setVisibility(View.GONE);
            this.minimumPlayerButton.setVisibility(View.GONE);
        } else {
            this.backToPlaylistButton.setVisibility(View.VISIBLE);
            this.lockButton.setVisibility(View.VISIBLE);
            this.minimumPlayerButton.setVisibility(View.VISIBLE);
        }

        this.playerLayoutParams = new WindowManager.LayoutParams(1, 1, ChannelSymbols.overlayType(), 16777736, -3);
        this.playerLayoutParams.gravity = 51;
        this.playerLayoutParams.x = this.screenWidth / 2 - this.paddedWidth / 2;
        this.playerLayoutParams.y = this.screenHeight;
        this.gestureDetector = new GestureDetector(this, new SingleTapListener(1));
        this.playButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_play);
        this.playButton.setOnClickListener(new PlayerButtonClickListener(this, 12));
        ImageView nextButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_next);
        nextButton.setOnClickListener(new PlayerButtonClickListener(this, 11));
        ImageView previousButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_previous);
        previousButton.setOnClickListener(new PlayerButtonClickListener(this, 13));
        this.addButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_add);
        this.addButton.setOnClickListener(new PlayerButtonClickListener(this, 8));
        this.shareButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_share);
        this.shareButton.setOnClickListener(new PlayerButtonClickListener(this, 15));
        this.switchText.setOnClickListener(new PlayerButtonClickListener(this, 0));
        this.progressBar = rootView.findViewById(R.id.mainpage_videoplayer_seekbar);
        this.progressBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 1));
        this.startTimeText = rootView.findViewById(R.id.mainpage_videoplayer_tv_start);
        this.endTimeText = rootView.findViewById(R.id.mainpage_videoplayer_tv_end);
        this.titleText = rootView.findViewById(R.id.mainpage_videoplayer_tv_name);
        Typeface.createFromAsset(this.getAssets(), "font/Roboto-Light.ttf");
        this.fullscreenButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_fullscreen);
        this.fullscreenButton.setOnClickListener(new PlayerButtonClickListener(this, 10));
        this.returnFullscreenButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_return_fullscreen);
        this.returnFullscreenButton.setOnClickListener(new PlayerButtonClickListener(this, 10));
        this.shuffleButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_shuffle);
        this.shuffleButton.setOnClickListener(new PlayerButtonClickListener(this, 16));
        this.repeatButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_repeat);
        this.repeatButton.setOnClickListener(new PlayerButtonClickListener(this, 14));
        TextView qualityText = rootView.findViewById(R.id.mainpage_videoplayer_tv_quality);
        qualityText.setOnClickListener(new PlayerButtonClickListener(this, 1));
        this.minimumPlayerButton.setOnClickListener(new PlayerButtonClickListener(this, 2));
        ImageView closeButton = rootView.findViewById(R.id.btn_close_player);
        closeButton.setOnClickListener(new PlayerButtonClickListener(this, 9));
        this.coverImage = rootView.findViewById(R.id.mainpage_videoplayer_cover);
        this.tapHintLayout = rootView.findViewById(R.id.mainpage_hint_tap);
        this.backFromPlayerButton = rootView.findViewById(R.id.mainpage_videoplayer_btn_back_cp);
        this.backFromPlayerButton.setOnClickListener(new PlayerButtonClickListener(this, 3));
        this.videoTouchListener = new PlayerTouchListener(this, 3);
        this.panelTouchListener = new PlayerTouchListener(this, 1);
        this.overlayTouchListener = new PlayerTouchListener(this, 2);
        webView.setOnTouchListener((View.OnTouchListener) null);
        this.setPlayerState(0);
        this.setupWebView();
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(this.baseWidth, this.baseHeight);
        videoContainer.setLayoutParams(containerParams);
        this.anchorDialog = new Dialog(this);
        int anchorType = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
        this.anchorDialog.getWindow().setType(anchorType);
        this.anchorDialog.requestWindowFeature(1);
        RelativeLayout anchorView = new RelativeLayout(this);
        anchorView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        anchorView.setBackgroundColor(Color.TRANSPARENT);
        this.anchorDialog.getWindow().setFlags(48, 48);
        this.anchorDialog.getWindow().clearFlags(2);
        this.anchorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.anchorDialog.setContentView(anchorView);
        this.anchorDialog.setOnDismissListener(new DismissListener(this, 4));
        TextView noteText = new TextView(this);
        noteText.setTextSize(16.0F);
        noteText.setPadding(25, 25, 25, 15);
        noteText.setText("");
        noteText.setTextColor(Color.DKGRAY);
        noteText.setBackgroundColor(Color.WHITE);
        if (Locale.getDefault().getLanguage().equals("en")) {
            noteText.append(this.getResources().getString(R.string.player_note_str_1));
            String highlight = this.getResources().getString(R.string.player_note_str_2);
            SpannableString highlightSpan = new SpannableString(highlight);
            highlightSpan.setSpan(new StyleSpan(1), 0, highlight.length(), 33);
            highlightSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, highlight.length(), 33);
            highlightSpan.setSpan(new UnderlineSpan(), 0, highlight.length(), 0);
            highlightSpan.setSpan(new StyleSpan(2), 0, highlight.length(), 0);
            noteText.append(highlightSpan);
            noteText.append(this.getResources().getString(R.string.player_note_str_3));
        } else {
            noteText.append(this.getResources().getString(R.string.player_note_str_4));
        }

        AlertDialog.Builder noteBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Material_Light_Dialog));
        noteBuilder.setTitle(this.getResources().getString(R.string.player_note_title));
        noteBuilder.setView(noteText);
        noteBuilder.setCancelable(false);
        noteBuilder.setPositiveButton(this.getResources().getString(R.string.play), new DialogActionListener(this, 0));
        noteBuilder.setNegativeButton(this.getResources().getString(R.string.dialog_cancel), new DialogButtonListener(22));
        noteBuilder.setNeutralButton(this.getResources().getString(R.string.dialog_ask_login_dont_ask_again), new DialogActionListener(this, 1));
        this.noteDialog = noteBuilder.create();
        this.noteDialog.getWindow().setType(ChannelSymbols.dialogType());
        if (!MyApplication.enabled) {
            WindowManager.LayoutParams attributes = this.noteDialog.getWindow().getAttributes();
            attributes.token = MyApplication.binder;
            this.noteDialog.getWindow().setAttributes(attributes);
        }

        this.fastBrowseBackButton = rootView.findViewById(R.id.fast_browse_back_to_normal_btn);
        this.fastBrowseBackButton.setVisibility(View.GONE);
        this.fastBrowseBackButton.setOnClickListener(new PlayerButtonClickListener(this, 4));
        overlayLayout.setTag(Boolean.FALSE);
        this.lockLayout.setTag(Boolean.FALSE);
        rootView.setTag(Boolean.FALSE);
        this.lockLayoutParams = new WindowManager.LayoutParams(-1, -1, ChannelSymbols.overlayType(), 132864, -3);
        this.lockLayoutParams.gravity = 51;
        this.lockLayoutParams.x = 0;
        this.lockLayoutParams.y = 0;
        this.updateWindowLayouts();
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            webView.loadUrl("javascript:pauseVideo()");
            webView.loadUrl("about:blank");
            videoContainer.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }


        if (this.noteDialog != null && this.noteDialog.isShowing()) {
            this.noteDialog.cancel();
        }

        if (this.anchorDialog != null && this.anchorDialog.isShowing()) {
            this.anchorDialog.setOnDismissListener(null);
            this.anchorDialog.dismiss();
        }


        this.removeGroupView(this.lockLayout);
        this.removeGroupView(overlayLayout);
        this.removeGroupView(rootView);
        this.removeGroupView(this.floatingView);

        this.stopForeground(true);

        super.onDestroy();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        this.stopForeground(true);
        this.stopSelf();
        return false;
    }

    public final void logBufferTime(boolean isUserPlayNext) {
        if (!SettingsCache.getString(this, "localgroupid", "").endsWith("A")) {
            return;
        }

        if (this.bufferDuration > 0L) {
            JSONObject props = new JSONObject();
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }

            String network;
            if (networkInfo != null && networkInfo.getType() == 1) {
                network = "Wifi";
            } else if (networkInfo != null && networkInfo.getType() == 0) {
                network = "Mobile";
            } else {
                network = "Undefined";
            }

            try {
                props.put("isUserPlayNext", isUserPlayNext);
                props.put("duration", this.bufferDuration / 1000.0F);
                props.put("network", network);
            } catch (JSONException ignored) {
            }

            AppUtils.logEvent(this, props, "BufferTime");
        }

        this.isBuffering = false;
        this.bufferDuration = 0L;
        this.bufferStart = 0L;
    }

    public static boolean isHtcOrAsusDevice() {
        String manufacturer = Build.MANUFACTURER;
        boolean result = false;
        if (manufacturer != null) {
            String brand = Build.BRAND;
            if (brand != null) {
                if (!manufacturer.toLowerCase().contains("htc") && !brand.toLowerCase().contains("htc")
                        && !manufacturer.toLowerCase().contains("asus") && !brand.toLowerCase().contains("asus")) {
                    return false;
                }
                if (Build.VERSION.SDK_INT > 21) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
