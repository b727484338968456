// Stand-in for Play Core's ExtractionForegroundService: the service that unpacks asset packs. No
// asset packs are delivered on this device, so it has nothing to do and offers no binding.
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ExtractionForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
