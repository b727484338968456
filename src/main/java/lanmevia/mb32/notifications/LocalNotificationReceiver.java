/*
 * Forwards the broadcast, such as the alarm armed by GcmMsgListenerService, by starting
 * LocalNotificationService with a copy of the broadcast's extras.
 */
package lanmevia.mb32.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent){
        Intent msgIntent = new Intent(context, LocalNotificationService.class);
        msgIntent.putExtras(intent);
        context.startService(msgIntent);
    }
}
