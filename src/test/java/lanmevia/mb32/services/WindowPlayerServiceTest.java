/*
 * Checks that binding links page and service both ways. It then plays a one-track playlist and
 * waits for the page's report to the service. The test passes that report to onStartCommand itself
 * and inspects the foreground notification the service posts in response.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import unnamed.PlaybackController;
import unnamed.TrackEntry;
import unnamed.WindowPlayType;

/** The floating player that MainPage binds, and its foreground notification. */
@RunWith(RobolectricTestRunner.class)
public class WindowPlayerServiceTest {
    @Test
    public void mainPageBindsThePlayerWhoseStartPostsTheNotification() throws InterruptedException {
        MainPage page = TestHost.launchMainPage().get();
        PlaybackController binder = SystemSide.bindPlayer(page);
        // The page keeps the binder it was handed, and the binder carries the page's messenger to
        // the service.
        assertSame(binder, page.playerBinder);
        assertSame(page.messenger, binder.messenger);

        WindowPlayerService service = binder.service;
        // A raw list holding one track, queued at index 0 below.
        ArrayList queue = new ArrayList();
        queue.add(new TrackEntry("t1", "Blue Monday", "200", "yt1", 0, 1, ""));
        page.openPlaylistItem(null, 0, queue, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
        page.startPlayback(2, true, false);
        // The page reports the playing song to the service from a thread of its own.
        Intent report = null;
        // Polls up to 100 times, 20 ms apart, which is about two seconds. Service intents without
        // a "song_name" extra are skipped, since other service intents can come first.
        for (int wait = 0; (report == null || !report.hasExtra("song_name")) && wait < 100; wait++) {
            Thread.sleep(20);
            report = Shadows.shadowOf(page).getNextStartedService();
        }
        // Started services are only recorded, not run, so the test hands the report to the service
        // itself.
        service.onStartCommand(report, 0, 1);
        // The id is compared to a fixed value, so changing it in the service breaks this check.
        assertEquals(12161, Shadows.shadowOf(service).getLastForegroundNotificationId());
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Blue Monday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("MixerBox", notification.getChannelId());
        // The channel must exist: from Android 8 a notification posted on a missing channel is not
        // shown.
        assertNotNull(page.getSystemService(NotificationManager.class).getNotificationChannel("MixerBox"));
    }
}
