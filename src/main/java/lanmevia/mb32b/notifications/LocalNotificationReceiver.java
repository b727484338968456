/*
 * Relays a broadcast to LocalNotificationService, copying every extra from the received intent
 * onto the service intent.
 */
package lanmevia.mb32b.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, LocalNotificationService.class);
        i.putExtras(intent);
        context.startService(i);
    }
}
