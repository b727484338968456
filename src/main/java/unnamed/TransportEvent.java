/*
 * Value object for one event: transport name, optional code, encoded payload, two timestamps and a
 * string metadata map. It offers lookups into the map, conversion back to a builder, and
 * value-based equality. equals and hashCode cover all six fields and treat a null code as equal
 * only to another null code. The other fields are used without null checks, so they must be
 * non-null for equals, hashCode and toBuilder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TransportEvent
{
    public final String transportName;
    public final Integer code;
    public final mr encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> autoMetadata;
    
    public TransportEvent(final String transportName, final Integer code, final mr encodedPayload, final long eventMillis, final long uptimeMillis, final Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
    
    public final String getString(final String s) {
        final String s2 = this.autoMetadata.get(s);
        // A missing key reads as an empty string.
        return (s2 == null) ? "" : s2;
    }
    
    public final int getInt(final String s) {
        final String s2 = this.autoMetadata.get(s);
        // A missing key gives 0, and "42" gives 42. A present value that is not a decimal integer
        // makes Integer.valueOf throw NumberFormatException.
        return (s2 == null) ? 0 : Integer.valueOf(s2);
    }
    
    public final TransportEventBuilder toBuilder() {
        final TransportEventBuilder builder = new TransportEventBuilder();
        final String transportName = this.transportName;
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        builder.code = this.code;
        builder.setEncodedPayload(this.encodedPayload);
        builder.eventMillis = this.eventMillis;
        builder.uptimeMillis = this.uptimeMillis;
        // The metadata is copied into a new HashMap, so changes made through the builder's map do
        // not reach this event.
        builder.autoMetadata = new HashMap(this.autoMetadata);
        return builder;
    }
    
    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (o == this) {
            return true;
        }
        // The labelled block breaks out with b still true only when every field matches; any
        // mismatch falls through to b = false.
        Label_0177: {
            if (o instanceof TransportEvent) {
                final TransportEvent transportEvent = (TransportEvent)o;
                if (this.transportName.equals(transportEvent.transportName)) {
                    final Integer code = this.code;
                    final Integer code2 = transportEvent.code;
                    if (((code == null) ? (code2 == null) : code.equals((Object)code2)) && this.encodedPayload.equals(transportEvent.encodedPayload) && this.eventMillis == transportEvent.eventMillis && this.uptimeMillis == transportEvent.uptimeMillis && this.autoMetadata.equals(transportEvent.autoMetadata)) {
                        break Label_0177;
                    }
                }
            }
            b = false;
        }
        return b;
    }
    
    @Override
    public final int hashCode() {
        // Seeds with the transport name hash XOR 0xF4243 (1000003), then XORs in each field in
        // declaration order, multiplying by 1000003 between steps. A null code contributes 0.
        final int n = (this.transportName.hashCode() ^ 0xF4243) * 1000003;
        final Integer code = this.code;
        final long eventMillis = this.eventMillis;
        final long uptimeMillis = this.uptimeMillis;
        // Each long folds its high 32 bits into its low 32 bits, so 0x1_00000002 contributes 3.
        return ((((n ^ ((code == null) ? 0 : code.hashCode())) * 1000003 ^ this.encodedPayload.hashCode()) * 1000003 ^ (int)(eventMillis ^ eventMillis >>> 32)) * 1000003 ^ (int)(uptimeMillis ^ uptimeMillis >>> 32)) * 1000003 ^ this.autoMetadata.hashCode();
    }
    
    @Override
    public final String toString() {
        // Labels the output EventInternal and prints the payload and metadata through their own
        // toString.
        return "EventInternal{transportName=" + this.transportName + ", code=" + this.code + ", encodedPayload=" + this.encodedPayload + ", eventMillis=" + this.eventMillis + ", uptimeMillis=" + this.uptimeMillis + ", autoMetadata=" + this.autoMetadata + "}";
    }
}
