// Replacement for Play Core's asset pack state update registry: receives the Play Store's asset
// pack session broadcasts and hands each one, off the main thread, to the extractor (the
// DispatchRunnable kind 8 step), keeping the listeners that are waiting for updates.
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AssetPackManager2 {
    /**
     * The log tag names this registry, so its messages can be told apart.
     */
    public static final LogTag LOG = new LogTag("AssetPackServiceListenerRegistry", 1);

    /**
     * sessionStore and store always refer to the same object given to the constructor.
     */
    public final SessionStore2 sessionStore;
    /** The same session store, under the name the extractor loop uses. */
    public final SessionStore2 store;
    public final ExtractorLooper extractorLooper;
    public final TaskExecutor schedulerHolder;
    /**
     * A handler on the main looper, for work that has to be posted to the UI thread.
     */
    public final Handler handler;
    /** Listeners waiting for state updates. */
    public final HashSet pending;
    private final Executor executor;

    public AssetPackManager2(SessionStore2 store, ExtractorLooper extractorLooper, TaskExecutor schedulerHolder) {
        this.sessionStore = store;
        this.store = store;
        this.extractorLooper = extractorLooper;
        this.schedulerHolder = schedulerHolder;
        this.handler = new Handler(Looper.getMainLooper());
        // Starts empty, and holds listeners waiting for state updates.
        this.pending = new HashSet();
        // One thread handles the broadcasts one at a time, in the order they arrive, off the main
        // thread.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void handleIntent(Intent intent) {
        // The session state arrives as a Bundle under Play Core's receiver extra; a broadcast
        // without it is logged and dropped.
        Bundle bundle = intent.getBundleExtra("com.google.android.play.core.assetpacks.receiver.EXTRA_SESSION_STATE");
        if (bundle == null) {
            LOG.error("Empty bundle received from broadcast.");
            return;
        }
        // Logs only the key names, not their values.
        LOG.info("ListenerRegistryBroadcastReceiver.onReceive: %s", bundle.keySet());
        // Each broadcast gets a new DispatchRunnable kind 8 with a fresh bn, this registry and the
        // bundle.
        executor.execute(new DispatchRunnable(new com.google.android.play.core.assetpacks.bn(), this, bundle, 8));
    }
}
