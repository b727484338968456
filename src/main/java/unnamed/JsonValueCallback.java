/*
 * Handles a value delivered to a ValueCallback by casting it to a string and parsing it as a JSON
 * object. The parsed object and the d field of owner.d go to the static g0.e, and its int result
 * is passed to i on that same object. Malformed JSON only prints a stack trace.
 */
package unnamed;

import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonValueCallback implements ValueCallback {
    public final com.onesignal.w owner;

    public JsonValueCallback(com.onesignal.w owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String str = (String)value;

        com.onesignal.w owner = this.owner;
        try {
            com.onesignal.g0 messageController = (com.onesignal.g0)owner.d;
            int handled = com.onesignal.g0.e(messageController, messageController.d, new JSONObject(str));
            ((com.onesignal.g0)owner.d).i(handled);
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }
}
