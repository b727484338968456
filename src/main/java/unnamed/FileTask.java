/*
 * A Callable whose work depends on kind. Kind 0 deletes the file named by owner.marker inside its
 * FileStore directory and returns whether the delete succeeded, or false on any exception. Any
 * other kind uses owner.callContext's marker instead. If that file exists, it is deleted and true
 * is returned whatever the delete result. Otherwise the result is true only when a session id
 * exists and crashDataStore holds crash data for it.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Callable;

/** @noinspection ResultOfMethodCallIgnored*/
public final class FileTask implements Callable {

    public final int kind;
    public final RequestContext owner;

    public FileTask(RequestContext request, int kind) {
        this.kind = kind;
        this.owner = request;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                boolean isSuccessful = false;
                try {
                    FileStore fileStore = owner.marker.fileStore;
                    isSuccessful = new File(fileStore.directory, owner.marker.name).delete();

                } catch (Exception exception) {
                    // Swallow
                }

                return isSuccessful;
            }
            default:
                RequestContext request = owner;
                CallContext callContext = request.callContext;
                FileStore fileStore2 = callContext.marker.fileStore;
                boolean result = true;
                if (!(new File(fileStore2.directory, callContext.marker.name).exists())) {
                    String sessionId = callContext.getSessionId();
                    // A null session id yields false without asking the crash store.
                    if (sessionId == null || !callContext.crashDataStore.hasCrashData(sessionId)) {
                        result = false;
                    }
                    return result;
                }
                Log.isLoggable("FirebaseCrashlytics", 2);
                new File(fileStore2.directory, callContext.marker.name).delete();
                return true;
        }
    }
}
