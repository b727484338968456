// Stand-in for the Facebook SDK's OnDeviceProcessingManager (a step under the shrunk name b). There
// is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.ondeviceprocessing;

import android.content.Context;

public class OnDeviceProcessingManager {
    private OnDeviceProcessingManager() {
    }

    public static void b(Context context, String applicationId, String preferencesName) {
    }
}
