// Plain stand-in for Play Core's asset pack extraction session service (no Play Store asset
// module service runs in this build): it only holds its collaborators.
package unnamed;

public final class AssetSessionService {
    /**
     * client and serviceExecutor are both TaskExecutors but are kept as separate fields.
     */
    public final AssetStorage storage;
    public final TaskExecutor client;
    public final SessionStore2 sessions;
    public final TaskExecutor serviceExecutor;
    public final ModuleState state;

    /**
     * Stores its five collaborators as given and starts no work.
     */
    public AssetSessionService(AssetStorage storage, TaskExecutor client, SessionStore2 sessions, TaskExecutor serviceExecutor, ModuleState state) {
        this.storage = storage;
        this.client = client;
        this.sessions = sessions;
        this.serviceExecutor = serviceExecutor;
        this.state = state;
    }
}
