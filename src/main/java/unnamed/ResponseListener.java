/*
 * Dispatches one successful JSON answer by kind. Kinds 16, 17 and 18 pass it unchanged to a
 * listener held by the target. Kind 22 ignores the body and stores the registered flag in the
 * library's preference file, and any other kind drops the answer.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The success side of the program's JSON requests to its own server. kind tells what target is:
 * 16 and 17 the ItemRequestClient of a getiaa call (first try and fallback), 18 the
 * RegisterCallback of a register or getconfig call, 22 the Context of a registration.
 */
public final class ResponseListener implements Response.Listener<JSONObject> {
    public final Object target;
    public final int kind;

    public ResponseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            // A target of the wrong class for its kind throws ClassCastException here.
            case 16, 17 -> forward(((ItemRequestClient) target).listener, response);
            case 18 -> forward(((RegisterCallback) target).callback, response);
            case 22 -> {
                // Volley calls this only for a 2xx answer: the device is registered, so
                // ComponentHelper.checkRegistration does nothing on later starts.
                Context context = (Context) target;
                // File name and key both come from string resources, so only code that reads the
                // same resources finds this flag.
                context.getSharedPreferences(context.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(context.getString(AppStringIds.pref_key_IsSuccessRegister), true)
                        .apply();
            }
            default -> {
            }
        }
    }

    /** Hands the answer on to the caller's own listener. */
    @SuppressWarnings("unchecked")
    private static void forward(Object listener, JSONObject response) {
        ((Response.Listener<JSONObject>) listener).onResponse(response);
    }
}
