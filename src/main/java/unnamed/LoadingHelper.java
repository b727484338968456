/*
 * Receives the bind results for MainPage's services and routes each one by kind. The player binder
 * is stored and wired to casting, the system-info binder triggers one request, and the file player
 * binder starts playback. Only the player's disconnect clears any state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.cast.framework.CastSession;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.services.WindowPlayerService;

/**
 * MainPage's service connections: kind 0 the floating player (WindowPlayerService, whose binder
 * is the PlaybackController), kind 1 the local-file player (MyService, started on connect), kind 2
 * the remote configuration (GetSysInfoService), which asks the server for the system info as soon
 * as it is bound.
 */
public final class LoadingHelper implements ServiceConnection {
    public final MainPage page;
    public final int kind;

    public LoadingHelper(MainPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        switch (kind) {
            case 0:
                // Stored first, since the cast wiring below reads the player service through it.
                page.playerBinder = (PlaybackController) service;
                // The cast button lives in the player's window, so the cast manager is joined to
                // it once the player is bound.
                CastManager cast = page.adController == null ? null : (CastManager) page.adController.delegate;
                // Cast wiring runs only when MainPage has an ad controller with a delegate set;
                // otherwise the player is bound without cast.
                if (cast != null) {
                    WindowPlayerService player = page.playerBinder.service;
                    player.callbackHolder = page.adController;
                    cast.host = page.playerBinder;
                    cast.sessionManager.addSessionManagerListener(cast, CastSession.class);
                    cast.routeButton = player.mediaRouteButton;
                    cast.routeButton.setApplicationContext(cast.context.getApplicationContext());
                    cast.routeButton.setRouteSelector(cast.routeSelector);
                    // The button is updated only after its context and selector are set.
                    cast.updateRouteButton();
                }
                // A fresh bind starts with repeat-playlist and shuffle off (the static defaults
                // the player's buttons toggle); with 0 the next button would replay the song.
                MainPage.fastBrowseMode = 1;
                MainPage.fastBrowseDisabled = false;
                return;
            case 2:
                // Only a SysInfoBinder starts the request; any other binder is ignored.
                if (service instanceof SysInfoBinder) {
                    HttpClient2.get(HttpClient2.buildUrl("getSysInfo"),
                            new NewsLoadCallback(((SysInfoBinder) service).service, 2));
                }
                return;
            default:
                // The system calls MyService.onBind only once, so the local file is started on
                // every connect; play() does nothing while its MediaPlayer already plays.
                if (service instanceof ServiceBinder) {
                    ((ServiceBinder) service).service.play();
                }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when a bound service is lost unexpectedly, not on unbindService. Only
        // the player's binder is cleared, since the other kinds keep no reference.
        if (kind == 0) {
            page.playerBinder = null;
        }
    }
}
