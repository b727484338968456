/*
 * Callback that folds a JSON response into the request object held in its request field. If that
 * request's s field holds data, it is passed to g0.h together with the payload, and s is then
 * cleared.
 */
package unnamed;

import org.json.JSONObject;

public final class ResponseHandler {
    public final com.onesignal.o request;
    public final boolean cacheHit;
    public final NotificationData payload;

    public ResponseHandler(com.onesignal.o request, boolean cacheHit, NotificationData payload) {
        this.request = request;
        this.cacheHit = cacheHit;
        this.payload = payload;
    }

    public final void handleResponse(JSONObject response) {
        request.t = false;
        if(response != null) {
            request.r = response.toString();
        }
        if(request.s!=null) {
            // Only when the response was not a cache hit is the payload id passed to z.B.p.
            if(!cacheHit) {
                com.onesignal.z.B.p(payload.id);
            }
            ConfigValues conf1 = request.s;
            conf1.name = request.G(conf1.name);
            com.onesignal.g0.h(payload, request.s);
            // Clearing s stops a later response from handing the same data on a second time.
            request.s = null;
        }
    }
}
