// Replacement for Play Core's asset-pack job that extracts a chunk of an asset pack, under the name the app's code uses.
package unnamed;

public final class ChunkExtractionJob extends ExtractionJob {
    public ChunkExtractionJob(int sessionId) {
        super(sessionId);
    }
}
