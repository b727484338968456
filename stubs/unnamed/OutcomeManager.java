/*
 * Plain stand-in for the push SDK's outcome events manager (OneSignal's, the vendor SDK is not
 * part of this build): what Relay.createOutcomeManager hands out, holding the logger, the outcome
 * data, the repository and the outcome API version (0 or 1) it was made for.
 */
package unnamed;

public final class OutcomeManager {
    public OutcomeManager(Level2 logger, c01 outcomeData, OutcomeRepository repository, int version) {
    }
}
