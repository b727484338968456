// Stand-in for the OneSignal SDK's notification-opened result, which the app names under package
// unnamed: the push the user opened, completed once with whether the app handled the open.
package unnamed;

public class NotificationOpenResult {
    public PushNotification notification;

    /** null until completed; then whether the app handled the open. */
    public Boolean handled;

    public synchronized void complete(boolean handled) {
        if (this.handled == null) {
            this.handled = handled;
        }
    }
}
