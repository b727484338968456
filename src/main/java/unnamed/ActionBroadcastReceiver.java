/*
 * Routes one broadcast to a handler object picked by eventType and held in target. Case 0 copies
 * two extras into an ad controller and sends goToAdPage. Case 1 turns airplane-mode and
 * connectivity broadcasts into Handler messages. Case 2, once its FirebaseMessagingHolder reports
 * a connection, calls FirebaseMessaging.b, unregisters this receiver and drops target, so later
 * broadcasts to it are ignored. Case 3 forwards the intent to an asset-pack manager, and every
 * other value rebuilds a split-install session state. registerNetworkReceiver needs target to
 * already be a FirebaseMessagingHolder, because it reaches the registering object through that
 * holder.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import lanmevia.mb32.utils.AppUtils;

/**
 * One receiver serves several broadcast sources. eventType picks the branch in onReceive and fixes
 * what target must be: 0 a BannerAdController, 1 a ConnectivityListener, 2 a
 * FirebaseMessagingHolder, 3 an AssetPackManager2, and any other value a
 * SplitInstallUpdateManager.
 */
public final class ActionBroadcastReceiver extends BroadcastReceiver {
    public final int eventType;
    public Object target;

    /**
     * target stays null here, so case 2 ignores every broadcast through its null check until a
     * FirebaseMessagingHolder is assigned to the public field.
     */
    public ActionBroadcastReceiver() {
        this.eventType = 2;
    }

    public ActionBroadcastReceiver(Object target, int eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    public ActionBroadcastReceiver(ConnectivityListener listener) {
        this.eventType = 1;
        this.target = listener;
    }

    /**
     * Subscribes to CONNECTIVITY_CHANGE through the holder's messaging object. The matching
     * unregister happens in case 2 of onReceive, through the same object, once the holder reports
     * a connection.
     */
    public void registerNetworkReceiver() {
        boolean debugLoggable = Log.isLoggable("FirebaseMessaging", 3);
        if (!debugLoggable && Build.VERSION.SDK_INT == 23) {
            Log.isLoggable("FirebaseMessaging", 3);
        }

        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        FirebaseMessaging messaging = (FirebaseMessaging) ((FirebaseMessagingHolder) this.target).messaging;
        messaging.b.registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.eventType) {
            case 0: {
                String type = "Unknown";
                String unitId = "Unknown";
                // The defaults survive only if reading the extras throws. A missing extra returns
                // null and replaces them.
                try {
                    unitId = intent.getStringExtra("unitId");
                    type = intent.getStringExtra("type");
                } catch (Exception ignored) {
                    // keep the defaults
                }

                BannerAdController callback = (BannerAdController) this.target;
                // The controller is marked as shown and given the unit and type before goToAdPage
                // is sent through AppUtils with its context.
                callback.adShown = true;
                callback.unitId = unitId;
                callback.type = type;
                AppUtils.sendCommand(callback.context, null, "goToAdPage");
                break;
            }
            case 1:
                // A null intent is ignored. Actions other than the two below also fall through
                // without sending a message.
                if (intent != null) {
                    String action = intent.getAction();
                    boolean airplaneMode = "android.intent.action.AIRPLANE_MODE".equals(action);
                    ConnectivityListener listener = (ConnectivityListener) this.target;
                    if (airplaneMode) {
                        if (intent.hasExtra("state")) {
                            // Airplane mode on becomes arg1 1 of message 10, and off becomes 0.
                            // Without a state extra no message is sent.
                            int enabled = intent.getBooleanExtra("state", false) ? 1 : 0;
                            Handler handler = listener.handler;
                            handler.sendMessage(handler.obtainMessage(10, enabled, 0));
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        StringBuilder sharedBuilder = SharedStringBuilder.buffer;
                        // getActiveNetworkInfo returns null when no network is active, and that
                        // null is passed on as the obj of message 9.
                        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                        Handler handler = listener.handler;
                        handler.sendMessage(handler.obtainMessage(9, networkInfo));
                    }
                }
                break;
            case 2: {
                FirebaseMessagingHolder holder = (FirebaseMessagingHolder) this.target;
                // While the holder is absent or not connected, the receiver stays registered and
                // waits for the next broadcast.
                if (holder != null && holder.isConnected()) {
                    boolean debugLoggable = Log.isLoggable("FirebaseMessaging", 3);
                    if (!debugLoggable && Build.VERSION.SDK_INT == 23) {
                        Log.isLoggable("FirebaseMessaging", 3);
                    }

                    FirebaseMessaging.b(holder, 0L);
                    FirebaseMessaging messaging = (FirebaseMessaging) ((FirebaseMessagingHolder) this.target).messaging;
                    // The unregister has to go through the same object that
                    // registerNetworkReceiver used. Nulling target afterwards keeps any late
                    // delivery from repeating the call.
                    messaging.b.unregisterReceiver(this);
                    this.target = null;
                }
                break;
            }
            case 3:
                ((AssetPackManager2) this.target).handleIntent(intent);
                break;
            default: {
                SplitInstallUpdateManager manager = (SplitInstallUpdateManager) this.target;
                // Broadcasts without a session_state bundle are dropped.
                Bundle sessionBundle = intent.getBundleExtra("session_state");
                if (sessionBundle != null) {
                    int status = sessionBundle.getInt("status");
                    ArrayList splitFileIntents = sessionBundle.getParcelableArrayList("split_file_intents");
                    // Bundle getters return 0, 0L or null for absent keys, so a partial bundle
                    // still yields a state object carrying those defaults.
                    SplitInstallSessionState sessionState = new SplitInstallSessionState(sessionBundle.getInt("session_id"), status,
                            sessionBundle.getInt("error_code"), sessionBundle.getLong("bytes_downloaded"),
                            sessionBundle.getLong("total_bytes_to_download"),
                            sessionBundle.getStringArrayList("module_names"),
                            sessionBundle.getStringArrayList("languages"),
                            (PendingIntent) sessionBundle.getParcelable("user_confirmation_intent"),
                            splitFileIntents);
                    Object[] logArgs = new Object[]{sessionState};
                    StateSymbol logger = manager.pendingStore;
                    // The debug line is formatted only when the PlayCore tag is loggable at DEBUG
                    // (level 3).
                    if (Log.isLoggable("PlayCore", 3)) {
                        StateSymbol.logDebug(logger.tag, "ListenerRegistryBroadcastReceiver.onReceive: %s", logArgs);
                    }

                    SplitInstallWorker worker = (SplitInstallWorker) SharedRefSingleton.sharedRef.get();
                    // With status 3 and a live worker, the split file intents go to the worker's
                    // executor, and ContextValidator.current must be set first or an
                    // IllegalStateException is thrown. With any other status, or no worker, all
                    // listeners are notified at once.
                    if (status == 3 && worker != null) {
                        InstallIdHolder callback = new InstallIdHolder(manager, sessionState, intent, context);
                        if (ContextValidator.current.get() == null) {
                            throw new IllegalStateException("Ingestion should only be called in SplitCompat mode.");
                        }
                        DispatchRunnable task = new DispatchRunnable(worker, splitFileIntents, callback, 9);
                        worker.executor.execute(task);
                    } else {
                        manager.notifyAllListeners();
                    }
                }
                break;
            }
        }
    }
}
