/*
 * Sends CLOSE_SYSTEM_DIALOGS with different reasons to MainPage's receivers through SystemSide,
 * and watches whether the floating player window stays visible.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import unnamed.PlaybackController;

/** The Home key (CLOSE_SYSTEM_DIALOGS, reason "homekey") sends the player to the background. */
@RunWith(RobolectricTestRunner.class)
public class SystemDialogReceiverTest {
    /**
     * The receiver tells the Home key apart by this "reason" extra.
     */
    private static Intent closeDialogs(String reason) {
        return new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason);
    }

    @Test
    public void homeKeyHidesThePlayerWindowOtherReasonsDoNot() {
        MainPage page = TestHost.launchMainPage().get();
        PlaybackController binder = SystemSide.bindPlayer(page);
        // The floating window shows, as while a video plays in it.
        binder.service.setPlayerMode();
        assertTrue(binder.service.isPlayerVisible());

        // A reason other than "homekey" leaves the window showing.
        SystemSide.broadcast(page, closeDialogs("globalactions"));
        assertTrue(binder.service.isPlayerVisible());

        // Background play version 2 (the default) hides the window.
        SystemSide.broadcast(page, closeDialogs("homekey"));
        assertFalse(binder.service.isPlayerVisible());
    }
}
