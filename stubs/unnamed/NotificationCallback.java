// Replacement for OneSignal's callback for a processed notification (what com.onesignal.g0.h is
// handed with the notification's data), under the name the app's code uses. Push is a stand-in:
// nothing beyond the type is called.
package unnamed;

public interface NotificationCallback {
}
