// Plain stand-in for the crash reporter's controller (the vendor SDK is not part of this build):
// the workers that log lines and reports run on, the log of the current session, the marker file,
// the store of crash data and the report writer. One session runs per app start.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class CallContext {
    public final TaskQueue worker = new TaskQueue();
    public final TaskQueue installIds = worker;
    public final HandlerState handlerState = new HandlerState();
    public final CallChain chain = new CallChain(new EntryWriter());
    public final CancelToken cancelToken = new CancelToken();
    public final ReportWriter reportWriter = new ReportWriter(null, null, null, null);
    public final FileStore fileStore;
    public final CrashMarker marker;
    public final CrashDataStore crashDataStore;
    /** The sender of stored reports; the controller plays that part itself here. */
    public final CallContext reporter = this;
    private final String sessionId = UUID.randomUUID().toString().replace("-", "");

    public CallContext(FileStore fileStore) {
        this.fileStore = fileStore;
        this.marker = new CrashMarker("crash_marker", fileStore);
        this.crashDataStore = new CrashDataStore(fileStore);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The task that hands the app exception events of a crash on to analytics. No analytics runs
     * in this build, so there is nothing to send and the task is already done.
     */
    public static Task createTask(CallContext controller) {
        return Tasks.forResult(null);
    }

    /**
     * Sends the stored reports (with the session id only on demand). Reports are only logged in
     * this build and none are kept, so there is nothing to send and the task is already done.
     */
    public Task executeWith(Executor executor, String sessionId) {
        return Tasks.forResult(null);
    }
}
