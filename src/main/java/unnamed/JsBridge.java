/*
 * Receives JSON strings from page JavaScript through postMessage and dispatches each top-level key
 * to an action that uses the held Activity and ComponentHelper. Depending on the key, this starts
 * an AppUtils coroutine or request, calls CoroutineHolder.showIaa, or posts a SwitchRunnable to
 * the UI thread. Other keys only pass through n50 calls and build local JSON objects. Each key is
 * handled inside its own try, so one failing key is printed and the loop goes on.
 */
package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    public final ComponentHelper manager;
    public final Activity activity;

    public JsBridge(Activity activity, ComponentHelper manager) {
        this.activity = activity;
        this.manager = manager;
    }

    /**
     * The WebView calls this on its own background thread, not the main thread. The param string
     * must be a JSON object, or the constructor below throws JSONException to the caller before
     * any key is handled.
     */
    @JavascriptInterface
    public final void postMessage(String param) throws JSONException {
        n50.p(param, "param");
        JSONObject message = new JSONObject(param);
        Iterator<String> keys = message.keys();
        while (keys.hasNext()) {
            // The try wraps each key separately. For example, {"reload":"x"} fails getBoolean,
            // prints a stack trace, and the next key still runs.
            try {
                String next = keys.next();
                if (n50.h(next, "setup")) {
                    JSONArray setKeys = message.getJSONArray(next);
                    n50.o(setKeys, "setKeys");
                    ComponentHelper helper = this.manager;
                    helper.getClass();
                    n50.C(setKeys, "[ACPSManager]setUpKey: ");
                    JSONObject setupEvent = new JSONObject();
                    setupEvent.put("setup", setKeys);
                } else if (n50.h(next, "log")) {
                    Object logValue = message.get(next);
                    n50.o(logValue, "paraObj.get(key)");
                    this.manager.getClass();
                    JSONObject logEvent = new JSONObject();
                    logEvent.put("log", logValue);
                } else if (n50.h(next, "ready")) {
                    ComponentHelper helper = this.manager;
                    Activity currentActivity = this.activity;
                    helper.getClass();
                    n50.p(currentActivity, "activity");
                    // Ready passes ResultCallback kind 0 here, while reload below passes kind 1 to
                    // the same coroutine start.
                    AppUtils.startIaaCoroutine(currentActivity, false, null, new ResultCallback(helper, 0));
                    JSONObject readyEvent = new JSONObject();
                    readyEvent.put("ready", true);
                } else if (n50.h(next, "dialog")) {
                    JSONObject info = message.getJSONObject(next);
                    n50.o(info, "info");
                    ComponentHelper helper = this.manager;
                    Activity currentActivity = this.activity;
                    helper.getClass();
                    n50.p(currentActivity, "activity");
                    try {
                        // runOnUiThread hands the work from the bridge thread to the main thread.
                        // A failure here is printed and not rethrown.
                        currentActivity.runOnUiThread(new SwitchRunnable(info, currentActivity, helper, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (n50.h(next, "reload")) {
                    // Only a true value triggers the reload, so {"reload":false} does nothing.
                    if (message.getBoolean(next)) {
                        ComponentHelper helper = this.manager;
                        Activity currentActivity = this.activity;
                        helper.getClass();
                        n50.p(currentActivity, "activity");
                        AppUtils.startIaaCoroutine(currentActivity, false, null, new ResultCallback(helper, 1));
                    }
                } else if (n50.h(next, "update")) {
                    Object value = message.get(next);
                    n50.o(next, "key");
                    n50.o(value, "value");
                    this.manager.getClass();
                    JSONObject updateEvent = new JSONObject();
                    updateEvent.put(next, value);
                } else if (n50.h(next, "iaa")) {
                    JSONObject info = message.getJSONObject(next);
                    n50.o(info, "info");
                    ComponentHelper helper = this.manager;
                    Activity currentActivity = this.activity;
                    helper.getClass();
                    n50.p(currentActivity, "activity");
                    CoroutineHolder.showIaa(currentActivity, info, new IaaCallback(this.activity, info));
                } else if (n50.h(next, "iaaWithId")) {
                    JSONObject info = message.getJSONObject(next);
                    n50.o(info, "info");
                    ComponentHelper helper = this.manager;
                    Activity currentActivity = this.activity;
                    helper.getClass();
                    n50.p(currentActivity, "activity");
                    try {
                        // A missing or non-numeric iaaId gives -1, and then nothing is requested.
                        // For example, {"iaaWithId":{"iaaId":3}} requests id 3. Unlike the other
                        // branches, this callback is built from the Activity rather than the
                        // helper.
                        int optInt = info.optInt("iaaId", -1);
                        if (optInt != -1) {
                            AppUtils.requestIaa(currentActivity, optInt, new ResultCallback(currentActivity, 2));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any unrecognised key ends up here with its value unchanged.
                    Object value = message.get(next);
                    n50.o(next, "key");
                    n50.o(value, "value");
                    this.manager.getClass();
                    JSONObject otherEvent = new JSONObject();
                    otherEvent.put(next, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
