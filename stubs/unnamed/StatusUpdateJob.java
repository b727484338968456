// Replacement for Play Core's asset-pack job that updates a pack's status, under the name the app's code uses.
package unnamed;

public final class StatusUpdateJob extends ExtractionJob {
    public StatusUpdateJob(int sessionId) {
        super(sessionId);
    }
}
