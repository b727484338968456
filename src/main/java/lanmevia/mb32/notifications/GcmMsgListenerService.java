/*
 * Handles messages pushed through the GCM listener. A message flagged forceDisplay reports its
 * receive trace and builds MainPage launch intents carrying playlist, track, iaa and trace extras.
 * It then posts a custom-view notification whose layout and buttons depend on which playlist
 * fields and thumbnail are present, and it may arm a one-day alarm that later reaches
 * LocalNotificationReceiver. Any other message only stores player-reload flags in SettingsCache.
 * The two fields carry the notification manager and the latest expanded view between these steps.
 */
package lanmevia.mb32.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import java.util.Calendar;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONObject;

import unnamed.ChannelSymbols;
import unnamed.DispatchRunnable;
import unnamed.NotificationExtras;
import unnamed.SettingsCache;
import unnamed.VideoQualityConstants;

public class GcmMsgListenerService extends GcmListenerService {

    /**
     * Fetched again from the system service on every forced message, before the notify call that
     * uses it.
     */
    public NotificationManager notificationManager;
    /**
     * Holds the expanded view of the latest posted push; each message with a non-zero tab replaces
     * it with one of four layouts.
     */
    public RemoteViews playlistViews;
    /**
     * Every value is read as a string from data, and absent keys become empty strings or false, so
     * a message with few keys still yields a plainer notification.
     */
    @Override
    public final void onMessageReceived(String from, Bundle data){
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing, null
        // or other value counts as false; the same rule holds for every flag below.
        boolean forceDisplay = data.containsKey("forceDisplay") ? Boolean.parseBoolean(data.getString("forceDisplay")) : false;
        if(forceDisplay) {
            // These stay null unless the trace parses, and null is then passed on into the click,
            // play and subscribe extras.
            String onClickTrace = null;
            String onPlayTrace = null;
            String onSubscribeTrace = null;
            // Any exception, such as a missing or malformed trace, stops parsing at that point:
            // arrays read before it are kept, later ones stay null, and the notification is still
            // built.
            try {
                String trace = data.getString("trace");
                JSONObject traceJSON = new JSONObject(trace);
                // Receive events are reported at once, before anything is shown; the other three
                // arrays are only kept as strings for taps that may come later.
                if(!traceJSON.isNull("onReceiveResponse"))
                    AppUtils.reportEvents(this, traceJSON.getJSONArray("onReceiveResponse"));
                if(!traceJSON.isNull("onClick"))
                    onClickTrace = traceJSON.getJSONArray("onClick").toString();
                if(!traceJSON.isNull("onPlay"))
                    onPlayTrace = traceJSON.getJSONArray("onPlay").toString();
                if(!traceJSON.isNull("onSubscribe"))
                    onSubscribeTrace = traceJSON.getJSONArray("onSubscribe").toString();
            } catch (Exception ex) {}

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Intent intent = new Intent(this, MainPage.class);

            String playlist = data.containsKey("playlist") ? data.getString("playlist") : "";
            String playlistName = data.containsKey("playlistName") ? data.getString("playlistName") : "";
            String music = data.containsKey("music") ? data.getString("music") : "";
            String iaaId = "";
            String iaaLink = "";
            // The iaa value must be a JSON object holding both id and link; if either is missing
            // both fall back to empty, so a half-filled pair never reaches the extras.
            if(data.containsKey("iaa"))
            {
                try {
                    JSONObject iaa = new JSONObject(data.getString("iaa"));
                    iaaId = iaa.getString("id");
                    iaaLink = iaa.getString("link");
                }
                catch (Exception e)
                {
                    iaaId = "";
                    iaaLink = "";
                }

            }
            // A tab of 0, from a missing key or a value parseTab maps to 0, skips posting
            // altogether, while the local alarm step below still runs.
            int tab = data.containsKey("tab") ? ChannelSymbols.parseTab(data.getString("tab")) : 0;
            if (tab != 0) {
                String itemCount = data.containsKey("itemCount") ? data.getString("itemCount") : "";
                String artistId = data.containsKey("ownerId") ? data.getString("ownerId") : "";
                String artist = data.containsKey("ownerName") ? data.getString("ownerName") : "";
                String url = data.containsKey("thumbnail") ? data.getString("thumbnail") : "";

                // The body tap carries -1 and false, the play button below uses 1 and false, and
                // the subscribe button -1 and true, each with its own trace.
                Bundle b = NotificationExtras.build(tab, -1, false, playlist, playlistName, music,iaaId,iaaLink,onClickTrace);
                intent.putExtras(b);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainPage, clearing activities above
                // it, and delivers the new intent to it instead of creating another instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // FLAG_IMMUTABLE exists from API 23; FLAG_UPDATE_CURRENT keeps a matching pending
                // intent but swaps in the new extras.
                int intentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT;
                // Request codes are fixed and differ per target, so a newer push replaces the
                // extras of the same button while body, play and subscribe never overwrite one
                // another.
                PendingIntent defaultPendingIntent = PendingIntent.getActivity(this, (int) 1234583, intent, intentFlag);

                String message = data.getString("message");
                RemoteViews viewCollapse = new RemoteViews(getPackageName(), R.layout.layout_push_notification_collapse);
                viewCollapse.setTextViewText(R.id.notification_text, message);

                boolean displayPlaylistPanel;

                // Play and subscribe buttons are wired only when all five playlist fields are
                // non-empty; otherwise an expanded layout without buttons is used. In both
                // branches a thumbnail url selects the image variant.
                if(!playlist.equals("") && !playlistName.equals("") && !itemCount.equals("") && !artistId.equals("") && !artist.equals("")) {
                    if(url == null || url.equals("")) {
                        playlistViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_playlist);
                        displayPlaylistPanel = false;
                    } else {
                        playlistViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_playlist_with_img);
                        displayPlaylistPanel = true;
                    }
                    playlistViews.setTextViewText(R.id.notification_text, message);
                    Intent playPlaylistIntent = new Intent(getApplicationContext(), MainPage.class);
                    Bundle playIntentBundle = NotificationExtras.build(tab, 1, false, playlist, playlistName, music,iaaId,iaaLink,onPlayTrace);
                    // Besides the built bundle, play and subscribe intents carry the raw count,
                    // owner and thumbnail values.
                    playIntentBundle.putString("itemCount", itemCount);
                    playIntentBundle.putString("artistId", artistId);
                    playIntentBundle.putString("artist", artist);
                    playIntentBundle.putString("url", url);
                    playPlaylistIntent.putExtras(playIntentBundle);
                    playPlaylistIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent playPendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) 1234585, playPlaylistIntent, intentFlag);

                    Intent subscribePlaylistIntent = new Intent(getApplicationContext(), MainPage.class);
                    Bundle subscribeIntentBundle = NotificationExtras.build(tab, -1, true, playlist, playlistName, music,iaaId,iaaLink,onSubscribeTrace);
                    subscribeIntentBundle.putString("itemCount", itemCount);
                    subscribeIntentBundle.putString("artistId", artistId);
                    subscribeIntentBundle.putString("artist", artist);
                    subscribeIntentBundle.putString("url", url);
                    subscribePlaylistIntent.putExtras(subscribeIntentBundle);
                    subscribePlaylistIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent subscribePendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) 1234586, subscribePlaylistIntent, intentFlag);

                    playlistViews.setOnClickPendingIntent(R.id.notification_rl_btn_play, playPendingIntent);
                    playlistViews.setOnClickPendingIntent(R.id.notification_rl_btn_subscribe, subscribePendingIntent);
                }
                else
                {
                    if(url == null || url.equals("")) {
                        playlistViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_extend);
                        playlistViews.setTextViewText(R.id.notification_text, message);
                        displayPlaylistPanel = false;
                    } else {
                        playlistViews = new RemoteViews(getPackageName(), R.layout.layout_push_notification_thumbnail);
                        playlistViews.setTextViewText(R.id.notification_text, message);
                        displayPlaylistPanel = true;
                    }
                }
                final String CHANNEL_ID = null;
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
                mBuilder.setSmallIcon(R.drawable.ic_status_bar);
                mBuilder.setContentTitle("Sonara 3");
                mBuilder.setContentIntent(defaultPendingIntent);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                mBuilder.setStyle(bigTextStyle);//applying wrapping
                // The collapsed view serves as both the custom and the legacy content view, while
                // playlistViews is the expanded one.
                mBuilder.setCustomContentView(viewCollapse).setContent(viewCollapse);
                mBuilder.setCustomBigContentView(playlistViews);
                mBuilder.setContentText(message);
                mBuilder.setSmallIcon(R.drawable.ic_status_bar_white);
                mBuilder.setContentIntent(defaultPendingIntent);

                // On API 26 and later the channel follows both flags: both true gives level 3,
                // sound only 2, vibrate only 1, neither 0. For example push_sound "true" with
                // push_vibrate absent selects level 2.
                boolean pushSound = data.containsKey("push_sound") ? Boolean.parseBoolean(data.getString("push_sound")) : false;
                boolean pushVibrate = data.containsKey("push_vibrate") ? Boolean.parseBoolean(data.getString("push_vibrate")) : false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if(pushSound && pushVibrate) {
                        mBuilder.setChannelId("MixerBox_level_3");
                    }
                    else if(pushSound) {
                        mBuilder.setChannelId("MixerBox_level_2");
                    }
                    else if(pushVibrate) {
                        mBuilder.setChannelId("MixerBox_level_1");
                    }
                    else {
                        mBuilder.setChannelId("MixerBox_level_0");
                    }
                }
                Notification notification = mBuilder.build();
                notification.defaults = Notification.DEFAULT_LIGHTS;
                if(pushSound)
                    notification.defaults = Notification.DEFAULT_SOUND;
                // The pattern waits 0 ms, then vibrates for 150 ms.
                if(pushVibrate)
                    notification.vibrate = new long[]{0, 150};
                // With a fixed id, each new push replaces the one already shown instead of adding
                // another.
                int uniqueID = 12321;
                notificationManager.notify(uniqueID, notification);
                // Only image layouts need the thumbnail, so only then are the url and the posted
                // notification handed to DispatchRunnable on the main thread.
                if(displayPlaylistPanel)
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, url, notification, 1));
            }
            // Checked for every forced message, whether or not a notification was posted above.
            boolean setLocalNotification = data.containsKey("setLocalNotification") ? Boolean.parseBoolean(data.getString("setLocalNotification")) : false;
            if(setLocalNotification) {
                Intent localNotificationIntent = new Intent(this, LocalNotificationReceiver.class);
                Calendar calobj = Calendar.getInstance();
                // Adding 1440 minutes relies on Calendar's lenient rollover: at 10:30 the minute
                // field becomes 1470, which normalizes to 10:30 on the next day.
                calobj.set(Calendar.MINUTE, calobj.get(Calendar.MINUTE) + 24 * 60);
                int intentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT;
                // The request code is fixed, so arming again with an equal pending intent replaces
                // the earlier alarm, and at most one such alarm is pending.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, VideoQualityConstants.itags[2], localNotificationIntent, intentFlag);
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // RTC does not wake the device; an alarm whose time passes during sleep fires at
                // the next wake.
                am.set(AlarmManager.RTC, calobj.getTimeInMillis(), pendingIntent);
            }
        } else {
            // reloadPlayer is checked first, so when both keys are present forceReloadPlayer is
            // not stored.
            if(data.containsKey("reloadPlayer")) {
                boolean reloadPlayer = data.containsKey("reloadPlayer") ? Boolean.parseBoolean(data.getString("reloadPlayer")) : false;
                SettingsCache.putBoolean(this, "shouldreloadplayer", reloadPlayer);
            } else if(data.containsKey("forceReloadPlayer")) {
                boolean forceReloadPlayer = data.containsKey("forceReloadPlayer") ? Boolean.parseBoolean(data.getString("forceReloadPlayer")) : false;
                SettingsCache.putBoolean(this, "shouldforecereloadplayer", forceReloadPlayer);
            }
        }
        data.toString();
    }
}
