/*
 * Replacement for the failure listeners of Play Core's asset pack service that the app's shrinker
 * merged into one class: a failed background step (kind 8: syncing the installed packs' sizes) is
 * logged and the service carries on.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
    public final int kind;

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        if (this.kind == 8) {
            Log.w("PlayCore", "AssetPackManager: could not sync active asset packs.", e);
        } else {
            Log.w("PlayCore", "AssetPackManager: background step failed.", e);
        }
    }
}
