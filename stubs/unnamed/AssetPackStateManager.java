// Plain stand-in for Play Core's asset pack state listener registry (no Play Store service runs
// in this build): keeps the registered listener and whether updates are being listened for.
package unnamed;

public final class AssetPackStateManager {
    public Object listener;
    public boolean active;

    public synchronized void setActive(boolean active) {
        this.active = active;
    }
}
