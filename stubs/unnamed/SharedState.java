// Replacement for a OneSignal SDK internal (the arguments of the "get Android parameters"
// request that is retried after a failure), under the name the app's ActionRunnable (kind 26)
// uses.
package unnamed;

public final class SharedState {
    public final Object appId;
    public final Object userId;
    public final Object callback;

    public SharedState(Object appId, Object userId, Object callback) {
        this.appId = appId;
        this.userId = userId;
        this.callback = callback;
    }
}
