/*
 * Replacement for a crash vendor internal that the app's shrinker merged under the name
 * StoreFactory: kind 26 is the store of undelivered events that CallbackRegistry keeps (an
 * EventStore, in memory for this run).
 */
package unnamed;

public class StoreFactory extends EventStore {
    public final int kind;

    public StoreFactory(int kind) {
        this.kind = kind;
    }
}
