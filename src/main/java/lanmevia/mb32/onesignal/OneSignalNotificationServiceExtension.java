/*
 * Customises incoming push notifications. remoteNotificationReceived copies every field of the
 * received notification into a MutablePushNotification, attaches a CompositeCallback built with
 * code 22 as its extender, and completes the event with that copy. buildNotification runs the
 * builder logic. When the push has a body and a "tab" key, it styles the builder with custom
 * collapsed and expanded layouts and picks a channel from the sound and vibration flags. Otherwise
 * it stores reload-player flags from the push data through SettingsCache. Either way it returns
 * the builder it was given.
 */
package lanmevia.mb32.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.onesignal.OSNotificationReceivedEvent;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CompositeCallback;
import unnamed.MutablePushNotification;
import unnamed.PushNotification;
import unnamed.RemoteNotificationReceivedHandler;
import unnamed.SettingsCache;

public final class OneSignalNotificationServiceExtension implements RemoteNotificationReceivedHandler {
    /**
     * Public entry point to the builder logic below; it adds nothing of its own.
     */
    public static NotificationCompat.Builder buildNotification(PushNotification notification, Context context,
            NotificationCompat.Builder builder) throws JSONException {
        return remoteNotificationReceived$lambda$0(notification, context, builder);
    }

    /**
     * The builder is styled only when the body is non-empty and additionalData has a non-null
     * "tab" entry. A push with data but an empty body falls into the reload branch, and a push
     * with no data leaves the builder untouched.
     */
    private static final NotificationCompat.Builder remoteNotificationReceived$lambda$0(PushNotification notification,
            Context context, NotificationCompat.Builder builder) throws JSONException {
        String body = notification.body;
        JSONObject additionalData = notification.additionalData;
        if (!TextUtils.isEmpty(body) && additionalData != null && !additionalData.isNull("tab")) {
            // Missing flags default to false, so a push without either key lands on the level 0
            // channel.
            boolean optBooleanCompact = additionalData.optBoolean("push_sound", false);
            boolean optBooleanCompact2 = additionalData.optBoolean("push_vibration", false);
            // Both layouts show the same body text. The collapsed one serves the normal and
            // heads-up views, and the expanded one serves the big view.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_push_notification_collapse);
            remoteViews.setTextViewText(R.id.notification_text, body);
            RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.layout_push_notification_extend);
            remoteViews2.setTextViewText(R.id.notification_text, body);
            // A later setSmallIcon call replaces this icon with the white variant, and the last
            // call is the one that holds.
            builder.setSmallIcon(R.drawable.ic_status_bar);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            builder.setCustomContentView(remoteViews);
            builder.setCustomHeadsUpContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews2);
            builder.setContentTitle(context.getString(R.string.aaa_local_notification_small_title_playlist));
            builder.setContentText(body);
            builder.setContent(remoteViews);
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews2);
            builder.setTicker(body);
            int i = Build.VERSION.SDK_INT;
            builder.setSmallIcon(R.drawable.ic_status_bar_white);
            // Channel ids are applied only from API 26 on, so older devices keep the builder
            // without a channel.
            if (i >= 26) {
                // Channel is chosen by the sound and vibration flags of the push
                if (optBooleanCompact && optBooleanCompact2) {
                    int i3 = MainPage.notificationChannelVersion;
                    // Example: sound true and vibration true gives level 3. Sound only gives level
                    // 2, vibration only gives level 1, and neither gives level 0.
                    builder.setChannelId("MixerBox_level_3");
                } else if (optBooleanCompact) {
                    int i4 = MainPage.notificationChannelVersion;
                    builder.setChannelId("MixerBox_level_2");
                } else if (optBooleanCompact2) {
                    int i5 = MainPage.notificationChannelVersion;
                    builder.setChannelId("MixerBox_level_1");
                } else {
                    int i6 = MainPage.notificationChannelVersion;
                    builder.setChannelId("MixerBox_level_0");
                }
            }
        } else if (additionalData != null) {
            // "reloadPlayer" is checked first, so when a payload carries both keys only
            // reloadPlayer is stored. Boolean.parseBoolean yields true only for the text "true" in
            // any letter case; any other value stores false.
            if (!additionalData.isNull("reloadPlayer")) {
                boolean parseBoolean = Boolean.parseBoolean(additionalData.getString("reloadPlayer"));
                // With a null context, nothing is written to SettingsCache.
                if (context == null) {
                    SharedPreferences sharedPreferences = SettingsCache.prefs;
                } else {
                    SettingsCache.putBoolean(context, "shouldreloadplayer", parseBoolean);
                }
            } else if (!additionalData.isNull("forceReloadPlayer")) {
                boolean parseBoolean2 = Boolean.parseBoolean(additionalData.getString("forceReloadPlayer"));
                if (context == null) {
                    SharedPreferences sharedPreferences2 = SettingsCache.prefs;
                } else {
                    // The key is written exactly as spelled here, and readers must use the same
                    // spelling.
                    SettingsCache.putBoolean(context, "shouldforecereloadplayer", parseBoolean2);
                }
            }
        }
        return builder;
    }

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        // The event's own notification is read-only here, so its fields are copied into a mutable
        // instance below.
        PushNotification notification = notificationReceivedEvent.getNotification();
        // Copy of the received notification that gets a custom extender
        PushNotification mutableNotification = new MutablePushNotification();
        mutableNotification.lockScreenVisibility = 1;
        mutableNotification.groupedNotifications = notification.groupedNotifications;
        mutableNotification.androidNotificationId = notification.androidNotificationId;
        mutableNotification.notificationId = notification.notificationId;
        mutableNotification.templateName = notification.templateName;
        mutableNotification.templateId = notification.templateId;
        mutableNotification.title = notification.title;
        mutableNotification.body = notification.body;
        mutableNotification.additionalData = notification.additionalData;
        mutableNotification.smallIcon = notification.smallIcon;
        mutableNotification.largeIcon = notification.largeIcon;
        mutableNotification.bigPicture = notification.bigPicture;
        mutableNotification.smallIconAccentColor = notification.smallIconAccentColor;
        mutableNotification.launchURL = notification.launchURL;
        mutableNotification.sound = notification.sound;
        mutableNotification.ledColor = notification.ledColor;
        mutableNotification.lockScreenVisibility = notification.lockScreenVisibility;
        mutableNotification.groupKey = notification.groupKey;
        mutableNotification.groupMessage = notification.groupMessage;
        mutableNotification.actionButtons = notification.actionButtons;
        mutableNotification.fromProjectNumber = notification.fromProjectNumber;
        mutableNotification.backgroundImageLayout = notification.backgroundImageLayout;
        mutableNotification.collapseId = notification.collapseId;
        mutableNotification.priority = notification.priority;
        mutableNotification.rawPayload = notification.rawPayload;
        mutableNotification.sentTime = notification.sentTime;
        mutableNotification.ttl = notification.ttl;
        // The extender holds the original notification and the context, and complete hands the
        // copy with this extender back to the event in place of the received notification.
        mutableNotification.notificationExtender = new CompositeCallback(22, notification, context);
        notificationReceivedEvent.complete(mutableNotification);
    }
}
