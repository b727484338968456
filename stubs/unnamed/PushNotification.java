// Stand-in for the OneSignal SDK's received notification, which the app names under package unnamed:
// the fields of one push. notificationExtender, when set, shapes the Android notification shown.
package unnamed;

import androidx.core.app.NotificationCompat;

import java.util.List;

import org.json.JSONObject;

public class PushNotification {
    public NotificationCompat.Extender notificationExtender;
    public List<PushNotification> groupedNotifications;
    public int androidNotificationId;
    public String notificationId;
    public String templateName;
    public String templateId;
    public String title;
    public String body;
    public JSONObject additionalData;
    public String smallIcon;
    public String largeIcon;
    public String bigPicture;
    public String smallIconAccentColor;
    public String launchURL;
    public String sound;
    public String ledColor;
    public int lockScreenVisibility;
    public String groupKey;
    public String groupMessage;
    public List<JSONObject> actionButtons;
    public String fromProjectNumber;
    public JSONObject backgroundImageLayout;
    public String collapseId;
    public int priority;
    public String rawPayload;
    public long sentTime;
    public int ttl;
}
