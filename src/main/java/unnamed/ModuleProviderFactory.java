/*
 * Builds one of two service objects from five suppliers, chosen by kind. Some suppliers are
 * resolved at once with get and cast to the types the constructors take; others are wrapped in a
 * pass-through ProviderFactory2 and then a TaskExecutor, and handed over unresolved. The same
 * fields fill different constructor slots in each branch, so the order in which the constructor
 * assigns them matters.
 */
package unnamed;

public final class ModuleProviderFactory implements ContextSupplier {

    public final int kind;
    public final ContextSupplier contextProvider;
    public final ContextSupplier clientProvider;
    public final ContextSupplier storageProvider;
    public final ContextSupplier serviceProvider;
    public final ContextSupplier configProvider;

    public ModuleProviderFactory(
            TaskExecutor contextSupplier,
            ProviderHolder clientSupplier,
            ContextSupplier storageSupplier,
            TaskExecutor serviceSupplier,
            TaskExecutor configSupplier,
            int kind) {
        this.kind = kind;
        this.contextProvider = contextSupplier;
        this.clientProvider = clientSupplier;
        this.storageProvider = storageSupplier;
        this.serviceProvider = serviceSupplier;
        this.configProvider = configSupplier;
    }

    @Override
    public final Object get() {
        // Kind 0 builds an AssetModuleService; every other kind, negative ones included, builds an
        // AssetSessionService.
        return switch (this.kind) {
            case 0 -> {
                Object storage = this.contextProvider.get();
                ProviderFactory2 clientFactory = new ProviderFactory2(this.clientProvider, 0);
                TaskExecutor client = new TaskExecutor(clientFactory);
                ProviderFactory2 storageFactory = new ProviderFactory2(this.storageProvider, 0);
                TaskExecutor storageExecutor = new TaskExecutor(storageFactory);
                Object state = this.serviceProvider.get();
                Object config = this.configProvider.get();
                // Each cast throws ClassCastException if a supplier returns another type; storage
                // and state are read as AssetStorage and ModuleState in both branches.
                yield new AssetModuleService((AssetStorage) storage, client, storageExecutor, (ModuleState) state, (ModuleConfig) config);
            }
            default -> {
                Object storage = this.contextProvider.get();
                ProviderFactory2 clientFactory = new ProviderFactory2(this.clientProvider, 0);
                TaskExecutor client = new TaskExecutor(clientFactory);

                // Here storageProvider is resolved directly and serviceProvider is wrapped, the
                // reverse of kind 0.
                Object localStorage = this.storageProvider.get();
                ProviderFactory2 serviceFactory = new ProviderFactory2(this.serviceProvider, 0);
                TaskExecutor serviceExecutor = new TaskExecutor(serviceFactory);
                Object state = this.configProvider.get();
                yield new AssetSessionService((AssetStorage) storage, client, (SessionStore2) localStorage, serviceExecutor, (ModuleState) state);
            }
        };
    }
}
