/*
 * Covers the sleep timer from the settings row to its alarm. The first test, pinned to API 33,
 * sets a 30-minute timer in the dialog. It checks the toast and the manifest's exact-alarm
 * permission, then fires the scheduled PendingIntent by hand. After that the page must be
 * finishing, its binder cleared and the service out of the foreground. The second test runs
 * without the SDK pin and expects the row hidden.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

/**
 * The sleep timer set in the settings; its alarm ("SleepService") ends the player and
 * MainPage.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepReceiverTest {
    @Test
    @Config(sdk = 33)
    public void timerAlarmReleasesThePlayerAndFinishesMainPage() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        WindowPlayerService service = SystemSide.bindPlayer(page).service;
        // Releasing, MainPage also unbinds the local-file player it never bound, which Android
        // refuses at once (the code catches it); Robolectric instead calls the null connection later.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);

        // The settings rows live in the more tab, which must be shown and laid out before the
        // sleep-timer button can be found.
        page.moreTab.performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.btn_settings_sleeptimer).performClick();
        // The dialog's custom view is the minutes field; the 30 typed there becomes the 30 minutes
        // in the toast.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("30");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Music stops in 30 minutes", ShadowToast.getTextOfLatestToast());
        // The timer's alarm is exact: Android 12 and 13 refuse it (SecurityException) to an app
        // whose manifest does not ask for SCHEDULE_EXACT_ALARM; Robolectric does not check that.
        String[] asked = page.getPackageManager().getPackageInfo(page.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.SCHEDULE_EXACT_ALARM));

        // Sending the alarm's PendingIntent directly runs what AlarmManager would run at the set
        // time, without advancing any clock.
        Shadows.shadowOf(page.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        // One alarm, three results: the page finishes, its binder reference is cleared, and the
        // service leaves the foreground.
        assertTrue(page.isFinishing());
        assertNull(page.playerBinder);
        assertTrue(Shadows.shadowOf(service).isForegroundStopped());
    }

    @Test
    public void fromApi34TheSettingsOfferNoSleepTimer() {
        MainPage page = TestHost.launchMainPage().get();
        page.moreTab.performClick();
        ShadowLooper.idleMainLooper();
        // GONE rather than INVISIBLE, so the row takes no space in the settings list.
        assertEquals(View.GONE, page.findViewById(R.id.btn_settings_sleeptimer).getVisibility());
    }
}
