/*
 * Builds a service on demand from four ContextSupplier inputs; the constructor used fixes which
 * service get() creates. The three-supplier constructor fills the fourth slot with
 * TypeUtils.defaultLevel, so both forms hold four suppliers. Every get() call asks the suppliers
 * again and constructs a new object, so results are never cached here.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ServiceFactory implements ContextSupplier {
    // 1 builds the executor-backed provider, 0 builds the event store
    public final int variant;
    public final ContextSupplier sourceProvider;
    public final ContextSupplier storeProvider;
    public final ContextSupplier configProvider;
    public final ContextSupplier clockProvider;

    public ServiceFactory(ContextSupplier provider, ContextSupplier provider2, ServiceFactory provider3, ContextSupplier provider4) {
        this.variant = 1;
        this.sourceProvider = provider;
        this.storeProvider = provider2;
        this.configProvider = provider3;
        this.clockProvider = provider4;
    }

    public ServiceFactory(ContextSupplier provider, ContextSupplier provider2, SharedHelper sharedHelper) {
        this.variant = 0;
        // The shared default takes the clock slot, so callers of this constructor supply only
        // three inputs.
        Level2 level2 = TypeUtils.defaultLevel;
        this.sourceProvider = provider;
        this.storeProvider = provider2;
        this.configProvider = sharedHelper;
        this.clockProvider = level2;
    }

    @Override
    public final Object get() {
        switch (variant) {
            case 1:
                // Each supplied value is cast to the type the constructor needs, so a supplier of
                // the wrong type fails with ClassCastException only when get() runs.
                return new ExecutorProvider((Executor) sourceProvider.get(), (CloseableResource) storeProvider.get(), (EventStore) configProvider.get(), (ClockConfig) clockProvider.get());
            default: {
                Context context = (Context) sourceProvider.get();
                CloseableResource store = (CloseableResource) storeProvider.get();
                EventStoreConfig config = (EventStoreConfig) configProvider.get();
                Clock clock = (Clock) clockProvider.get();

                return new EventStore(context, store, config);
            }
        }
    }
}
