/*
 * Checks the two ad-page log entries by reading the "AppUtils" tag from ShadowLog. The first is
 * written when the "updateViewingAd" broadcast arrives. The second is written when MainPage comes
 * back through a full pause, stop, restart and resume.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;

/**
 * The ad page an ad opens ("updateViewingAd", kind 0) is noted by the banner controller,
 * and logged with its unit when the user comes back to MainPage.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBroadcastReceiverTest {
    /**
     * True when some message for the tag starts with the event name and contains part; an empty
     * part matches any message of that event.
     */
    private static boolean logged(String event, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppUtils")) {
            if (item.msg.startsWith(event) && item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void viewingAnAdPageIsLoggedOnReturn() {
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();
        // Sent through the page and limited to this package, so the receivers registered for the
        // action get it once the main looper runs.
        page.sendBroadcast(new Intent("updateViewingAd").setPackage(page.getPackageName())
                .putExtra("unitId", "unit-9").putExtra("type", "native"));
        ShadowLooper.idleMainLooper();
        assertTrue(logged("goToAdPage", ""));

        // The whole leave-and-return cycle runs, so the log written on return is reached.
        controller.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        // Logged with the unit the broadcast named.
        assertTrue(logged("backFromAdPage", "\"unitId\":\"unit-9\""));
    }
}
