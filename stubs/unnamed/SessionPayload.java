// Plain stand-in for the crash vendor's session payload: a stored session file, the metadata it
// is sent with and when it was sent.
package unnamed;

import java.io.File;

public final class SessionPayload {
    public final File file;
    public SessionMetadata metadata;
    /** When it was last handed to the sender, in milliseconds. */
    public long sentAt;

    public SessionPayload(File file, DeliveryConfig config, Logger2 logger) {
        this.file = file;
    }
}
