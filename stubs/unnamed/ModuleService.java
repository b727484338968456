// Plain stand-in for Play Core's client of the Play Store asset module service (no Play Store
// service runs in this build): a completed module is only logged, there is no service to tell.
package unnamed;

public final class ModuleService {
    public static final LogTag logger = new LogTag("AssetPackServiceImpl", 1);

    public void notifyModuleCompleted(int sessionId, String packName) {
        logger.info("notifyModuleCompleted(%s, session=%d): no asset module service", packName, sessionId);
    }
}
