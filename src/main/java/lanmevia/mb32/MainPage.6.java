package lanmevia.mb32;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.AccountPicker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.GetSysInfoService;
import lanmevia.mb32.services.MyService;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.SystemDialogReceiver;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;
import unnamed.ActivityCallbacks;
import unnamed.ActionButton;
import unnamed.DatabaseHelper;
import unnamed.DisplayManagerHelper;
import unnamed.HttpClient2;
import unnamed.LoadingHelper;
import unnamed.LocalPlayer;
import unnamed.MainPageReceiver;
import unnamed.MainPageTask;
import unnamed.MediaItem2;
import unnamed.MoreFragment;
import unnamed.NotificationHelper;
import unnamed.PlaybackController;
import unnamed.PlaybackStatusTask;
import unnamed.AuthTokenTask;
import unnamed.SettingsCache;
import unnamed.SettingsHolder;
import unnamed.DialogClickListener5;
import unnamed.TaskRunnable3;
import unnamed.ThemeUtils;
import unnamed.TrackEntry;

public class MainPage extends AppCompatActivity implements ActivityCallbacks, AudioManager.OnAudioFocusChangeListener {
    public static Stack sharedStack;
    public TextView titleView;
    public ImageView badgeIcon;
    public RelativeLayout btnNewsfeed;
    public RelativeLayout discoverTab, moreTab, playlistsTab, tvTab;
    public boolean isLoadingContent;
    public int backStackDepth;
    public int adFreeState;
    public boolean isMessengerReady;
    public int playCount = 0;
    public boolean isResumed;
    public HandlerThread workerThread;
    public Handler uiHandler;
    public LocalPlayer playbackController;
    public MoreFragment discoverFragment;
    public Stack fragmentStack;
    public SystemDialogReceiver systemDialogReceiver;
    public ScreenReceiver screenReceiver;
    public ConnectionChangeReceiver connectionReceiver;
    public ArrayList myPlaylists;
    public LoadingHelper serviceConnection;
    public MainPageReceiver downloadReceiver;
    public ArrayList subscribedPlaylists;
    public AlertDialog pendingDialog;
    public AlertDialog activeDialog2;
    public String currentTheme = ThemeUtils.themeKeys[0];
    public DatabaseHelper databaseHelper = null;
    public SettingsHolder settingsHolder = null;
    public int lastLoadedPage;
    public final Handler delayHandler = new Handler();
    public int pendingAuthRequest = 0;
    public PlaybackController playerBinder = null;
    public TrackEntry currentTrack;
    public int[] dimensions;
    public boolean isActive2 = true;
    public String lastAccount = "";
    public String searchQuery = "";
    public WebView webView;
    public boolean isBusy;
    public int lastTab;

    /**
     * Every exception, including a null currentTrack, is swallowed, so a failure here sends
     * nothing and never interrupts playback handling.
     */
    public final void broadcastTrackInfo(int pos, int type, boolean playing) {
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            // Text before the first dash becomes the artist and the second piece the track. Pieces
            // are not trimmed, so "A - B" yields artist "A " and track " B". Any extra pieces are
            // ignored.
            if (currentTrack.trackName.contains("-")) {
                String[] ar = currentTrack.trackName.split("-");
                bundle.putString("track", ar[1]);
                bundle.putString("artist", ar[0]);
            }
            else if (currentTrack.trackName.contains(" ")) {
                String[] ar = currentTrack.trackName.split(" ");
                // Only a name of exactly two words is split, e.g. "Daft Punk" gives artist "Daft"
                // and track "Punk". Longer names go out whole as the track.
                if (ar.length == 2) {
                    bundle.putString("track", ar[1]);
                    bundle.putString("artist", ar[0]);
                }
                else bundle.putString("track", currentTrack.trackName);
            }
            else bundle.putString("track", currentTrack.trackName);

            // Appending "000" turns seconds into milliseconds without arithmetic, e.g. time "215"
            // gives 215000. A non-numeric time throws, and the catch below drops the whole
            // broadcast.
            long d = Long.parseLong(currentTrack.time + "000", 10);

            // Type 0 announces a track change, and every other type a play-state change.
            if (type == 0) intent.setAction("com.android.music.metachanged");
            else intent.setAction("com.android.music.playstatechanged");

            bundle.putLong("duration", d);

            // -1 means no position is sent; any other value is converted the same way, e.g. 42
            // gives 42000.
            if (pos != -1) bundle.putLong("position", Long.parseLong(pos + "000", 10));

            bundle.putBoolean("playing", playing);
            bundle.putString("scrobbling_source", "lanmevia.mb32");
            intent.putExtras(bundle);

            sendBroadcast(intent);
        }
        catch(Exception e) { }
    }

    /**
     * Linear scan of myPlaylists by id. A null or empty list, null entries and null ids all give
     * false, and a null id never matches.
     */
    public final boolean containsFavorite(String id) {
        if (myPlaylists == null || myPlaylists.size() == 0) return false;

        for (int i = 0; i < myPlaylists.size(); i++) {
            if (myPlaylists.get(i) != null && ((MediaItem2)myPlaylists.get(i)).id != null &&
                    ((MediaItem2)myPlaylists.get(i)).id.equals(id)) return true;
        }

        return false;
    }

    // Reports on a background thread whether playback is running
    public final void reportPlaybackStatus() {
        // Nothing is reported without a bound player, while paused, or while busy.
        if (playerBinder != null && isResumed && !isBusy) {
            int version = SettingsCache.getBackgroundPlayVersion(this);
            boolean flag = false;

            // source 2: played by the local MediaPlayer
            if (currentTrack != null && currentTrack.source == 2) {
                MediaPlayer player = MyService.mediaPlayer;
                if (player != null && player.isPlaying()) flag = true;
            }
            else {
                if (backStackDepth == 1) flag = true;
            }

            // Each call starts a new thread.
            new Thread(new PlaybackStatusTask(this, version, flag)).start();
        }
    }

    /**
     * Same matching rules as containsFavorite, applied to subscribedPlaylists.
     */
    public final boolean containsRecent(String id) {
        if (subscribedPlaylists == null || subscribedPlaylists.size() == 0) return false;

        for (int i = 0; i < subscribedPlaylists.size(); i++) {
            if (subscribedPlaylists.get(i) != null && ((MediaItem2)subscribedPlaylists.get(i)).id != null &&
                    ((MediaItem2)subscribedPlaylists.get(i)).id.equals(id)) return true;
        }

        return false;
    }

    public final void registerSysInfoReceiver() {
        IntentFilter filter = new IntentFilter("updateSysInfo");
        downloadReceiver = new MainPageReceiver(this, 2);

        // On SDK 31 and later, registration goes through NotificationHelper. Older versions
        // register directly.
        if (Build.VERSION.SDK_INT >= 31) NotificationHelper.registerSystemReceiver(this, downloadReceiver, filter);
        else registerReceiver(downloadReceiver, filter);

        Intent serviceIntent = new Intent(this, GetSysInfoService.class);
        serviceConnection = new LoadingHelper(this, 2);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void showRedirectDialog(String url) {
        // While activeDialog2 is showing, URLs load straight into the web view with no prompt.
        // Otherwise any pending redirect prompt is cancelled, so only one is ever shown.
        if (activeDialog2 != null && activeDialog2.isShowing()) { webView.loadUrl(url); return; }
        if (pendingDialog != null && pendingDialog.isShowing()) pendingDialog.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.dialog_redirect) +"\n\n"+ url);
        builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogClickListener5(this, url, 2));
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), null);
        pendingDialog = builder.create();
        // Showing a dialog on a finishing activity can throw, so the dialog is only built and
        // stored in that case.
        if (!isFinishing()) pendingDialog.show();
    }

    // The theme tables hold 18 entries
    public final void applyTheme() {
        boolean flag = AppUtils.isDarkMode(this);
        int whichBg = flag ? Color.parseColor("#111111") : Color.parseColor(ThemeUtils.themeHexColors[0]);

        for (int i = 0; i < 18; i++) {
            if (currentTheme.equals(ThemeUtils.themeKeys[i])) {
                // Theme 0 in dark mode uses the fixed dark background instead of its table colour.
                if (i == 0 && flag) whichBg = Color.parseColor("#111111");
                else whichBg = Color.parseColor(ThemeUtils.themeHexColors[i]);
                break;
            }
        }

        playlistsTab.setBackgroundColor(whichBg);
        btnNewsfeed.setBackgroundColor(whichBg);
        discoverTab.setBackgroundColor(whichBg);
        moreTab.setBackgroundColor(whichBg);
        tvTab.setBackgroundColor(whichBg);

        int textColor = ThemeUtils.getThemeColorRes(this);

        TextView tv = (TextView) playlistsTab.findViewById(R.id.tv_playlists);
        ImageView iv = (ImageView) playlistsTab.findViewById(R.id.iv_playlists);
        tv.setTextColor(textColor);
        int whichId = ThemeUtils.themePlaylistIcons[0];
        for (int i = 0; i < 18; i++) {
            if (currentTheme.equals(ThemeUtils.themeKeys[i])) { whichId = ThemeUtils.themePlaylistIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        tv = (TextView) btnNewsfeed.findViewById(R.id.tv_newsfeed);
        iv = (ImageView) btnNewsfeed.findViewById(R.id.iv_newsfeed);
        tv.setTextColor(textColor);
        whichId = ThemeUtils.themeNewsfeedIcons[0];
        for (int i = 0; i < 18; i++) {
            if (currentTheme.equals(ThemeUtils.themeKeys[i])) { whichId = ThemeUtils.themeNewsfeedIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        tv = (TextView) discoverTab.findViewById(R.id.tv_discover);
        iv = (ImageView) discoverTab.findViewById(R.id.iv_discover);
        tv.setTextColor(textColor);
        whichId = ThemeUtils.themeDiscoverIcons[0];
        for (int i = 0; i < 18; i++) {
            if (currentTheme.equals(ThemeUtils.themeKeys[i])) { whichId = ThemeUtils.themeDiscoverIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        tv = (TextView) moreTab.findViewById(R.id.tv_more);
        iv = (ImageView) moreTab.findViewById(R.id.iv_more);
        tv.setTextColor(textColor);
        whichId = ThemeUtils.themeSettingsIcons[0];
        for (int i = 0; i < 18; i++) {
            if (currentTheme.equals(ThemeUtils.themeKeys[i])) { whichId = ThemeUtils.themeSettingsIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        tv = (TextView) tvTab.findViewById(R.id.tv_tv);
        iv = (ImageView) tvTab.findViewById(R.id.iv_tv);
        tv.setTextColor(textColor);
        whichId = ThemeUtils.themeDjsIcons[0];
        for (int i = 0; i < 18; i++) {
            if (currentTheme.equals(ThemeUtils.themeKeys[i])) { whichId = ThemeUtils.themeDjsIcons[i]; break; }
        }
        AppUtils.loadIcon(whichId, iv, 8);

        ActionBar bar = getSupportActionBar();
        ColorDrawable drawable;

        // Only dark mode looks at the theme. Light mode always uses themeColors[0], whatever theme
        // is selected.
        if (AppUtils.isDarkMode(this)) {
            drawable = new ColorDrawable(-13125141);
            for (int i = 0; i < 18; i++) {
                if (currentTheme.equals(ThemeUtils.themeKeys[i])) {
                    if (i == 0) drawable = new ColorDrawable(-13125141);
                    else drawable = new ColorDrawable(ThemeUtils.themeColors[i]);
                    break;
                }
            }
        }
        else drawable = new ColorDrawable(ThemeUtils.themeColors[0]);

        bar.q(drawable);
    }

    @Override public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        switch (request) {
            case 1000:
                // A non-OK result is only tracked as a failed import, and nothing is retried.
                if (result == RESULT_OK) {
                    String s = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

                    // With no account name, the picker is launched again under the same request
                    // code. isActive2 stays false while it is open and is restored only if
                    // launching fails.
                    if (s == null) {
                        try {
                            isActive2 = false;

                            Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false,
                                    null, null, null, null);

                            // Specify the theme of the account picker
                            intent.putExtra("overrideTheme", 1);
                            intent.putExtra("overrideCustomTheme", 0);

                            safedkStartActivityForResult(this, intent, 1000);
                        }
                        catch (Exception e) {
                            AppUtils.showToast(this, getResources().getString(R.string.no_google_account), Toast.LENGTH_SHORT);
                            ThemeUtils.trackYouTubeImport(this, false, "PickUserAccountException", e.getMessage());
                            isActive2 = true;
                        }
                    }
                    else {
                        // The token task runs only with a network connection. Otherwise the import
                        // is tracked as failed with no retry.
                        if (HttpClient2.isNetworkAvailable(this)) new AuthTokenTask(this, this, s).execute();
                        else ThemeUtils.trackYouTubeImport(this, false, "NoInternet");
                    }
                }
                else ThemeUtils.trackYouTubeImport(this, false, "GetAuthFailed");

                break;
            case 1001:
                // Resets the pending auth request before running MainPageTask 1 after a 300 ms
                // delay.
                pendingAuthRequest = 0;
                delayHandler.postDelayed(new MainPageTask(this, 1), 300);
                break;
            default:
                // For any other request code, only a cancelled result rebinds the player service.
                if (result == RESULT_CANCELED) bindPlayerService();
        }
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        View view = getWindow().getDecorView();
        // getWindowToken returns null until the view is attached, so the token can only be read
        // here, not in onCreate.
        MyApplication.binder = view.getWindowToken();

        uiHandler = new Handler();
        uiHandler.post(new TaskRunnable3(this, this) );
    }

    @Override public final void onAudioFocusChange(int focusChange) {
        // Focus changes are ignored while no player view is open.
        if (playerBinder == null || !playerBinder.playerView.isOpen()) return;

        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // The flag is set only when focus loss paused playback. Clearing it here means a focus
            // gain resumes only that paused playback, and only once.
            if (isMessengerReady) {
                isMessengerReady = false;

                try {
                    if (currentTrack != null && currentTrack.source == 2) {
                        MediaPlayer player = MyService.mediaPlayer;
                        if (player != null) {
                            player.start();
                            if (playerBinder != null) playerBinder.setPausedState(false);
                        }
                        reportPlaybackStatus();
                    }
                    else {
                        if (playerBinder != null) playerBinder.loadUrl("javascript:playVideo()");
                        broadcastTrackInfo(playCount, 1, true);
                        if (playerBinder != null) playerBinder.setPausedState(false);
                    }
                }
                catch (Exception e) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("log", "v321_MainPage.java_line1769_error_when_replay_after_phone_call");
                    AppUtils.logEvent(params, "log:error");
                }
            }
        }
        else if ((focusChange == AudioManager.AUDIOFOCUS_LOSS) ||
                (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)) {
            if (currentTrack != null && currentTrack.source == 2) {
                MediaPlayer player = MyService.mediaPlayer;
                // Only a player that was actually playing is marked, so a track the user paused is
                // not restarted when focus returns.
                if (player != null && player.isPlaying()) {
                    MyService.mediaPlayer.pause();
                    if (playerBinder != null) playerBinder.setPausedState(true);
                    isMessengerReady = true;
                }

                reportPlaybackStatus();
            }
            else {
                // For non-local sources, playback is paused only in states 1 and 3. In any other
                // state the flag stays false, so regaining focus does nothing.
                if (adFreeState == 1 || adFreeState == 3) {
                    broadcastTrackInfo(playCount, 1, false);
                    if (playerBinder != null) playerBinder.loadUrl("javascript:pauseVideo()");
                    if (playerBinder != null) playerBinder.setPausedState(true);
                    isMessengerReady = true;
                }
            }
        }
    }

    /**
     * The order of checks decides what a back press does. Earlier cases consume the press, and
     * only the last branch finishes the activity.
     */
    @Override public final void onBackPressed() {
        if (DisplayManagerHelper.getInstance(this).isPopupShowing()) {
            View view = (ActionButton) DisplayManagerHelper.getInstance(this).actionButton;
            // With no action button, the press is consumed and nothing happens.
            if (view == null) return;

            view.performClick();
        }
        else if (AppUtils.popupWindow != null && AppUtils.popupWindow.A.isShowing()) AppUtils.dismissPopup();
        else if (playerBinder != null && playerBinder.playerView.isOpen() && playerBinder.playerView.displayMode == 2) playerBinder.collapse();
        else if (fragmentStack != null && fragmentStack.size() > 1) popFragment();
        else if (playerBinder != null && playerBinder.playerView.isOpen()) {
            // When a player is open, the task is moved to the back instead of finishing, so the
            // activity and its player stay alive.
            handleMultitasking();
            moveTaskToBack(true);

            if (AppUtils.isFlurryEnabled(this)) FlurryAgent.onEndSession(this);
            if (HttpClient2.isNetworkAvailable(this)) AppUtils.sendEvent(this, null, "onEndSession");
        }
        else {
            // This prompt appears at most once: the app must be visible, it must not have been
            // shown before, and it must be enabled.
            if (((MyApplication)getApplicationContext()).visible && !SettingsCache.getBoolean(this,
                "hasshownmultitaskingwhenfirstleave", false) && SettingsCache.getBoolean(this,
                        "shouldshowmultitaskingwhenfirstleave", false)) {
                showMultitaskingWhenFirstLeave();
                moveTaskToBack(true);

                if (AppUtils.isFlurryEnabled(this)) FlurryAgent.onEndSession(this);
                if (HttpClient2.isNetworkAvailable(this)) AppUtils.sendEvent(this, null, "onEndSession");
            }
            else {
                // The player page is blanked before finishing.
                if (playerBinder != null) playerBinder.loadUrl("about:blank");

                finish();
                if (AppUtils.isFlurryEnabled(this)) FlurryAgent.onEndSession(this);
                if (HttpClient2.isNetworkAvailable(this)) AppUtils.sendEvent(this, null, "onEndSession");
            }
        }
    }

    @Override public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        DisplayManagerHelper helper = DisplayManagerHelper.getInstance(this);

        // Refresh the cached screen size
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) helper.windowManager).getDefaultDisplay().getMetrics(metrics);
        helper.screenHeight = metrics.heightPixels;
        helper.screenWidth = metrics.widthPixels;

        // An open popup is handled by clicking its action button, the same as a back press. With
        // no button, the method returns early.
        if (helper.isPopupShowing()) {
            View view = (ActionButton) helper.actionButton;
            if (view == null) return;

            view.performClick();
        }
    }
}
