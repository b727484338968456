// Plain stand-in for the crash reporter's user id write: when the id is marked as changed, it is
// written to the "user-id" file in the store's directory and the mark is cleared. The callers' kind
// is not used.
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class UserIdTask implements Callable {
    public final FileStore fileStore;

    public UserIdTask(FileStore fileStore, int kind) {
        this.fileStore = fileStore;
    }

    @Override
    public Object call() throws IOException {
        AtomicMarkableReference reference = (AtomicMarkableReference) fileStore.userId;
        String userId;
        synchronized (reference) {
            if (!reference.isMarked()) {
                return null;
            }
            userId = (String) reference.getReference();
            reference.set(userId, false);
        }
        // Without a directory there is nowhere to keep the id.
        if (fileStore.directory == null) {
            return null;
        }
        fileStore.directory.mkdirs();
        FileWriter writer = new FileWriter(new File(fileStore.directory, "user-id"));
        try {
            writer.write(userId == null ? "" : userId);
        } finally {
            writer.close();
        }
        return null;
    }
}
