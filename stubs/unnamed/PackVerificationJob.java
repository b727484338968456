// Replacement for Play Core's asset-pack job that verifies an extracted pack, under the name the app's code uses.
package unnamed;

public final class PackVerificationJob extends ExtractionJob {
    public PackVerificationJob(int sessionId) {
        super(sessionId);
    }
}
