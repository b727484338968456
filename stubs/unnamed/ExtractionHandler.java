// Replacement for the handlers of Play Core's asset-pack extraction jobs (chunk extractor, slice
// verifier/patcher/merger, pack verifier, status updater), under one name: each does one job.
package unnamed;

public interface ExtractionHandler {
    void handle(ExtractionJob job);
}
