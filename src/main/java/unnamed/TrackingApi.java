/*
 * Retrofit service with one POST call whose path is the event name.
 */
package unnamed;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The Retrofit interface of AnalyticsTracker: an event (e.g. "newInstall") is posted as a JSON
 * body to the server's method of that name.
 */
public interface TrackingApi {
    /**
     * The name replaces {event}, URL-encoded and relative to the base URL. The body is sent as
     * built, with its own content type.
     */
    @POST("{event}")
    Call<Object> post(@Path("event") String event, @Body RequestBody body);
}
