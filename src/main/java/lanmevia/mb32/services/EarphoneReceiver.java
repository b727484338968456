/*
 * Turns media key codes, carried in the "key" extra of an "Earphone" broadcast, into MainPage
 * playback commands. The receiving context must be MainPage, because every branch casts it.
 */
package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.KeyEvent;

import lanmevia.mb32.MainPage;

public class EarphoneReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle bundle = intent.getExtras();
        if(bundle != null && intent.getAction().equals("Earphone") &&
                bundle.containsKey("key")){
            int key = bundle.getInt("key");
            // The key is removed from this intent object once it has been read, so a later check
            // on the same object finds no key.
            intent.removeExtra("key");
            // Next and fast-forward share one command, previous and rewind share another, and the
            // headset hook and play/pause toggle playback. Any other key code is ignored.
            if(key == KeyEvent.KEYCODE_MEDIA_PLAY)
                ((MainPage)context).resumePlayback();
            else if(key == KeyEvent.KEYCODE_MEDIA_PAUSE ||
                    key == KeyEvent.KEYCODE_MEDIA_STOP)
                ((MainPage)context).pauseOnLeave();
            else if(key == KeyEvent.KEYCODE_MEDIA_NEXT ||
                    key == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
                ((MainPage)context).playNext(2, true);
            else if(key == KeyEvent.KEYCODE_MEDIA_PREVIOUS ||
                    key == KeyEvent.KEYCODE_MEDIA_REWIND)
                ((MainPage)context).playPrevious(2);
            else if(key == KeyEvent.KEYCODE_HEADSETHOOK ||
                    key == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                ((MainPage)context).togglePlayPause(false);
        }
    }
}
