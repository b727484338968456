/*
 * Receives "MyService" broadcasts from the playback service and forwards them to MainPage as a
 * track-finished signal, the track duration, or position updates. The type arrives in extra "t";
 * the duration and position arrive in "d" and "c" in milliseconds and are converted here to whole
 * seconds. Position updates drive the seek bar, played-time tracking, the start-time label, a
 * single notification refresh after a resume, and the playing icon. The receiver must be
 * registered with a MainPage context, because every branch casts to it.
 */
package lanmevia.mb32b.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lanmevia.mb32b.MainPage;
import lanmevia.mb32b.utils.MixerBoxUtils;

public class MyReceiver extends BroadcastReceiver {
    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        if (data != null && intent.getAction().equals("MyService")) {
            if (!data.containsKey("t"))
                return;

            int type = data.getInt("t");

            // The type is removed from the intent after it is read.
            intent.removeExtra("t");
            // 0: next , 1: get duration , 2: get getCurrentPosition;
            if (type == 0) {
                ((MainPage) context).playNextTrack(false, 0);
            } else if (type == 1) {

                // A missing "d" reads as 0, which makes the progress maximum 0.
                int duration = data.getInt("d");
                ((MainPage) context).setProgress(duration / 1000);
            } else if (type == 2) {
                int currentPos = data.getInt("c");
                // Integer division truncates; for example, 1999 ms becomes 1 second.
                int currentPosVal = currentPos / 1000;

                MainPage mainPage = (MainPage) context;
                mainPage.seekPosition = currentPosVal;

                // The seek bar moves only while the position is within its maximum, so a position
                // beyond the duration set by type 1 changes neither the bar nor the played-time
                // count.
                if (mainPage.playerService != null && mainPage.isAdLoaded && mainPage.playerService.service.progressSeekBar.getMax() >= mainPage.seekPosition) {
                    mainPage.playerService.setSeekProgress(mainPage.seekPosition);
                    mainPage.trackPlayedTime(mainPage.seekPosition);
                }

                if (mainPage.isAdLoaded && mainPage.playerService != null) {
                    mainPage.playerService.setStartTime(MixerBoxUtils.formatTime(String.valueOf(currentPosVal)));
                }

                // isResumed is cleared below, so the notification is refreshed only once per
                // resume, and only for source types 2 and 3.
                if (mainPage.isResumed &&
                        (currentPosVal == 1 || currentPosVal == 2) && // not just 0
                        mainPage.currentSong != null && (mainPage.currentSong.sourceType == 3 || mainPage.currentSong.sourceType == 2)) {
                    mainPage.isResumed = false;
                    mainPage.updateNotification();
                }

                // During the first five seconds, if MyService's player is already playing,
                // setPlayingIcon(false) is called on the player view.
                if (currentPosVal < 5) {
                    MainPage mainPage1 = (MainPage) context;
                    if (MyService.mediaPlayer != null && MyService.mediaPlayer.isPlaying()) {
                        if (mainPage1.playerService != null)
                            mainPage1.playerService.setPlayingIcon(false);
                    }
                }
            }
        }
    }
}
