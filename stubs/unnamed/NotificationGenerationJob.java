// Stand-in for the OneSignal 3.x SDK's NotificationGenerationJob, which the app names under package
// unnamed: one push waiting to be shown, with the settings the app's extender service gives it.
package unnamed;

import android.content.Context;

import com.onesignal.NotificationExtenderService;

public class NotificationGenerationJob {
    public NotificationExtenderService.OverrideSettings overrideSettings;

    /** The service that received the push, and the push itself. */
    public Context context;
    public OSNotificationPayload payload;
}
