// Stand-in for the OneSignal 3.x SDK's OSNotificationDisplayedResult, which the app names under package
// unnamed: the Android notification id a OneSignal push was shown under.
package unnamed;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
