// Stand-in for Google Play services' GcmListenerService: no GCM connection exists on this device, so
// only RECEIVE intents started on the service reach onMessageReceived, with their sender and extras.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            String from = data.getString("from");
            data.remove("from");
            new Thread(() -> {
                try {
                    onMessageReceived(from, data);
                } finally {
                    stopSelfResult(startId);
                }
            }, "GcmListenerService").start();
        } else {
            // Other actions are dropped here; the real service also handles deleted-messages and
            // send events.
            stopSelfResult(startId);
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(String from, Bundle data) {
    }
}
