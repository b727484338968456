// Plain stand-in for the crash vendor's delivery configuration (the vendor SDK is not part of this
// build): the values reports are tagged with, the sender, and the request (endpoint and headers)
// for an event.
package unnamed;

import java.util.HashMap;

/**
 * Holds the values that tag every report, the endpoint, and one sender built from the logger; all
 * fields are final and set once by the constructor.
 */
public final class EventDelivery {
    public final com.bugsnag.android.a client;
    public final Logger2 logger;
    public final String endpoint;
    public final String apiKey;
    public final String osName;
    public final String releaseStage;
    public final Integer versionCode;
    /** How long after launch a crash still counts as a launch crash, in milliseconds. */
    public final long timeout;
    public final EventHttpSender sender;

    public EventDelivery(com.bugsnag.android.a client, Logger2 logger, String endpoint, String apiKey, String osName,
            String releaseStage, Integer versionCode, long timeout) {
        this.client = client;
        this.logger = logger;
        this.endpoint = endpoint;
        this.apiKey = apiKey;
        this.osName = osName;
        this.releaseStage = releaseStage;
        this.versionCode = versionCode;
        this.timeout = timeout;
        // One sender per configuration, sharing its logger.
        this.sender = new EventHttpSender(logger);
    }

    /** The endpoint and headers an event is posted with. */
    public AdUnit buildRequest(PendingEvent event) {
        // A new map per call, so changing the headers of one request never touches another.
        HashMap headers = new HashMap();
        // The event's own API key wins; when it is null the configured key is sent.
        headers.put("Bugsnag-Api-Key", event.apiKey != null ? event.apiKey : apiKey);
        headers.put("Content-Type", "application/json");
        return new AdUnit(endpoint, headers);
    }

    /**
     * Gives the same result as buildRequest, a new request on each call.
     */
    public AdUnit toAdUnit(PendingEvent event) {
        return buildRequest(event);
    }
}
