package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EarlyShowNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent intent) {
    }
}
