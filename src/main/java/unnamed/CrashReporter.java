/*
 * Gives access to crash reporting backed by a RequestContext, whose call context does the real
 * work. getInstance looks the reporter up in the default AppOptions component registry.
 * recordException takes the time and thread on the caller and queues the report. setUserIdentifier
 * updates a shared marked reference under a lock and then queues a persist task.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class CrashReporter {
  public final RequestContext core;

  public CrashReporter(RequestContext core) {
    this.core = core;
  }

  public static CrashReporter getInstance() {
    // Throws instead of returning null when the registry has no component for this class.
    CrashReporter instance = (CrashReporter) AppOptions.getDefaultInstance().getComponent(CrashReporter.class);
    if (instance != null) {
      return instance;
    }

    throw new NullPointerException(
        "FirebaseCrashlytics component is not present.");
  }

  public final void recordException(Throwable throwable) {
    CallContext controller = this.core.callContext;
    // The time and thread are read here, before queueing, so the report names the calling thread,
    // not the worker that later runs the task.
    final long time = System.currentTimeMillis();
    final Thread thread = Thread.currentThread();
    CrashReportTask2 crashTrigger = new CrashReportTask2(controller, time, throwable, thread);
    controller.installIds.submit(new CallableTask(crashTrigger, 1));
  }

  /**
   * Records a user identifier, truncated to 1024 characters.
   *
   * @param identifier the identifier to record
   */
  public final void setUserIdentifier(String identifier) {
    FileStore fileStore = core.callContext.fileStore;
    String sanitizedId = StringUtils.truncate(1024, identifier);
    synchronized (fileStore.userId) {
      String previousUserId = (String) ((AtomicMarkableReference) fileStore.userId).getReference();
      // An equal value, including both being null, returns early, so nothing is marked and no task
      // is queued. The mark is set to true only on a real change.
      if (sanitizedId == null ? previousUserId == null : sanitizedId.equals(previousUserId)) {
        return;
      }

      ((AtomicMarkableReference) fileStore.userId).set(sanitizedId, true);
    }

    ((TaskQueue) fileStore.installIds).submit(new UserIdTask(fileStore, 2));
  }
}
