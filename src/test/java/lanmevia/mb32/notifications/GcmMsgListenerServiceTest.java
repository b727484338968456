/*
 * Feeds push bundles straight to onMessageReceived and checks the notification posted under id
 * 12321. For that notification it checks the body's pending intent, the expanded layout, the play
 * button's intent and the local alarm the push asks for. Further tests cover a malformed trace and
 * half of an ad, a silent reload push, a push with no tab, and a thumbnail fetched from the local
 * server into the posted notification. setUp gives each test a fresh device and a new service.
 */
package lanmevia.mb32.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;

import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

import unnamed.SettingsCache;

/** A GCM push handed to the listener service the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class GcmMsgListenerServiceTest {
    /**
     * These are assigned again in setUp before every test.
     */
    private GcmMsgListenerService service;
    private NotificationManager manager;

    @Before
    public void setUp() {
        TestHost.newDevice();
        service = Robolectric.buildService(GcmMsgListenerService.class).create().get();
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Alternating keys and values become string entries, so push("a", "1", "b", "2") gives {a=1,
     * b=2}. An odd count throws on pairs[i + 1].
     */
    private static Bundle push(String... pairs) {
        Bundle data = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            data.putString(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    @Test
    public void playlistPushShowsItsMessageWithPlayButtonAndSetsTheLocalAlarm() {
        service.onMessageReceived("sender", push("forceDisplay", "true", "tab", "playlist",
                "message", "New hits this week", "playlist", "pl-9", "playlistName", "Road songs",
                "itemCount", "12", "ownerId", "a1", "ownerName", "Ann",
                "trace", "{\"onPlay\":[{\"event\":\"PushPlay\"}]}", "setLocalNotification", "true"));

        // This is null if nothing was posted under that id, and the lines below would then throw.
        Notification notification = shadowOf(manager).getNotification(12321);
        assertEquals("Sonara 3", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New hits this week", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        Intent body = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainPage.class.getName(), body.getComponent().getClassName());
        // The tab "playlist" arrives as tab 1. A tap on the body carries play -1, while the play
        // button below carries play 1.
        assertEquals(1, body.getIntExtra("tab", 0));
        assertEquals("pl-9", body.getStringExtra("playlistId"));
        assertEquals(-1, body.getIntExtra("play", 0));

        // bigContentView is a RemoteViews. Applying it inflates real views, so its texts can be
        // read and its clicks fired.
        View expanded = notification.bigContentView.apply(service, new FrameLayout(service));
        assertEquals("New hits this week",
                ((TextView) expanded.findViewById(R.id.notification_text)).getText().toString());
        expanded.findViewById(R.id.notification_rl_btn_play).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, play.getIntExtra("play", 0));
        assertEquals("Ann", play.getStringExtra("artist"));
        // Only the array under "onPlay" in the trace JSON is handed on.
        assertEquals("[{\"event\":\"PushPlay\"}]", play.getStringExtra("trace"));

        AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(LocalNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The alarm must be at least 23 × 3600 × 1000 = 82,800,000 ms (23 hours) ahead.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 23 * 3600 * 1000L);
    }

    @Test
    public void malformedTraceAndHalfAdStillShowTheMessageWithoutThem() {
        // Here tab is a numeric string, trace is not JSON, and iaa has an id but no url.
        service.onMessageReceived("sender", push("forceDisplay", "true", "tab", "2",
                "message", "Hello", "trace", "not json", "iaa", "{\"id\":\"ad1\"}"));

        Intent body = shadowOf(shadowOf(manager).getNotification(12321).contentIntent).getSavedIntent();
        assertEquals(2, body.getIntExtra("tab", 0));
        // With half of an ad, both ad extras are empty strings, and the id is dropped too.
        assertEquals("", body.getStringExtra("iaaId"));
        assertEquals("", body.getStringExtra("iaaUrl"));
        assertNull(body.getStringExtra("trace"));
    }

    @Test
    public void silentPushOnlyStoresTheReloadFlag() {
        // "TRUE" in capitals still sets the flag, and no notification is posted even though a
        // message is present.
        service.onMessageReceived("sender", push("reloadPlayer", "TRUE", "message", "ignored"));

        assertTrue(SettingsCache.getBoolean(service, "shouldreloadplayer", false));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void pushWithoutTabShowsNothing() {
        // Without a tab nothing is posted, even with forceDisplay, and the reload flag stays
        // unset.
        service.onMessageReceived("sender", push("forceDisplay", "true", "message", "Hello"));

        assertEquals(0, shadowOf(manager).size());
        assertFalse(SettingsCache.getBoolean(service, "shouldreloadplayer", false));
    }

    @Test
    public void thumbnailFromThePushIsLoadedIntoTheShownNotification() throws Exception {
        // A 12 × 12 red PNG is used; a width of 12 is what tells it apart from the layout's
        // placeholder.
        Bitmap thumbnail = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = TestHost.startServer();
        // The server gives this as the answer to the first request, which is the thumbnail fetch,
        // since the URL points at the server.
        server.enqueue(new MockResponse.Builder().body(new Buffer().write(png.toByteArray())).build());
        service.onMessageReceived("sender", push("forceDisplay", "true", "tab", "2", "message", "Look",
                "thumbnail", server.url("/cover.png").toString()));
        ShadowLooper.idleMainLooper();

        assertEquals("/cover.png", server.takeRequest(5, TimeUnit.SECONDS).getUrl().encodedPath());
        // The layout's placeholder shows until the loaded 12-pixel cover replaces it.
        int width = 0;
        // The loop polls up to 40 times at 25 ms each, about 1 second, inflating the currently
        // posted notification each round, because the loaded cover shows only in that one.
        for (int i = 0; i < 40 && width != 12; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            View expanded = shadowOf(manager).getNotification(12321).bigContentView.apply(service, new FrameLayout(service));
            BitmapDrawable image = (BitmapDrawable) ((ImageView) expanded.findViewById(R.id.notification_image)).getDrawable();
            width = image.getBitmap().getWidth();
        }
        assertEquals(12, width);
    }
}
