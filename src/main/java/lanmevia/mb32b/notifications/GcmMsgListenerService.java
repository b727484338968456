/*
 * Turns an incoming push message into a status-bar notification, but only when the data bundle
 * carries forceDisplay set to "true". Optional trace JSON is parsed first: one array is reported
 * at once, and the click, play and subscribe arrays are kept for the notification's intents.
 * String fields from the bundle then choose one of four expanded layouts, shown beside a shared
 * collapsed view. Every notification is posted under one fixed id, and when a thumbnail applies
 * the image is loaded afterwards on the main thread into the same expanded view and notification.
 */
package lanmevia.mb32b.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GcmListenerService;

import lanmevia.mb32b.MainPage;
import lanmevia.mb32b.R;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONObject;

import unnamed.NotificationImageLoader;
import unnamed.PushNotificationHelper;

public class GcmMsgListenerService extends GcmListenerService {
    /**
     * The fixed id given to notify and to the image loader, so a new push replaces the previous
     * notification and the late-loaded image lands in that same one.
     */
    private static final int notifyId = 12321;

    private NotificationManager notificationManager;
    /**
     * Kept as a field so the posted Runnable can still reach the expanded view after
     * onMessageReceived returns; each message overwrites it.
     */
    RemoteViews bigRemoteViews;

    /**
     * Called when message is received.
     *
     * @param from SenderID
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Push values arrive as strings, so a missing key or any text other than "true"
        // (case-insensitive) gives false, and then nothing is reported, shown or scheduled.
        boolean forceDisplay = data.containsKey("forceDisplay")
                ? Boolean.parseBoolean(data.getString("forceDisplay")) : false;

        if (forceDisplay) {
            String jsonOnClick = null, jsonOnPlay = null, jsonOnSubscribe = null;

            // A missing trace (null passed to JSONObject) or malformed JSON is swallowed; arrays
            // read before the failure keep their text and the rest stay null.
            try {
                String trace = data.getString("trace");
                JSONObject jObj = new JSONObject(trace);

                // This array is reported as soon as the push arrives, while the other three are
                // carried as JSON text in intent extras until the user taps.
                if (!jObj.isNull("onReceiveResponse")) {
                    MixerBoxUtils.reportTrace(this, jObj.getJSONArray("onReceiveResponse"));
                }

                if (!jObj.isNull("onClick")) {
                    jsonOnClick = jObj.getJSONArray("onClick").toString();
                }

                if (!jObj.isNull("onPlay")) {
                    jsonOnPlay = jObj.getJSONArray("onPlay").toString();
                }

                if (!jObj.isNull("onSubscribe")) {
                    jsonOnSubscribe = jObj.getJSONArray("onSubscribe").toString();
                }
            } catch (Exception ignored) {
            }

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String playlist, music, iaaId, iaaLink, playlistName, itemCount, ownerId, ownerName, thumbnail;
            // Absent keys default to empty strings so that the equals("") checks below can test
            // for presence.
            playlist = music = iaaId = iaaLink = playlistName = itemCount = ownerId = ownerName = thumbnail = "";
            // With no tab key, tab stays 0 and the whole notification-building block below is
            // skipped.
            int tab = 0;// default

            Intent intent = new Intent(this, MainPage.class);

            if (data.containsKey("playlist")) {
                playlist = data.getString("playlist");
            }

            if (data.containsKey("playlistName")) {
                playlistName = data.getString("playlistName");
            }

            if (data.containsKey("music")) {
                music = data.getString("music");
            }

            // The iaa value is a JSON object with id and link; any parse failure leaves both iaaId
            // and iaaLink empty.
            if (data.containsKey("iaa")) {
                try {
                    JSONObject jObj = new JSONObject(data.getString("iaa"));
                    iaaId = jObj.getString("id");
                    iaaLink = jObj.getString("link");
                } catch (Exception ignore) {
                    iaaId = "";
                }
            }

            if (data.containsKey("tab")) {
                tab = PushNotificationHelper.parseTab(data.getString("tab"));
            }

            // Only a non-zero tab builds and posts a notification; the setLocalNotification check
            // further down still runs when tab is 0.
            if (tab != 0) {
                if (data.containsKey("itemCount")) {
                    itemCount = data.getString("itemCount");
                }

                if (data.containsKey("ownerId")) {
                    ownerId = data.getString("ownerId");
                }

                if (data.containsKey("ownerName")) {
                    ownerName = data.getString("ownerName");
                }

                if (data.containsKey("thumbnail")) {
                    thumbnail = data.getString("thumbnail");
                }

                String message = data.getString("message");

                // Tapping the notification body carries -1, false and the onClick trace; the play
                // and subscribe buttons below pass different values in those positions.
                intent.putExtras(PushNotificationHelper.buildExtras(tab, -1, false, playlist, playlistName, music, iaaId, iaaLink, jsonOnClick));
                // CLEAR_TOP together with SINGLE_TOP reuses a MainPage already on top of the task,
                // which then receives these extras through onNewIntent instead of a new instance
                // being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with the
                // same request code, so a tap carries the latest push's data; the three distinct
                // request codes keep body, play and subscribe from overwriting each other.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 1234583, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_collapse);
                remoteViews.setTextViewText(R.id.notification_text, message);

                boolean needLoadImg = false;
                // True only when all five of playlist, playlistName, itemCount, ownerId and
                // ownerName are non-empty; it selects the playlist layouts that carry play and
                // subscribe buttons.
                boolean isShowTextOnly =
                        !playlist.equals("") && !playlistName.equals("") && !itemCount.equals("") &&
                                !ownerId.equals("") && !ownerName.equals("");

                // Example: all five playlist fields set with an empty thumbnail gives the plain
                // playlist layout; the same fields plus a thumbnail URL give the image variant and
                // set needLoadImg.
                if (isShowTextOnly) {
                    if (thumbnail == null || thumbnail.equals("")) {
                        bigRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_playlist);
                    } else {
                        needLoadImg = true;
                        bigRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_playlist_with_img);
                    }

                    bigRemoteViews.setTextViewText(R.id.notification_text, message);

                    Intent intent2 = new Intent(getApplicationContext(), MainPage.class);
                    // The play button passes 1 and false with the onPlay trace, while the
                    // subscribe intent below passes -1 and true with the onSubscribe trace.
                    intent2.putExtras(PushNotificationHelper.buildPlaylistExtras(tab, 1,
                            false, playlist, playlistName, music, itemCount, ownerId, ownerName, thumbnail, iaaId, iaaLink, jsonOnPlay));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent playPendingIntent = PendingIntent.getActivity(getApplicationContext(), 1234585, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

                    Intent intent3 = new Intent(getApplicationContext(), MainPage.class);
                    intent3.putExtras(PushNotificationHelper.buildPlaylistExtras(tab, -1,
                            true, playlist, playlistName, music, itemCount, ownerId, ownerName, thumbnail, iaaId, iaaLink, jsonOnSubscribe));
                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent subscribePendingIntent = PendingIntent.getActivity(getApplicationContext(), 1234586, intent3, PendingIntent.FLAG_UPDATE_CURRENT);

                    bigRemoteViews.setOnClickPendingIntent(R.id.notification_rl_btn_play, playPendingIntent);
                    bigRemoteViews.setOnClickPendingIntent(R.id.notification_rl_btn_subscribe, subscribePendingIntent);
                } else if (thumbnail != null && !thumbnail.equals("")) {
                    needLoadImg = true;
                    bigRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_thumbnail);
                    bigRemoteViews.setTextViewText(R.id.notification_text, message);
                } else {
                    bigRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_extend);
                    bigRemoteViews.setTextViewText(R.id.notification_text, message);
                }

                // The collapsed custom view, the custom expanded view and the BigTextStyle text
                // all show the same message under a fixed title.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_status_bar)
                                .setContentTitle("MixerBox 3")
                                .setContentIntent(resultPendingIntent)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                                .setContent(remoteViews)
                                .setCustomContentView(remoteViews)
                                .setCustomBigContentView(bigRemoteViews)
                                .setContentText(message);
                // API 21 and later use the white status-bar icon in place of the one set above.
                if (Build.VERSION.SDK_INT >= 21) {
                    mBuilder.setSmallIcon(R.drawable.ic_status_bar_white);
                }

                mBuilder.setContentIntent(resultPendingIntent);
                Notification notification = mBuilder.build();
                // Defaults is assigned rather than combined, so a "true" push_sound replaces the
                // lights default with the sound default.
                notification.defaults = Notification.DEFAULT_LIGHTS;

                if (data.containsKey("push_sound")) {
                    if (Boolean.parseBoolean(data.getString("push_sound"))) {
                        notification.defaults = Notification.DEFAULT_SOUND;
                    }
                }

                if (data.containsKey("push_vibrate")) {
                    if (Boolean.parseBoolean(data.getString("push_vibrate"))) {
                        // Pattern of no delay followed by 150 ms of vibration, applied only when
                        // push_vibrate is "true".
                        notification.vibrate = new long[]{0L, 150L};
                    }
                }

                // Posted before any image loads, so the notification shows at once without its
                // thumbnail.
                notificationManager.notify(notifyId, notification);

                if (needLoadImg) {
                    // Copied into final locals because the anonymous Runnable can only capture
                    // final or effectively final variables.
                    final String thumbnailUrl = thumbnail;

                    final Notification notification1 = notification;

                    // Load the thumbnail on the main thread into the expanded view of the posted notification.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The loader gets the expanded view, the fixed id and the built
                            // notification so the image is placed in the view of the notification
                            // already posted.
                            NotificationImageLoader.with(getApplicationContext()).load(thumbnailUrl).into(bigRemoteViews, notifyId, notification1);
                        }
                    });
                }
            }

            // Checked regardless of tab, so a forced push with tab 0 can still schedule a local
            // notification.
            boolean setLocalNotification = data.containsKey("setLocalNotification")
                    ? Boolean.parseBoolean(data.getString("setLocalNotification")) : false;

            if (setLocalNotification) {
                PushNotificationHelper.scheduleLocalNotification(this);
            }
        }

        new StringBuilder("gcm Received: ").append(data.toString());
    }
}
