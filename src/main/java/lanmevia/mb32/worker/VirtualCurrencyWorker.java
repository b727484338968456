/*
 * Runs one coin-state request and reports its end to the app by broadcast. doWork sends the GET
 * with the stored access token; the callback, built around this worker, later calls finishWork,
 * which uses the worker's context to send the "initVirtualCurrency" intent carrying the success
 * flag.
 */
package lanmevia.mb32.worker;

import android.content.Context;
import android.content.Intent;

import unnamed.HttpClient2;
import unnamed.SettingsCache;
import unnamed.VirtualCurrencyCallback;

/**
 * Fetches the coin state (getVirtualCurrencyInfo) when MainPage starts. VirtualCurrencyCallback
 * stores the answer and ends the work, which tells MainPage through the "initVirtualCurrency"
 * broadcast (MainPageReceiver 0) whether an answer came; only then does MainPage show its coin
 * features.
 */
public final class VirtualCurrencyWorker {
    public final Context context;

    public VirtualCurrencyWorker(Context context) {
        this.context = context;
    }

    public final void doWork() {
        HttpClient2.get(HttpClient2.buildUrl("getVirtualCurrencyInfo") + "&accessToken=" + SettingsCache.getFacebookToken(context),
                new VirtualCurrencyCallback(this));
    }

    /** success: an answer came (whether or not it could be stored). */
    public static void finishWork(VirtualCurrencyWorker worker, boolean success) {
        Intent intent = new Intent("initVirtualCurrency");
        intent.putExtra("success", success);
        // Sent as a plain broadcast, so any receiver registered for this action gets it.
        worker.context.sendBroadcast(intent);
    }
}
