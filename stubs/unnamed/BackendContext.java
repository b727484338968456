// Replacement for Google datatransport's CreationContext under the name the app's code uses, made
// from the context, clocks and name of one backend; no backend factory reads them here.
package unnamed;

import android.content.Context;

public final class BackendContext {
    public BackendContext(Context context, Clock wallClock, Clock monotonicClock, String backendName) {
    }
}
