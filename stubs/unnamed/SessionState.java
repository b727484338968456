// Replacement for Play Core's asset pack session state as the extractor keeps it: the pack, its
// version time stamp and the session status (4 failed, 5 cancelled, 6 completed; lower values are
// still running).
package unnamed;

public final class SessionState {
    public final String packageName;
    public final long timestamp;
    public int status;

    public SessionState(String packageName, long timestamp, int status) {
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.status = status;
    }
}
