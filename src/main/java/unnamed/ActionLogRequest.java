/*
 * Sends one JSON action log as a POST through Volley and reports delivery without reading the
 * answer.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONObject;

/**
 * POSTs one action log (its JSON body) to url. The answer carries nothing the app reads, so any
 * successful answer counts as delivered, whatever its body; failures go to errorListener.
 */
public final class ActionLogRequest extends JsonRequest<Object> {

    public ActionLogRequest(JSONObject body, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // A null body sends a request with no body; otherwise the JSON is sent as its text.
        super(Request.Method.POST, url, body == null ? null : body.toString(), listener, errorListener);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        // The delivered value is always null, but the response's cache headers are still parsed
        // for Volley.
        return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
    }
}
