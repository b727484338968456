/*
 * Reports one of two device figures, chosen by probeType, when the task is called. Type 0 returns
 * the usable bytes in the host's cache directory. Any other type returns total device memory in
 * bytes. That figure comes first from ActivityManager.MemoryInfo, then from the hidden
 * Process.getTotalMemory() reached by reflection, and is null when both fail.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Process;

import java.util.concurrent.Callable;

public final class DeviceStorageProbe implements Callable {

    /**
     * Only 0 is checked; every other value, negative ones included, takes the total-memory path.
     */
    public final int probeType;
    public final CacheHost host;

    @Override
    public final Object call() {
        switch (probeType) {
            case 0:
                // File.getUsableSpace returns 0 rather than throwing when the path names no
                // partition, and the long is autoboxed to the Object result.
                return this.host.cacheDir.getUsableSpace();
            default:
                Object result;
                ActivityManager activityManager = ArrayUtils.getActivityManager(this.host.context);
                Long totalMem;
                // When no ActivityManager can be obtained, totalMem stays null so the reflective
                // fallback below runs.
                if (activityManager != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    totalMem = memoryInfo.totalMem;
                } else {
                    totalMem = null;
                }
                if (totalMem == null) {
                    // fall back to the hidden Process.getTotalMemory()
                    Object tryResult;
                    try {
                        // Any Throwable here becomes a FailureResult, which the next step maps to
                        // null, so call() returns null instead of throwing.
                        tryResult = (Long) Process.class.getDeclaredMethod("getTotalMemory", new Class[0]).invoke(null, new Object[0]);
                    } catch (Throwable th) {
                        tryResult = StreamPatchUtils.toFailureResult(th);
                    }
                    if (tryResult instanceof FailureResult) {
                        result = null;
                    } else {
                        result = tryResult;
                    }
                    totalMem = (Long) result;
                }
                return totalMem;
        }
    }

    public DeviceStorageProbe(CacheHost cacheHost, int i) {
        this.probeType = i;
        this.host = cacheHost;
    }
}
