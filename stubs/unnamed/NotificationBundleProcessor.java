// Stand-in for the OneSignal 3.x SDK's NotificationBundleProcessor, which the app names under package
// unnamed: shows a push job as an Android notification with the push's text, shaped by the job's
// extender, under the notification id the job asks for (else a new one); a tap opens it
// (com.onesignal.NotificationOpenedReceiver).
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationOpenedReceiver;

public class NotificationBundleProcessor {
    private static int nextId = 1;

    /** Returns the Android notification id the job is shown under. */
    public static int ProcessJobForDisplay(NotificationGenerationJob job) {
        Integer id = job.overrideSettings == null ? null : job.overrideSettings.androidNotificationId;
        int notificationId = id == null ? nextId++ : id;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(job.context, "")
                .setSmallIcon(job.context.getApplicationInfo().icon)
                .setContentText(job.payload.body)
                .setContentIntent(NotificationOpenedReceiver.tap(job.context, notificationId, job.payload.additionalData))
                .setAutoCancel(true);
        if (job.overrideSettings != null && job.overrideSettings.extender instanceof NotificationCompat.Extender) {
            builder = ((NotificationCompat.Extender) job.overrideSettings.extender).extend(builder);
        }
        NotificationManager manager = (NotificationManager) job.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is written to the notification table before the push is shown, unlike OneSignal,
        // which stores each push it displays in its database.
        manager.notify(notificationId, builder.build());
        return notificationId;
    }
}
