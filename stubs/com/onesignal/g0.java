// Stand-in for the OneSignal SDK's in-app message web view manager, shrunk to com.onesignal.g0
// (members under the shrunk names the app uses): b is the web view, d the activity, e the message.
// No in-app message is shown on this device, so no such manager is created and its steps do nothing.
package com.onesignal;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class g0 {
    /** The message being shown while its web view is being set up; none here. */
    public static Object l;

    public WebView b;
    public Activity d;
    public Object e;

    g0() {
    }

    public static void c(g0 manager, Activity activity, String name, String url) {
    }

    public static void d(g0 manager, Activity activity) {
    }

    /** Measures the page height from the message's JSON; no page is shown, so 0. */
    public static int e(g0 manager, Activity activity, JSONObject pageData) {
        return 0;
    }

    public void i(int pageHeight) {
    }

    public static void g(Object content, Object message, Activity activity) {
    }

    public static void h(Object message, Object callback) {
    }
}
