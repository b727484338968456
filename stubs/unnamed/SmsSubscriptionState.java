// Stand-in for the OneSignal SDK's SMS subscription state (part of its device state), which the app
// names under package unnamed. The app only hands it on.
package unnamed;

public class SmsSubscriptionState {
}
