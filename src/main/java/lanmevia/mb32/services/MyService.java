/*
 * A bound service that drives the one MediaPlayer handed over through the static field. Binding
 * calls play, which installs prepared and completion listeners and starts asynchronous
 * preparation; after that, a main-thread runnable reports the position every second. All status
 * leaves through sendStatus as broadcasts limited to this package. The runnable stops by itself
 * once the static player is swapped or cleared, so a new player needs a new play call.
 */
package lanmevia.mb32.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import unnamed.ServiceBinder;

/**
 * The local-file player. LocalPlayer puts a MediaPlayer with the file set into mediaPlayer and
 * MainPage binds this service; play() prepares and starts it and the status goes to MyReceiver
 * as the "MyService" broadcast: t 0 loading ended, t 1 duration d (ms), t 2 position c (ms,
 * every second while playing), t 3 playback ended.
 */
public class MyService extends Service {
    /**
     * Written by LocalPlayer. It is read on every play, prepare callback and tick, so replacing it
     * ends the old player's updates.
     */
    public static MediaPlayer mediaPlayer;

    /** The player that play() already prepared, so a second bind does not prepare it again. */
    private MediaPlayer preparedPlayer;
    /**
     * A main-looper handler, so the progress ticks and their removal all happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer;
            // Ticks continue only for the player this service prepared; once LocalPlayer swaps or
            // clears the player, the runnable simply does not reschedule.
            if (player != null && player == preparedPlayer) {
                try {
                    if (player.isPlaying()) {
                        sendStatus(2, "c", player.getCurrentPosition());
                    }
                } catch (IllegalStateException ignored) {
                    // released by LocalPlayer in the meantime
                }
                // Rescheduled even while paused, so reporting resumes as soon as playback starts
                // again without another post.
                handler.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind tries to start playback; play ignores a player it has already handled, so
        // rebinding with the same player does nothing.
        play();
        return new ServiceBinder(this);
    }

    /** Prepares and starts the player that LocalPlayer set up, once. */
    public final void play() {
        final MediaPlayer player = mediaPlayer;
        if (player == null || player == preparedPlayer) {
            return;
        }
        // Marked before preparing, so a second bind during the asynchronous prepare does not call
        // prepareAsync again.
        preparedPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A prepare that completes after the player was replaced is dropped, so the stale
                // player never starts.
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                // The value is in milliseconds; a three-minute file sends d = 180000.
                sendStatus(1, "d", mp.getDuration());
                sendStatus(0, null, 0);
                // Removing before posting keeps a single tick chain, even when playback is
                // reported more than once for the same service.
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                sendStatus(3, null, 0);
            }
        });
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            // Already prepared (LocalPlayer.preparePlayer, paused until the user resumes) or no
            // file set: only the status is reported.
            sendStatus(0, null, 0);
            // The tick chain starts anyway, so the position of an already-prepared player is
            // reported once it plays.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    private void sendStatus(int type, String key, int value) {
        Intent status = new Intent("MyService");
        // Limited to this app's package, so only the app's own receivers get the status.
        status.setPackage(getPackageName());
        status.putExtra("t", type);
        // Types 0 and 3 pass a null key and carry only "t".
        if (key != null) {
            status.putExtra(key, value);
        }
        sendBroadcast(status);
    }

    @Override
    public void onDestroy() {
        // Stops the tick chain so that the handler holds no runnable once the service is gone.
        handler.removeCallbacks(progressTask);
        super.onDestroy();
    }
}
