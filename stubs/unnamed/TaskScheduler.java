// Plain stand-in for Play Core's connection to the asset delivery service of the Play Store (not
// part of this build or of a test device): nothing is started, errors are logged, and a fetch of
// asset packs fails because no service can deliver them.
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public final class TaskScheduler {
    private static final String TAG = "AssetPackService";

    public void start() {
    }

    public void reportError(int sessionId) {
        Log.w(TAG, "extraction failed for session " + sessionId);
    }

    public Task fetch(HashMap installedPacks) {
        return Tasks.forException(new IllegalStateException("The asset delivery service is not available."));
    }
}
