/*
 * Builds a MessagingSubscriptionManager from the given messaging instance, settings, file store,
 * context and executor, after first obtaining a shared SharedPrefsStore. The store is cached in a
 * static weak reference on SharedPrefsStore. Once nothing else holds the store, a later call may
 * find the reference cleared and then builds and initializes a fresh store over the same
 * preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdInitTask implements Callable {
    public final Context context;
    public final ScheduledExecutorService executor;
    public final FirebaseMessaging messaging;
    public final DisplayManagerHelper settings;
    public final FileStore callbackHelper;

    public InstanceIdInitTask(Context context, ScheduledThreadPoolExecutor executor, FirebaseMessaging messaging, DisplayManagerHelper settings, FileStore callbackHelper) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.settings = settings;
        this.callbackHelper = callbackHelper;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        ScheduledExecutorService executor = this.executor;
        FirebaseMessaging messaging = this.messaging;
        DisplayManagerHelper settings = this.settings;
        FileStore callbackHelper = this.callbackHelper;
        SharedPrefsStore store;
        // The store is shared through a weak reference and created at most once at a time.
        synchronized (SharedPrefsStore.class) {
            Reference instanceRef = SharedPrefsStore.instanceRef;
            if (instanceRef != null) {
                store = (SharedPrefsStore) instanceRef.get();
            } else {
                store = null;
            }
            if (store == null) {
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new SharedPrefsStore(sharedPreferences, executor);
                // initialize runs before the reference is published, so a caller that finds the
                // store under the lock never gets one that is not yet initialized.
                store.initialize();
                SharedPrefsStore.instanceRef = new WeakReference<>(store);
            }
        }
        // The manager is built outside the lock, since only the store lookup needs it.
        return new MessagingSubscriptionManager(messaging, settings, store, callbackHelper, context, executor);
    }
}
