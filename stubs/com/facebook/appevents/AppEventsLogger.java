// Stand-in for the Facebook SDK's AppEventsLogger: app events are not sent anywhere (there is no
// Facebook service for this app), so activating the app does nothing.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Does nothing, unlike the Facebook SDK, which starts tracking the app's activity lifecycle
     * here.
     */
    public static void activateApp(Application application) {
    }
}
