// Plain stand-in for a product of Play Core's component (SharedHelper(ComponentBuilder)), which
// nothing in the program builds: the context-bound service, holding what its binding hands it.
package unnamed;

import android.content.Context;

public final class ContextService {
    public final Context context;
    public final ServiceStore store;
    public final ServiceConfig config;

    public ContextService(Context context, ServiceStore store, ServiceConfig config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }
}
