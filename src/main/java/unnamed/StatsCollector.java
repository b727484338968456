/*
 * Keeps image-loading counters, such as cache hits and misses, download totals, and bitmap counts,
 * sizes and averages. snapshot copies those counters, together with the memory cache's current and
 * maximum size, into a StatsSnapshot stamped with the wall-clock time. The constructor starts one
 * background HandlerThread. Its looper is shared by an AppHandler, which gets one delayed message,
 * and by the StatsLooperHandler stored in handler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class StatsCollector {
   public int transformedBitmapCount;
   public long averageOriginalBitmapSize;
   public int cachedBitmapCount;
   public long totalTransformedBitmapSize;
   public long downloadCount;
   public long cacheMisses;
   public long cacheHits;
   public long averageTransformedBitmapSize;
   public final SharedHelper cache;
   public int originalBitmapCount;
   public long totalDownloadSize;
   public long totalOriginalBitmapSize;
   public final StatsLooperHandler handler;

   public StatsCollector(SharedHelper cache) {
      this.cache = cache;
      // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
      HandlerThread thread = new HandlerThread("Picasso-Stats", 10);
      thread.start();
      // getLooper blocks until the new thread has prepared its looper, which is why start is
      // called first.
      Looper looper = thread.getLooper();
      // read only so that the shared builder's class is initialized
      StringBuilder sharedBuilder = SharedStringBuilder.builder;
      Handler looperHandler = new AppHandler(looper, 3);
      // One message is posted to the AppHandler one second after construction.
      long delay = 1000L;
      looperHandler.sendMessageDelayed(looperHandler.obtainMessage(), delay);
      // This handler runs on the same thread as the AppHandler and keeps a reference to this
      // collector.
      StatsLooperHandler statsHandler = new StatsLooperHandler(thread.getLooper(), this, 1);
      this.handler = statsHandler;
   }

   public final StatsSnapshot snapshot() {
      // cache.value must be a BitmapMemoryCache, otherwise the cast throws ClassCastException.
      // Both sizes are read from it on every snapshot.
      int maxSize = ((BitmapMemoryCache)this.cache.value).maxSize();
      int size = ((BitmapMemoryCache)this.cache.value).size();
      long cacheHits = this.cacheHits;
      long cacheMisses = this.cacheMisses;
      long totalDownloadSize = this.totalDownloadSize;
      long totalOriginalBitmapSize = this.totalOriginalBitmapSize;
      long totalTransformedBitmapSize = this.totalTransformedBitmapSize;
      long averageOriginalBitmapSize = this.averageOriginalBitmapSize;
      long averageTransformedBitmapSize = this.averageTransformedBitmapSize;
      long downloadCount = this.downloadCount;
      int originalBitmapCount = this.originalBitmapCount;
      int transformedBitmapCount = this.transformedBitmapCount;
      int cachedBitmapCount = this.cachedBitmapCount;
      // The timestamp is the wall-clock time taken when the snapshot is built, not when the
      // counters last changed.
      long timestamp = System.currentTimeMillis();
      StatsSnapshot snapshot = new StatsSnapshot(maxSize, size, cacheHits, cacheMisses, totalDownloadSize, totalOriginalBitmapSize, totalTransformedBitmapSize, averageOriginalBitmapSize, averageTransformedBitmapSize, downloadCount, originalBitmapCount, transformedBitmapCount, cachedBitmapCount, timestamp);
      return snapshot;
   }
}
