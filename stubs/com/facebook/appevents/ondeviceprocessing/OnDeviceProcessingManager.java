// Stand-in for the Facebook SDK's OnDeviceProcessingManager (steps under the shrunk names a, b). There
// is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.ondeviceprocessing;

import android.content.Context;
import com.facebook.appevents.AppEvent;

public class OnDeviceProcessingManager {
    private OnDeviceProcessingManager() {
    }

    public static void a(String applicationId, AppEvent event) {
    }

    public static void b(Context context, String applicationId, String preferencesName) {
    }
}
