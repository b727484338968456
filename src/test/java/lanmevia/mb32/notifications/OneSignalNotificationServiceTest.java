/*
 * Starts the extender service with an intent carrying a push's body and its additionalData JSON,
 * then checks the notification manager. The cases are a push with a tab shown in the app's layout
 * with a resource title on a sound channel, and a tap routed through OneSignal's
 * NotificationOpenedReceiver to MainPage. Two more cases post nothing: a push without a tab, which
 * only stores a reload flag, and malformed JSON.
 */
package lanmevia.mb32.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.onesignal.NotificationOpenedReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

import unnamed.SettingsCache;

/** A OneSignal push started on the (legacy) extender service the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalNotificationServiceTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        TestHost.newDevice();
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
    }

    /**
     * The service is started the way the system starts it, with a start intent, and onStartCommand
     * is then run.
     */
    private void receive(String body, String additionalData) {
        Intent push = new Intent(app, OneSignalNotificationService.class)
                .putExtra("body", body).putExtra("additionalData", additionalData);
        Robolectric.buildService(OneSignalNotificationService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void pushWithTabIsShownInTheAppsOwnLayoutOnItsSoundChannel() {
        // push_sound is true, so the notification is expected on the sound channel checked below.
        receive("Fresh playlists for you", "{\"tab\":\"playlist\",\"push_sound\":true}");

        // The only posted notification is taken; its id is not fixed here.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title comes from the app's string for the playlist tab, not from the push.
        assertEquals(app.getString(R.string.aaa_local_notification_small_title_playlist),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("MixerBox_level_2", notification.getChannelId());
        View collapsed = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Fresh playlists for you",
                ((TextView) collapsed.findViewById(R.id.notification_text)).getText().toString());
    }

    @Test
    public void tappingThePushOpensMainPageOnItsPlaylist() throws Exception {
        receive("Road songs", "{\"tab\":\"playlist\",\"playlist\":\"pl-3\"}");

        // Sending the content intent starts NotificationOpenedReceiver, and creating that activity
        // makes it hand the tap on to MainPage.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        Robolectric.buildActivity(NotificationOpenedReceiver.class, shadowOf(app).getNextStartedActivity()).create();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), main.getComponent().getClassName());
        // The tab "playlist" becomes tab 1, and "playlist" becomes the playlistId extra.
        assertEquals(1, main.getIntExtra("tab", 0));
        assertEquals("pl-3", main.getStringExtra("playlistId"));
    }

    @Test
    public void pushWithoutTabOnlyStoresTheReloadFlag() {
        receive("", "{\"forceReloadPlayer\":\"true\"}");

        assertEquals(0, shadowOf(manager).size());
        // The flag is read under the key exactly as the code spells it.
        assertTrue(SettingsCache.getBoolean(app, "shouldforecereloadplayer", false));
    }

    @Test
    public void malformedDataShowsNothing() {
        // Truncated JSON must post nothing.
        receive("Hello", "{tab:");

        assertEquals(0, shadowOf(manager).size());
    }
}
