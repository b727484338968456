// Replacement for Google datatransport's CreationContext under the name the app's code uses: the
// context, clocks and name a backend factory builds one backend from.
package unnamed;

import android.content.Context;

public final class BackendContext {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    public BackendContext(Context context, Clock wallClock, Clock monotonicClock, String backendName) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
