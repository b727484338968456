/*
 * Plain stand-in for the push SDK's outcome repository (OneSignal's outcome events store and
 * sender, the vendor SDK is not part of this build): Relay kind 10 builds one per outcome API
 * version (0 or 1) over the SDK's HTTP client; nothing calls into it.
 */
package unnamed;

public final class OutcomeRepository {
    public OutcomeRepository(Level2 client, int version) {
    }
}
