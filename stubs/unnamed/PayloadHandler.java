/*
 * Replacement for the push SDK's callback that receives the outcome of processing a received push
 * payload (OneSignal's bundle processor, renamed by the app's shrinker). It carries what the
 * receiver read from the payload; the OneSignal stand-in delivers no pushes, so nothing calls it.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class PayloadHandler {
    public PayloadHandler(boolean restoring, JSONObject payload, Context context, int androidNotificationId,
            String json, long timestamp) {
    }
}
