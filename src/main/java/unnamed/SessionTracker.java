// Plain stand-in for the crash vendor's session tracker (the vendor SDK is not part of this
// build): there is no crash server, so a session is never sent; deliver reports failure (status
// 3) and the caller drops it.
package unnamed;

/**
 * Keeps the client, the logger and the store it was built with; deliver uses only the logger.
 */
public final class SessionTracker {
    public final Client client;
    public final Logger2 logger;
    /** Where stored sessions are read from. */
    public final SessionStorage storage;
    /** Where sessions that could not be sent are written; the same store. */
    public final SessionStorage sessionStore;

    /**
     * Both store fields get the one storage object passed in.
     */
    public SessionTracker(Client client, Logger2 logger, SessionStorage storage) {
        this.client = client;
        this.logger = logger;
        this.storage = storage;
        this.sessionStore = storage;
    }

    /**
     * payload is never read. Every call logs one debug line and returns EventHttpSender.FAILURE.
     */
    public int deliver(SessionPayload payload) {
        logger.debug("No crash server in this build; session not sent");
        return EventHttpSender.FAILURE;
    }
}
