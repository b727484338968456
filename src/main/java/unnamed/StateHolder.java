/*
 * Starts with InMemoryStorage and a Level2 scheduler, then passes backend.whenAvailable a
 * RegistryCallback that holds this object.
 */
package unnamed;

import java.util.ArrayList;

public final class StateHolder {
    /**
     * volatile makes a replacement written on one thread visible to readers on other threads.
     */
    public volatile Storage storage;
    public final ArrayList listeners;
    public volatile BundleCallback scheduler;

    public StateHolder(DeferredProvider backend) {
        Storage storage = new InMemoryStorage();
        Level2 level = new Level2(29);

        this.storage = storage;
        this.listeners = new ArrayList();
        this.scheduler = level;

        backend.whenAvailable(new RegistryCallback(this));
    }
}
