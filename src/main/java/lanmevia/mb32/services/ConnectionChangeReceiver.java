/*
 * Tracks whether the network was up at the previous broadcast and acts only when that changes. On
 * loss, while the floating player is visible, it pauses playback and shows the no-network notice.
 * On recovery it resumes, reports or reloads the player, hides the notice and sends the
 * session-start events that were queued offline. The static flags are shared across all receiver
 * instances. Work happens only when the context is MainPage; with any other context only the flag
 * is updated.
 */
package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SettingsCache;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    /**
     * This starts as true, so the first connected broadcast does nothing; recovery runs only after
     * a loss has been recorded.
     */
    public static boolean lastNetworkConnected = true;
    /**
     * This is set when connectivity is lost and read on recovery. It is true only if adFreeState
     * was 1 when playback was paused.
     */
    public static boolean pausedByNetworkLoss = false;

    @Override
    public final void onReceive(final Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (!lastNetworkConnected && context instanceof MainPage) {
                final MainPage mp = (MainPage) context;

                if(mp.playerBinder != null) {
                    if(MainPage.playerReady && mp.hasPlayerLoaded) {
                        if (mp.playerBinder.service.isPlayerVisible()) {
                            if (pausedByNetworkLoss) {
                                mp.resumePlayback();
                            } else mp.reportPlaybackStatus();
                        }
                    } else {
                        // Each recovery while the player isn't ready adds 15000 ms to the shared
                        // timeout, so 30000 becomes 45000. Removing any pending message 2 first
                        // keeps only one timeout queued.
                        MainPage.idleTimeoutMs += 15000;
                        mp.bindingHelper.removeMessages(2);
                        mp.bindingHelper.sendEmptyMessageDelayed(2, MainPage.idleTimeoutMs);
                        mp.playerBinder.reloadPlayer();
                    }
                    ((TextView) WindowPlayerService.rootView.findViewById(R.id.mainpage_videoplayer_nonet)).setVisibility(View.GONE);
                    // Once the notice is hidden, the page script is asked to recheck its
                    // connection.
                    WindowPlayerService.webView.loadUrl("javascript:checkPlayerConnection()");
                }

                // check if any pending logs
                ArrayList<String> pends = (ArrayList<String>) SettingsCache.getPendingSessionTraces(mp);
                for(String startTime: pends){
                    JSONObject j1 = new JSONObject();
                    try {
                        j1.put("onDay", AppUtils.getCurrentDay(mp));
                        j1.put("startTime", startTime);
                        j1.put("firstLaunchTime", SettingsCache.getFirstLaunchTime(mp));
                    } catch (JSONException ex) {
                    }
                    AppUtils.trackEvent(mp, j1, "onStartSession");
                }
                // The queue is reset to an empty JSON array after sending, so the same entries
                // aren't sent again on the next recovery.
                SettingsCache.putString(mp, "pendingsessiontrace", "[]");
            }
            lastNetworkConnected = true;
        } else {
            if (lastNetworkConnected && context instanceof MainPage) {
                final MainPage mp = (MainPage) context;
                if (mp.playerBinder != null && mp.playerBinder.service.isPlayerVisible()) {
                    pausedByNetworkLoss = (mp.adFreeState == 1);
                    mp.pauseOnLeave();
                    ((TextView) WindowPlayerService.rootView.findViewById(R.id.mainpage_videoplayer_nonet)).setVisibility(View.VISIBLE);
                }
            }
            lastNetworkConnected = false;
        }
    }
}
