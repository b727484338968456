// Stand-in for the OneSignal 3.x SDK's OSNotificationPayload, which the app names under package
// unnamed: the text and extra data of a OneSignal push (see com.onesignal.NotificationExtenderService).
package unnamed;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String body;
    public JSONObject additionalData;
}
