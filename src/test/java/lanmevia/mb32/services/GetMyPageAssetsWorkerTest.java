package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.TestHost;
import unnamed.SettingsCache;

/** Job 21: the "my page" worker fetches the playlists-tab layout and stores it for MainPage. */
@RunWith(RobolectricTestRunner.class)
public class GetMyPageAssetsWorkerTest {
    @Test
    public void workerStoresTheLayoutTheServerAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        String layout = "{\"getMyPageAssets\":[{\"type\":\"playlist\"}]}";
        server.enqueue(new MockResponse.Builder().body(layout).build());

        // WorkManager runs the worker as it would on a device (its database off the main thread).
        WorkManagerImpl.setDelegate(null);
        // The default process is named: Robolectric may leave the application's process name
        // unset, and WorkManager then runs nothing in what it takes for another process.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName())
                .setExecutor(Executors.newSingleThreadExecutor()).build());
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(GetMyPageAssetsWorker.class));

        // WorkManager hands parts of its work to the main looper.
        long end = System.currentTimeMillis() + 5000;
        while (!layout.equals(SettingsCache.getString(app, "mypageassets", "")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(request.getUrl().encodedPath().endsWith("/getMyPageAssets"));
        assertEquals(layout, SettingsCache.getString(app, "mypageassets", ""));
    }
}
