// Stand-in for the OneSignal SDK's remote-notification-received handler (the "service extension"
// the app registers), which the app names under package unnamed.
package unnamed;

import android.content.Context;

import com.onesignal.OSNotificationReceivedEvent;

public interface RemoteNotificationReceivedHandler {
    void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
}
