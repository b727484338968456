package lanmevia.mb32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import lanmevia.mb32.services.WindowPlayerService;

/** Job 52: leaving with the video open keeps the app; a granted overlay permission rebuilds the window. */
@RunWith(RobolectricTestRunner.class)
public class MainPageBackgroundPlayTest {
    @After
    public void forgetPermission() {
        // Static: it would reach the next test's player.
        MyApplication.enabled = false;
    }

    @Test
    public void backWithTheVideoOpenHidesTheWindowInsteadOfQuitting() {
        WindowPlayerService player = MainPageSystemTest.playerToBind();
        MainPage page = TestHost.launchMainPage().get();
        player.setPlayerMode();

        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertFalse(player.isPlayerVisible());
        // The state it had, to come back to on return.
        assertEquals(1, page.playerBinder.hiddenState);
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
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(MyApplication.enabled);
        assertTrue((Boolean) WindowPlayerService.rootView.getTag());
        // An overlay window of its own, no longer tied to the activity's window.
        assertNull(player.playerLayoutParams.token);
    }
}
