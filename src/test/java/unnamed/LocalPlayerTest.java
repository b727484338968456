package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.services.MyService;
import lanmevia.mb32b.R;

/** The local-file player bar of layout_mainpage plays, pauses and steps through the queue. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayerTest {
    private static void click(MainPage page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Hands the "MyService" status sent since the last call to the page's receiver. */
    private static void deliver(MainPage page, BroadcastReceiver status) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent sent : app.getBroadcastIntents()) {
            if ("MyService".equals(sent.getAction())) {
                status.onReceive(page, sent);
            }
        }
        app.clearBroadcastIntents();
    }

    /** The system's part of the bind that each new file asks for: MyService prepares and starts it. */
    private static void bind(MainPage page, BroadcastReceiver status, MyService service) {
        page.errorListener.onServiceConnected(null, service.onBind(null));
        ShadowLooper.idleMainLooper();
        deliver(page, status);
    }

    /** The file plays to its end. */
    private static void endFile(MainPage page, BroadcastReceiver status) {
        Shadows.shadowOf(MyService.mediaPlayer).invokeCompletionListener();
        deliver(page, status);
    }

    @Test
    public void barButtonsPlayPauseStepAndRepeat() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        ArrayList queue = new ArrayList();
        for (String name : new String[] {"A", "B", "C"}) {
            String file = "/sdcard/Podcasts/" + name + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
            queue.add(new TrackEntry(name, name, "60", file, queue.size(), 2, ""));
        }
        // What a tapped episode row does: the queue is set, then played (a podcast goes to this bar).
        page.openPlaylistItem(null, 0, queue, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
        page.startPlayback(2, true, false);
        // MyService's status goes to the page's receiver with the page as context, as Android does
        // (Robolectric would hand it the application).
        BroadcastReceiver status = null;
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper registered : Shadows.shadowOf(app).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction("MyService")) {
                status = registered.broadcastReceiver;
            }
        }
        page.unregisterReceiver(status);
        MyService service = Robolectric.buildService(MyService.class).create().get();
        bind(page, status, service);
        assertEquals(View.VISIBLE, page.findViewById(R.id.local_player).getVisibility());
        assertTrue(MyService.mediaPlayer.isPlaying());

        click(page, R.id.btn_play);
        assertFalse(MyService.mediaPlayer.isPlaying());
        click(page, R.id.btn_play);
        assertTrue(MyService.mediaPlayer.isPlaying());
        // Dragging the window player's seek bar pauses the file (30220); letting go plays it on
        // from there (30221, in seconds).
        page.messenger.send(Message.obtain(null, 30220));
        ShadowLooper.idleMainLooper();
        assertFalse(MyService.mediaPlayer.isPlaying());
        page.messenger.send(Message.obtain(null, 30221, 20, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(MyService.mediaPlayer.isPlaying());
        assertEquals(20000, MyService.mediaPlayer.getCurrentPosition());

        click(page, R.id.btn_next);
        assertEquals("B", page.currentTrack.trackName);
        click(page, R.id.btn_prev);
        click(page, R.id.btn_prev);
        assertEquals("C", page.currentTrack.trackName);

        // The end of a file steps on; repeat keeps the song when it ends; the next button still
        // steps on.
        bind(page, status, service);
        endFile(page, status);
        assertEquals("A", page.currentTrack.trackName);
        click(page, R.id.btn_repeat);
        bind(page, status, service);
        endFile(page, status);
        assertEquals("A", page.currentTrack.trackName);
        click(page, R.id.btn_next);
        assertEquals("B", page.currentTrack.trackName);

        click(page, R.id.btn_close_local_player);
        assertEquals(View.GONE, page.findViewById(R.id.local_player).getVisibility());
    }
}
