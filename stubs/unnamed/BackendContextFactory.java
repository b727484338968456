// Replacement for Google datatransport's CreationContextFactory under the name the app's code
// uses: what every backend is created with (the application context and the two clocks).
package unnamed;

import android.content.Context;

public final class BackendContextFactory {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public BackendContextFactory(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
