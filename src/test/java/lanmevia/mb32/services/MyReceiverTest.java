/*
 * Tests playback of a local file. MainPage opens a one-track playlist, starts it and binds
 * MyService, and the service's position reports move the page's local seek bar. Afterwards, the
 * page's last report to the player notification service must say the file is playing. The test
 * supplies three things Robolectric lacks on its own: media info for the file, a MyService
 * attached to SystemSide's relay context so its sends reach the page, and a manual
 * onServiceConnected call with the service's binder.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import unnamed.TrackEntry;
import unnamed.WindowPlayType;

/**
 * MyService plays a local file and reports its position to MainPage ("MyService", t 2);
 * once it plays, the player notification says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private static final String FILE = "/sdcard/Music/song.mp3";

    @Test
    public void playingFileMovesTheLocalSeekBarAndShowsInTheNotification() throws InterruptedException {
        MainPage page = TestHost.launchMainPage().get();
        SystemSide.bindPlayer(page);
        // Registers a length of 180000 ms for the file path; without an entry, the shadow
        // MediaPlayer has no info for this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILE), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ArrayList<TrackEntry> tracks = new ArrayList<>();
        tracks.add(new TrackEntry("1", "Song", "180", FILE, 0, 2, ""));
        page.openPlaylistItem(null, 0, tracks, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
        page.startPlayback(2, true, false);
        ShadowLooper.idleMainLooper();

        // MainPage binds MyService for the new file; the service's reports go to MainPage.
        Intent bind = Shadows.shadowOf(page).getNextStartedService();
        // Other services started by the page are skipped until the intent for MyService turns up.
        while (!bind.getComponent().getClassName().equals(MyService.class.getName())) {
            bind = Shadows.shadowOf(page).getNextStartedService();
        }
        // The service is built by hand rather than by Robolectric, so its base context can be
        // chosen.
        MyService service = new MyService();
        // attachBaseContext is protected, so it is called by reflection with SystemSide's relay
        // for the page as the base context.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, service, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, SystemSide.relay(page)));
        // errorListener receives the connection; handing it the binder that the service returns
        // for the recorded intent completes the bind.
        page.errorListener.onServiceConnected(new ComponentName(page, MyService.class), service.onBind(bind));
        // Advances main-looper time by three seconds, so the service's position reports run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // 180 is the 180000 ms length in seconds, and after three seconds of looper time the
        // progress has reached 3.
        assertEquals(180, page.listener.seekBar.getMax());
        assertEquals(3, page.listener.seekBar.getProgress());

        // The page's last report to the player's notification (12161, from a thread of its own)
        // says the file plays: its button shows pause.
        Thread.sleep(300);
        // The report is sent from a thread of the page's own, so real time was allowed above
        // before reading the started services.
        Intent report = null;
        // Drains every recorded service start and keeps the last one carrying song_name, which is
        // the notification report checked below.
        for (Intent next; (next = Shadows.shadowOf(page).getNextStartedService()) != null; ) {
            report = next.hasExtra("song_name") ? next : report;
        }
        assertTrue(report != null && report.getBooleanExtra("is_playing", false));
    }
}
