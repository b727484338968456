/*
 * Launches MainPage with the JVM's default time zone set to Berlin, where the consent dialog
 * appears at launch, and checks both answers. Agreeing stores gdprstate 1 and dismisses the
 * dialog. Declining stores 2, and a later launch shows no consent dialog.
 */
package lanmevia.mb32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32b.R;
import unnamed.SettingsCache;

/** In a GDPR region MainPage asks for consent once and stores the answer. */
@RunWith(RobolectricTestRunner.class)
public class MainPageConsentTest {
    private TimeZone zone;

    @Before
    public void inEurope() {
        zone = TimeZone.getDefault();
        // TimeZone.setDefault is JVM-wide, so the zone is saved here and restored after each test.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void agreeingStoresConsentAndClosesTheDialog() {
        MainPage page = TestHost.launchMainPage().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // gdpr_text_2 splits into the dialog's three texts.
        assertFalse(((TextView) dialog.findViewById(R.id.gdpr_textview_3)).getText().toString().isEmpty());
        assertTrue(dialog.isShowing());
        // isEqualizerOn is true while the dialog shows and false after agreeing.
        assertTrue(page.isEqualizerOn);
        // The policy link opens in the browser while the dialog stays.
        dialog.findViewById(R.id.learn_more).performClick();
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agree_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(page.isEqualizerOn);
        // getInt takes the default 0 before the key, so 0 would mean nothing was stored.
        assertEquals(1, SettingsCache.getInt(page, 0, "gdprstate"));
    }

    @Test
    public void declinedOnceIsNotAskedAgain() {
        MainPage page = TestHost.launchMainPage().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, SettingsCache.getInt(page, 0, "gdprstate"));

        // Writes the pending answer out, so the second launch reads it as it would after a
        // restart.
        SettingsCache.commitPending(true);
        // Clears the remembered latest dialog so the check below only sees dialogs from the second
        // launch.
        ShadowDialog.reset();
        TestHost.launchMainPage();
        Dialog later = ShadowDialog.getLatestDialog();
        // Another dialog may show, as long as it is not the consent dialog with its agree button.
        assertTrue(later == null || later.findViewById(R.id.agree_btn) == null);
    }
}
