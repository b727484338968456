/*
 * A com.onesignal.d subclass whose k hook logs the session state name and, when the state lacks
 * flag 2 and e() is at least a, schedules a SyncScheduler task 30000 ms later. d returns a fresh
 * empty list; f ignores its list.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class SyncTimeService extends com.onesignal.d {
  @Override
  public final ArrayList d() {
    return new ArrayList<>();
  }

  @Override
  public final void k(int state) {
    String className = SyncTimeService.class.getSimpleName();
    String suffix = " sendTime with: " + MessageHelper.sessionStateName(state);
    String message = className + suffix;
    com.onesignal.z.b(6, message, null);
    boolean skip = DeliveryStatusMapper.hasFlag(state, 2);
    if (!skip) {
      if (e() >= a) {
        SyncScheduler scheduler = SyncScheduler.getInstance();
        Context context = com.onesignal.z.b_3;
        com.onesignal.z.b(7, "OSSyncService scheduleSyncTask:SYNC_AFTER_BG_DELAY_MS: 30000", null);
        scheduler.schedule(30000L, context);
      }
    }
  }

  @Override
  public final void f(List list) {
  }
}
