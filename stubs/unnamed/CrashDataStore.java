// Plain stand-in for the crash reporter's store of native crash data: a session has data when its
// folder in the store's directory holds any file.
package unnamed;

import java.io.File;

public final class CrashDataStore {
    public final FileStore fileStore;

    public CrashDataStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public boolean hasCrashData(String sessionId) {
        String[] files = new File(fileStore.directory, sessionId).list();
        return files != null && files.length > 0;
    }
}
