package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lanmevia.mb32.MainPage;

/**
 * Must be registered with a MainPage context, because the branches cast context to MainPage.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras!=null && intent.getAction().equals("MyService")){
            // "t" selects the message: 0 ends loading (the file plays, or waits prepared) and the
            // status is reported, 2 carries the playback position "c", and 3 ends the file: the
            // queue steps on (repeat keeps the song) and the status is reported.
            if(extras.containsKey("t")){
                int t = extras.getInt("t");
                intent.removeExtra("t");
                if(t == 0){
                    ((MainPage)context).listener.setLoading(false);
                    ((MainPage)context).reportPlaybackStatus();
                }
                else if(t == 1){
                    int duration = extras.getInt("d");

                }
                else if(t == 2){
                    // position arrives in milliseconds, progress is shown in seconds
                    int c = extras.getInt("c");
                    ((MainPage)context).listener.seekBar.setProgress(c / 1000);
                    // During the first five seconds (c below 5000 ms), the player binder is set
                    // inactive, but only while the media player is playing and the binder exists.
                    if(c/1000 < 5){
                        if(MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()){
                            if(((MainPage) context).playerBinder != null)
                                ((MainPage) context).playerBinder.setActive(false);
                        }
                    }
                }
                else if(t == 3){
                    ((MainPage)context).playNext(0, false);
                    ((MainPage)context).reportPlaybackStatus();
                }
            }
        }
    }
}
