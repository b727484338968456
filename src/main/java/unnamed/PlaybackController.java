/*
 * Every player command goes to the service's static web view through loadUrl, as a page or a
 * "javascript:" URL, and does nothing while that view is null. The service's playerState (0 to 4)
 * decides what happens: loadVideo, hideWindow, restore and setLocked choose between setPlayerMode
 * (floating window) and restorePlayer (expanded). hiddenState holds the state across hideWindow
 * and restore, so a hide must come first for restore to bring the window back as it was. sendEvent
 * needs the messenger MainPage supplies at bind.
 */
package unnamed;

import android.os.Binder;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;

import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * The binder that WindowPlayerService.onBind hands to MainPage: MainPage drives the YouTube web
 * player and the floating window through it, and the service reports back through the
 * MainPage's messenger (Messages 302xx to MainPageHandler).
 */
public final class PlaybackController extends Binder {
    public final WindowPlayerService service;
    /**
     * Stays null until MainPage binds; until then sendEvent throws inside its try and the event is
     * lost.
     */
    public Messenger messenger;

    /** The video plays on a Cast device: its status then comes as 30238-30240, not from the page. */
    public boolean castConnected = false;

    /** Player state kept while the window is hidden (hideWindow), -1 when it is not hidden. */
    public int hiddenState = -1;

    /** Whether the expanded player covers the page below it (set when it is expanded). */
    public boolean suspended = false;

    /** Whether playback may resume by itself once the player page is ready again. */
    public boolean autoResume = true;

    public PlaybackController(WindowPlayerService service) {
        this.service = service;
    }

    /** Loads a page or runs a "javascript:" URL in the player web view. */
    public final void loadUrl(String url) {
        if (WindowPlayerService.webView != null) {
            WindowPlayerService.webView.loadUrl(url);
        }
    }

    public final void evaluateJavascript(String script) {
        loadUrl(script);
    }

    public final void runJavascript(String script) {
        loadUrl(script);
    }

    /** Reloads the player page, e.g. after the network came back or the player failed. */
    public final void reloadPlayer() {
        loadUrl(service.playerUrl);
    }

    public final void reload() {
        reloadPlayer();
    }

    /** Drops the loaded video and loads the player page again. */
    public final void reset() {
        // Clearing to about:blank first means the reload starts from an empty page rather than on
        // top of the current video.
        loadUrl("about:blank");
        reloadPlayer();
    }

    /** Shows the play or the pause button and remembers whether the web player plays. */
    public final void setPaused(boolean paused) {
        // The flag is set before the null check, so it is right even when no button view exists.
        service.playing = !paused;
        if (service.playButton != null) {
            AppUtils.loadImage(paused ? R.drawable.ic_play : R.drawable.ic_pause, service.playButton, 8);
        }
    }

    public final void setPausedState(boolean paused) {
        setPaused(paused);
    }

    /** While casting, the status messages come from the Cast receiver (30238-30240). */
    public final boolean isWindowMode() {
        return castConnected;
    }

    /** With a Cast device the web view is only dimmed and the "Chromecast" label is shown. */
    public final void setCastConnected(boolean connected) {
        castConnected = connected;
        if (service.chromecastView != null) {
            service.chromecastView.setVisibility(connected ? View.VISIBLE : View.GONE);
        }
        if (WindowPlayerService.webView != null) {
            // Alpha 0.001 rather than GONE keeps the web view in the layout while it is all but
            // invisible.
            WindowPlayerService.webView.setAlpha(connected ? 0.001F : 1.0F);
        }
    }

    /** Sends Message what (with obj) to MainPage. */
    public final void sendEvent(int what, Object obj) {
        // No target handler is needed here; the Messenger delivers the message to MainPage's
        // handler.
        Message message = Message.obtain((Handler) null, what);
        message.obj = obj;
        try {
            // A null messenger (NullPointerException) or a dead receiving process
            // (RemoteException) ends up here, and the event is dropped silently.
            messenger.send(message);
        } catch (Exception ignored) {
        }
    }

    public final void dispatch(int what, String argument) {
        sendEvent(what, argument);
    }

    /**
     * The play / pause button as the player reports it: true shows play (nothing plays yet),
     * false shows pause (the page or the local player plays).
     */
    public final void setActive(boolean showPlay) {
        setPaused(showPlay);
    }

    /**
     * Shows the player for a video that starts (the earlier generation's rule): with player type 1,
     * or type 2 and a video, a start other than mode 2 goes to the floating window; otherwise a
     * playing start, or one while the window is closed, opens the expanded player. Nothing moves
     * while the pocket layout is on or the window is hidden.
     */
    public final void loadVideo(int mode, boolean playing, boolean hasVideo) {
        service.logBufferTime(playing);
        int state = service.playerState;
        // While playerState is 4, loadVideo changes nothing at all.
        if (state == 4) {
            return;
        }
        boolean hidden = hiddenState >= 0;
        boolean expanded = state == 2 || state == 3;
        int playerType = SettingsCache.getPlayerType(service);
        // Example: playerType 1, mode 0, state 0, not hidden gives setPlayerMode; the same call
        // with state 1 changes nothing, since that is already the window.
        if (mode != 2 && !expanded && (playerType == 1 || (playerType == 2 && hasVideo))) {
            if (!hidden && state != 1) {
                service.setPlayerMode();
            }
        } else if ((playerType != 1 && (playerType != 2 || !hasVideo)) || expanded) {
            // Example: playerType 3, state 0, not playing and not hidden, with a window width of
            // 1, still opens the expanded player.
            if (!expanded && (playing || (service.playerLayoutParams.width == 1 && !hidden))) {
                service.restorePlayer();
            }
        } else if (!hidden && state != 1) {
            service.setPlayerMode();
        }
    }

    /** Shows the player as loadVideo does and plays the loaded video. */
    public final void playAt(int mode, boolean playing, boolean hasVideo) {
        loadVideo(mode, playing, hasVideo);
        // The layout change comes first, then playVideo() runs on the player page.
        loadUrl("javascript:playVideo()");
    }

    /** Hides the window keeping its state (true), or shows it again (false). */
    public final void hideWindow(boolean hide) {
        if (!hide) {
            restore();
            return;
        }
        // A second hide keeps the state saved by the first. State 0 has nothing to hide.
        if (hiddenState < 0 && service.playerState != 0) {
            hiddenState = service.playerState;
            // This centres a 1x1 window and moves it to the bottom edge. Example: screenWidth 1080
            // and paddedWidth 400 give x = 540 - 200 = 340.
            service.playerLayoutParams.x = service.screenWidth / 2 - service.paddedWidth / 2;
            service.playerLayoutParams.y = service.screenHeight;
            service.playerLayoutParams.width = 1;
            service.playerLayoutParams.height = 1;
            service.updateWindowLayouts();
        }
    }

    /** Shows the window again in the state it had when it was hidden. */
    public final void restore() {
        int state = hiddenState;
        // hiddenState is cleared first, so a second restore finds -1 and does nothing.
        hiddenState = -1;
        // States 2 and 3 come back expanded, 1 as the window, and 4 through setPlayerMode(true); 0
        // and -1 leave everything as it is.
        if (state == 2 || state == 3) {
            service.restorePlayer();
        } else if (state == 1) {
            service.setPlayerMode();
        } else if (state == 4) {
            service.setPlayerMode(true);
        }
    }

    public final void setMinimized(boolean minimized) {
        if (minimized) {
            hideWindow(true);
        } else {
            restore();
        }
    }

    /** The pocket (lock) layout: shown over everything while locked. */
    public final void setLocked(boolean locked) {
        // Until the lock layout exists, both lock and unlock are ignored.
        if (service.lockLayout == null) {
            return;
        }
        if (locked) {
            service.lockLayout.setVisibility(View.VISIBLE);
            service.setPlayerMode(true);
        } else if (service.lockLayout.getVisibility() == View.VISIBLE) {
            service.lockLayout.setVisibility(View.GONE);
            service.setPlayerMode();
        }
    }

    public final void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    /** Screen unlocked (true) or turned on: the hidden window comes back. */
    public final void onScreenChange(boolean unlocked) {
        // Only true restores; false leaves a hidden window hidden.
        if (unlocked) {
            restore();
        }
    }

    /** The expanded player goes back to the floating window. */
    public final void collapse() {
        service.setPlayerMode();
    }

    public final void handleBackPressed() {
        collapse();
    }

    /** The loading cover over the video while the player page is not ready. */
    public final void setPlaybackVisible(boolean loading) {
        if (service.loadingLayout != null) {
            service.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public final void hideOverlay() {
        setPlaybackVisible(false);
        // overlayLayout has no null check, so this must run only after the service has built it.
        WindowPlayerService.overlayLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The play / pause button when a video is loaded: a video that starts shows pause (false), a
     * cued one that waits shows play (true). The seek bars stay usable either way.
     */
    public final void setControlsEnabled(boolean showPlay) {
        setPaused(showPlay);
    }

    /** The fast-browse back button shows while fast browsing. */
    public final void setFastBrowseVisible(boolean visible) {
        service.isFastBrowsing = visible;
        // fastBrowseBackButton has no null check either. The seek bar panel is shown exactly when
        // the back button is not.
        service.fastBrowseBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        service.setSeekbarPanelVisible(!visible);
    }

    /** Whether a MainPage listens (its messenger came with the bind). */
    public final boolean isAttached() {
        return messenger != null;
    }

    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
