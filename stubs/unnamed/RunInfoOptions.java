// Replacement for Bugsnag's LastRunInfo under the name the app's code uses, made from what the
// previous run of the app ended with; nothing reads it back here.
package unnamed;

public final class RunInfoOptions {
    /**
     * All three values are dropped here, while Bugsnag's LastRunInfo keeps them as its fields.
     */
    public RunInfoOptions(int consecutiveLaunchCrashes, boolean crashed, boolean crashedDuringLaunch) {
    }
}
