/*
 * Tests the path from GetSysInfoService to the update dialog. launchWithSysInfo serves a given
 * body for getSysInfo and 404 for every other path, and routes MainPage's bind to a real
 * GetSysInfoService binder. It then launches MainPage and polls until the page's serviceConnection
 * appears among the unbound connections, which marks the broadcast as handled. updatePage returns
 * the WebView of the latest showing dialog, or null, so each test can check which page, if any,
 * was loaded. EarlyShowNotificationReceiverTest reuses launchWithSysInfo to store sysinfo before
 * its pushes.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

/**
 * MainPage binds GetSysInfoService, whose connection asks the server for the system info;
 * the stored answer is broadcast as updateSysInfo and MainPage's receiver shows the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GetSysInfoServiceTest {
    /** MainPage started with the local server answering getSysInfo with body; returns the page once it unbinds. */
    static MainPage launchWithSysInfo(String body) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = TestHost.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean sysInfo = request.getUrl().encodedPath().endsWith("/getSysInfo");
                // Any other request gets 404 with an empty body, so only the sysinfo answer
                // carries data.
                return new MockResponse.Builder().code(sysInfo ? 200 : 404).body(sysInfo ? body : "").build();
            }
        });
        // The system hands the binding to the service's own binder.
        Intent bind = new Intent().setClassName(app, GetSysInfoService.class.getName());
        // Robolectric does not bind services by itself; this maps the intent naming
        // GetSysInfoService to the binder of a service set up here, so MainPage's bindService gets
        // a working connection.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, GetSysInfoService.class),
                Robolectric.setupService(GetSysInfoService.class).onBind(bind));

        // The page is launched only after the binding is registered, since it binds while
        // starting.
        MainPage page = TestHost.launchMainPage().get();
        // The receiver unbinds once it has handled the broadcast.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
        // Polls the shadow's unbound list for at most five seconds, sleeping 20 ms and draining
        // the main looper each round.
        while (!Shadows.shadowOf(app).getUnboundServiceConnections().contains(page.serviceConnection)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails the calling test if the unbind never came, so callers can rely on the sysinfo
        // having been handled.
        assertTrue(Shadows.shadowOf(app).getUnboundServiceConnections().contains(page.serviceConnection));
        return page;
    }

    private static WebView updatePage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists or the latest one is not showing; otherwise its wv view is
        // cast to WebView.
        return dialog == null || !dialog.isShowing() ? null : (WebView) dialog.findViewById(R.id.wv);
    }

    @Test
    public void newerForcedVersionShowsTheForceUpdatePage() throws Exception {
        // A forceVer the app treats as newer must load the given force-update address into the
        // dialog's WebView.
        launchWithSysInfo("{\"sysinfo\":{\"forceVer\":\"30000\",\"forceUpdateUrl\":\"http://update.test/force.html\"}}");
        WebView page = updatePage();
        assertEquals("http://update.test/force.html", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void malformedAnswerStillReachesThePageWithoutUpdateDialog() throws Exception {
        // A truncated JSON body still lets the page unbind, as launchWithSysInfo asserts, yet no
        // dialog is shown.
        launchWithSysInfo("{\"sysinfo\":");
        assertNull(updatePage());
    }
}
