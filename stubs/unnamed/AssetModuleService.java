// Plain stand-in for Play Core's asset pack service client (no Play Store asset module service
// runs in this build): it only holds what it would talk to the service with.
package unnamed;

public class AssetModuleService {
    public final AssetStorage storage;
    public final TaskExecutor client;
    public final TaskExecutor storageExecutor;
    public final ModuleState state;
    public final ModuleConfig config;

    public AssetModuleService(AssetStorage storage, TaskExecutor client, TaskExecutor storageExecutor, ModuleState state, ModuleConfig config) {
        this.storage = storage;
        this.client = client;
        this.storageExecutor = storageExecutor;
        this.state = state;
        this.config = config;
    }
}
