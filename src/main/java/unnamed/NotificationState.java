package unnamed;

import androidx.core.app.NotificationCompat;

/**
 * Pairs a notification builder with an active flag kept alongside it.
 */
public final class NotificationState {
   public boolean active;
   public NotificationCompat.Builder builder;
}
