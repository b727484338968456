/*
 * Runs one of five deferred actions, chosen by kind, on up to four untyped arguments fixed at
 * construction. Kind 0 sets a JavaScript variable in a web view. Kind 1 looks up a transport
 * backend, schedules an event under a guard and reports the outcome to an error callback. Kinds 2,
 * 3 and any other value hand their arguments to static helpers. Each branch casts the slots to the
 * types it expects, so a mismatch between kind and arguments only shows up as a ClassCastException
 * when run executes.
 */
package unnamed;

import android.webkit.WebView;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.synelix.commonlib.init.ACPSWebView;

import java.util.List;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * In this general form kind comes last, and each object goes straight into the slot of the
     * same name.
     */
    public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * In this kind-2 shortcut, key lands in third and the listener in second, not in argument
     * order, matching what case 2 reads back.
     */
    public DispatchTask(JSONObject value, String key, ViewOnClickListener viewOnClickListener, String str) {
        this.kind = 2;
        this.first = value;
        this.third = key;
        this.second = viewOnClickListener;
        this.fourth = str;
    }

    @Override
    public final void run() {
        final Object second = this.second;
        final Object first = this.first;
        final Object fourth = this.fourth;
        final Object third = this.third;
        switch (this.kind) {
            case 0: {
                // In this branch first is the value, second the web view, third the variable name
                // and fourth a JavaScript fragment passed as the last argument of setVariable.
                final Object value = first;
                final WebView view = (ACPSWebView) second;
                final String key = (String) third;
                final String jsonString = (String) fourth;
                try {
                    // Strings are quoted and escaped with JSONObject.quote, so they reach the
                    // script as a string literal. For key k and value hi the call becomes
                    // setVariable("k", "hi", followed by fourth.
                    if (value instanceof String) {
                        view.loadUrl("javascript:setVariable(" + JSONObject.quote(key) + ", " + JSONObject.quote((String) value) + ", " + jsonString + ")");
                    } else {
                        // Any other value is joined through its toString, so 5 stays the number 5,
                        // a JSONObject becomes an object literal and null becomes the word null.
                        // jsonString is inserted unchanged and must already be valid JavaScript.
                        view.loadUrl("javascript:setVariable(" + JSONObject.quote(key) + ", " + value + ", " + jsonString + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                final TransportContext transportContext = (TransportContext) second;
                final ErrorCallback callback = (ErrorCallback) third;
                final TransportEvent transportEvent = (TransportEvent) fourth;
                final EventScheduler scheduler = (EventScheduler) first;
                final Logger logger = EventScheduler.LOGGER;
                try {
                    // The backend is looked up by the context's key. A missing registration is
                    // reported to the callback as an IllegalArgumentException rather than thrown.
                    final TransportBackend backend = scheduler.backendRegistry.get(((CacheKeyWithBytes) transportContext).key);
                    if (backend == null) {
                        final String format = "Transport backend '" + ((CacheKeyWithBytes) transportContext).key + "' is not registered";
                        logger.warning(format);
                        callback.onError(new IllegalArgumentException(format));
                    } else {
                        // The backend decorates the event before it is stored. Storing runs inside
                        // the guard's synchronized section, and the onError(null) call afterwards
                        // signals success.
                        final TransportEvent transportEvent2 = ((DecoratingBackend) backend).decorate(transportEvent);
                        final SyncGuard guard = scheduler.guard;
                        final SchedulerTask task = new SchedulerTask(scheduler, transportContext, transportEvent2, 1);
                        ((EventStore2) guard).runSynchronized(task);
                        callback.onError(null);
                    }
                } catch (Exception ex) {
                    // Failures in lookup, decoration or storage also reach the callback, so each
                    // path through the try calls it. If onError(null) itself throws, the callback
                    // is called a second time with that exception.
                    logger.warning("Error scheduling event " + ex.getMessage());
                    callback.onError(ex);
                }
                return;
            }
            case 2: {
                final ViewOnClickListener listener = (ViewOnClickListener) second;
                final String extra = (String) fourth;
                final JSONObject jsonObject = (JSONObject) first;
                final String keyText = (String) third;
                ViewOnClickListener.a(jsonObject, keyText, listener, extra);
                return;
            }
            case 3: {
                final com.elvovia.ad.internal.adselector.a selector = (com.elvovia.ad.internal.adselector.a) first;
                final com.elvovia.ad.internal.adselector.c selection = (com.elvovia.ad.internal.adselector.c) fourth;
                final com.elvovia.ad.internal.context.i adContext = (com.elvovia.ad.internal.context.i) third;
                final List candidates = (List) second;
                com.elvovia.ad.internal.adselector.a.g(selector, selection, adContext, candidates);
                return;
            }
            // Any kind other than 0 to 3 ends up here, so an unexpected kind is not rejected but
            // run with these casts.
            default: {
                final com.elvovia.ad.internal.b0 target = (com.elvovia.ad.internal.b0) first;
                final com.elvovia.ad.internal.context.e contextKey = (com.elvovia.ad.internal.context.e) second;
                final com.elvovia.ad.internal.context.d contextData = (com.elvovia.ad.internal.context.d) third;
                final com.elvovia.ad.internal.r result = (com.elvovia.ad.internal.r) fourth;
                com.elvovia.ad.internal.b0.b(target, contextKey, contextData, result);
            }
        }
    }
}
