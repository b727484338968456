/*
 * Static one-line wrappers over NotificationChannel, NotificationChannelGroup and
 * Notification.Builder calls that need API 26. Most forward their arguments unchanged. The rest
 * supply fixed values: channel ids and names, importance levels, a null shortcut id, or a zero
 * timeout.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.net.Uri;

public abstract class NotificationChannelHelper {
    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        // A null shortcut id clears any shortcut id set earlier on this builder.
        return builder.setShortcutId((String) null);
    }

    public static Notification.Builder createBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static NotificationChannel createRestoredChannel() {
        // Fixed id restored_OS_notifications with importance 2, which is
        // NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel("restored_OS_notifications", "Restored", 2);
    }

    public static NotificationChannel createChannel(int i, String str, String str2) {
        // Importance is the first argument here, while the NotificationChannel constructor takes
        // it last.
        return new NotificationChannel(str, str2, i);
    }

    public static NotificationChannel createDefaultChannel(String str, String str2) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel(str, str2, 3);
    }

    public static NotificationChannelGroup createChannelGroup(String str, String str2) {
        return new NotificationChannelGroup(str, str2);
    }

    public static void setGroupAlert(Notification.Builder builder, int i) {
        builder.setGroupAlertBehavior(i);
    }

    public static void setChannelId(Notification.Builder builder, String str) {
        builder.setChannelId(str);
    }

    public static void disableSound(NotificationChannel notificationChannel) {
        // Passing null for both the sound and the audio attributes leaves the channel without
        // sound.
        notificationChannel.setSound(null, null);
    }

    public static void setSoundUri(NotificationChannel notificationChannel, Uri uri) {
        // The audio attributes are null, so only the sound URI is set.
        notificationChannel.setSound(uri, null);
    }

    public static Notification.Builder setNoTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0);
    }

    public static NotificationChannel createFcmFallbackChannel() {
        // Fixed id fcm_fallback_notification_channel, named Miscellaneous, at importance 3.
        return new NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous", 3);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }
}
