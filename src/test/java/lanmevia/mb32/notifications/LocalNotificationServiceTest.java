/*
 * Takes the re-engagement path end to end. The receiver is invoked directly, the service it starts
 * is run, and the local server's queued answers are consumed in order. The test then reads the
 * notification posted under id 11102. The cases are a server recommendation, a subscribed playlist
 * that makes the recommendation request unnecessary, a server that turns the feature off, and an
 * answer that is not JSON. Each test starts from newDevice with a fresh server, and settle lets
 * the answers handled on the main looper run.
 */
package lanmevia.mb32.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

import unnamed.DatabaseHelper;

/** The re-engagement alarm, through its receiver, to the notification the service posts. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationServiceTest {
    /**
     * This enables the feature with threshold 1 and gives templates that contain #Playlist# and
     * #Song#. The placeholder is replaced by the quoted name, so "Try #Playlist# now" with "Road
     * songs" gives Try "Road songs" now.
     */
    private static final String SYSINFO = "{\"sysinfo\":{\"useLocalNotification\":true,\"localNotificationThresh\":1,"
            + "\"localNotificationStrings\":{\"serverString\":\"Try #Playlist# now\","
            + "\"clientString\":[\"Your #Playlist#\",\"Back to #Playlist#?\",\"Hear #Song#\"]}}}";

    private Application app;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.newDevice();
        app = RuntimeEnvironment.getApplication();
        server = TestHost.startServer();
    }

    /** The alarm's broadcast, handed on to the service it starts. */
    private void alarmFires() {
        // The receiver is called directly with the application. The service start it makes is then
        // read from the application's shadow.
        new LocalNotificationReceiver().onReceive(app, new Intent(app, LocalNotificationReceiver.class));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LocalNotificationService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(LocalNotificationService.class, start).create().startCommand(0, 1);
    }

    /** The server's answers come on OkHttp's threads and are posted to the main looper. */
    private void settle() throws InterruptedException {
        // Twenty rounds of 25 ms give the answers about 500 ms to reach the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private Notification posted() {
        // This returns null when nothing was posted under that id.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(11102);
    }

    @Test
    public void serverRecommendationIsShownAndOpensItsPlaylist() throws Exception {
        server.enqueue(new MockResponse.Builder().body(SYSINFO).build());
        // The second queued answer holds one recommended playlist. MockWebServer hands queued
        // answers out in the order the requests arrive.
        server.enqueue(new MockResponse.Builder().body("{\"getRecommendPlaylists\":{\"items\":[{\"ref\":\"pl-5\","
                + "\"title\":\"Road songs\",\"ownerId\":\"a1\",\"owner\":\"Ann\",\"size\":\"12\","
                + "\"thumbnailHQ\":\"\",\"isAlbum\":false}]}}").build());
        alarmFires();

        // The recommendation request follows only after this first answer has been handled on the
        // main looper, which is why settle runs between the two reads.
        assertEquals("/getLocalNotification", server.takeRequest(5, TimeUnit.SECONDS).getUrl().encodedPath());
        settle();
        assertEquals("/getRecommendPlaylists", server.takeRequest(5, TimeUnit.SECONDS).getUrl().encodedPath());
        settle();
        Notification notification = posted();
        assertEquals("Try \"Road songs\" now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("local", open.getStringExtra("from"));
        assertEquals("pl-5", open.getStringExtra("playlistId"));
        assertTrue(open.getStringExtra("trace").contains("\"context\":\"serverRecommendation\""));
    }

    @Test
    public void subscribedPlaylistIsShownWithoutAskingForRecommendations() throws Exception {
        // The playlist row is inserted before the alarm fires, so the service finds a subscribed
        // playlist.
        ContentValues row = new ContentValues();
        row.put("MB_ID", "pl-8");
        row.put("NAME", "Night drive");
        row.put("OWNER_NAME", "Bo");
        row.put("ITEM_COUNT", 8);
        row.put("ORDERS", 0);
        DatabaseHelper.getInstance(app).database.insert("tablePlaylist", null, row);
        server.enqueue(new MockResponse.Builder().body(SYSINFO).build());
        alarmFires();

        server.takeRequest(5, TimeUnit.SECONDS);
        settle();
        Notification notification = posted();
        // The subscribed playlist's name fills the "Back to #Playlist#?" template.
        assertEquals("Back to \"Night drive\"?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        View expanded = notification.bigContentView.apply(app, new FrameLayout(app));
        // The subscribe button is gone for a playlist already in tablePlaylist.
        assertEquals(View.GONE, expanded.findViewById(R.id.notification_rl_btn_subscribe).getVisibility());
        // Only the sysinfo request was made; no recommendations were asked for.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void serverThatTurnsItOffShowsNothing() throws Exception {
        server.enqueue(new MockResponse.Builder().body("{\"sysinfo\":{\"useLocalNotification\":false}}").build());
        alarmFires();

        server.takeRequest(5, TimeUnit.SECONDS);
        settle();
        assertNull(posted());
        // Once useLocalNotification is false, nothing is posted and no second request follows.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void malformedAnswerShowsNothing() throws Exception {
        // A body that is not JSON must post nothing and make no further request.
        server.enqueue(new MockResponse.Builder().body("<html>busy</html>").build());
        alarmFires();

        server.takeRequest(5, TimeUnit.SECONDS);
        settle();
        assertNull(posted());
        assertEquals(1, server.getRequestCount());
    }
}
