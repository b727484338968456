/*
 * Hooks into OneSignal's NotificationExtenderService so that pushes with body text and a "tab"
 * extra are shown with the app's own layouts. The handler reads the payload's body and extra data
 * into fields, applies the push_sound and push_vibration flags, and then builds settings whose
 * extender takes icons, title, text and the collapsed and expanded custom views from bodyText.
 */
package lanmevia.mb32b.notifications;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.onesignal.NotificationExtenderService;

import lanmevia.mb32b.R;

import org.json.JSONObject;

import unnamed.NotificationFactory;
import unnamed.NotificationPayload;
import unnamed.OverrideSettings;
import unnamed.ReceivedNotification;
import unnamed.SoundController;

public class OneSignalNotificationService extends NotificationExtenderService {
    /**
     * Set by the handler before the extender runs; the extender later reads it for every text
     * slot.
     */
    private String bodyText;
    private JSONObject extraData;

    /**
     * Always returns true, including when the payload is skipped or an exception is swallowed.
     * Payloads without body text or a "tab" key return before any sound, vibration or custom
     * styling is applied.
     */
    @Override
    protected final boolean a(ReceivedNotification receivedNotification) {
        try {
            NotificationPayload notificationPayload = receivedNotification.c;
            bodyText = notificationPayload.c;
            extraData = notificationPayload.d;

            if (bodyText == null || bodyText.length() <= 0) {
                return true;
            }

            if (extraData == null || extraData.isNull("tab")) {
                return true;
            }

            new StringBuilder("Body: ").append(bodyText);
            // Both flags default to false when the key is absent or its value cannot be read as a
            // boolean.
            boolean pushSound = extraData.optBoolean("push_sound", false);
            boolean pushVibration = extraData.optBoolean("push_vibration", false);
            SoundController.b(pushSound);

            SoundController.d();

            if (pushVibration) {
                Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // A single 150 ms pulse.
                v.vibrate(150);
            }

            NotificationExtenderService.a settings = new NotificationExtenderService.a();
            settings.a = new NotificationCompat.Extender() {
                @Override
                public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                    final RemoteViews collapseRemoteView = new RemoteViews(getPackageName(),
                            R.layout.layout_push_notification_collapse);

                    collapseRemoteView.setTextViewText(R.id.notification_text, bodyText);

                    final RemoteViews extendRemoteView = new RemoteViews(getPackageName(),
                            R.layout.layout_push_notification_extend);

                    extendRemoteView.setTextViewText(R.id.notification_text, bodyText);

                    builder.setSmallIcon(R.drawable.ic_status_bar)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                            .setContentTitle(getResources().getString(R.string.local_notification_small_title_playlist))
                            .setContentText(bodyText)
                            .setContent(collapseRemoteView)
                            .setCustomContentView(collapseRemoteView)
                            .setCustomBigContentView(extendRemoteView)
                            .setTicker(bodyText);

                    // On Lollipop and later, the white icon overrides the one set above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder.setSmallIcon(R.drawable.ic_status_bar_white);
                    }
                    return builder;
                }
            };

            // Settings are built only while a is still null, and b is copied from d_3 when that is
            // present.
            if (a == null) {
                NotificationExtenderService.a currentSettings = this.d_3;
                if (currentSettings != null && currentSettings.b != null) {
                    settings.b = currentSettings.b;
                }
                a = new OverrideSettings();
                a.a = NotificationFactory.a(this, this.c, b, settings);
            }
        } catch (Exception e) {
        }
        return true;
    }
}
