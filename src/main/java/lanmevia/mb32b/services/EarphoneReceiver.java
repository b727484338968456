/*
 * Maps key codes carried by "Earphone" broadcasts onto playback calls in MainPage. The receiver
 * must be registered with a MainPage context, because every branch casts the context to MainPage.
 * The code is read from the "key" extra and removed from the intent before it is dispatched.
 */
package lanmevia.mb32b.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lanmevia.mb32b.MainPage;

/**
 * Handle Earphone button intent
 */
public class EarphoneReceiver extends BroadcastReceiver {
    public EarphoneReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // Broadcasts with no extras or with another action are ignored.
        if (data != null && intent.getAction().equals("Earphone")) {
            if (!data.containsKey("key"))
                return;

            int keyCode = data.getInt("key");

            intent.removeExtra("key");
            // 126 resumes; 127 and 86 pause; 87 and 90 call playNextTrack(true, 2); 88 and 89 call
            // playAdjacentSong(2); 85 and 79 toggle playback. Any other code is dropped without
            // effect.
            if (keyCode == 126) {
                ((MainPage) context).resumePlayback();
            } else if (keyCode == 127 || keyCode == 86) {
                ((MainPage) context).pausePlayback();
            } else if (keyCode == 87 || keyCode == 90) {
                ((MainPage) context).playNextTrack(true, 2);
            } else if (keyCode == 88 || keyCode == 89) {
                ((MainPage) context).playAdjacentSong(2);
            } else if (keyCode == 85 || keyCode == 79) {
                ((MainPage) context).togglePlayback(false);
            }
        }
    }
}
