/*
 * invoke computes one of three values each time it is called, using stores reached through the
 * StoreOwner and choosing by stateIndex. Index 0 resolves the primary install ID through a
 * fallback chain, and index 1 reads the secondary store's ID. Any other index loads the last-run
 * record and then persists a fresh RunInfoOptions(0, false, false). Nothing is cached between
 * calls.
 */
package unnamed;

import java.util.concurrent.locks.Lock;

public final class LazyValueSupplier extends BaseLambda implements ResultProducer {
    public final int stateIndex;
    public final StoreOwner owner;

    public LazyValueSupplier(StoreOwner storeOwner, int i) {
        super(0);
        this.stateIndex = i;
        this.owner = storeOwner;
    }

    @Override
    public final Object invoke() {
        int i = this.stateIndex;
        StoreOwner storeOwner = this.owner;
        switch (i) {
            case 0:
                InstallState installState = (InstallState) storeOwner.installState.getValue();
                IaaVariantInfo iaaVariantInfo = installState.primaryIdStore;
                // Lookup order is the primary store with false, then the "install.iud" preference,
                // then the primary store with true. The first non-null value wins, and null is
                // returned only if all three give null.
                String id = iaaVariantInfo.loadId(false);
                if (id == null) {
                    id = installState.preferences.sharedPreferences.getString("install.iud", null);
                    if (id == null) {
                        id = iaaVariantInfo.loadId(true);
                    }
                }
                return id;
            case 1:
                return ((InstallState) storeOwner.installState.getValue()).secondaryIdStore.loadId(true);
            default:
                LastRunStore lastRunStore = (LastRunStore) ((LazyHolder) storeOwner.lastRunStore).getValue();
                Object result;
                // The load runs under the read lock, and any throwable from it is logged and
                // becomes a null result instead of propagating.
                Lock lock = lastRunStore.lock.readLock();
                lock.lock();
                try {
                    result = lastRunStore.load();
                } catch (Throwable th) {
                    lastRunStore.logger.warn("Unexpectedly failed to load LastRunInfo.", th);
                    result = null;
                } finally {
                    lock.unlock();
                }
                // The write happens after the lock is released and after the old value was
                // captured, so the caller gets the record as it was before this persist.
                RunInfoOptions runInfoOptions = new RunInfoOptions(0, false, false);
                ((LastRunStore) ((LazyHolder) storeOwner.lastRunStore).getValue()).persist(runInfoOptions);
                return result;
        }
    }
}
