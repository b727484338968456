/*
 * Tests that tapping the playlists button on a signed-in MainPage starts the worker that fetches
 * the my-page layout and stores the answer under mypageassets. The local server answers
 * getMyPageAssets with a fixed layout and every other path with an empty object. The test marks
 * the settings initialised, navigates as the launcher does, builds MainPage from the started
 * intent and clicks. It then polls the stored value for up to five seconds.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;
import unnamed.SettingsCache;

/**
 * The signed-in playlists tab's refresh has the "my page" worker fetch the tab's layout
 * and store it for MainPage.
 */
@RunWith(RobolectricTestRunner.class)
public class GetMyPageAssetsWorkerTest {
    @Test
    public void playlistsTabRefreshStoresTheLayoutTheServerAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        String layout = "{\"getMyPageAssets\":[{\"type\":\"playlist\"}]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Other requests made during start-up get {}, so they succeed without content.
                boolean assets = request.getUrl().encodedPath().endsWith("/getMyPageAssets");
                return new MockResponse.Builder().body(assets ? layout : "{}").build();
            }
        });

        // A signed-in start, as the launcher hands it on once the server knows the account.
        SettingsCache.setInitialized(app, true);
        // navigateToPage only records the start of MainPage; the recorded intent is then used to
        // build and set up the activity, so the page sees the same extras.
        AppUtils.navigateToPage(app, true, null, false);
        MainPage page = Robolectric.buildActivity(MainPage.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        // This click on btn_playlists is what leads to the refresh whose result is awaited below.
        page.findViewById(R.id.btn_playlists).performClick();

        // WorkManager runs the worker off the main thread and hands parts of its work to the
        // main looper.
        long end = System.currentTimeMillis() + 5000;
        // Polls until the stored value equals the server's layout or 5000 ms pass, sleeping 20 ms
        // and running queued main-looper tasks each round.
        while (!layout.equals(SettingsCache.getString(app, "mypageassets", "")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(layout, SettingsCache.getString(app, "mypageassets", ""));
    }
}
