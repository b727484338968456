// Stand-in for Firebase Messaging's EnhancedIntentService (members under the shrunk names the app
// calls): a service that handles each started intent off the main thread. c(Intent) handles one
// intent, a(Intent) finishes it, and the service stops itself once every started intent is done.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class EnhancedIntentService extends Service {
    /** Shrunk static of the real class; callers only read it. */
    public static int h;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastStartId;
    private int running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            running++;
        }
        if (intent == null) {
            a(null);
            return START_NOT_STICKY;
        }
        executor.execute(() -> {
            try {
                c(intent);
            } finally {
                mainHandler.post(() -> a(intent));
            }
        });
        return START_REDELIVER_INTENT;
    }

    /** Handles one started intent; runs off the main thread. */
    public void c(Intent intent) {
    }

    /** Marks one started intent as done. */
    public void a(Intent intent) {
        synchronized (this) {
            running--;
            if (running <= 0) {
                running = 0;
                stopSelfResult(lastStartId);
            }
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
