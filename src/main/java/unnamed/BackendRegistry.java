/*
 * Caches transport backends by name. getBackend returns a backend built earlier, or loads a
 * factory for the name, builds a backend from the context factory's context and clocks, and stores
 * it. The method is synchronized, so concurrent callers asking for one name get the same instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {

    public final AdUnit factoryLoader;

    public final BackendContextFactory contextFactory;

    public final HashMap backends;

    public BackendRegistry(Context context, BackendContextFactory backendContextFactory) {
        AdUnit adUnit = new AdUnit(context, 23, false);
        this.backends = new HashMap();
        this.factoryLoader = adUnit;
        this.contextFactory = backendContextFactory;
    }

    public final synchronized TransportBackend getBackend(String str) {
        BackendContextFactory factory = this.contextFactory;
        if (this.backends.containsKey(str)) {
            return (TransportBackend) this.backends.get(str);
        }
        CctBackendFactory backendFactory = this.factoryLoader.loadFactory(str);
        // A name with no factory returns null and is not cached, so each later call tries the load
        // again.
        if (backendFactory == null) {
            return null;
        }
        TransportBackend create = backendFactory.create(new BackendContext(factory.context, factory.wallClock, factory.monotonicClock, str));
        this.backends.put(str, create);
        return create;
    }
}
