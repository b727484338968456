/*
 * Defers one JSON request until run. At that point it hands url, the JSONObject body, callback, an
 * HTTP verb picked from httpMethodIndex, a 120000 ms timeout and null to com.onesignal.c.e.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonRequestTask implements Runnable {

    /**
     * Chosen at construction and read only in run.
     */
    public final int httpMethodIndex;

    public final String url;
    public final JSONObject body;
    public final RequestCallback callback;

    public JsonRequestTask(String url, JSONObject body, RequestCallback callback, int httpMethodIndex) {
        this.httpMethodIndex = httpMethodIndex;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() { // 0 sends a PUT request, anything else a POST; both time out after 120 s
        switch (httpMethodIndex) {
            case 0:
                com.onesignal.c.e(url, "PUT", body, callback, 120000, null);
                break;

            default:
                com.onesignal.c.e(url, "POST", body, callback, 120000, null);
                break;
        }
    }
}
