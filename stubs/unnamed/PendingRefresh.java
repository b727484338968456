// Replacement for a library callback that the app's code posts as DispatchRunnable3 kind 5: it
// is told to end a refresh that was pending (refresh(false)). Nothing in the program implements
// it; only the member that the app's code calls.
package unnamed;

public interface PendingRefresh {
    void refresh(boolean refreshing);
}
