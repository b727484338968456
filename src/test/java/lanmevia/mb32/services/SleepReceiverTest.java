package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

/** Job 13: the sleep timer's alarm ("SleepService") ends the player and MainPage. */
@RunWith(RobolectricTestRunner.class)
public class SleepReceiverTest {
    @Test
    public void timerAlarmReleasesThePlayerAndFinishesMainPage() {
        MainPage page = TestHost.launchMainPage().get();
        WindowPlayerService service = SystemSide.bindPlayer(page).service;
        // Releasing, MainPage also unbinds the local-file player it never bound, which Android
        // refuses at once (the code catches it); Robolectric instead calls the null connection later.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("SleepService"));
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertNull(page.playerBinder);
        assertTrue(Shadows.shadowOf(service).isForegroundStopped());
    }

    @Test
    public void fromApi34TheSettingsOfferNoSleepTimer() {
        MainPage page = TestHost.launchMainPage().get();
        page.moreTab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.findViewById(R.id.btn_settings_sleeptimer).getVisibility());
    }
}
