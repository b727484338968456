package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import unnamed.PlaybackController;

/** Job 6: the floating player that MainPage binds, and its foreground notification. */
@RunWith(RobolectricTestRunner.class)
public class WindowPlayerServiceTest {
    @Test
    public void mainPageBindsThePlayerWhoseStartPostsTheNotification() {
        MainPage page = TestHost.launchMainPage().get();
        PlaybackController binder = SystemSide.bindPlayer(page);
        assertSame(binder, page.playerBinder);
        assertSame(page.messenger, binder.messenger);

        WindowPlayerService service = binder.service;
        service.onStartCommand(new Intent(page, WindowPlayerService.class).putExtra("song_name", "Blue Monday")
                .putExtra("url", "").putExtra("is_playing", true), 0, 1);
        assertEquals(12161, Shadows.shadowOf(service).getLastForegroundNotificationId());
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Blue Monday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("MixerBox", notification.getChannelId());
        assertNotNull(page.getSystemService(NotificationManager.class).getNotificationChannel("MixerBox"));
    }
}
