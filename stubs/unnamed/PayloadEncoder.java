// Plain stand-in for the crash vendor's payload serializer: an event as UTF-8 JSON bytes.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class PayloadEncoder {
    private PayloadEncoder() {
    }

    public static byte[] encode(PendingEvent event) {
        return event.event.toString().getBytes(StandardCharsets.UTF_8);
    }
}
