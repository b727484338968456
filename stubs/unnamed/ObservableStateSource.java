// Replacement for the Bugsnag SDK's observable base class (BaseObservable), under the name the
// app uses: the states that extend it (LaunchCrashTracker, FeatureFlagState,
// SplitInstallStateListener) tell their observers (sx0) of state events (jx0).
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObservableStateSource {
    private final CopyOnWriteArrayList<sx0> observers = new CopyOnWriteArrayList<>();

    /** The registered observers (the name is the Kotlin internal accessor the callers use). */
    public final List<sx0> getObservers$bugsnag_android_core_release() {
        return observers;
    }
}
