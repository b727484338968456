/*
 * Builds one Volley JSON POST per call and queues it through the shared limiter; ResponseListener
 * kind 18 forwards success to callback, and RequestErrorListener gets url, context and body so it
 * can resend the same request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Posts a JSON body to the program's server (register and getconfig) and hands the answer to
 * callback, a Response.Listener of JSONObject. A failure against the primary host is retried once
 * against the fallback host by RequestErrorListener.
 */
public final class RegisterCallback {
    /**
     * Typed Object; ResponseListener casts it to Response.Listener of JSONObject, so any other
     * type fails with ClassCastException on the first answer.
     */
    public final Object callback;

    public RegisterCallback(Object callback) {
        this.callback = callback;
    }

    /** Posts the platform info to a getconfig URL; errors go to RequestErrorListener kind 1. */
    public void fetchConfig(Context context, JSONObject body, String url) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                new ResponseListener(this, 18), new RequestErrorListener(url, this, context, body, 1));
        SharedHelper.defaultLimiter.getInstance(context).addToQueue(request);
    }
}
