/*
 * Relays the system-delivered "SleepService" intent to the in-process LocalBroadcastManager under
 * the same action; any other action is ignored.
 */
package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The sleep timer's alarm ("SleepService"): handed on as a local broadcast, on which MainPage
 * (MainPageReceiver kind 3) releases the player and finishes.
 */
public class SleepReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("SleepService".equals(intent.getAction())) {
            // A new, empty intent is sent, so extras on the alarm's intent are not passed on.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("SleepService"));
        }
    }
}
