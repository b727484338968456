/*
 * Checks a first-day launch against a mock server, and the title color of the action bar after
 * applyTheme.
 */
package lanmevia.mb32;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsCache;

/** A start on the first day and the action bar that a theme paints. */
@RunWith(RobolectricTestRunner.class)
public class MainPageFirstDayTest {
    @Test
    public void firstDaysStartLoadsTheDefaultPlaylist() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        // A first launch stored one minute ago keeps this start within the first day.
        SettingsCache.putLong(System.currentTimeMillis() - 60000L, "firstlaunchtime", RuntimeEnvironment.getApplication());
        SettingsCache.commitPending(true);
        TestHost.launchMainPage();
        RecordedRequest request;
        // Each take waits up to three seconds and requests for other paths are skipped; a timeout
        // yields null, which fails the assertion.
        while ((request = server.takeRequest(3, TimeUnit.SECONDS)) != null
                && !request.getUrl().encodedPath().equals("/playlist/default.json")) {
        }
        assertNotNull(request);
    }

    @Test
    public void appliedThemeKeepsTheBarsTitleReadable() {
        MainPage page = TestHost.launchMainPage().get();
        page.applyTheme();
        // The action bar's first shown TextView is taken as its title.
        TextView title = firstText(page.findViewById(androidx.appcompat.R.id.action_bar));
        // Dark text on the light bar (light mode paints it themeColorsLight[0], #F1F1F1).
        assertTrue(Color.red(title.getCurrentTextColor()) < 0x80);
    }

    /**
     * Depth-first search over children in order: it returns the view itself if it is a shown
     * TextView, or null if none is found, which would make the caller throw.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
