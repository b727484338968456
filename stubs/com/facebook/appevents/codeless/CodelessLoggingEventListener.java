// Stand-in for the Facebook SDK's CodelessLoggingEventListener (the log step under the shrunk name a).
// There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.codeless;

import android.os.Bundle;

public class CodelessLoggingEventListener {
    private CodelessLoggingEventListener() {
    }

    public static void a(Bundle parameters, String eventName) {
    }
}
