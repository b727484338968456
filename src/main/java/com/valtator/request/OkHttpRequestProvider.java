/*
 * Serializes an OpenRTB request map to JSON, posts it to the configured URL with user-agent and
 * OpenRTB version headers, and reports the result to a RequestListener. makeRequest builds the
 * call and wraps it in OkHttpAdRequest, whose constructor enqueues it, so the request is sent as
 * soon as it is created. The callback parses a successful body into an AdResponse, stores it for
 * response() and notifies the listener. Failures and parse errors go through
 * RequestProvider.handleError, with -4 or the HTTP status.
 */
package com.valtator.request;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import unnamed.FieldNamingPolicy;
import unnamed.Gson;
import unnamed.GsonBuilder;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.HttpCalls;
import unnamed.HttpClient;
import unnamed.HttpMediaType;
import unnamed.HttpRequest;
import unnamed.HttpRequestBody;
import unnamed.HttpResponse;
import unnamed.JsonReader;
import unnamed.Logger;
import unnamed.Primitives;
import unnamed.ResponseBody;

public class OkHttpRequestProvider implements RequestProvider {
    public static final HttpMediaType JSON_MEDIA_TYPE = HttpMediaType.parse("application/json; charset=utf-8");

    private static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        // Maps Java field names to snake_case JSON keys, so auctionId reads from auction_id.
        builder.fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        return builder.create();
    }

    public final HttpClient client;
    public final Gson gson;

    public OkHttpRequestProvider() {
        this(new HttpClient.Builder().addInterceptor(new GzipRequestInterceptor()).build(), createGson());
    }

    public OkHttpRequestProvider(HttpClient client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    @Override
    public AdRequest<HttpCall> makeRequest(Map<String, Object> openRtb, RequestListener RequestListener) {
        // Reads REQUEST_CONFIG at call time, so RequestProvider.initialize must have filled the
        // URL and header values first.
        return new OkHttpAdRequest(
                HttpCalls.newCall(client, new HttpRequest.Builder()
                        .url(REQUEST_CONFIG.nimbusUrl)
                        .header("User-Agent", REQUEST_CONFIG.userAgent)
                        .header("x-openrtb-version", REQUEST_CONFIG.openRTBVersion)
                        .method("POST", HttpRequestBody.create(JSON_MEDIA_TYPE, gson.toJson(openRtb)))
                        .build(), false
                ),
                gson, RequestListener
        );
    }

    public static class OkHttpAdRequest implements HttpCallback, AdRequest<HttpCall>{
        public final HttpCall call;
        public final Gson gson;
        public final RequestListener listener;

        /**
         * Null until a response parses successfully; response() returns it.
         */
        public AdResponse auction;

        public OkHttpAdRequest(HttpCall call, Gson gson, RequestListener listener) {
            this.call = call;
            this.gson = gson;
            this.listener = listener;
            // Enqueued last, after every field is assigned, so the callbacks see a fully built
            // object.
            this.call.enqueue(this);
        }

        @Override
        public void onFailure(HttpCall call, IOException ex) {
            // Network failures report -4; handleError passes it through unchanged because it is
            // below 400.
            RequestProvider.handleError(-4, ex, listener);
        }

        @Override
        public void onResponse(HttpCall httpCall, HttpResponse response) {
            try {
                ResponseBody body = response.body;
                if (response.isSuccessful() && body != null) {
                    Reader reader = body.reader;
                    // Reuses the reader cached on the body, or creates one and caches it.
                    if (reader == null) {
                        reader = new ResponseBody.BodyReader(body.source(), body.charset());
                        body.reader = reader;
                    }
                    JsonReader jsonReader = gson.newJsonReader(reader);
                    Object parsed = gson.fromJson(jsonReader, AdResponse.class);
                    // Rejects any trailing content after the JSON document.
                    Gson.assertFullConsumption(parsed, jsonReader);
                    auction = (AdResponse) Primitives.wrap(AdResponse.class).cast(parsed);
                    listener.onAdResponse(auction);
                    Object[] details = {auction.network, auction.auctionId, auction.type};
                    Logger.info();
                } else {
                    // A non-success status or missing body takes its message from the body text or
                    // the status message, and handleError maps the code: 404 becomes -1, 403
                    // becomes -2, and 500 stays 500.
                    String message = body != null ? body.string(): response.message;
                    Logger.info();
                    RequestProvider.handleError(response.code, new RuntimeException(message), listener);
                }
            } catch (Exception e) {
                e.getMessage();
                Logger.error();
                RequestProvider.handleError(-4, e, listener);
            } finally {
                // Closed on every path, including errors.
                response.close();
            }
        }

        @Override
        public boolean cancel() {
            // Returns false if the call was already cancelled; otherwise cancels it and returns
            // true.
            if (call.isCanceled()) return false;
            call.cancel();
            return true;
        }

        @Override
        public AdResponse response() {
            return auction;
        }
    }
}
