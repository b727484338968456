// Replacement for the Bugsnag SDK's StateObserver, under the name the app's shrinker gave it: is
// told of each state event of an ObservableStateSource it observes.
package unnamed;

public interface sx0 {
    void onStateChange(jx0 event);
}
