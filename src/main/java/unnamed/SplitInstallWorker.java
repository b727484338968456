// Replacement for Play Core SplitCompat's split install worker: what copying, verifying and
// installing downloaded splits (DispatchRunnable kind 9) runs with.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Carries what the split install work needs: the context, an executor to run on, the split file
 * store and the verifier. All fields are final and set only in the constructor.
 */
public final class SplitInstallWorker {
    public final Context context;
    public final Executor executor;
    public final SplitFileStore fileStore;
    /** The split verifier. */
    public final InstallIdHolder idHolder;

    public SplitInstallWorker(Context context, Executor executor, SplitFileStore fileStore, InstallIdHolder idHolder) {
        this.context = context;
        this.executor = executor;
        this.fileStore = fileStore;
        this.idHolder = idHolder;
    }
}
