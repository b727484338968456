package lanmevia.mb32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;

/**
 * Job 55: audio focus pauses and resumes the video, a pause leaves the volume; back closes pages,
 * then the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageSystemTest {
    /** The floating player the page binds to, as the system would hand it over. */
    public static WindowPlayerService playerToBind() {
        WindowPlayerService service = Robolectric.buildService(WindowPlayerService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WindowPlayerService.class),
                service.onBind(new Intent()));
        return service;
    }

    @Test
    public void aCallPausesTheVideoAndItsEndResumesIt() {
        WindowPlayerService player = playerToBind();
        MainPage page = TestHost.launchMainPage().get();
        player.setPlayerMode();
        assertTrue(player.isPlayerVisible());

        page.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals("javascript:pauseVideo()", Shadows.shadowOf(WindowPlayerService.webView).getLastLoadedUrl());
        page.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals("javascript:playVideo()", Shadows.shadowOf(WindowPlayerService.webView).getLastLoadedUrl());
    }

    @Test
    public void aPausedVideoLeavesTheMusicVolumeAsItWas() {
        MainPage page = TestHost.launchMainPage().get();
        AudioManager audio = page.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // No screen-off muted it (static: another test's may have).
        ScreenReceiver.volumeMuted = false;
        // The player page reports the video paused (YouTube state 2).
        page.handlePlayerState(2);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backClosesTheOpenPageThenLeaves() {
        MainPage page = TestHost.launchMainPage().get();
        int pages = page.fragmentStack.size();
        page.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.btn_settings_privacy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(pages + 1, page.fragmentStack.size());

        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(pages, page.fragmentStack.size());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
