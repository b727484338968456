// Stand-in for the OneSignal SDK's mutable notification, which the app names under package unnamed:
// a copy of a received push that the app may change before the SDK shows it.
package unnamed;

public class MutablePushNotification extends PushNotification {
}
