/*
 * Builds the manifest's messaging service, hands it a token as Firebase would, and checks that the
 * token is stored under "gcmid". It then checks that SettingsCache.resetSettings leaves that key
 * in place.
 */
package lanmevia.mb32.notifications;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lanmevia.mb32.TestHost;

import unnamed.SettingsCache;

/** Firebase hands a new push token to the messaging service the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {
    @Test
    public void newTokenIsSavedAndOutlivesASettingsReset() {
        TestHost.newDevice();
        // create runs only onCreate. onNewToken is then called directly, in place of a callback
        // from Firebase.
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();

        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", SettingsCache.getString(service, "gcmid", ""));

        SettingsCache.resetSettings(service);
        assertEquals("fcm-token-1", SettingsCache.getString(service, "gcmid", ""));
    }
}
