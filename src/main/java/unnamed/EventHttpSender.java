// Plain stand-in for the crash vendor's HTTP delivery (the vendor SDK is not part of this build):
// there is no crash server to post to, so every event comes back as failed (status 3), which the
// caller logs without keeping the event for a retry.
package unnamed;

/**
 * Answers every send with the failure status after one debug log line.
 */
public final class EventHttpSender {
    /** Delivery status numbers: 1 delivered, 2 not delivered but worth a retry, 3 failed. */
    public static final int FAILURE = 3;

    private final Logger2 logger;

    public EventHttpSender(Logger2 logger) {
        this.logger = logger;
    }

    /**
     * Neither the event nor the request is read and no network call is made; the result is always
     * FAILURE.
     */
    public int send(PendingEvent event, AdUnit request) {
        logger.debug("No crash server in this build; event not sent");
        return FAILURE;
    }
}
