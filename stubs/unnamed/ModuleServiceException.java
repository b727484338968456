// Replacement for Play Core's asset module service exception: a call to the Play Store's asset
// module service failed.
package unnamed;

public final class ModuleServiceException extends RuntimeException {
    public ModuleServiceException(String message) {
        super(message);
    }
}
