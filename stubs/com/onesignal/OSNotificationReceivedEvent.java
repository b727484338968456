// Stand-in for the OneSignal SDK's OSNotificationReceivedEvent: a received push handed to the app's
// handler, which completes it with the notification to show. No OneSignal push arrives here.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final Object notification;
    private Object completedWith;
    private boolean completed;

    OSNotificationReceivedEvent(Object notification) {
        this.notification = notification;
    }

    @SuppressWarnings("unchecked")
    public <T> T getNotification() {
        return (T) notification;
    }

    public synchronized void complete(Object notificationToShow) {
        if (!completed) {
            completed = true;
            completedWith = notificationToShow;
        }
    }
}
