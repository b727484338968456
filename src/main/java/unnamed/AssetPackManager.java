/*
 * Switches the asset pack state manager between active and inactive. On an activation that found
 * no listener registered, it also hands a TaskRunnable2 to the executor from executorProvider. The
 * listener check holds the state manager's lock, and setActive runs after that lock is released.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AssetPackManager {
   public static final LogTag LOGGER = new LogTag("AssetPackManager", 1);
   public final AssetStorage storageManager;
   public final TaskExecutor serviceProvider;
   public final AssetPackStateManager stateManager;
   public final TaskExecutor executorProvider;

   public AssetPackManager(AssetStorage storageManager, TaskExecutor serviceProvider, AssetPackStateManager stateManager, TaskExecutor executorProvider) {
      new Handler(Looper.getMainLooper());
      this.storageManager = storageManager;
      this.serviceProvider = serviceProvider;
      this.stateManager = stateManager;
      this.executorProvider = executorProvider;
   }

   public final void updateState(boolean active) {
      AssetPackStateManager manager = this.stateManager;
      boolean hadListener = false;
      // Only the listener read is guarded. hadListener records whether a listener existed before
      // setActive, so the task is queued only when activating with none.
      synchronized(this.stateManager) {
         if (manager.listener != null) {
            hadListener = true;
         }
      }

      manager.setActive(active);
      if (active && !hadListener) {
         ((Executor)this.executorProvider.get()).execute(new TaskRunnable2(this, 10));
      }

   }
}
