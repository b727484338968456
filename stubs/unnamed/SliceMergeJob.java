// Replacement for Play Core's asset-pack job that merges the slices of a pack, under the name the app's code uses.
package unnamed;

public final class SliceMergeJob extends ExtractionJob {
    public SliceMergeJob(int sessionId) {
        super(sessionId);
    }
}
