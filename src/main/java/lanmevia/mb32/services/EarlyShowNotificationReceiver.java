/*
 * Takes the delayed broadcast for an early notification and starts the notification service with
 * every extra from that broadcast copied over.
 */
package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lanmevia.mb32.notifications.OneSignalNotificationService;

public class EarlyShowNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent intent) {
        // The alarm's payload goes back to the push service, this time past the reschedule check.
        context.startService(new Intent(context, OneSignalNotificationService.class).putExtras(intent)
                .putExtra("shouldCheckReschedule", false));
    }
}
