// Stand-in for the OneSignal 3.x SDK's OSNotificationReceivedResult, which the app names under package
// unnamed: a received OneSignal push (see com.onesignal.NotificationExtenderService).
package unnamed;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
