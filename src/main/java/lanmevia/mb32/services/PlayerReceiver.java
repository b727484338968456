/*
 * Handles "PlayerBroadcastReceiver" intents that carry an int "player" command. While the MainPage
 * reports isLoadingContent, 1 toggles play and pause, 2 plays the previous item, 3 plays the next
 * one, and any other value stops playback. Otherwise it brings up MainPage in a new task.
 */
package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;

public class PlayerReceiver extends BroadcastReceiver {
    public PlayerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras!=null && intent.getAction().equals("PlayerBroadcastReceiver")){
            if(extras.containsKey("player")){
                int player = extras.getInt("player");
                intent.removeExtra("player");
                // The cast comes before the isLoadingContent check, so the receiver has to be
                // registered with a MainPage as its Context even for the launch path; any other
                // Context throws ClassCastException.
                MainPage mainPage = (MainPage)context;
                if(mainPage.isLoadingContent){
                    if(player == 1) {
                        mainPage.togglePlayPause(true);
                    }
                    else if(player == 2){
                        ((MainPage) context).playPrevious(0);
                    }
                    else if(player == 3){
                        ((MainPage) context).playNext(0,true);
                    }
                    else {
                        mainPage.stopPlayback();
                    }
                }
                else {
                    MyApplication app = MyApplication.instance;
                    Intent i = new Intent();
                    i.setClass(context, MainPage.class);
                    // Starts MainPage without passing on the command, so the requested action is
                    // not carried out on this path.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityWithLog(context, i);
                }
            }
        }
    }

    public static void startActivityWithLog(Context context, Intent intent) {
        // The marker line is logged before the null check, so it is written even when no activity
        // is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
