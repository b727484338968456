/*
 * Drives the screen receiver with screen-off, screen-on and unlock broadcasts while a video plays
 * in the bound player. It checks both the service's playing flag and the receiver's static flags.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import unnamed.PlaybackController;
import unnamed.SettingsCache;
import unnamed.TrackEntry;

/** With background play version 1, screen-off pauses the video and screen-on resumes it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverTest {
    private MainPage page;
    private PlaybackController binder;

    @Before
    public void playingVideo() {
        // These flags are static and outlive a test in the same JVM. They are reset before launch
        // so that a screen-off left by an earlier test cannot change what screen-on does here.
        ScreenReceiver.screenOn = true;
        ScreenReceiver.wasScreenOff = false;
        page = TestHost.launchMainPage().get();
        binder = SystemSide.bindPlayer(page);
        // A current track gives the page a video to pause and resume.
        page.currentTrack = new TrackEntry("1", "Song", "180", "yt00000001", 0, 1, "");
        page.handlePlayerState(1);
        binder.setPaused(false);
        SettingsCache.putInt(page, 1, "enablebackgroundplayv2");
    }

    @Test
    public void screenOffPausesAndScreenOnResumes() {
        SystemSide.broadcast(page, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(binder.service.isPlaying());

        // State 2 is reported to the page before screen-on, as the player would report after the
        // pause.
        page.handlePlayerState(2);
        SystemSide.broadcast(page, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(binder.service.isPlaying());
    }

    @Test
    public void behindTheKeyguardTheVideoWaitsForTheUnlock() {
        SystemSide.broadcast(page, new Intent(Intent.ACTION_SCREEN_OFF));
        page.handlePlayerState(2);
        // Restricted input mode is how the shadow KeyguardManager reports a locked screen, so the
        // following screen-on waits instead of resuming.
        Shadows.shadowOf(page.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);

        SystemSide.broadcast(page, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(ScreenReceiver.waitingForUnlock);
        assertFalse(binder.service.isPlaying());

        // From Android 8 an unlock only reports the status; the video stays paused.
        SystemSide.broadcast(page, new Intent(Intent.ACTION_USER_PRESENT));
        assertFalse(ScreenReceiver.waitingForUnlock);
        assertFalse(binder.service.isPlaying());
    }
}
