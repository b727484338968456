// Plain stand-in for a product of Play Core's component (SharedHelper(ComponentBuilder)), which
// nothing in the program builds: the context-bound service, made from what its binding hands it.
package unnamed;

import android.content.Context;

public final class ContextService {
    public ContextService(Context context, ServiceStore store, ServiceConfig config) {
    }
}
