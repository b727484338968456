/*
 * On a broadcast, closes every AppOptions in AppOptions.registry while holding AppOptions.lock,
 * then unregisters itself through the context given at construction, so no later broadcast reaches
 * this instance.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
  public static final AtomicReference instanceRef = new AtomicReference<>();
  public final Context context;

  public ShutdownReceiver(Context context) {
    this.context = context;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    synchronized (AppOptions.lock) {
      for (AppOptions options : (Collection<AppOptions>) AppOptions.registry.values()) {
        options.close();
      }
    }
    this.context.unregisterReceiver(this);
  }
}
