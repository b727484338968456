/*
 * Base OkHttp callback that reads each response body into a string and posts the outcome to the
 * shared AppHandler. It picks one runnable for 2xx codes, another for all other codes, and a third
 * for transport failures. reportFailure logs failed requests through AppUtils and, after a socket
 * timeout, fetches a backup server configuration. handleTraceResponse pulls server trace arrays
 * out of a JSON response and logs them.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ApiCallback implements Callback {

    public final Context context;
    /**
     * Decides whether reportFailure fetches the backup server configuration after a socket
     * timeout; only the one-argument constructor sets it true.
     */
    public final boolean retryOnTimeout;
    /**
     * Taken from MyApplication.tracker at construction; every outcome in onFailure and onResponse
     * is posted to it.
     */
    public final AppHandler handler;

    public ApiCallback(Context context) {
        this.context = context;
        this.retryOnTimeout = true;
        this.handler = MyApplication.tracker;
    }

    /**
     * The int argument is never read; choosing this overload only turns off the timeout fallback.
     */
    public ApiCallback(Context context, int no) {
        this.context = context;
        this.retryOnTimeout = false;
        this.handler = MyApplication.tracker;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failures with no HTTP response are forwarded together with the exception.
        handler.post(new MultiTaskRunnable(this, e, 10, false));
    }

    @Override
    public void onResponse(Call call, Response response) {
        final int code = response.code();
        // The body is read to a string here, before posting, because it can be consumed only once;
        // if reading throws, an empty string is passed on.
        String responseStr = "";
        try {
            responseStr = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any 2xx code, e.g. 204, counts as success; every other code goes to the failure runnable
        // along with the body text.
        if (code >= 200 && code < 300) {  //success

            final Request request = call.request();
            handler.post(new MultiTaskRunnable2(1, responseStr, this, response, request));

        } else {    //failure
            handler.post(new DispatchRunnable(this, responseStr, response, 2));
        }
    }

    public void reportFailure(String errCode, Response origin, Throwable e) {

        // On a timeout, load the backup server configuration
        if (retryOnTimeout && e != null && e instanceof SocketTimeoutException) {
            // The backup configuration is requested before the context null check, so it is
            // fetched even when context is null.
            HttpClient2.get("https://config.example/client-conf/server-backup.json", new ConfigCallback(context, 0));
        }

        if (context == null) return;
        //log report failure
        if (origin != null) {
            int statusCode = origin.code();

            // The first event records the status and reason phrase of every failed response; a put
            // error is swallowed and the event is still logged.
            JSONObject requestFailure = new JSONObject();
            try {
                requestFailure.put("statusCode", statusCode);
                requestFailure.put("message", origin.message());
            } catch (Exception exception) {
            }

            AppUtils.logEvent(context, requestFailure, "RequestFailure");

            // A second ServerError event is logged only for codes below 400 or from 600 up, so 4xx
            // and 5xx responses produce just the first event.
            if (statusCode < 400 || statusCode >= 600) {
                JSONObject serverError = new JSONObject();
                try {
                    HttpUrl url = origin.request().url();
                    List<String> paths = url.pathSegments();
                    // Only the last path segment is reported, so a request to /api/v1/news is
                    // logged as news.
                    String path = paths.get(url.pathSize() - 1);
                    serverError.put("request", path);
                    serverError.put("errorCode", statusCode);
                    if (e != null) serverError.put("errorMessage", e.getMessage());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                AppUtils.logEvent(context, serverError, "ServerError");
            }
        }
    }

    public void handleTraceResponse(String response, Response origin, Request request) {
        if (context == null) return;
        // Trace logging runs only when the context is a MainPage.
        if (context instanceof MainPage) {
            //logging
            try {
                JSONObject trace;
                // Expects a top-level object whose values are objects, e.g.
                // {"feed":{"trace":{"onReceiveResponse":[...]}}}; each onReceiveResponse array
                // found is passed to AppUtils.logTrace.
                JSONObject jsonObject = new JSONObject(response);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // getJSONObject throws if a value is not an object, and the catch below then
                    // skips all remaining keys.
                    JSONObject values = jsonObject.getJSONObject(key);
                    if (!values.isNull("trace")) {
                        trace = values.getJSONObject("trace");
                        if (!trace.isNull("onReceiveResponse")) {
                            JSONArray onReceiveResponse = trace.getJSONArray("onReceiveResponse");
                            AppUtils.logTrace(context, onReceiveResponse);
                        }
                    }
                }
            } catch (Exception e) {
                //Do nothing
            }
        }

    }
}
