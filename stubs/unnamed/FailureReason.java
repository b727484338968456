// Replacement for Google datatransport's reason why events were dropped (LogEventDropped.Reason),
// under the name the app's code uses; the number is what the log_event_dropped table stores.
package unnamed;

public enum FailureReason {
    /**
     * Only reason 5 exists here; datatransport's enum has seven, numbered 0 to 6.
     */
    INVALID_PAYLOD(5);

    public final int number;

    FailureReason(int number) {
        this.number = number;
    }
}
