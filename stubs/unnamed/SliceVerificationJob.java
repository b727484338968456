// Replacement for Play Core's asset-pack job that verifies a downloaded slice, under the name the app's code uses.
package unnamed;

public final class SliceVerificationJob extends ExtractionJob {
    public SliceVerificationJob(int sessionId) {
        super(sessionId);
    }
}
