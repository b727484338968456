// Stand-in for the OneSignal 3.x SDK's NotificationBundleProcessor, which the app names under package
// unnamed: shows a push job. No OneSignal push arrives on this device, so nothing is drawn; the job
// keeps the Android notification id it asks for.
package unnamed;

public class NotificationBundleProcessor {
    /** Returns the Android notification id the job is shown under, -1 when it names none. */
    public static int ProcessJobForDisplay(NotificationGenerationJob job) {
        Integer id = job.overrideSettings == null ? null : job.overrideSettings.androidNotificationId;
        return id == null ? -1 : id;
    }
}
