/*
 * Replacement for a push SDK helper that the app's shrinker renamed to be0 (OneSignal's, the
 * vendor SDK is not part of this build): H names an in-app message prompt result for the log.
 * Result 3 is the one the prompt handler (Relay.onPromptHandled) treats as a missing location
 * permission; other results are logged by number.
 */
package unnamed;

public final class be0 {
    private be0() {
    }

    public static String H(int result) {
        return result == 3 ? "LOCATION_PERMISSION_MISSING" : "RESULT_" + result;
    }
}
