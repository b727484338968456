/*
 * Seeds the stored open count before launching MainPage and checks when the rating dialog shows.
 * It shows on the fifteenth open, where its positive button opens the store page and records the
 * rated version. It stays away on the sixteenth open and once a version is recorded as rated.
 */
package lanmevia.mb32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32b.R;
import unnamed.SettingsCache;

/** On the configured session MainPage asks for a rating; OK opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class MainPageRatePromptTest {
    /** The launcher counts the open that follows as the count-th. */
    private static void openedTimes(int count) {
        TestHost.newDevice();
        // Example: openedTimes(15) stores 14, and the launch makes it 15.
        SettingsCache.putInt(RuntimeEnvironment.getApplication(), count - 1, "opentimecount");
        // As a process ending would: the stored settings outlive the static cache.
        SettingsCache.commitPending(true);
    }

    @Test
    public void okOnTheFifteenthSessionOpensTheStorePage() {
        openedTimes(15);
        MainPage page = TestHost.launchMainPage().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert dialog is identified by its title, so a different alert would fail
        // here.
        assertEquals(page.getString(R.string.rate_title), Shadows.shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("market://details?id=lanmevia.mb32b", store.getDataString());
        // The store opens through a market: URI for the app's own package.
        assertEquals(20137, SettingsCache.getInt(page, -1, "lastrateversion"));
    }

    @Test
    public void notAskedOnOtherSessionsNorOnceRated() {
        openedTimes(16);
        TestHost.launchMainPage();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        openedTimes(30);
        // Set to the value that OK stores, which marks this version as rated.
        SettingsCache.putInt(RuntimeEnvironment.getApplication(), 20137, "lastrateversion");
        SettingsCache.commitPending(true);
        TestHost.launchMainPage();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
