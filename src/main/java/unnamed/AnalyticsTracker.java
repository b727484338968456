/*
 * Builds the tracker's Retrofit TrackingApi service once, at construction, on the base URL and
 * OkHttpClient that HttpClient2 holds at that moment, and wraps it in an ApiClient.
 */
package unnamed;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The common library's event tracker, one per process (callers create instance with double-checked
 * locking). Its events go to the program's own server (HttpClient2.baseUrl, the "serverurl"
 * setting) on the shared OkHttpClient.
 */
public final class AnalyticsTracker {
    /**
     * volatile, so a thread that reads a non-null instance outside the lock sees a fully built
     * tracker.
     */
    public static volatile AnalyticsTracker instance;

    public final ApiClient apiClient;

    /** Events enqueued so far. */
    public int requestCount;

    public AnalyticsTracker(Context context) {
        // HttpClient2.baseUrl is read only here, so a later change of the setting does not reach a
        // tracker that already exists.
        this.apiClient = new ApiClient(new Retrofit.Builder()
                .baseUrl(HttpClient2.baseUrl)
                .client(HttpClient2.client)
                .addConverterFactory(new Converter.Factory() {
                    // No answer is used: any is read as text, which also releases the connection.
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return ResponseBody::string;
                    }
                })
                .build()
                .create(TrackingApi.class));
    }

    /** Holds the Retrofit service; callers cast service to TrackingApi. */
    public static final class ApiClient {
        /**
         * Typed Object, so every use needs a cast to TrackingApi.
         */
        public final Object service;

        ApiClient(Object service) {
            this.service = service;
        }
    }
}
