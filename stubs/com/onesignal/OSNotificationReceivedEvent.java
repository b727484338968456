// Stand-in for the OneSignal SDK's OSNotificationReceivedEvent: a received push handed to the app's
// handler, which completes it with the notification to show. No OneSignal push arrives here.
package com.onesignal;

import unnamed.PushNotification;

public class OSNotificationReceivedEvent {
    private final PushNotification notification;
    private PushNotification completedWith;
    private boolean completed;

    OSNotificationReceivedEvent(PushNotification notification) {
        this.notification = notification;
    }

    public PushNotification getNotification() {
        return notification;
    }

    public synchronized void complete(PushNotification notificationToShow) {
        if (!completed) {
            completed = true;
            completedWith = notificationToShow;
        }
    }
}
