/*
 * A continuation for InstallTimeTracker.load. It saves the resumed result, sets the sign bit of
 * stateBits, then calls load again with null and itself, so load can read result and its progress
 * from this object.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

public final class PrefsContinuation extends ContinuationImpl2 {
    public int stateBits;
    public final InstallTimeTracker store;
    public Preferences.Key key;
    public Object result;

    public PrefsContinuation(InstallTimeTracker installTimeTracker, Continuation2 continuation) {
        super(continuation);
        this.store = installTimeTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.store.load(null, this);
    }
}
