/*
 * Tests that the manifest's receiver for the INSTALL_REFERRER action logs the referrer extra as an
 * InstallReferrer event under the AppUtils tag. The logged helper scans Robolectric's captured log
 * for an exact message match.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The store's INSTALL_REFERRER broadcast is logged as an InstallReferrer event. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {
    private boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppUtils")) {
            // Matching is exact: the message must be the event name, a space, and the extras as
            // compact JSON.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void referrerFromTheStoreIsLogged() {
        // The broadcast below is limited to this app's package, so only its own manifest receiver
        // can pick it up.
        Application app = RuntimeEnvironment.getApplication();
        // Sent as the store sends it, to the receiver that the manifest declares for the action.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=widget"));
        // Broadcast delivery is queued on the main looper, which must be idled before the log is
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(logged("InstallReferrer {\"referrer\":\"utm_source=widget\"}"));
    }
}
