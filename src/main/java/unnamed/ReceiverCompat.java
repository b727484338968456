/*
 * One static call registers a receiver for the given filter and returns what registerReceiver
 * returns, a matching sticky intent or null, choosing the overload by the running SDK level.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers the app's own receivers. From Android 13 a receiver registered at run time must say
 * whether other apps may reach it; the ad receivers only hear the app's own broadcasts.
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent registerAdReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        // Below level 33 there is no not-exported flag to pass, so the plain overload is used.
        return context.registerReceiver(receiver, filter);
    }
}
