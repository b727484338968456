/*
 * Bundles four untyped objects and a kind into one listener that implements several callback
 * interfaces from networking, ad mediation, login and ad-selection code. Each interface method
 * casts the stored objects to the types it needs and forwards them, together with its own
 * arguments, to a static helper, so the meaning of each field depends on which callback fires.
 * onErrorResponse uses kind to pick one of four endpoints and resends the failed JSON body to a
 * fallback host. Despite their names, the fields simply hold the constructor arguments in order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.facebook.LoginStatusCallback;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;

import j$.util.Objects;

import org.json.JSONObject;

public final class RequestErrorListener implements Response.ErrorListener, com.applovin.impl.sdk.utils.b.a,
        com.applovin.impl.mediation.debugger.ui.d.d.a, com.elvovia.ad.internal.context.l.b,
        PlatformServiceClient.CompletedListener {
    /**
     * Used only by onErrorResponse; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Holds the primary URL for onErrorResponse; the other callbacks cast it to whatever their
     * helper expects first.
     */
    public final Object url;
    public final Object owner;
    public final Object context;
    public final Object body;

    /**
     * The arguments are stored, in order, into url, owner, context and body.
     */
    public RequestErrorListener(Object obj1, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;

        url = obj1;
        owner = obj2;
        context = obj3;
        body = obj4;
    }

    @Override
    public void a(com.elvovia.ad.internal.context.m m) {
        // All four stored objects plus the incoming m are forwarded to the static d of
        // adselector.a.
        com.elvovia.ad.internal.soundstate.a soundState = (com.elvovia.ad.internal.soundstate.a)context;
        com.elvovia.ad.internal.adselector.c selectorInput = (com.elvovia.ad.internal.adselector.c)body;
        com.elvovia.ad.internal.adselector.a.d((com.elvovia.ad.internal.adselector.a)url, selectorInput, (com.elvovia.ad.internal.context.d)owner, m, soundState);
    }

    @Override
    public void completed(Bundle bundle) {
        LoginStatusCallback callback = (LoginStatusCallback)context;
        String accessToken = (String)body;
        // Here url and body each carry a string, and the result bundle is passed along with the
        // stored logger and callback.
        LoginManager.c((String)url, (LoginLogger)owner, callback, accessToken, bundle);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // The new activity is cast to the debugger detail activity and handed to the static d with
        // the four stored objects.
        com.applovin.impl.sdk.o sdk = (com.applovin.impl.sdk.o)body;
        MaxDebuggerAdUnitDetailActivity debuggerActivity = (MaxDebuggerAdUnitDetailActivity)activity;
        com.applovin.impl.mediation.debugger.ui.a.a.d((com.applovin.impl.mediation.debugger.ui.d.c)url,
                (com.applovin.impl.mediation.debugger.b.a.a)owner, (com.applovin.impl.mediation.debugger.b.a.b)context,
                sdk, debuggerActivity);
    }

    @Override
    public void onClick(com.applovin.impl.mediation.debugger.ui.d.a listAdapter, com.applovin.impl.mediation.debugger.ui.d.c listItem) {
        // The click's adapter and item are appended after the four stored objects in the call to
        // the static a.
        com.applovin.impl.mediation.debugger.b.a.a callbackA = (com.applovin.impl.mediation.debugger.b.a.a)context;
        com.applovin.impl.mediation.debugger.b.a.b callbackB = (com.applovin.impl.mediation.debugger.b.a.b)body;
        com.applovin.impl.mediation.debugger.ui.a.a.a((com.applovin.impl.mediation.debugger.ui.a.a)url,
                (com.applovin.impl.sdk.o)owner, callbackA, callbackB, listAdapter, listItem);
    }

    // On failure against the primary host, the same request is retried once against the fallback host.
    @Override
    public void onErrorResponse(VolleyError error) {
        // Arrow-form cases do not fall through, so each kind runs exactly one branch.
        switch (kind) {
            case 0 -> {
                String url = (String) this.url;
                // Each stored object, and the error itself, is null-checked before use.
                Preconditions2.checkNotNull(url, "$url");
                SearchVideoHolderOwner this$0 = (SearchVideoHolderOwner) owner;
                Preconditions2.checkNotNull(this$0, "this$0");
                Context context = (Context) this.context;
                Preconditions2.checkNotNull(context, "$context");
                Preconditions2.checkNotNull(error, "error");

                error.getMessage();

                // A retry happens only when the failed URL is the primary one; the retry's
                // listener carries the fallback URL, so a second failure matches nothing and
                // stops.
                if (Preconditions2.areEqual(url, "https://api.primary.example/prod/iaastatistics/actionlog")) {

                    JSONObject body = (JSONObject) this.body;
                    Objects.toString(body);

                    LogResponseListener listener = new LogResponseListener(20);

                    // Kind 0 again, so a failed retry comes back to this branch and is stopped by
                    // the URL check.
                    RequestErrorListener errorListener = new RequestErrorListener(
                            "https://api.fallback.example/prod/iaastatistics/actionlog",
                            this$0,
                            context,
                            body,
                            0);

                    ActionLogRequest request = new ActionLogRequest(
                            body,
                            "https://api.fallback.example/prod/iaastatistics/actionlog",
                            listener,
                            errorListener);


                    // The retry is queued through the shared limiter instance for this context.
                    SharedHelper.defaultLimiter.getInstance(context).addToQueue(request);
                }
            }

            case 1 -> {
                String url = (String) this.url;
                Preconditions2.checkNotNull(url, "$url");
                RegisterCallback this$0 = (RegisterCallback) owner;
                Preconditions2.checkNotNull(this$0, "this$0");
                Context context = (Context) this.context;
                Preconditions2.checkNotNull(context, "$context");
                Preconditions2.checkNotNull(error, "error");

                error.getMessage();

                if (Preconditions2.areEqual(url, "https://api.primary.example/prod/client/getconfig")) {

                    JSONObject body = (JSONObject) this.body;

                    // Here the retry is left to fetchConfig, which receives the same body and the
                    // fallback URL.
                    this$0.fetchConfig(context, body, "https://api.fallback.example/prod/client/getconfig");
                }
            }

            case 2 -> {
                String url = (String) this.url;
                Preconditions2.checkNotNull(url, "$url");
                ItemRequestClient this$0 = (ItemRequestClient) owner;
                Preconditions2.checkNotNull(this$0, "this$0");
                Context context = (Context) this.context;
                Preconditions2.checkNotNull(context, "$context");
                Preconditions2.checkNotNull(error, "error");

                error.getMessage();

                if (Preconditions2.areEqual(url, "https://api.primary.example/prod/client/getiaa")) {

                    JSONObject body = (JSONObject) this.body;

                    Objects.toString(body);

                    ResponseListener listener = new ResponseListener(this$0, 17);

                    // Kind 2 keeps a failed retry in this branch, where the URL check ends it.
                    RequestErrorListener errorListener = new RequestErrorListener(
                            "https://api.fallback.example/prod/client/getiaa",
                            this$0,
                            context,
                            body,
                            2);


                    // Resent as a POST with the original JSON body unchanged.
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                            "https://api.fallback.example/prod/client/getiaa",
                            body,
                            listener,
                            errorListener);

                    SharedHelper.defaultLimiter.getInstance(context).addToQueue(request);
                }
            }

            // Any kind other than 0, 1 or 2 lands here, including the 3 used by the retry below.
            default -> {
                String url = (String) this.url;
                Preconditions2.checkNotNull(url, "$url");
                RegisterCallback this$0 = (RegisterCallback) owner;
                Preconditions2.checkNotNull(this$0, "this$0");
                Context context = (Context) this.context;
                Preconditions2.checkNotNull(context, "$context");
                Preconditions2.checkNotNull(error, "error");

                error.getMessage();

                if (Preconditions2.areEqual(url, "https://api.primary.example/prod/client/register")) {

                    JSONObject body = (JSONObject) this.body;
                    Objects.toString(body);

                    ResponseListener listener = new ResponseListener(this$0, 18);

                    // Kind 3 also reaches this default branch, so a failed fallback stops at the
                    // URL check.
                    RequestErrorListener errorListener = new RequestErrorListener(
                            "https://api.fallback.example/prod/client/register",
                            this$0,
                            context,
                            body,
                            3);

                    // The fallback request is the same POST with the same body; only the host
                    // differs.
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                            "https://api.fallback.example/prod/client/register",
                            body,
                            listener,
                            errorListener);

                    SharedHelper.defaultLimiter.getInstance(context).addToQueue(request);
                }
            }
        }
    }
}
