// Replacement for the Bugsnag SDK's observable base class, under the name the app uses: the
// states that extend it (LaunchCrashTracker, FeatureFlagState, SplitInstallStateListener) call
// none of its members.
package unnamed;

public abstract class ObservableStateSource {
}
