/*
 * Watches network availability and pauses or recovers playback in MainPage when connectivity is
 * lost or comes back. onReceive compares the current active network with the static connected
 * flag, so it acts only on a change of state and ignores repeated broadcasts. When the network is
 * lost, it records whether the player tab was showing and pauses. When the network returns, it
 * either resumes, refreshes the notification, or reloads the player page and re-arms a delayed
 * handler message. Both static flags last for the life of the process and are shared by every
 * instance of the receiver.
 */
package lanmevia.mb32b.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import lanmevia.mb32b.MainPage;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    /**
     * Starts true, so the first broadcast that finds a network does nothing, and the first one
     * that finds none is handled as a loss.
     */
    public static boolean connected = true;
    /**
     * Written only when a loss is handled while the player window is visible, and read when the
     * network returns to choose between resuming and only updating the notification.
     */
    public static boolean wasPlayingBeforeDisconnect = false;

    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        ConnectivityManager cm = (ConnectivityManager)paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means disconnected; any non-null network counts as connected here,
        // whatever its state.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null) {
            // Recovery runs only on a change from disconnected to connected.
            if(!connected) {
                // Only a MainPage context gets playback handling; any other context only updates
                // the flag.
                if(paramContext instanceof MainPage) {
                    MainPage mainPage = (MainPage) paramContext;
                    if(mainPage.playerService != null) {
                        // If the handler is stopped and the ad is ready, playback is restarted in
                        // place; otherwise the player page is reloaded and the delayed message is
                        // scheduled again.
                        if(MainPage.handlerStopped && mainPage.adReady) {
                            if (mainPage.playerService.service.isWindowVisible()) {
                                // video has been previously playing, reload now
                                if (wasPlayingBeforeDisconnect) {
                                    mainPage.resumePlayback();
                                }
                                else {
                                    mainPage.updateNotification();
                                }
                            }
                        }
                        else {
                            // Removing message 2 before sending it keeps at most one copy pending,
                            // due 30 * 1000 = 30000 ms from now.
                            mainPage.handler.removeMessages(2);
                            mainPage.handler.sendEmptyMessageDelayed(2, 30 * 1000);
                            WindowPlayerService.loadPlayerPage(mainPage.playerService.service);
                        }
                        ((WindowPlayerService.PlayerController) null).setNetworkLost(false);
                        ((WindowPlayerService.PlayerController) null).reload();
                    }
                }
            }
            // Set after the recovery branch, because that branch must see the old value.
            connected = true;
        }
        else {
            if(connected) {
                if(paramContext instanceof MainPage) {
                    MainPage mainPage = (MainPage) paramContext;
                    if (mainPage.playerService != null && mainPage.playerService.service.isWindowVisible()) {
                        // Playback counts as active before the disconnect only if tab 1 was
                        // current when the network was lost.
                        if (mainPage.currentTab == 1) {
                            wasPlayingBeforeDisconnect = true;
                        }
                        else {
                            wasPlayingBeforeDisconnect = false;
                        }

                        mainPage.pausePlayback();
                        ((WindowPlayerService.PlayerController) null).setNetworkLost(true);
                    }
                }
            }
            // Set even when no MainPage was reached, so a later reconnect still triggers recovery.
            connected = false;
        }
    }
}
