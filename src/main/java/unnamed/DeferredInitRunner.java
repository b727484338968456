/*
 * Wraps one of a fixed set of static calls into other components as a Runnable, so the call can be
 * handed to an executor or handler and run later. The int given at construction picks the call and
 * is read on every run, so one instance always performs the same action. Kinds 8 through 13 all
 * perform the same settings commit, and any value outside 0 to 23 falls to the default call.
 */
package unnamed;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class DeferredInitRunner implements Runnable {
    /**
     * Selects the action in run. Values 0 to 23 have their own cases, and anything else, including
     * negatives, runs the default.
     */
    public final int kind;

    public DeferredInitRunner(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                ANRDetector.a();
                return;
            case 1:
                ActivityLifecycleTracker.c();
                return;
            case 2:
                // Reading the field only forces the receiver's static initialisation
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 3:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 4:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 5:
                InAppPurchaseAutoLogger.b();
                return;
            case 6:
                InAppPurchaseAutoLogger.a();
                return;
            case 7:
                MetadataIndexer.a();
                return;
            case 8:
                // Kinds 8 to 13 share this body, so choosing among them changes nothing. The false
                // argument is passed unchanged each time.
                SettingsCache.commitPending(false);
                return;
            case 9:
                SettingsCache.commitPending(false);
                return;
            case 10:
                SettingsCache.commitPending(false);
                return;
            case 11:
                SettingsCache.commitPending(false);
                return;
            case 12:
                SettingsCache.commitPending(false);
                return;
            case 13:
                SettingsCache.commitPending(false);
                return;
            case 14:
                ModelManager.c();
                return;
            case 15:
                ModelManager.b();
                return;
            case 16:
                ModelManager.a();
                return;
            case 17:
                // The flag is set before the log call, so it stays set even if logging throws.
                MultiTypeHelper.stopState = true;
                com.onesignal.z.b(6, "OSFocusHandler setting stop state: true", null);
                return;
            case 18:
                SuggestedEventsManager.a();
                return;
            case 19:
                AnalyticsUserIDStore.a();
                return;
            case 20:
                AppEventQueue.f();
                return;
            case 21:
                AppEventQueue.e();
                return;
            case 22:
                AppEventsLoggerImpl.Companion.b();
                return;
            case 23:
                UserDataStore.c();
                return;
            default:
                // Reached for any kind without a case, so a mistyped kind runs this call instead
                // of failing.
                com.applovin.impl.sdk.utils.w.k();
                return;
        }
    }
}
