/*
 * Produces one of two storage values on invoke, chosen by kind: the app cache directory, or a
 * session file store under the persistence directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class StoragePathSupplier extends LambdaBase implements ResultProducer {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public StoragePathSupplier(int i, Object owner, Object extra) {
        super(0);
        this.kind = i;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // unnamed.ResultProducer
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((StorageConfig) ((SharedHelper) this.owner).value).getClass();
                return ((Context) this.extra).getCacheDir();
            default:
                ConfigModule module = (ConfigModule) this.owner;
                File file = (File) module.persistenceDirectory.getValue();
                // The store sits in a fixed subfolder and takes its size limit from the module. In
                // this branch, extra must be the logger.
                SessionFileStore store = new SessionFileStore(new File(file, "bugsnag-sessions"), module.sessionLimit, SessionFileStore.comparator, (Logger2) this.extra, null);
                return store;
        }
    }
}
