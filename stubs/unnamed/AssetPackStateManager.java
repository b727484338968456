// Plain stand-in for Play Core's asset pack state listener registry (no Play Store service runs
// in this build): keeps the registered listener; no update ever comes.
package unnamed;

public final class AssetPackStateManager {
    public Object listener;

    public synchronized void setActive(boolean active) {
    }
}
