/*
 * Turns system media-button broadcasts into the app's own "Earphone" broadcast. Only key-down
 * events are forwarded, only the key code is passed on, and delivery is limited to this package.
 */
package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * The media button receiver that MainPage registers with the AudioManager: each key press goes on
 * to EarphoneReceiver as the "Earphone" broadcast with the key code in extra "key".
 */
public class RemoteControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        // A media-button intent without a KeyEvent extra yields null here and is dropped by the
        // next check.
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A press sends a down and an up event; only one key press is passed on.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        Intent earphone = new Intent("Earphone");
        earphone.setPackage(context.getPackageName());
        // Only the code travels, for example KEYCODE_MEDIA_PLAY_PAUSE (85); the event's time,
        // repeat count and meta state are left behind.
        earphone.putExtra("key", event.getKeyCode());
        context.sendBroadcast(earphone);
    }
}
