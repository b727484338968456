/*
 * Memoizing supplier. The first get calls the wrapped provider once under a lock, caches the
 * result and drops the provider; later calls read the volatile value without locking.
 */
package unnamed;

public final class LazyProvider implements ValueSupplier {

    public static final Object UNINITIALIZED = new Object();

    public volatile ValueSupplier provider;
    public volatile Object value = UNINITIALIZED;

    public LazyProvider(ValueSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object v = value;
        if (v == UNINITIALIZED) {
            synchronized (this) {
                // Read again inside the lock, because another thread may have filled value between
                // the first check and taking the lock.
                v = value;
                if (v == UNINITIALIZED) {
                    v = provider.get();
                    value = v;
                    provider = null;
                }
            }
        }
        return v;
    }
}
