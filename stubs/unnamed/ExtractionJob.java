// Replacement for Play Core's asset-pack extraction task (the base of the jobs that
// ExtractorLooper runs), under the name the app's code uses.
package unnamed;

public abstract class ExtractionJob {
    public final int sessionId;

    protected ExtractionJob(int sessionId) {
        this.sessionId = sessionId;
    }
}
