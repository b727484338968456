/*
 * Tests, under Robolectric, how the app's OneSignal service extension turns a received push into a
 * posted notification, and how a tap on that notification leads to the main page. setUp gives each
 * test a fresh device, keeps the application and its NotificationManager, and starts OneSignal
 * through the startup provider. push builds a notification with the fixed id 77 and a JSON extras
 * object, and receive hands it to a new extension. open shows the push, taps it and follows it
 * through OneSignal's open activity. The tests then read the posted notification by id 77, or
 * inspect the activity intent that the tap produced.
 */
package lanmevia.mb32.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.onesignal.NotificationOpenedReceiver;
import com.onesignal.OSNotificationReceivedEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

import unnamed.PushNotification;
import unnamed.SettingsCache;

/** OneSignal hands a push to the app's service extension, and a tap to its open handler. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalNotificationServiceExtensionTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        TestHost.newDevice();
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        // OneSignal starts with the process, through the manifest's startup provider.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    private static PushNotification push(String body, String data) throws Exception {
        PushNotification notification = new PushNotification();
        // Every push uses id 77, so each test fetches its notification from the manager by that
        // id.
        notification.androidNotificationId = 77;
        notification.title = "From the server";
        notification.body = body;
        // data must be a JSON object string; new JSONObject throws JSONException on anything else,
        // and the throws clause passes that on to the test.
        notification.additionalData = new JSONObject(data);
        return notification;
    }

    private void receive(PushNotification notification) {
        // The event wraps the same notification and application context that the extension
        // receives, and the extension decides whether and how the push is posted.
        new OneSignalNotificationServiceExtension().remoteNotificationReceived(app,
                new OSNotificationReceivedEvent(app, notification));
    }

    /** A push shown and tapped: its content intent starts OneSignal's open activity. */
    private Intent open(String data) throws Exception {
        receive(push("Hi", data));
        // Sending the content intent only records an activity start in Robolectric; the next line
        // must build that activity itself for the open handler to run.
        shadowOf(manager).getNotification(77).contentIntent.send();
        // Creating NotificationOpenedReceiver runs OneSignal's open handling, which may start the
        // app's activity; the next line returns that start, or null when nothing was started.
        Robolectric.buildActivity(NotificationOpenedReceiver.class, shadowOf(app).getNextStartedActivity()).create();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushWithTabIsShownInTheAppsOwnLayoutOnItsVibrateChannel() throws Exception {
        // The tab value and the push_vibration flag select the app's own layout and channel, so
        // the expected title is the app's playlist string rather than the push title.
        receive(push("New songs by Ann", "{\"tab\":\"2\",\"push_vibration\":true}"));

        Notification notification = shadowOf(manager).getNotification(77);
        assertEquals(app.getString(R.string.aaa_local_notification_small_title_playlist),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The channel id is asserted as a literal, so renaming the channel in the app breaks this
        // test.
        assertEquals("MixerBox_level_1", notification.getChannelId());
        // Inflating the expanded RemoteViews into a throwaway parent shows that the push body
        // landed in the layout's notification_text view.
        View expanded = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("New songs by Ann",
                ((TextView) expanded.findViewById(R.id.notification_text)).getText().toString());
    }

    @Test
    public void pushWithoutTabKeepsItsOwnLookAndStoresTheReloadFlag() throws Exception {
        // With no tab key, the push keeps the server's title and gets no custom expanded view, yet
        // the reloadPlayer value, given as a string, still sets the stored flag.
        receive(push("Update", "{\"reloadPlayer\":\"true\"}"));

        // The read uses false as its default, so the assertion fails if the flag was never
        // written.
        assertTrue(SettingsCache.getBoolean(app, "shouldreloadplayer", false));
        Notification notification = shadowOf(manager).getNotification(77);
        assertEquals("From the server", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(notification.bigContentView);
    }

    @Test
    public void tapOpensMainPageOnThePlaylistWithItsAdAndTrace() throws Exception {
        // The iaa and trace values are JSON encoded inside strings, so the open handler has to
        // parse them a second time.
        Intent main = open("{\"tab\":\"playlist\",\"playlist\":\"pl-3\",\"playlistName\":\"Road songs\","
                + "\"iaa\":\"{\\\"id\\\":\\\"ad-1\\\",\\\"link\\\":\\\"https://ads.example/1\\\"}\","
                + "\"trace\":\"{\\\"onClick\\\":[{\\\"event\\\":\\\"PushOpen\\\"}]}\"}");

        assertEquals(MainPage.class.getName(), main.getComponent().getClassName());
        // The tab arrives as the word playlist but must reach the intent as tab index 1.
        assertEquals(1, main.getIntExtra("tab", 0));
        assertEquals("pl-3", main.getStringExtra("playlistId"));
        assertEquals("ad-1", main.getStringExtra("iaaId"));
        // Only the onClick array of the trace is passed on, serialised again as a string.
        assertEquals("[{\"event\":\"PushOpen\"}]", main.getStringExtra("trace"));
        // The started intent must carry FLAG_ACTIVITY_NEW_TASK, which is checked by masking the
        // flags.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void tapWithoutTabOrWithBadTraceOpensNothingOrDropsOnlyTheTrace() throws Exception {
        // Without a tab no activity is started at all, so open returns null.
        assertNull(open("{\"playlist\":\"pl-3\"}"));

        // A trace that is not JSON is dropped, while the numeric tab 3 still opens the page.
        Intent main = open("{\"tab\":\"3\",\"trace\":\"not json\"}");
        assertEquals(3, main.getIntExtra("tab", 0));
        assertNull(main.getStringExtra("trace"));
    }
}
