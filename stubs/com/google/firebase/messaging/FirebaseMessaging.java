// Stand-in for Firebase Messaging's FirebaseMessaging (members under the shrunk names the app calls).
// No FCM connection exists on this device: a() (the blocking token fetch) fails as the real one does
// without Play services, b is the app context, and b(task, delay) runs a sync task on l, the sync
// executor, after the delay.
package com.google.firebase.messaging;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FirebaseMessaging {
    public static final ScheduledThreadPoolExecutor l = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Topics-Io");
        thread.setDaemon(true);
        return thread;
    });

    public final Context b;

    private FirebaseMessaging(Context context) {
        this.b = context;
    }

    /**
     * Always throws, so no token is ever returned; the real blocking fetch returns one whenever
     * FCM is reachable.
     */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public static void b(Runnable task, long delaySeconds) {
        l.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }
}
