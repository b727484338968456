/*
 * Checks how MainPage reacts to the system. Audio focus changes act either on the window player's
 * video, through javascript calls on its static web view, or on the local song in MyService's
 * static media player. A reported paused state leaves the music volume alone, and back pops pages
 * and finally finishes. playerToBind is shared with other test classes and has to be called before
 * the page launches.
 */
package lanmevia.mb32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import lanmevia.mb32.services.MyService;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;
import unnamed.SettingsCache;
import unnamed.TrackEntry;
import unnamed.WindowPlayType;

/**
 * Audio focus pauses and resumes the video or a local song, a pause leaves the volume; back
 * closes pages, then the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageSystemTest {
    /** The floating player the page binds to, as the system would hand it over. */
    public static WindowPlayerService playerToBind() {
        WindowPlayerService service = Robolectric.buildService(WindowPlayerService.class).create().get();
        // Registers the binder so that the page's later bindService call connects to this instance
        // rather than a new one.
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
        // The focus calls below act on a player that is already shown.
        assertTrue(player.isPlayerVisible());

        // A transient loss, as during a call, pauses, and a later gain resumes the same video.
        page.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals("javascript:pauseVideo()", Shadows.shadowOf(WindowPlayerService.webView).getLastLoadedUrl());
        page.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals("javascript:playVideo()", Shadows.shadowOf(WindowPlayerService.webView).getLastLoadedUrl());
    }

    @Test
    public void aCallPausesTheLocalSongThatFollowedTheVideo() throws Exception {
        WindowPlayerService player = playerToBind();
        MainPage page = TestHost.launchMainPage().get();
        // The player type that the player's start sets (the page's start began a fresh device).
        SettingsCache.putInt(page, 1, "playertype");
        player.setPlayerMode();
        String file = "/sdcard/Music/song.mp3";
        // ShadowMediaPlayer needs media info for a data source before it can be prepared; here it
        // is a 60-second track that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ArrayList queue = new ArrayList();
        queue.add(new TrackEntry("s1", "Song", "60", file, 0, 2, ""));
        // The local song is opened at index 0 of the queue and then played through startPlayback.
        page.openPlaylistItem(null, 0, queue, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
        page.startPlayback(2, true, false);
        // What MyService does with the file once bound: it plays.
        MyService.mediaPlayer.prepare();
        MyService.mediaPlayer.start();

        page.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // The static media player shows the pause and the resume directly.
        assertFalse(MyService.mediaPlayer.isPlaying());
        page.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(MyService.mediaPlayer.isPlaying());

        // A video after it brings the window back.
        queue.add(new TrackEntry("t1", "Blue Monday", "200", "yt1", 1, 1, ""));
        // Opening index 1 switches from the local song to the video in the same queue.
        page.openPlaylistItem(null, 1, queue, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
        page.startPlayback(2, true, false);
        assertTrue(player.isPlayerVisible());
    }

    @Test
    public void aPausedVideoLeavesTheMusicVolumeAsItWas() {
        MainPage page = TestHost.launchMainPage().get();
        AudioManager audio = page.getSystemService(AudioManager.class);
        // Any known volume works here; the check is that 7 is still set afterwards.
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
        // Counted first, so the checks below are relative to whatever the launch stacked.
        int pages = page.fragmentStack.size();
        page.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        // The more tab and then its privacy entry push exactly one page.
        page.findViewById(R.id.btn_settings_privacy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(pages + 1, page.fragmentStack.size());

        // The first back only pops the page, and the second, with nothing left to pop, finishes
        // the activity.
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(pages, page.fragmentStack.size());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
