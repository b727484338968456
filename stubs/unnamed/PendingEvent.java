// Plain stand-in for the crash vendor's event payload (the vendor SDK is not part of this build):
// one error report waiting to be sent, as JSON.
package unnamed;

import org.json.JSONObject;

public final class PendingEvent {
    public final String apiKey;
    public final JSONObject event;

    public PendingEvent(String apiKey, JSONObject event) {
        this.apiKey = apiKey;
        this.event = event;
    }
}
