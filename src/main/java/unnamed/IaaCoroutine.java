/*
 * Builds the request body, hands a POST for it to the shared request limiter and returns at once
 * without suspending. The answer arrives later on the listeners: ResponseListener feeds the
 * client, and RequestErrorListener deals with failure using the same body and client.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * The coroutine body that asks the client API for a full-page ad of the app's own (IAA), as
 * AppUtils.startIaaCoroutine starts it on the IO dispatcher: it posts the analytics body
 * (AppUtils2.buildAnalyticsJson, with fewIaa and the caller's extra data) to getiaa through an
 * ItemRequestClient, whose answer goes to CompositeCallback(18, activity, callback) as
 * AppUtils.requestIaa's does; a failure is retried once on the fallback host (RequestErrorListener
 * kind 2).
 */
public final class IaaCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private static final String URL = "https://api.primary.example/prod/client/getiaa";

    public final Activity activity;
    /** Asks the server for fewer ads (the "fewIAA" field): MainPage sets it while music plays or for premium users. */
    public final boolean fewIaa;
    public final JSONObject extra;
    public final ConsentCallback callback;

    /** completion is the suspend lambda's own continuation; callers pass null. */
    public IaaCoroutine(Activity activity, boolean fewIaa, JSONObject extra, ConsentCallback callback, Continuation<?> completion) {
        this.activity = activity;
        this.fewIaa = fewIaa;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The body is built once here and is also given to the error listener, so a retry sends
        // the same data.
        JSONObject body = AppUtils2.buildAnalyticsJson(activity, fewIaa, extra);
        ItemRequestClient client = new ItemRequestClient(new CompositeCallback(18, activity, callback));
        // addToQueue only queues the request and does not block, so invoke finishes before any
        // answer comes back.
        SharedHelper.defaultLimiter.getInstance(activity).addToQueue(new JsonObjectRequest(Request.Method.POST, URL, body,
                new ResponseListener(client, 16), new RequestErrorListener(URL, client, activity, body, 2)));
        // Returning Unit rather than a suspension marker tells the coroutine machinery that the
        // body finished synchronously.
        return Unit.INSTANCE;
    }
}
