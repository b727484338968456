// Replacement for the push SDK's internal hook that opens the system notification settings
// (the SDK is not part of this build), under the name the app's code implements.
package unnamed;

public interface Interceptor {
    void openNotificationSettings();
}
