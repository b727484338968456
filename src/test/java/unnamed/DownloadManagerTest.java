/*
 * Checks that MainPage.onActivityResult forwards a result to downloadManager.callbackManager,
 * replaced here by a lambda that records the intent it receives.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;

/** The Facebook login started from the settings row gets its activity result. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Test
    public void theLoginsResultReachesItsCallbackManager() {
        MainPage page = TestHost.launchMainPage().get();
        // A one-slot array lets the lambda store the intent it saw.
        Intent[] seen = new Intent[1];
        // Facebook's SDK would take its own request code here and answer its login callback.
        page.downloadManager.callbackManager = (request, result, data) -> {
            seen[0] = data;
            return true;
        };
        Intent answer = new Intent();
        // The lambda returns true, and assertSame then proves that the very intent passed in
        // reached it.
        page.onActivityResult(64206, Activity.RESULT_OK, answer);
        assertSame(answer, seen[0]);
    }
}
