/*
 * Overrides an OkHttp-backed ApiCallback per mode. After the superclass has handled a trace
 * response, modes 0 and 3 parse the body as JSON and set the static HttpClient2.baseUrl, which
 * other code then sees. Modes 0 and 3 share identical logic and differ only in which constructor
 * set them.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mode selects behaviour. 0 and 3 read a base URL override from the trace response, 1 ignores
 * failures and closes each response unread, and other values only defer to the superclass.
 */
public final class ConfigCallback extends ApiCallback {
    public final int mode;

    private final void handleFailure(Call call, IOException e) {
    }

    private final void handleResponse(Call call, Response response) {
        response.close();
    }

    @Override // unnamed.ApiCallback
    public void handleTraceResponse(String body, Response response, Request request) {
        String url;
        switch (this.mode) {
            case 0:
                super.handleTraceResponse(body, response, request);
                // The superclass call has already run, so a JSONException here only skips the base
                // URL update and leaves baseUrl as it was.
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.isNull("url")) {
                        url = "";
                    } else {
                        url = json.getString("url");
                    }
                    // A missing, null or false toUse restores the fixed default base URL, so
                    // {"url":"x","toUse":false} ignores x. Only toUse true applies url, which is
                    // the empty string when url is absent or null. A non-boolean toUse throws and
                    // is caught below.
                    if (json.isNull("toUse") || !json.getBoolean("toUse")) {
                        HttpClient2.baseUrl = "https://prod.example/";
                        return;
                    } else {
                        HttpClient2.baseUrl = url;
                        return;
                    }
                } catch (JSONException ignored) {
                    return;
                }
            case 1:
            default:
                super.handleTraceResponse(body, response, request);
                return;
            case 2:
                super.handleTraceResponse(body, response, request);
                return;
            case 3:
                super.handleTraceResponse(body, response, request);
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.isNull("url")) {
                        url = "";
                    } else {
                        url = json.getString("url");
                    }
                    if (json.isNull("toUse") || !json.getBoolean("toUse")) {
                        HttpClient2.baseUrl = "https://prod.example/";
                        return;
                    } else {
                        HttpClient2.baseUrl = url;
                        return;
                    }
                } catch (JSONException ignored) {
                    return;
                }
        }
    }

    @Override // unnamed.ApiCallback, okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        int i = this.mode;
        if (i != 1) {
            super.onFailure(call, e);
        } else {
            handleFailure(call, e);
        }
    }

    @Override // unnamed.ApiCallback, okhttp3.Callback
    public void onResponse(Call call, Response response) {
        int i = this.mode;
        if (i != 1) {
            super.onResponse(call, response);
        } else {
            handleResponse(call, response);
        }
    }

    /**
     * The byte parameter only gives this constructor a distinct signature; the mode comes straight
     * from i.
     */
    public ConfigCallback(Context context, int i, byte b) {
        super(context);
        this.mode = i;
    }

    /**
     * Passes i on to the two-argument superclass constructor and always selects mode 3.
     */
    public ConfigCallback(Context context, int i) {
        super(context, i);
        this.mode = 3;
    }
}
