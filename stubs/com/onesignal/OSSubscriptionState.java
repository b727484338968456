// Stand-in for the OneSignal SDK's OSSubscriptionState (fields under the shrunk names the app uses):
// d is the player (user) id, null while not subscribed; c holds the observers of a change.
package com.onesignal;

public class OSSubscriptionState {
    public String d;

    public final Observers c = new Observers();

    OSSubscriptionState() {
    }

    /** Observers of a state; a(state) tells them it changed (none can be added in the stand-in). */
    public static final class Observers {
        Observers() {
        }

        public void a(Object changedState) {
        }
    }
}
