/*
 * Checks the buttons of the player notification from start to finish. Each test launches MainPage
 * and lets SystemSide deliver the "PlayerBroadcastReceiver" intent to the receivers the page
 * registered. It then reads the result from the player service, or from the activities the
 * application was asked to start. The first test binds and starts the service before any press,
 * because the buttons act on that service.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import unnamed.PlaybackController;

/** The buttons of the player notification ("PlayerBroadcastReceiver", extra "player"). */
@RunWith(RobolectricTestRunner.class)
public class PlayerReceiverTest {
    /**
     * Delivers the intent through SystemSide.broadcast rather than the framework. The receiver
     * therefore gets MainPage itself as its context, and the main looper is idled before the
     * caller asserts.
     */
    private static void press(MainPage page, int player) {
        SystemSide.broadcast(page, new Intent("PlayerBroadcastReceiver").putExtra("player", player));
    }

    @Test
    public void playButtonPausesAndCloseButtonRemovesTheNotification() {
        MainPage page = TestHost.launchMainPage().get();
        PlaybackController binder = SystemSide.bindPlayer(page);
        WindowPlayerService service = binder.service;
        // Starting the service with a song name puts it in the foreground with a notification,
        // which the close press later ends. An empty url is enough for these checks.
        service.onStartCommand(new Intent().putExtra("song_name", "Song").putExtra("url", ""), 0, 1);
        // State 1 and an unpaused binder set up the playing video that the first press pauses.
        page.handlePlayerState(1);
        binder.setPaused(false);

        press(page, 1);
        // The pause reaches the player's static WebView as a JavaScript call, so the last URL it
        // loaded shows the press got through.
        assertEquals("javascript:pauseVideo()", Shadows.shadowOf(WindowPlayerService.webView).getLastLoadedUrl());
        assertFalse(service.isPlaying());

        // Player value 4 ends the service's foreground state, as the shadow reports below.
        press(page, 4);
        assertTrue(Shadows.shadowOf(service).isForegroundStopped());
    }

    @Test
    public void whileThePageIsLeftAButtonBringsItBack() {
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        // Pausing the controller leaves the page. Clearing the queue of started activities makes
        // sure the intent read below comes from the press and not from the launch.
        controller.pause();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        press(controller.get(), 3);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required here; Android needs it when an activity is started
        // from a context outside an activity's task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
