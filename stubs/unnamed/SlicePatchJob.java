// Replacement for Play Core's asset-pack job that patches a slice, under the name the app's code uses.
package unnamed;

public final class SlicePatchJob extends ExtractionJob {
    public SlicePatchJob(int sessionId) {
        super(sessionId);
    }
}
