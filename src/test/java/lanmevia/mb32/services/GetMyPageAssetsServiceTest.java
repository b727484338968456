/*
 * Tests that GetMyPageAssetsService, given a 500 answer from the local server, stops itself and
 * leaves the layout JSON already stored under mypageassets untouched. The service is built and
 * started directly. The test then polls until the service stops by itself or five seconds pass.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.TestHost;
import unnamed.SettingsCache;

/** The older path: a server that refuses leaves the stored layout and stops the service. */
@RunWith(RobolectricTestRunner.class)
public class GetMyPageAssetsServiceTest {
    @Test
    public void refusedFetchKeepsTheStoredLayoutAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        // The body is valid JSON with an empty list, so only the status code can make the service
        // keep the stored layout.
        server.enqueue(new MockResponse.Builder().code(500).body("{\"getMyPageAssets\":[]}").build());
        // Stored before the service starts, so any overwrite shows in the final comparison.
        SettingsCache.putString(app, "mypageassets", "{\"getMyPageAssets\":[{\"type\":\"playlist\"}]}");

        GetMyPageAssetsService service = Robolectric.buildService(GetMyPageAssetsService.class,
                new Intent(app, GetMyPageAssetsService.class)).create().startCommand(0, 1).get();
        // The loop sleeps 20 ms and drains the main looper each round until the service has
        // stopped itself, giving up after 5000 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!Shadows.shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked again after the loop, because the deadline may have ended it first.
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
        assertEquals("{\"getMyPageAssets\":[{\"type\":\"playlist\"}]}", SettingsCache.getString(app, "mypageassets", ""));
    }
}
