/*
 * Tests how OneSignalNotificationService holds a push when the stored sysinfo gives
 * earlyDurationShowPush in minutes. afterLaunchWithEarlyMinutes resets the device and launches
 * MainPage with that sysinfo from the local server. It then sends one push and returns how many
 * notifications are posted. push and start build and run the service with a body and
 * additionalData. The tests read AlarmManager for alarms aimed at EarlyShowNotificationReceiver,
 * fire one, and follow the service start it causes.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.TestHost;
import lanmevia.mb32.notifications.OneSignalNotificationService;

import unnamed.SettingsCache;

/**
 * With the server's earlyDurationShowPush stored and MainPage run once, a push is held
 * until an alarm that many minutes before the last active time of day, and shown when it fires.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlyShowNotificationReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns 0 when the push was held and 1 when it was shown at once.
     */
    private int afterLaunchWithEarlyMinutes(int minutes) throws Exception {
        TestHost.newDevice();
        // launchWithSysInfo waits until MainPage has unbound, so the stored sysinfo and
        // lastactivetime are in place before the push.
        GetSysInfoServiceTest.launchWithSysInfo("{\"sysinfo\":{\"earlyDurationShowPush\":" + minutes + "}}");
        push("Evening mix");
        return shadowOf(app.getSystemService(NotificationManager.class)).size();
    }

    private void push(String body) {
        // additionalData is passed as a JSON string extra, not as a bundle.
        start(new Intent(app, OneSignalNotificationService.class)
                .putExtra("body", body).putExtra("additionalData", "{\"tab\":\"playlist\"}"));
    }

    private static void start(Intent intent) {
        // create runs first, then startCommand with no flags and start id 1 delivers the intent.
        Robolectric.buildService(OneSignalNotificationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushIsHeldUntilTheAlarmAndShownWhenItFires() throws Exception {
        assertEquals(0, afterLaunchWithEarlyMinutes(30));

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar target = Calendar.getInstance();
        // The expected time is the stored lastactivetime plus one day, minus the early minutes;
        // for example, 21:00 one day with 30 minutes gives 20:30 the next day.
        target.setTimeInMillis(SettingsCache.getLong(0L, "lastactivetime", app));
        target.add(Calendar.DATE, 1);
        target.add(Calendar.MINUTE, -30);
        assertEquals(target.getTimeInMillis(), alarm.triggerAtTime);

        // Cleared so that only starts caused by the alarm are left to read.
        shadowOf(app).clearStartedServices();
        // Firing the alarm's PendingIntent reaches the receiver, which starts the service again
        // once the main looper is idled.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        // Answers still arriving from the launch may start other services meanwhile.
        Intent again = shadowOf(app).getNextStartedService();
        // Skips other service starts until the one naming OneSignalNotificationService.
        while (!OneSignalNotificationService.class.getName().equals(again.getComponent().getClassName())) {
            again = shadowOf(app).getNextStartedService();
        }
        // The recorded intent runs in a new service instance, which this time posts the held push.
        start(again);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void twoHeldPushesKeepAnAlarmEach() throws Exception {
        afterLaunchWithEarlyMinutes(30);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        push("Morning mix");
        // Counts only alarms whose saved intent targets EarlyShowNotificationReceiver, so alarms
        // set by other parts of the launch are ignored; each held push must keep its own.
        long held = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .filter(alarm -> EarlyShowNotificationReceiver.class.getName().equals(
                        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                .count();
        assertEquals(2, held);
    }

    @Test
    public void withoutEarlyMinutesThePushShowsAtOnce() throws Exception {
        // With 0 minutes nothing is held, and the push is posted during the helper itself.
        assertEquals(1, afterLaunchWithEarlyMinutes(0));
    }
}
