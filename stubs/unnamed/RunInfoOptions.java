// Replacement for Bugsnag's LastRunInfo under the name the app's code uses: what the previous run
// of the app ended with.
package unnamed;

public final class RunInfoOptions {
    public final int consecutiveLaunchCrashes;
    public final boolean crashed;
    public final boolean crashedDuringLaunch;

    public RunInfoOptions(int consecutiveLaunchCrashes, boolean crashed, boolean crashedDuringLaunch) {
        this.consecutiveLaunchCrashes = consecutiveLaunchCrashes;
        this.crashed = crashed;
        this.crashedDuringLaunch = crashedDuringLaunch;
    }
}
