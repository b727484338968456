// Plain stand-in for the crash reporter's controller (the vendor SDK is not part of this build):
// its single background worker, on which log writes run in order.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReportController {
    public final ExecutorService backgroundWorker = Executors.newSingleThreadExecutor();
}
