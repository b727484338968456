/*
 * Drives MainPage under Robolectric against a real WindowPlayerService instance to check what
 * leaving the page does with an open player. The first and last tests register the service for
 * binding before launch through MainPageSystemTest.playerToBind and then switch it to player mode.
 * The middle test performs the bind by hand so the service receives the page's own bind intent,
 * then feeds the web player's messages through PlayerJsBridge.
 */
package lanmevia.mb32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

import lanmevia.mb32.services.WindowPlayerService;
import unnamed.PlayerJsBridge;
import unnamed.SettingsCache;
import unnamed.TrackEntry;
import unnamed.WindowPlayType;

/**
 * Leaving with the video open keeps the app, the first leave plays the loaded song in the
 * window; a granted overlay permission rebuilds the window.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageBackgroundPlayTest {
    @After
    public void forgetPermission() {
        // Static: it would reach the next test's player.
        MyApplication.enabled = false;
    }

    @Test
    public void backWithTheVideoOpenHidesTheWindowInsteadOfQuitting() {
        // Must run before the launch, so that the page's bindService finds this instance.
        WindowPlayerService player = MainPageSystemTest.playerToBind();
        MainPage page = TestHost.launchMainPage().get();
        player.setPlayerMode();

        page.onBackPressed();
        // isFinishing being false shows that back was taken by the player rather than closing the
        // activity.
        assertFalse(page.isFinishing());
        assertFalse(player.isPlayerVisible());
        // The state it had, to come back to on return.
        assertEquals(1, page.playerBinder.hiddenState);
    }

    @Test
    public void firstLeaveWithTheSongLoadedPlaysItInTheWindow() {
        MainPage page = TestHost.launchMainPage().get();
        // The system's part of the bind: the service gets the page's messenger with the intent.
        Intent bind = Shadows.shadowOf(page).getNextStartedService();
        // Built with the same intent, so onBind sees exactly what the page sent.
        WindowPlayerService player = Robolectric.buildService(WindowPlayerService.class, bind).create().get();
        // Called by hand because no service was registered for binding in this test.
        page.boundServiceConnection.onServiceConnected(new ComponentName(page, WindowPlayerService.class),
                player.onBind(bind));
        // A first day's session, the server asked for the offer (sysinfo); the player page loaded
        // and its player is ready.
        ((MyApplication) page.getApplicationContext()).isFirstDay = true;
        SettingsCache.putBoolean(page, "shouldshowmultitaskingwhenfirstleave", true);
        PlayerJsBridge script = new PlayerJsBridge(player);
        // onPageLoaded and then onReady, in that order, as the web player reports them; idling the
        // main looper runs what they post.
        script.onReceivePlayerMsg("onPageLoaded", null);
        script.onReceivePlayerMsg("onReady", null);
        ShadowLooper.idleMainLooper();
        ArrayList queue = new ArrayList();
        queue.add(new TrackEntry("t1", "Blue Monday", "200", "yt1", 0, 1, ""));
        // Opens the only track, at index 0, so a song is loaded when back is pressed.
        page.openPlaylistItem(null, 0, queue, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);

        page.onBackPressed();
        assertEquals("javascript:playVideo()", Shadows.shadowOf(WindowPlayerService.webView).getLastLoadedUrl());
        // The flag set here is what limits the offer to the first leave.
        assertTrue(SettingsCache.getBoolean(page, "hasshownmultitaskingwhenfirstleave", false));
    }

    @Test
    public void grantedOverlayPermissionPutsThePlayerInItsOwnWindow() {
        WindowPlayerService player = MainPageSystemTest.playerToBind();
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        player.setPlayerMode();
        assertFalse(MyApplication.enabled);
        // Without the permission the window hangs on the activity's window.
        assertNotNull(player.playerLayoutParams.token);

        // The user grants "draw over other apps" in the system settings and comes back.
        ShadowSettings.setCanDrawOverlays(true);
        // The pause and resume give the page a lifecycle pass in which the granted permission is
        // noticed, as the assertions below check.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(MyApplication.enabled);
        // The root view's tag turns true once the window is rebuilt as an overlay.
        assertTrue((Boolean) WindowPlayerService.rootView.getTag());
        // An overlay window of its own, no longer tied to the activity's window.
        assertNull(player.playerLayoutParams.token);
    }
}
