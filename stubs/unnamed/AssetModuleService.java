// Plain stand-in for Play Core's asset pack service client (no Play Store asset module service
// runs in this build): it is made with what it would talk to the service with, and does nothing.
package unnamed;

public class AssetModuleService {
    public AssetModuleService(AssetStorage storage, TaskExecutor client, TaskExecutor storageExecutor, ModuleState state, ModuleConfig config) {
    }
}
