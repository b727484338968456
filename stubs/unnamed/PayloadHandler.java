/*
 * Replacement for the push SDK's callback that receives the outcome of processing a received push
 * payload (OneSignal's bundle processor, renamed by the app's shrinker). It carries what the
 * receiver read from the payload; the OneSignal stand-in delivers no pushes, so nothing calls it.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class PayloadHandler {
    public final boolean restoring;
    public final JSONObject payload;
    public final Context context;
    public final int androidNotificationId;
    public final String json;
    public final long timestamp;

    public PayloadHandler(boolean restoring, JSONObject payload, Context context, int androidNotificationId,
            String json, long timestamp) {
        this.restoring = restoring;
        this.payload = payload;
        this.context = context;
        this.androidNotificationId = androidNotificationId;
        this.json = json;
        this.timestamp = timestamp;
    }
}
