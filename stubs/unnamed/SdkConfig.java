// Replacement for the crash reporter's configuration (the vendor SDK is not part of this build):
// the logger its setters warn through and the launch duration they set.
package unnamed;

public final class SdkConfig {
    public Logger2 logger;
    // How long after start the app counts as launching, in milliseconds.
    public long launchDuration = 5000L;

    public SdkConfig(Logger2 logger) {
        this.logger = logger;
    }
}
