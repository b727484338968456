// Stand-in for the OneSignal SDK's notification-received controller, shrunk to com.onesignal.t: d is
// the notification, a completes it, b handles a payload. No OneSignal push arrives here.
package com.onesignal;

public class t {
    public Object d;

    t() {
    }

    public void a(Object notification) {
    }

    public void b(Object payload) {
    }
}
