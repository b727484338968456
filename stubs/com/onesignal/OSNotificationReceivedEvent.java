// Stand-in for the OneSignal SDK's OSNotificationReceivedEvent: a received push handed to the app's
// handler, which completes it with the notification to show (or null to show none). The completed
// notification is shown with its title and body, shaped by its extender, under its Android id; a tap
// opens it (NotificationOpenedReceiver).
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import unnamed.PushNotification;

public class OSNotificationReceivedEvent {
    private final Context context;
    private final PushNotification notification;
    private boolean completed;

    public OSNotificationReceivedEvent(Context context, PushNotification notification) {
        this.context = context;
        this.notification = notification;
    }

    public PushNotification getNotification() {
        return notification;
    }

    /**
     * No timeout completes the event here, while OneSignal shows the original notification if the
     * handler does not complete it in time.
     */
    public synchronized void complete(PushNotification notificationToShow) {
        if (completed) {
            return;
        }
        completed = true;
        if (notificationToShow == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notificationToShow.title)
                .setContentText(notificationToShow.body)
                .setContentIntent(NotificationOpenedReceiver.tap(context, notificationToShow.androidNotificationId,
                        notificationToShow.additionalData))
                .setAutoCancel(true);
        if (notificationToShow.notificationExtender != null) {
            builder = notificationToShow.notificationExtender.extend(builder);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationToShow.androidNotificationId, builder.build());
    }
}
