// Replacement for Firebase Messaging's BindRequest (WithinAppServiceConnection) under the name
// the app's code uses: an intent handed to the bound messaging service and the task that
// completes when the service is done with it (or took too long, DispatchRunnable3 kind 14).
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingActionResult {
    public final Intent event;
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public PendingActionResult(Intent event) {
        this.event = event;
    }
}
