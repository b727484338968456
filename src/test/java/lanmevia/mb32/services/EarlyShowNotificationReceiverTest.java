package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EarlyShowNotificationReceiverTest {
    /** Job 19: a deferred push that comes back through the alarm is dropped, not shown. */
    @Test
    public void deferredPushIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, EarlyShowNotificationReceiver.class)
                .putExtra("shouldCheckReschedule", true);
        new EarlyShowNotificationReceiver().onReceive(context, intent);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(0, Shadows.shadowOf(manager).getAllNotifications().size());
    }
}
