// Stand-in for the OneSignal SDK's notification-received controller, shrunk to com.onesignal.t: d is
// the notification, a completes it, b handles a payload. No OneSignal push arrives here.
package com.onesignal;

import unnamed.PushNotification;

public class t {
    public PushNotification d;

    t() {
    }

    public void a(PushNotification notification) {
    }

    public void b(PushNotification payload) {
    }
}
