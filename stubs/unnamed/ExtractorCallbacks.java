// Replacement for Play Core's asset-pack extraction task finder: the source of ExtractorLooper's
// jobs (MultiTaskRunnable kind 28 takes them until it gets null).
package unnamed;

public interface ExtractorCallbacks {
    /** The next job to run, or null when none is left; ErrorCodeException carries a session id. */
    ExtractionJob nextJob();
}
