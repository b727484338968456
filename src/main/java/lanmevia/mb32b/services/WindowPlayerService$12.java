/*
 * Runnable that posts one notification twice on the given channel under id 12161, first with the
 * service's primary notification views and then with its secondary ones.
 */
package lanmevia.mb32b.services;

import android.app.Notification;

import unnamed.NotificationHelper;

final class WindowPlayerService$12
  implements Runnable
{
  final WindowPlayerService this$0;
  final String val$channelId;
  final Notification val$notification;
  
  WindowPlayerService$12(WindowPlayerService service, String channelId, Notification notification)
  {
    this$0 = service;
    val$channelId = channelId;
    val$notification = notification;
  }
  
  /**
   * The view fields are read when this runs, not when it is built, so it uses whatever views the
   * service holds at that moment.
   */
  public final void run()
  {
    NotificationHelper.getInstance(this$0.getApplicationContext()).forChannel(val$channelId).postNotification(this$0.primaryNotificationViews, 12161, val$notification);
    NotificationHelper.getInstance(this$0.getApplicationContext()).forChannel(val$channelId).postNotification(this$0.secondaryNotificationViews, 12161, val$notification);
  }
}
