/*
 * Acts on the system's close-system-dialogs broadcast only when it is registered with a MainPage
 * as its context and the "reason" extra names the Home or Recents key.
 */
package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lanmevia.mb32.MainPage;

/**
 * CLOSE_SYSTEM_DIALOGS: the Home or Recents key leaves the app, so the player goes to its
 * background mode as it does when the back key leaves it (MainPage.handleMultitasking).
 */
public class SystemDialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        // A null or other reason, or a receiver registered with any other context, does nothing.
        if (context instanceof MainPage && ("homekey".equals(reason) || "recentapps".equals(reason))) {
            ((MainPage) context).handleMultitasking();
        }
    }
}
