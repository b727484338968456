/*
 * Keeps one broadcast receiver for the split-install update action registered on the application
 * context while listening is on or listeners exist, and removes it once both are off.
 * startListening sets the flag and then syncs the registration; the notify methods walk copies of
 * pendingListeners and then listeners under the instance lock, and do nothing when both are empty.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SplitInstallUpdateManager {
    public static SplitInstallUpdateManager sharedInstance;

    public final Context appContext;

    public final IntentFilter intentFilter;

    public final HashSet listeners = new HashSet<>();

    public final LogTag pendingStore;

    public final RefHolder dispatchStrategy;

    public final LinkedHashSet pendingListeners;

    public final Handler mainHandler;

    public ActionBroadcastReceiver receiver = null;

    public volatile boolean listening = false;

    public SplitInstallUpdateManager(final Context context) {
        final RefHolder strategy = SharedRefSingleton.INSTANCE;
        final LogTag pendingStore = new LogTag();
        final IntentFilter filter = new IntentFilter("com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService");

        this.pendingStore = pendingStore;
        this.intentFilter = filter;
        final Context applicationContext = context.getApplicationContext();

        // Uses the application context when available, so the registration is not held by the
        // caller's component; a null result falls back to the passed context.
        this.appContext = applicationContext != null ? applicationContext : context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingListeners = new LinkedHashSet<>();
        this.dispatchStrategy = strategy;
    }

    /**
     * Start listener session.
     */
    public final synchronized void startListening() {
        this.listening = true;
        updateReceiverRegistration();
    }

    /**
     * Notifies registered listeners.
     */
    public final synchronized void notifyListeners() {
        // Iterating a copy keeps later changes to listeners from disturbing the loop.
        Iterator iterator = new HashSet<>(this.listeners).iterator();
        if (iterator.hasNext()) {
            // Reaching a registered listener ends in a thrown exception.
            MessageHelper.throwClassCast(iterator.next());
            throw null;
        }
    }

    /**
     * Not synchronized itself; here it runs only from startListening, which holds the instance
     * lock over receiver and listeners.
     */
    public final void updateReceiverRegistration() {
        // The null check keeps a second call from registering another receiver.
        if ((this.listening || !this.listeners.isEmpty()) && this.receiver == null) {
            ActionBroadcastReceiver receiver = new ActionBroadcastReceiver(this, 4);
            this.receiver = receiver;
            // From SDK 33, registration goes through
            // NotificationChannelHelper2.registerExportedReceiver; older levels use the plain
            // registerReceiver.
            if (Build.VERSION.SDK_INT >= 33) {
                NotificationChannelHelper2.registerExportedReceiver(this.appContext, receiver, this.intentFilter);
            } else {
                this.appContext.registerReceiver(receiver, this.intentFilter);
            }
        }
        if (!this.listening && this.listeners.isEmpty()) {
            ActionBroadcastReceiver receiver = this.receiver;
            if (receiver != null) {
                this.appContext.unregisterReceiver(receiver);
                // Clearing the field lets a later call register a fresh receiver.
                this.receiver = null;
            }
        }
    }

    public final synchronized void notifyAllListeners() {
        Iterator iterator = new LinkedHashSet<>(this.pendingListeners).iterator();
        if (iterator.hasNext()) {
            // Reaching a pending listener ends in a thrown exception.
            MessageHelper.throwClassCast(iterator.next());
            throw null;
        }
        // Pending listeners are handled before the registered ones.
        notifyListeners();
    }
}
