// Replacement for Play Core's session-store steps on a status bundle from the asset delivery
// service, run under the store's session lock: they report whether the bundle's session_id names
// a session that the store holds. kind 0 is the step before extraction (the session is kept),
// kind 1 the step before a state update is posted.
package unnamed;

import android.os.Bundle;

public final class BundleCallable implements SessionAction {
    public final SessionStore2 store;
    public final Bundle bundle;

    public BundleCallable(SessionStore2 store, Bundle bundle, int kind) {
        this.store = store;
        this.bundle = bundle;
    }

    @Override
    public Object call() {
        // A bundle without a session id names no session.
        if (bundle == null || !bundle.containsKey("session_id")) {
            return false;
        }
        return store.sessionMap.containsKey(bundle.getInt("session_id"));
    }
}
