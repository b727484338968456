// Stand-in for the OneSignal 3.x SDK's NotificationGenerationJob, which the app names under package
// unnamed: one push waiting to be shown, with the settings the app's extender service gives it.
package unnamed;

import com.onesignal.NotificationExtenderService;

public class NotificationGenerationJob {
    public NotificationExtenderService.OverrideSettings overrideSettings;
}
