package lanmevia.mb32;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import java.util.Stack;
import lanmevia.mb32.search.MyAutoCompleteTextView;
import lanmevia.mb32.services.ConnectionChangeReceiver;
import lanmevia.mb32.services.EarphoneReceiver;
import lanmevia.mb32.services.MyReceiver;
import lanmevia.mb32.services.MyService;
import lanmevia.mb32.services.PlayerReceiver;
import lanmevia.mb32.services.RemoteControlReceiver;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.SleepReceiver;
import lanmevia.mb32.services.SystemDialogReceiver;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.ActionBroadcastReceiver;
import unnamed.ActionButton;
import unnamed.ActivityCallbacks;
import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.AdUnit;
import unnamed.AppTaskHandler;
import unnamed.BannerAdController;
import unnamed.CastManager;
import unnamed.ComponentCallbackListener;
import unnamed.DownloadManager;
import unnamed.LoadingHelper;
import unnamed.MainPageReceiver;
import unnamed.MediaItem2;
import unnamed.MultiTypeHelper;
import unnamed.NotificationHelper3;
import unnamed.OverlayController;
import unnamed.PlaybackController;
import unnamed.PlaybackEvent;
import unnamed.PlayerStateEvent;
import unnamed.SearchItemListener;
import unnamed.SettingsCache;
import unnamed.StreamPatchUtils;
import unnamed.TabClickListener;
import unnamed.ly0;

/**
 * Main activity that builds the action-bar menu, holds the playback binder and many broadcast
 * receivers, and tears all of them down in onDestroy. It also receives audio-focus changes.
 */
public class MainPage extends AppCompatActivity implements ActivityCallbacks, 
        AudioManager.OnAudioFocusChangeListener {
    public static boolean isPlayerReady;
    public static Bundle launchExtras;
    public static Stack fragmentBackStack;
    public Menu optionsMenu;
    public boolean isSessionStarted;
    public RelativeLayout bannerContainer;
    public boolean isInForeground;
    public MultiTypeHelper adController;
    public BannerAdController adHelper;
    public int currentIndex;
    public DownloadManager downloadManager;
    public NotificationHelper3 notificationHelper;
    public AppTaskHandler primaryTaskHandler;
    public HandlerThread workerThread;
    public AppTaskHandler secondaryTaskHandler;
    public TextView titleView;
    public PlayerReceiver playerReceiver;
    public MediaItem2 currentPlaylist;
    public SleepReceiver sleepReceiver;
    public ScreenReceiver screenReceiver;
    public LoadingHelper errorListener;
    public ConnectionChangeReceiver connectionReceiver;
    public SystemDialogReceiver systemDialogReceiver;
    public int errorCount;
    public boolean isPaused;
    public MainPageReceiver headsetPlugReceiver;
    public EarphoneReceiver earphoneReceiver;
    public MainPageReceiver cacheReceiver;
    public MyReceiver myReceiver;
    public AudioManager audioManager;
    public MainPageReceiver initVcReceiver;
    public MainPageReceiver downloadReceiver;
    public String defaultTab = unnamed.AppUtils.themeKeys[0];
    public boolean isDownloading = false;
    public boolean isActive = true;
    public boolean isLoadingContent = false;
    public MyAutoCompleteTextView searchInput = null;
    public final MainPageReceiver localBroadcastReceiver = new MainPageReceiver(this, 3);
    public final ComponentCallbackListener eventHandler = new ComponentCallbackListener(this);
    public PlaybackController playerBinder = null;
    public final LoadingHelper boundServiceConnection = new LoadingHelper(this, 0);

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        optionsMenu = menu;
        StreamPatchUtils.context = this;
        updateActionBarIcons();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View searchView = inflater.inflate(R.layout.actionbar1, null);

        searchView.setFocusable(true);
        searchInput = (MyAutoCompleteTextView) searchView.findViewById(R.id.editText1);
        NotificationHelper3 helper = notificationHelper;
        // The adapter is attached only when both the helper and the inflated search field exist.
        // If notificationHelper is still null when the menu is built, the search box gets no
        // adapter.
        if (helper != null) {
            if (searchInput != null) {
                helper.inputView = searchInput;
                searchInput.setAdapter(helper);
            }
        }

        ImageView iv = ((ImageView) searchView.findViewById(R.id.iv));
        if (AppUtils.useLegacyIcons(this)) {
            AppUtils.setIcon(R.drawable.ic_close_player, iv, 8);
        }

        iv.setOnClickListener(new TabClickListener(this, 2));


        // Each item's id also serves as its order value. Search uses 999 so it sorts after
        // everything else. The done items take orders 13, 15 and 17, so they fall between the
        // numbered entries.
        SubMenu subMenu = menu.addSubMenu(0, 2, 2, getResources().getString(R.string.menu_edit))
                .setIcon(AppUtils.useLegacyIcons(this) ? R.drawable.ic_mode_edit_white_48dp_old : R.drawable.ic_mode_edit_white_48dp);
        subMenu.add(0, 6, 6, getResources().getString(R.string.rename));
        subMenu.add(0, 7, 7, getResources().getString(R.string.menu_subscribe));
        subMenu.add(0, 8, 8, getResources().getString(R.string.menu_unsubscribe));

        subMenu.add(0, 10, 10, getResources().getString(R.string.share));
        subMenu.add(0, 12, 12, getResources().getString(R.string.dialog_title_remove_playlist));
        subMenu.add(0, 11, 11, getResources().getString(R.string.reorder));
        subMenu.getItem()
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        SubMenu subMenu2 = menu.addSubMenu(0, 4, 4, getResources().getString(R.string.menu_edit))
                .setIcon(AppUtils.useLegacyIcons(this) ? R.drawable.ic_mode_edit_white_48dp_old : R.drawable.ic_mode_edit_white_48dp);
        subMenu2.add(0, 14, 14, getResources().getString(R.string.reorder) + " (" + getResources().getString(R.string.playlists_header_my_playlists) + ")");
        subMenu2.add(0, 16, 16, getResources().getString(R.string.reorder) + " (" + getResources().getString(R.string.playlists_header_my_subscription) + ")");
        subMenu2.getItem()
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // ALWAYS together with COLLAPSE_ACTION_VIEW keeps the search icon visible. Tapping it
        // expands the icon into the inflated searchView.
        menu.add(0, 999, 999, getResources().getString(R.string.search)).setIcon(AppUtils.useLegacyIcons(this) ? R.drawable.ic_search_old : R.drawable.ic_search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        menu.add(0, 1, 1, getResources().getString(R.string.create)).setIcon(AppUtils.useLegacyIcons(this) ? R.drawable.ic_add_player_old : R.drawable.ic_add_player).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, R.id.menu_id_reorder_done_songs, 13, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add(0, R.id.menu_id_reorder_done_my_playlists, 15, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add(0, R.id.menu_id_reorder_done_my_subscriptions, 17, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // Items 2, 4, 7, 8 and the three reorder-done items start hidden. Visibility for the
        // current screen is applied only from the back-stack top below, so an empty stack leaves
        // them all hidden.
        menu.findItem(4).setVisible(false);

        menu.findItem(2).setVisible(false);
        menu.findItem(7).setVisible(false);
        menu.findItem(8).setVisible(false);

        menu.findItem(R.id.menu_id_reorder_done_songs).setVisible(false);
        menu.findItem(R.id.menu_id_reorder_done_my_playlists).setVisible(false);
        menu.findItem(R.id.menu_id_reorder_done_my_subscriptions).setVisible(false);
        MenuItemCompat.f(menu.findItem(999), new SearchItemListener(this));
        // The back stack may be null or empty on the first menu build. Its top element is cast to
        // Integer, so the stack must hold only Integer fragment ids, or this line throws
        // ClassCastException.
        if (fragmentBackStack != null && fragmentBackStack.size() > 0) {
            StreamPatchUtils.updateMenuVisibility(this, menu, (Integer) fragmentBackStack.lastElement());
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        isActive = false;
        AppUtils.logLocalEvent(null, "Session End");
        if (((MyApplication) getApplicationContext()).analyticsEnabled) {
            AppUtils.logEvent(this, null, "EndSession");
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver);
        unnamed.AppUtils.resetCallbacks();
        if (workerThread != null) workerThread.quit();
        if (playerBinder != null) {
            playerBinder.loadUrl("about:blank");
        }
        isInForeground = false;
        if (OverlayController.getInstance(this).isShowing()) {
            if (((View) ((ActionButton) OverlayController.getInstance(this).closeButton)) != null)
                ((View) ((ActionButton) OverlayController.getInstance(this).closeButton)).performClick();
        }
        // delegate is null when no cast manager exists. A failure while removing the session
        // listener is ignored so the channel still gets disconnected.
        CastManager cast = (CastManager) adController.delegate;
        if (cast != null) {
            SessionManager mSessionManager = cast.sessionManager;
            if (mSessionManager != null) {
                try {
                    mSessionManager.removeSessionManagerListener(cast, CastSession.class);
                } catch (Exception e) {
                }
            }
            cast.disconnectChannel();
        }
        AlarmManager m = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, SleepReceiver.class);
        intent.setAction("SleepService");
        // Cancelling needs a PendingIntent that matches the scheduled one: same receiver class,
        // action "SleepService" and request code 0. Changing any of these leaves the sleep alarm
        // pending. FLAG_IMMUTABLE is added only from API 23, where the flag first exists.
        PendingIntent p = PendingIntent.getBroadcast(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT |
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        m.cancel(p);

        // unregisterReceiver throws for a receiver that is not registered, and these calls are not
        // caught. Any non-null field here must therefore really be registered, or onDestroy stops
        // before super.onDestroy.
        if (playerReceiver != null) unregisterReceiver(playerReceiver);
        if (systemDialogReceiver != null) unregisterReceiver(systemDialogReceiver);
        if (sleepReceiver != null) unregisterReceiver(sleepReceiver);
        if (headsetPlugReceiver != null) unregisterReceiver(headsetPlugReceiver);
        if (earphoneReceiver != null) unregisterReceiver(earphoneReceiver);
        if (myReceiver != null) unregisterReceiver(myReceiver);
        if (screenReceiver != null) unregisterReceiver(screenReceiver);


        if (connectionReceiver != null) unregisterReceiver(connectionReceiver);
        if (eventHandler != null) unregisterComponentCallbacks(eventHandler);

        if (audioManager != null) {
            ComponentName component = new ComponentName(this, RemoteControlReceiver.class);
            audioManager.unregisterMediaButtonEventReceiver(component);
        }
        // The remaining receivers are wrapped so that a failed unregister is ignored and teardown
        // continues.
        if (initVcReceiver != null) {
            try {
                unregisterReceiver(initVcReceiver);
            } catch (Exception e) {
            }
        }
        try {
            if (cacheReceiver != null) unregisterReceiver(cacheReceiver);

        } catch (Exception e) {
        }
        if (downloadReceiver != null) {
            try {
                unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
            }
        }
        try {
            // A null adHelper, or a receiver it never registered, throws inside this try and is
            // silently skipped.
            ActionBroadcastReceiver actionReceiver = adHelper.receiver;
            if (actionReceiver != null) {
                adHelper.context.unregisterReceiver(actionReceiver);
            }
        } catch (Exception e) {
        }
        releaseVideoResources();
        // Unbinding happens only while a binder is held. The field is cleared afterwards so
        // nothing later treats the service as bound.
        if (playerBinder != null) {
            unbindService(boundServiceConnection);
        }
        playerBinder = null;
        // Each ad unit may be null independently, so each one is checked and destroyed on its own.
        AdManager adManager = AdManager.getInstance(this);
        AdSlot adSlot = adManager.adSlot;
        if (adSlot != null) {
            adSlot.destroy();
        }
        AdUnit firstAdUnit = adManager.firstAdUnit;
        if (firstAdUnit != null) {
            firstAdUnit.destroy();
        }
        AdUnit maxAdUnit = adManager.maxAdUnit;
        if (maxAdUnit != null) {
            ((MaxAdView) maxAdUnit.adView).destroy();
        }
        AdUnit secondAdUnit = adManager.secondAdUnit;
        if (secondAdUnit != null) {
            secondAdUnit.destroy();
        }
        AdUnit thirdAdUnit = adManager.thirdAdUnit;
        if (thirdAdUnit != null) {
            thirdAdUnit.destroy();
        }
        AdUnit fourthAdUnit = adManager.fourthAdUnit;
        if (fourthAdUnit != null) {
            fourthAdUnit.destroy();
        }
        if (((MyApplication) getApplicationContext()).analyticsEnabled) {
            if (isLoadingContent) {
                AppUtils.logEvent(this, null, "onDestroy");
                // Each of these one-time logs is sent only while its flag is unset. The flag is
                // stored right after sending, so later sessions skip the log.
                if (isPlayerReady == false || isSessionStarted == false) {
                    if (!SettingsCache.getBoolean(this, "hassentplayernotreadylog", false)) {
                        AppUtils.logEvent(this, null, "PlayerNotReadyWhenFirstSessionEndedV2");
                        SettingsCache.putBoolean(this, "hassentplayernotreadylog", true);
                    }
                }

                if (!SettingsCache.getBoolean(this, "hassentplayertypelog", false)) {
                    JSONObject eventValues = new JSONObject();
                    try {
                        // The player type is turned into a string. If put fails, an empty object
                        // is still logged and the flag is still set.
                        eventValues.put("type", SettingsCache.getPlayerType(this) + "");
                    } catch (Exception e) {
                    }
                    AppUtils.logEvent(this, eventValues, "AndroidPlayerType");
                    SettingsCache.putBoolean(this, "hassentplayertypelog", true);
                }
            }
        }
        // The key is reset to -1 at teardown. Note the argument order here is value, key, context,
        // unlike putBoolean.
        SettingsCache.putLong(-1L, "laststartbackgroundtime", this);
        super.onDestroy();
    }

    @ly0(sticky = true)
    public void onEvent(PlaybackEvent event) {
        Intent service = new Intent(this, MyService.class);
        // Every event binds a fresh connection and overwrites errorListener, so only the latest
        // connection stays referenced. BIND_AUTO_CREATE starts the service if it is not running.
        bindService(service, errorListener = new LoadingHelper(this, 1), BIND_AUTO_CREATE);
    }

    @ly0(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerStateEvent event) {
        // bannerContainer must be assigned before any event arrives. The handler runs on the main
        // thread because it changes view visibility.
        if (event.hidden) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            // The previous extras are copied before launchExtras is replaced, so the old login
            // flag can still be read. The copy stays empty when there were no earlier extras.
            Bundle extra = new Bundle();
            if (MainPage.launchExtras != null) {
                extra = new Bundle(MainPage.launchExtras);
            }
            // If the new intent carries no extras, launchExtras becomes null and the earlier login
            // flag is not kept.
            MainPage.launchExtras = intent.getExtras();
            // keep the previous login flag when the new extras lack it
            if (MainPage.launchExtras != null && !MainPage.launchExtras.containsKey("isLogIn") && extra.containsKey("isLogIn")) {
                MainPage.launchExtras.putBoolean("isLogIn", extra.getBoolean("isLogIn"));
            }
            isActive = true;
            handleLaunchExtras();
        } catch (Exception e) {
            Intent i = new Intent(this, MixerBox.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            safeStartActivity(this, i);
            finish();
        }
    }
}
