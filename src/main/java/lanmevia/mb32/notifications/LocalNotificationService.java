/*
 * Builds a local reminder notification. Each start sends a GET built from the first-launch time,
 * and a LocalNotificationCallback handles the reply. notifyRotating raises a stored counter: on
 * even counts it asks the server for playlists recommended from stored artists, and on odd counts
 * it searches the device database for an own playlist, a subscription or a history song, starting
 * with a different kind each time. showNotification turns the chosen item into three MainPage
 * intents and a custom-view notification whose text depends on sourceType, serverText and
 * songNames. It then reports the event and records the item in history.
 */
package lanmevia.mb32.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpClient2;
import unnamed.DatabaseHelper;
import unnamed.LocalNotificationCallback;
import unnamed.MediaItem2;
import unnamed.SettingsCache;
import unnamed.TrackEntry;

public class LocalNotificationService extends Service {

    /**
     * Same value as the server entry of sourceType.
     */
    public static final int DEFAULT_SOURCE = 0;

    /**
     * Starts at -1, and any value outside 0 to 3 at build time gives the text Undefined;
     * notifyRotating sets it before every local showNotification.
     */
    public int sourceType = -1; // 0:server, 1:local playlist, 2:subscription, 3:local track
    /**
     * Text format for sourceType 0, with #Playlist# and #Song# placeholders; when empty, the
     * local_notification_server string is used instead.
     */
    public String serverText = "";
    /**
     * Read by position per source: history songs use index 2 when more than two entries exist,
     * subscriptions use index 1 when more than one exists, and everything else uses index 0. When
     * the list is empty, a per-source string resource is used.
     */
    public final ArrayList songNames = new ArrayList();
    public DatabaseHelper database = null;
    /**
     * Rebuilt by each showNotification before any bundle is made, since playlistBundle and
     * songBundle copy it as a string.
     */
    public JSONArray trace = new JSONArray();

    /**
     * The GET reply goes to a LocalNotificationCallback created with kind 0. START_NOT_STICKY
     * keeps a killed service from being recreated without a pending intent.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        intent.getExtras();

        HttpClient2.get(HttpClient2.buildUrlForAccount(SettingsCache.getFirstLaunchTime(this)), new LocalNotificationCallback(this, this, 0));

        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent){
        return null;//do nothing
    }

    /**
     * Posts stored artist names to getRecommendPlaylists with a limit of 25 and the stored access
     * token in the query, passing the reply to a callback of kind 1. Missing or malformed stored
     * JSON yields an empty form body.
     */
    public final void fetchRecommendations(){

        Context ctx = getApplicationContext();
        JSONArray recommendArtistsArr;
        try {
            recommendArtistsArr = new JSONArray(SettingsCache.getString(ctx, "recommendartistsjson", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            recommendArtistsArr = new JSONArray();
        }
        recommendArtistsArr.toString();

        FormBody.Builder mbodybuilder = new FormBody.Builder();
        // Entries that are no object or have no name are skipped, but i keeps counting, so the keys
        // can have gaps, for example artists[0], artists[2].
        for(int i = 0; i < recommendArtistsArr.length(); ++i) {
            JSONObject infoobject;
            try {
                infoobject = recommendArtistsArr.getJSONObject(i);
                mbodybuilder.add("artists[" + i + "]", infoobject.getString("name"));
            } catch (JSONException e) {
                continue;
            }
        }

        String accesstoken = SettingsCache.getFacebookToken(MyApplication.instance);
        String url = HttpClient2.buildUrl("getRecommendPlaylists");
        HttpClient2.post(url + "&limit=25&accessToken=" + accesstoken, mbodybuilder.build(), new LocalNotificationCallback(this, this, 1));
    }

    /**
     * Needs ref, title, ownerId, owner, size, thumbnailHQ and isAlbum. Any missing or mistyped key
     * makes it return null, so callers must check. The sixth argument is always empty.
     */
    public static MediaItem2 parsePlaylist(LocalNotificationService localNotificationService, JSONObject infoobject) {
        MediaItem2 rtn = null;
        try {
            rtn = new MediaItem2(
                    infoobject.getString("ref"),
                    infoobject.getString("title"),
                    infoobject.getString("ownerId"),
                    infoobject.getString("owner"),
                    infoobject.getString("size"),
                    "",
                    infoobject.getString("thumbnailHQ"),
                    infoobject.getBoolean("isAlbum")
            );
        }
        catch (JSONException e) {
        }
        return rtn;
    }

    /**
     * The counter is raised before it is read, so the first call sees 1. Even counts go to the
     * server; odd counts try the local kinds starting at counter % 3. For example, counts 1, 3 and
     * 5 start with subscriptions (1), own playlists (0) and history songs (2), so each kind leads
     * in turn.
     */
    public static void notifyRotating(LocalNotificationService toEventObj) {

        Context ctx = toEventObj.getApplicationContext();
        SettingsCache.putInt(ctx, SettingsCache.getInt(ctx, 0, "localnotificationcounter") + 1, "localnotificationcounter");

        int counter = SettingsCache.getInt(toEventObj.getApplicationContext(), 0, "localnotificationcounter");
        if (counter % 2 == 0) {
            toEventObj.fetchRecommendations();
            return;
        } else {

            // Stays 0 when no local kind yields an item, the value showNotification treats as the
            // server source.
            toEventObj.sourceType = 0; // default
            counter = SettingsCache.getInt(toEventObj.getApplicationContext(), 0, "localnotificationcounter");
            int rotatingmax = 3;
            int showNotiType = counter % rotatingmax;
            // Three passes try each kind once, with an empty kind moving on to the next modulo 3.
            for (int i = 0; i < rotatingmax; ++i) {
                if(showNotiType == 0) {
                    MediaItem2 playlist = toEventObj.findPlaylist(true);
                    if (playlist != null) {
                        toEventObj.sourceType = 1;
                        toEventObj.showNotification(playlist, "localPlaylist");
                        toEventObj.stopSelf();
                        return;
                    }
                } else if(showNotiType == 1) {
                    MediaItem2 playlist = toEventObj.findPlaylist(false);
                    if (playlist != null) {
                        toEventObj.sourceType = 2;
                        toEventObj.showNotification(playlist, "localSubscription");
                        toEventObj.stopSelf();
                        return;
                    }
                } else {
                    DatabaseHelper db = toEventObj.getDatabase();

                    // Scans the first 50 songs by ORDERS and keeps the first whose PID and NAME
                    // are not in history kind 1. TrackEntry fields come from column positions 1 to
                    // 7, so the table's column order must match.
                    Cursor cursor = db.database.rawQuery("SELECT * FROM tableSong ORDER BY ORDERS LIMIT 0, 50", null);
                    cursor.getCount();
                    int indexPID = cursor.getColumnIndex("PID");
                    int indexTitle = cursor.getColumnIndex("NAME");

                    TrackEntry track = null;
                    while (cursor.moveToNext()) {
                        if (!db.containsEntry(1, cursor.getString(indexPID), cursor.getString(indexTitle))) {
                            track = new TrackEntry(
                                    cursor.getString(1),
                                    cursor.getString(2),
                                    cursor.getString(3),
                                    cursor.getString(4),
                                    cursor.getInt(5),
                                    cursor.getInt(6),
                                    cursor.getString(7)
                            );
                            break;
                        }
                    }
                    cursor.close();

                    if (track != null) {
                        toEventObj.sourceType = 3;
                        toEventObj.showNotification(track, "localSong");
                        toEventObj.stopSelf();
                        return;
                    }
                }

                showNotiType = (showNotiType + 1) % rotatingmax;
            }
            // Reached only when all three kinds came up empty; the failure is logged before
            // falling back to server recommendations.
            AppUtils.logEvent(toEventObj, null, "LocalNotificationClientFailed");
            toEventObj.fetchRecommendations();
        }

    }

    /**
     * #Playlist# gets the quoted playlist title, prefixed with artist and a dash for local
     * playlists, and #Song# gets the quoted track name. A placeholder not matching the object's
     * type is removed, so "Try #Playlist# #Song#" with a non-local playlist titled Chill gives
     * "Try "Chill" ".
     */
    public static String formatNotificationText(Object object, String format) {
        String msg;
        if (object instanceof MediaItem2) {
            MediaItem2 playlist = (MediaItem2) object;
            String title = playlist.local ? playlist.artist + " - " + playlist.title : playlist.title;
            title = "\"" + title + "\"";
            msg = format.replace("#Playlist#", title);
        } else {
            msg = format.replace("#Playlist#", "");
        }

        if (object instanceof TrackEntry) {
            TrackEntry track = (TrackEntry) object;
            String title = track.trackName;
            title = "\"" + title + "\"";
            msg = msg.replace("#Song#", title);
        } else {
            msg = msg.replace("#Song#", "");
        }

        return msg;
    }

    /**
     * Opens tab 2 marked as local; itemCount comes from duration and artistId from album, as the
     * MediaItem2 fields stand.
     */
    public final Bundle playlistBundle(MediaItem2 playlist) {
        Bundle b = new Bundle();
        b.putString("from", "local");
        b.putInt("tab", 2);
        b.putString("trace", trace.toString());
        b.putString("playlistId", playlist.id);
        b.putString("playlistName", playlist.title);
        b.putString("itemCount", playlist.duration);
        b.putString("artistId", playlist.album);
        b.putString("artist", playlist.artist);
        b.putString("url", playlist.thumbnail);
        return b;
    }

    /**
     * Besides tab, source and trace, a song carries only its ytId as musicId.
     */
    public final Bundle songBundle(TrackEntry track) {
        Bundle b = new Bundle();
        b.putString("from", "local");
        b.putInt("tab", 2);
        b.putString("trace", trace.toString());
        b.putString("musicId", track.ytId);
        return b;
    }

    /**
     * Created on first use and kept for the service's lifetime.
     */
    public final DatabaseHelper getDatabase() {
        if (database == null) {
            database = DatabaseHelper.getInstance(getApplicationContext());
        }
        return database;
    }

    /**
     * The count runs only while the database is open, so a closed database returns null. Otherwise
     * rows are read in ORDERS order, and the first with more than four items whose MB_ID and NAME
     * are not in history kind 0 is returned. Fields come from column positions 1 to 7; isAlbum
     * reads column 9 for subscriptions and is always false for own playlists.
     */
    public final MediaItem2 findPlaylist(boolean mine) {
        DatabaseHelper db = getDatabase();
        int counter = 0;
        if (mine) {
            if (db.database.isOpen()) {
                Cursor cursor = db.database.rawQuery("SELECT * FROM tableMyPlaylist", null);
                counter = cursor.getCount();
                cursor.close();
            }
        } else {
            if (db.database.isOpen()) {
                Cursor cursor = db.database.rawQuery("SELECT * FROM tablePlaylist", null);
                counter = cursor.getCount();
                cursor.close();
            }
        }

        if (counter > 0) {
            Cursor cursor;
            if (mine) {
                cursor = db.database.rawQuery("SELECT * FROM tableMyPlaylist ORDER BY ORDERS", null);
            } else {
                cursor = db.database.rawQuery("SELECT * FROM tablePlaylist ORDER BY ORDERS", null);
            }
            int indexITEM = cursor.getColumnIndex("ITEM_COUNT");
            int indexMBID = cursor.getColumnIndex("MB_ID");
            int indexTitle = cursor.getColumnIndex("NAME");

            MediaItem2 playlist = null;
            while (cursor.moveToNext()) {
                if (cursor.getInt(indexITEM) > 4 && !db.containsEntry(0, cursor.getString(indexMBID), cursor.getString(indexTitle))) {
                    playlist = new MediaItem2(
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getString(7),
                            !mine && cursor.getInt(9) == 1 // isAlbum
                    );
                    break;
                }
            }
            cursor.close();
            return playlist;
        }

        return null;
    }

    /**
     * object must be a MediaItem2 or a TrackEntry; anything else leaves the bundle null, and the
     * first putInt throws. The three intents differ only in their extras: body (play -1, subscribe
     * false), play (1, false) and subscribe (-1, true).
     */
    public final void showNotification(Object object, String fromEvent) {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        final String CHANNEL_ID = null;
        try {
            // Must run before the bundles are built, since each copies the trace; the
            // OpenLocalNotification event carries the local yyyy-MM-dd date and fromEvent.
            trace = new JSONArray();
            JSONObject toEvent = new JSONObject();
            JSONObject arguments = new JSONObject();
            Date date = new Date();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            arguments.put("date", f.format(date));
            arguments.put("context", fromEvent);
            toEvent.put("id", "OpenLocalNotification");
            toEvent.put("arguments", arguments);
            trace.put(toEvent);
        } catch (Exception e) {
        }

        // A fresh bundle is built for each of the three intents so the play and subscribe values
        // set on one never reach another.
        Intent intent = new Intent(getApplicationContext(), MainPage.class);
        Bundle localNotify;
        if (object instanceof TrackEntry) {
            localNotify = songBundle((TrackEntry) object);
        } else if (object instanceof MediaItem2) {
            localNotify = playlistBundle((MediaItem2) object);
        } else {
            localNotify = null;
        }
        localNotify.putInt("play", -1);
        localNotify.putBoolean("subscribe", false);
        intent.putExtras(localNotify);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent playIntent = new Intent(getApplicationContext(), MainPage.class);
        if (object instanceof TrackEntry) {
            localNotify = songBundle((TrackEntry) object);
        } else if (object instanceof MediaItem2) {
            localNotify = playlistBundle((MediaItem2) object);
        } else {
            localNotify = null;
        }
        localNotify.putInt("play", 1);
        localNotify.putBoolean("subscribe", false);
        playIntent.putExtras(localNotify);
        playIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent subscribeIntent = new Intent(getApplicationContext(), MainPage.class);
        if (object instanceof TrackEntry) {
            localNotify = songBundle((TrackEntry) object);
        } else if (object instanceof MediaItem2) {
            localNotify = playlistBundle((MediaItem2) object);
        } else {
            localNotify = null;
        }
        localNotify.putInt("play", -1);
        localNotify.putBoolean("subscribe", true);
        subscribeIntent.putExtras(localNotify);
        subscribeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE is added from API 23; otherwise only FLAG_UPDATE_CURRENT is used.
        int intentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT;
        // distinct request codes keep the three pending intents from replacing each other's extras
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), intent, intentFlag);
        PendingIntent pendingPlayIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis() + 1, playIntent, intentFlag);
        PendingIntent pendingSubscribeIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis() + 2, subscribeIntent, intentFlag);

        String msg;
        // Example: sourceType 2 with one songNames entry uses songNames[0], since index 1 needs
        // more than one; with no entries it uses local_notification_client_subscription.
        if (sourceType == 0) {
            String title = serverText.equals("") ? getApplicationContext().getResources().getString(R.string.local_notification_server) : serverText;
            msg = formatNotificationText(object, title);
        } else if (sourceType == 1 || sourceType == 2 || sourceType == 3) {
            String title;
            if (songNames.size() <= 0) {
                title = sourceType == 1 ? getApplicationContext().getResources().getString(R.string.local_notification_client_playlist) :
                        sourceType == 2 ? getApplicationContext().getResources().getString(R.string.local_notification_client_subscription) :
                                getApplicationContext().getResources().getString(R.string.local_notification_client_history);
            } else {
                title = sourceType == 3 && songNames.size() > 2 ? (String) songNames.get(2) :
                        sourceType == 2 && songNames.size() > 1 ? (String) songNames.get(1) :
                                (String) songNames.get(0);
            }
            msg = formatNotificationText(object, title);
        } else {
            msg = "Undefined";
        }

        RemoteViews inflater = new RemoteViews(getPackageName(), R.layout.layout_push_notification_collapse);
        inflater.setTextViewText(R.id.notification_text, msg);

        RemoteViews banner = new RemoteViews(getPackageName(), R.layout.layout_push_notification_playlist);
        banner.setTextViewText(R.id.notification_text, msg);
        banner.setOnClickPendingIntent(R.id.notification_rl_btn_play, pendingPlayIntent);
        // Subscribe is offered only for a playlist whose sourceType is neither 1 nor 2, such as a
        // server result.
        if (object instanceof MediaItem2 && sourceType != 1 && sourceType != 2) {
            banner.setOnClickPendingIntent(R.id.notification_rl_btn_subscribe, pendingSubscribeIntent);
            banner.setViewVisibility(R.id.notification_rl_btn_subscribe, View.VISIBLE);
        } else {
            banner.setViewVisibility(R.id.notification_rl_btn_subscribe, View.GONE);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setOngoing(true);
        mBuilder.setSmallIcon(R.drawable.ic_status_bar);
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(iconBitmap);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setContentTitle(getResources().getString(R.string.aaa_local_notification_small_title_playlist));
        mBuilder.setContentText(msg);
        mBuilder.setContent(inflater);
        mBuilder.setCustomContentView(inflater);
        mBuilder.setCustomBigContentView(banner);
        mBuilder.setTicker(msg);
        mBuilder.setSmallIcon(R.drawable.ic_status_bar_white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mBuilder.setChannelId("MixerBox_level_0");

        Notification notification = mBuilder.build();
        // Assigning flags replaces those the builder set, leaving only auto-cancel, so tapping
        // removes the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // With a fixed id, each local notification replaces the previous one, and since pushes use
        // another id both can be shown at once.
        notificationManager.notify(11102, notification);

        // Any JSON or reporting exception is ignored, so the history below is still saved.
        try {
            JSONArray eventsJSON = new JSONArray();
            JSONObject eventObjectJSON = new JSONObject();
            JSONObject arguments = new JSONObject();
            Date date = new Date();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            arguments.put("date", f.format(date));
            arguments.put("context", fromEvent);
            eventObjectJSON.put("id", "ReceiveLocalNotification");
            eventObjectJSON.put("arguments", arguments);
            eventsJSON.put(eventObjectJSON);

            AppUtils.reportEvents(this, eventsJSON);
        } catch (Exception e) {
        }

        // Playlists are saved under kind 0 and songs under kind 1, the same kinds findPlaylist and
        // notifyRotating pass to containsEntry.
        DatabaseHelper db = getDatabase();
        if (object instanceof MediaItem2) {
            MediaItem2 playlist = (MediaItem2) object;
            db.saveHistory(0, playlist.id, playlist.title);
        } else if (object instanceof TrackEntry) {
            TrackEntry track = (TrackEntry) object;
            db.saveHistory(1, track.trackId, track.trackName);
        }
    }
}
