/*
 * Supplier that builds a new service on each get from three other suppliers. Kind 0 makes a
 * ContextService from a context and two supplied parts; any other kind makes a CompositeService
 * from three supplied parts.
 */
package unnamed;

public final class ServiceFactory2 implements ContextSupplier {
    public final ContextSupplier first;
    public final int kind;
    public final ContextSupplier second;
    public final ContextSupplier third;

    public ServiceFactory2(ContextSupplier factory, TaskExecutor provider, TaskExecutor provider2, int i) {
        this.kind = i;
        this.first = factory;
        this.second = provider;
        this.third = provider2;
    }

    @Override // unnamed.ContextSupplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                // For kind 0, first must be a ContextProvider, since its context is read directly
                // and not through get.
                return new ContextService(((ContextProvider) this.first).getContext(), (ServiceStore) this.second.get(), (ServiceConfig) this.third.get());
            default:
                return new CompositeService((ServiceBackend) this.first.get(), (ServiceScheduler) this.second.get(), (ServiceMonitor) this.third.get());
        }
    }
}
