/*
 * ValueStore whose param writes, reads and cloning all lock on the instance, so these calls on one
 * store never overlap. withParam returns this store for chaining.
 */
package unnamed;

public final class SynchronizedStore extends ValueStore {
    @Override
    public final synchronized HttpParams withParam(Object key, String str) {
        super.withParam(key, str);
        return this;
    }

    @Override
    public final synchronized Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final synchronized Object getParam(String key) {
        // Reads the inherited store map directly under the same lock as the writes.
        return store.get(key);
    }
}
