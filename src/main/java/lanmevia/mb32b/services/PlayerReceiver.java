/*
 * Turns a "PlayerBroadcastReceiver" broadcast that carries an int "player" extra into a playback
 * call on the MainPage passed in as the context.
 */
package lanmevia.mb32b.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lanmevia.mb32b.MainPage;

public class PlayerReceiver extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
        Bundle b = intent.getExtras();
        
        if (b != null && intent.getAction().equals("PlayerBroadcastReceiver"))
        {
            if (b.containsKey("player"))
            {
                int actionCode = b.getInt("player");
                
                // The code is read before the extra is removed from this intent, so the removal
                // does not change the dispatch below.
                intent.removeExtra("player");
                
                // Codes 1, 2 and 3 map to toggle, adjacent song and next track, and any other
                // value stops playback.
                if (actionCode == 1)
                {
                    ((MainPage)context).togglePlayback(true);
                }
                else if (actionCode == 2)
                {
                    ((MainPage)context).playAdjacentSong(0);
                }
                else if (actionCode == 3)
                {
                    ((MainPage)context).playNextTrack(true, 0);
                }
                else
                {
                    ((MainPage)context).stopPlayback2();
                }
            }
        }
    }
}
