// Replacement for Google datatransport's EventInternal.Builder as the program's TransportEvent
// copy uses it: the fields of an event while it is being changed.
package unnamed;

import java.util.Map;

public final class TransportEventBuilder {
    public String transportName;
    public Integer code;
    public mr encodedPayload;
    public long eventMillis;
    public long uptimeMillis;
    public Map autoMetadata;

    public TransportEventBuilder setEncodedPayload(mr encodedPayload) {
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        this.encodedPayload = encodedPayload;
        return this;
    }

    public TransportEventBuilder addMetadata(String name, String value) {
        autoMetadata.put(name, value);
        return this;
    }

    /**
     * Unset fields are passed on as they are; the AutoValue builder in datatransport throws
     * IllegalStateException for missing required ones.
     */
    public TransportEvent build() {
        return new TransportEvent(transportName, code, encodedPayload, eventMillis, uptimeMillis, autoMetadata);
    }
}
