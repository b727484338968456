// Stand-in for the OneSignal SDK's OSSubscriptionState (fields under the shrunk names the app uses):
// d is the player (user) id, null while not subscribed.
package com.onesignal;

public class OSSubscriptionState {
    public String d;

    OSSubscriptionState() {
    }
}
