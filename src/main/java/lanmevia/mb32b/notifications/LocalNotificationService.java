/*
 * Runs as a short-lived started service that decides whether to post one recommendation
 * notification and then stops itself. onStartCommand fetches a server status JSON, and only when
 * local notifications are enabled and at least the server's threshold of days has passed does
 * authenticating pick a source. Depending on the parity of AppSettings.bf, that source is either a
 * server recommendation request or a local owned playlist, subscribed playlist or history song
 * read from the on-device database. The chosen item goes to showNotification, which builds three
 * MainPage intents, fills the message template and posts the notification. The sourceType,
 * serverString, clientStrings, trace and database fields carry state between these steps, and
 * finishService closes the database and stops the service.
 */
package lanmevia.mb32b.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import lanmevia.mb32b.MainPage;
import lanmevia.mb32b.R;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.Database;
import unnamed.HttpHeader;
import unnamed.Playlist;
import unnamed.ResponseHandler;
import unnamed.Song;

public class LocalNotificationService extends Service {
    /**
     * Records which source produced the item: 0 server recommendation, 1 owned playlist, 2
     * subscribed playlist, 3 history song; showNotification picks its text template and the
     * subscribe button's visibility from it.
     */
    int sourceType = -1;
    /**
     * Template that overrides the built-in server string; set to empty when the status JSON has no
     * serverString, which makes showNotification fall back to the string resource.
     */
    String serverString = "";
    /**
     * Client templates indexed by source: 0 owned playlist, 1 subscription, 2 history song; an
     * empty list selects the built-in resources instead.
     */
    ArrayList<String> clientStrings = new ArrayList<>();

    /**
     * Opened lazily by getDatabase and released by finishService, so it is null before the first
     * lookup and after each stop.
     */
    private Database database = null;
    /**
     * Holds the OpenLocalNotification event; showNotification rebuilds it before the extras
     * builders serialise it into each intent's "trace" extra.
     */
    JSONArray trace = new JSONArray();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
// The service is starting, due to a call to startService()
    public int onStartCommand(Intent intent, int flags, int startId) {
        intent.getExtras();

        //check service status
        ApiClient.a(ApiClient.a(Long.valueOf(AppSettings.u(this))), new ResponseHandler(this) {
            @Override
            public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] bytes) {
                // A missing body is treated as nothing to do and stops the service.
                if (bytes == null) {
                    finishService();
                    return;
                }

                try {
                    JSONObject serviceJson = new JSONObject(new String(bytes));

                    // Without a sysinfo object there is no configuration to act on.
                    if (serviceJson.isNull("sysinfo")) {
                        finishService();
                        return;
                    }

                    JSONObject result = serviceJson.getJSONObject("sysinfo");
                    // The feature flag must be explicitly true, and a missing flag, a false flag
                    // or a missing threshold ends the run without a notification.
                    if (!result.isNull("useLocalNotification") && result.getBoolean("useLocalNotification")) {
                        if (!result.isNull("localNotificationThresh")) {
                            int thresh = result.getInt("localNotificationThresh");
                            long lastTime = AppSettings.C(getApplicationContext());
                            long currentTime = Calendar.getInstance().getTimeInMillis();

                            // Integer division truncates to whole days of 86,400,000 ms: for
                            // example a difference of 200,000,000 ms gives 2 days, so with a
                            // threshold of 3 the service stops below.
                            int passDay = (int) ((currentTime - lastTime) / (1000 * 60 * 60 * 24));
                            new StringBuilder("thresh: ").append(thresh).append(", diffMillis: ").append(currentTime - lastTime).append(", passDay: ").append(passDay);
                            if (passDay < thresh) {
                                finishService();
                                return;
                            }

                            // When the strings object is absent, serverString and clientStrings
                            // keep whatever they already held.
                            if (!result.isNull("localNotificationStrings")) {
                                JSONObject jsonObject = result.getJSONObject("localNotificationStrings");
                                if (!jsonObject.isNull("serverString")) {
                                    serverString = jsonObject.getString("serverString");
                                } else {
                                    serverString = "";
                                }

                                // Entries are appended after any already in clientStrings, and
                                // their position decides which source each one serves in
                                // showNotification.
                                if (!jsonObject.isNull("clientString")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("clientString");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        clientStrings.add(jsonArray.getString(i));
                                    }
                                } else {
                                    clientStrings.clear();
                                }
                            }

                            // Threshold reached; choose a source and post the notification.
                            authenticating();
                        } else {
                            finishService();
                        }
                    } else {
                        finishService();
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public final void onFailure(int statusCode, HttpHeader[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(statusCode, headers, bytes, throwable);
                // A failed status request ends the run the same way as a disabled feature.
                finishService();
            }
        });
        // START_NOT_STICKY means that if the process is killed, the system does not restart the
        // service until another explicit start.
        return START_NOT_STICKY;
    }

    /**
     * Calls AppSettings.bg, then reads AppSettings.bf: an even value goes straight to the server
     * request, an odd value tries the three local sources rotating from bf % 3 (0 owned playlist,
     * 1 subscription, 2 history song). For example bf = 7 is odd and 7 % 3 = 1, so the order tried
     * is subscription, song, owned playlist. The first source with a result posts it and stops the
     * service; if all three come back empty the failure tag is reported and the server request
     * runs instead.
     */
    private void authenticating() {
        AppSettings.bg(getApplicationContext());
        if (AppSettings.bf(getApplicationContext()) % 2 == 0) {
            requestRecommendations();
        } else {
            // Set before the loop so that, if every local source fails, the fallback server
            // notification still uses the server text for type 0.
            sourceType = 0;
            // Try each local source in turn until one yields something to recommend
            int source = AppSettings.bf(getApplicationContext()) % 3;
            // source wraps with % 3, so each of the three sources is tried exactly once.
            for (int attempt = 0; attempt < 3; attempt++) {
                if (source == 0) {
                    Playlist playlist = findLocalPlaylist(true);
                    if (playlist != null) {
                        sourceType = 1;
                        new StringBuilder("[Client] Local playlist: ").append(playlist.b);
                        showNotification(playlist, "localPlaylist");
                        finishService();
                        return;
                    }
                } else if (source == 1) {
                    Playlist playlist = findLocalPlaylist(false);
                    if (playlist != null) {
                        sourceType = 2;
                        new StringBuilder("[Client] Local subscription: ").append(playlist.b);
                        showNotification(playlist, "localSubscription");
                        finishService();
                        return;
                    }
                } else {
                    Song song = findLocalSong();
                    if (song != null) {
                        sourceType = 3;
                        new StringBuilder("[Client] Local Song: ").append(song.b);
                        showNotification(song, "localSong");
                        finishService();
                        return;
                    }
                }
                source++;
                source %= 3;
            }
            MixerBoxUtils.f(this, "LocalNotificationClientFailed");
            requestRecommendations();
        }
    }

    /**
     * Sends the "name" of each object entry in the AppSettings.ah array as artists[i], then shows
     * the first returned playlist that parses and for which getDatabase().a(ref, title, 0) returns
     * false. Indices follow the array position, so a skipped non-object entry leaves a gap such as
     * artists[0], artists[2].
     */
    final void requestRecommendations() {
        JSONArray artistArray = AppSettings.ah(getApplicationContext());
        new StringBuilder("RecommendArtists: ").append(artistArray);

        RequestParams params = new RequestParams();
        for (int i = 0; i < artistArray.length(); i++) {
            try {
                JSONObject obj = artistArray.optJSONObject(i);
                if (obj == null) {
                    continue;
                }
                params.put("artists[" + i + "]", obj.get("name"));
            } catch (JSONException e) {
            }
        }
        ApiClient.a(ApiClient.g(), params, new ResponseHandler(this) {
            @Override
            public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // A null body becomes an empty string, which fails to parse, passes through the
                // empty catch and reaches finishService below.
                String response = responseBody != null ? new String(responseBody) : "";
                try {
                    JSONObject getRecommendPlaylists = new JSONObject(response).getJSONObject("getRecommendPlaylists");
                    JSONArray items = getRecommendPlaylists.getJSONArray("items");

                    for (int i = 0; i < items.length(); i++) {
                        Playlist playlist = parsePlaylist(items.getJSONObject(i));
                        if (playlist != null) {
                            // Type code 0 marks playlists in these database calls;
                            // showNotification later passes the same code to db.b for the chosen
                            // playlist.
                            if (!getDatabase().a(playlist.a, playlist.b, 0)) {
                                new StringBuilder("[Server] ").append(playlist.b);
                                sourceType = 0;
                                showNotification(playlist, "serverRecommendation");
                                finishService();
                                return;
                            }
                        }
                    }
                    // Reached only when no item qualifies; the stop below still runs afterwards.
                    MixerBoxUtils.f(getApplicationContext(), "LocalNotificationServerFailed");
                } catch (JSONException e) {
                }
                finishService();
            }

            @Override
            public final void onFailure(int statusCode, HttpHeader[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                finishService();
            }
        });
    }

    /**
     * Any missing key or wrong type throws inside the constructor arguments and leaves the result
     * null, which the caller skips; the sixth argument is passed as an empty string.
     */
    private static Playlist parsePlaylist(JSONObject item) {
        Playlist playlist = null;
        try {
            playlist = new Playlist(
                    item.getString("ref"),
                    item.getString("title"),
                    item.getString("ownerId"),
                    item.getString("owner"),
                    item.getString("size"),
                    "",
                    item.getString("thumbnailHQ"),
                    item.getBoolean("isAlbum")
            );
        } catch (JSONException e) {
        }
        return playlist;
    }

    /**
     * Posts one notification for a Song or Playlist. trace must be rebuilt first, because the
     * extras builders copy it into each intent. The three MainPage intents carry the same item
     * extras and differ only in play and subscribe: the body tap sends play=-1 and
     * subscribe=false, the play button sends play=1, and the subscribe button sends
     * subscribe=true. After posting, it logs a ReceiveLocalNotification event and passes the item
     * to the database's b method with type 0 for playlists or 1 for songs.
     */
    private void showNotification(Object object, String context) {
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle;

        try {
            // Recreated on each call so that only this notification's open event is embedded.
            trace = new JSONArray();

            JSONObject item = new JSONObject();
            JSONObject annotation = new JSONObject();
            Date utilDate = new Date();
            // The date uses yyyy-MM-dd in the default locale and time zone.
            annotation.put("date", new SimpleDateFormat("yyyy-MM-dd").format(utilDate));
            annotation.put("context", context);
            item.put("id", "OpenLocalNotification");
            item.put("arguments", annotation);
            trace.put(item);
        } catch (Exception e) {
        }

        Intent intent = new Intent(getApplicationContext(), MainPage.class);
        bundle = null;
        if (object instanceof Song) {
            bundle = buildSongExtras((Song) object);
        } else if (object instanceof Playlist) {
            bundle = buildPlaylistExtras((Playlist) object);
        }
        bundle.putInt("play", -1);
        bundle.putBoolean("subscribe", false);
        intent.putExtras(bundle);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        Intent iPlay = new Intent(getApplicationContext(), MainPage.class);
        bundle = null;
        if (object instanceof Song) {
            bundle = buildSongExtras((Song) object);
        } else if (object instanceof Playlist) {
            bundle = buildPlaylistExtras((Playlist) object);
        }
        bundle.putInt("play", 1);
        bundle.putBoolean("subscribe", false);
        iPlay.putExtras(bundle);
        iPlay.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        Intent iSubscribe = new Intent(getApplicationContext(), MainPage.class);
        bundle = null;
        if (object instanceof Song) {
            bundle = buildSongExtras((Song) object);
        } else if (object instanceof Playlist) {
            bundle = buildPlaylistExtras((Playlist) object);
        }
        bundle.putInt("play", -1);
        bundle.putBoolean("subscribe", true);
        iSubscribe.putExtras(bundle);
        iSubscribe.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        // Pending intents that differ only in extras need distinct request codes
        int requestCode = (int) System.currentTimeMillis();
        // Casting the millisecond clock to int keeps only its low 32 bits; the result may be
        // negative, but +1 and +2 still differ from it.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent playIntent = PendingIntent.getActivity(getApplicationContext(), requestCode + 1, iPlay, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent subscribeIntent = PendingIntent.getActivity(getApplicationContext(), requestCode + 2, iSubscribe, PendingIntent.FLAG_UPDATE_CURRENT);

        // These stay "Undefined" only if sourceType is outside 0 to 3.
        String tickerText = "Undefined";
        String notificationText = "Undefined";

        String text = "";
        // Server items use serverString unless it is empty, in which case the built-in resource is
        // used.
        if (sourceType == 0) {
            text = serverString.equals("") ? getApplicationContext().getResources().getString(R.string.local_notification_server) : serverString;
            tickerText = fillPlaceholders(text, object);
            notificationText = tickerText;
        } else if (sourceType == 1 || sourceType == 2 || sourceType == 3) {
            // With no client strings each type uses its own resource. Otherwise songs take index 2
            // and subscriptions index 1 when the list is long enough, and everything else takes
            // index 0. For example, with two strings a song (type 3) fails size > 2, is not type
            // 2, and so gets clientStrings.get(0).
            if (clientStrings.size() <= 0) {
                if (sourceType == 1) {
                    text = getApplicationContext().getResources().getString(R.string.local_notification_client_playlist);
                } else if (sourceType == 2) {
                    text = getApplicationContext().getResources().getString(R.string.local_notification_client_subscription);
                } else {
                    text = getApplicationContext().getResources().getString(R.string.local_notification_client_history);
                }
            } else if (sourceType == 3 && clientStrings.size() > 2) {
                text = clientStrings.get(2);
            } else if (sourceType == 2 && clientStrings.size() > 1) {
                text = clientStrings.get(1);
            } else {
                text = clientStrings.get(0);
            }

            tickerText = fillPlaceholders(text, object);
            notificationText = tickerText;
        }

        RemoteViews playRemoteView = new RemoteViews(getPackageName(),
                R.layout.layout_push_notification_collapse);

        playRemoteView.setTextViewText(R.id.notification_text, notificationText);

        RemoteViews playlistRemoteView = new RemoteViews(getPackageName(),
                R.layout.layout_push_notification_playlist);

        playlistRemoteView.setTextViewText(R.id.notification_text, notificationText);

        playlistRemoteView.setOnClickPendingIntent(R.id.notification_rl_btn_play, playIntent);
        // Subscribe appears only for playlists from the server (sourceType 0); owned playlists,
        // subscribed playlists and songs hide it.
        if (object instanceof Playlist && sourceType != 1 && sourceType != 2) {
            playlistRemoteView.setOnClickPendingIntent(R.id.notification_rl_btn_subscribe, subscribeIntent);
            playlistRemoteView.setViewVisibility(R.id.notification_rl_btn_subscribe, View.VISIBLE);
        } else {
            playlistRemoteView.setViewVisibility(R.id.notification_rl_btn_subscribe, View.GONE);
        }


        // The collapsed view shows only the text, while the expanded playlist view adds the play
        // button and, when visible, the subscribe button.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_status_bar)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setContentIntent(contentIntent)
                .setContentTitle(getResources().getString(R.string.local_notification_small_title_playlist))
                .setContentText(notificationText)
                .setContent(playRemoteView)
                .setCustomContentView(playRemoteView)
                .setCustomBigContentView(playlistRemoteView)
                .setTicker(tickerText);
        // From Lollipop on, the white status-bar icon replaces the one set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_status_bar_white);
        }

        Notification notification = builder.build();
        // The assignment replaces every flag the builder set, leaving only FLAG_AUTO_CANCEL so
        // that a tap dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // With the fixed id 11102, a later notification from this service replaces an earlier one
        // still shown.
        manager.notify(11102, notification);

        //record log
        try {
            // A separate array keeps the trace field in the intents limited to the open event;
            // this one records delivery and is passed to MixerBoxUtils.b.
            JSONArray ttrace = new JSONArray();

            JSONObject item = new JSONObject();
            JSONObject annotation = new JSONObject();
            Date utilDate = new Date();
            annotation.put("date", new SimpleDateFormat("yyyy-MM-dd").format(utilDate));
            annotation.put("context", context);
            item.put("id", "ReceiveLocalNotification");
            item.put("arguments", annotation);
            ttrace.put(item);

            MixerBoxUtils.b(this, ttrace);
        } catch (Exception e) {
        }

        Database db = this.getDatabase();

        // Uses the same type codes as the three-argument a calls in the finders and the server
        // handler: 0 for playlists, 1 for songs.
        if (object instanceof Playlist) {
            db.b(((Playlist) object).a, ((Playlist) object).b, 0);
        } else if (object instanceof Song) {
            db.b(((Song) object).a, ((Song) object).b, 1);
        }
    }

    /**
     * Puts the playlist's fields under fixed keys along with tab 2, from=local and the current
     * trace; buildSongExtras uses the same header but carries only musicId.
     */
    private Bundle buildPlaylistExtras(Playlist playlist) {
        Bundle bundle = new Bundle();

        //tab related
        bundle.putString("from", "local");
        bundle.putInt("tab", 2);

        bundle.putString("trace", trace.toString());

        //playlist related
        bundle.putString("playlistId", playlist.a);
        bundle.putString("playlistName", playlist.b);
        bundle.putString("itemCount", playlist.e);

        //playlist channel related
        bundle.putString("artistId", playlist.d);
        bundle.putString("artist", playlist.c);
        bundle.putString("url", playlist.g);

        return bundle;
    }

    private Bundle buildSongExtras(Song song) {
        Bundle bundle = new Bundle();

        //tab related
        bundle.putString("from", "local");
        bundle.putInt("tab", 2);

        bundle.putString("trace", trace.toString());

        bundle.putString("musicId", song.d);

        return bundle;
    }

    /**
     * First counts rows in tableMyPlaylist (owned) or tablePlaylist (subscriptions), skips the
     * count if the connection is closed, and returns null for zero rows. Otherwise it walks db.b()
     * or db.c() and returns the first row with ITEM_COUNT above 4, meaning five or more items,
     * whose MB_ID and NAME get false from db.a(..., 0).
     */
    private Playlist findLocalPlaylist(boolean ownedPlaylist) {
        Database db = getDatabase();
        int totalSize = 0;
        if (ownedPlaylist) {
            if (db.a.isOpen()) {
                Cursor cursor = db.a.rawQuery("SELECT * FROM tableMyPlaylist", null);
                totalSize = cursor.getCount();
                cursor.close();
            }
        } else {
            if (db.a.isOpen()) {
                Cursor cursor = db.a.rawQuery("SELECT * FROM tablePlaylist", null);
                totalSize = cursor.getCount();
                cursor.close();
            }
        }

        if (totalSize > 0) {
            Cursor cursor;
            if (ownedPlaylist) {
                cursor = db.b();
            } else {
                cursor = db.c();
            }

            final int ITEM_COUNT = cursor.getColumnIndex("ITEM_COUNT");
            final int MB_ID = cursor.getColumnIndex("MB_ID");
            final int NAME = cursor.getColumnIndex("NAME");
            Playlist playlist = null;
            while (cursor.moveToNext()) {
                if (cursor.getInt(ITEM_COUNT) > 4) {
                    if (!db.a(cursor.getString(MB_ID), cursor.getString(NAME), 0)) {
                        // Columns are read by position 1 to 7 and 9, so this depends on the
                        // table's column order rather than on the indices looked up above; owned
                        // playlists always get false for the last argument.
                        playlist = new Playlist(
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                                cursor.getString(6),
                                cursor.getString(7),
                                ownedPlaylist ? false : cursor.getInt(9) == 1);
                        break;
                    }
                }
            }
            // Closed on both the match and no-match paths; the result is null if no row qualified.
            cursor.close();
            return playlist;
        }
        return null;
    }

    /**
     * Scans at most the first 50 rows of tableSong in ORDERS order (LIMIT 0, 50 means offset 0,
     * count 50) and returns the first whose PID and NAME get false from db.a(..., 1), built from
     * columns 1 to 7 by position; returns null if none qualifies.
     */
    final Song findLocalSong() {
        Database db = getDatabase();
        Song song = null;

        Cursor cursor = db.a.rawQuery("SELECT * FROM tableSong ORDER BY ORDERS LIMIT 0, 50", null);

        new StringBuilder("[Client] Local history songs: ").append(cursor.getCount());
        final int PID = cursor.getColumnIndex("PID");
        final int NAME = cursor.getColumnIndex("NAME");
        while (cursor.moveToNext()) {
            if (!db.a(cursor.getString(PID), cursor.getString(NAME), 1)) {
                song = new Song(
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

        return song;
    }

    /**
     * Replaces #Playlist# with the quoted playlist title, prefixed by c and " - " when h is true,
     * and replaces #Song# with the quoted song b; the token for the other kind is removed. For
     * example "Try #Playlist#" with c = "Band", b = "Hits" and h true gives Try "Band - Hits".
     */
    private static String fillPlaceholders(String text, Object object) {
        String notificationText = text;

        if (object instanceof Playlist) {
            String playlistFormat = (((Playlist) object).h) ? ((Playlist) object).c + " - " + ((Playlist) object).b : ((Playlist) object).b;
            notificationText = notificationText.replace("#Playlist#", "\"" + playlistFormat + "\"");
        } else {
            notificationText = notificationText.replace("#Playlist#", "");
        }

        if (object instanceof Song) {
            notificationText = notificationText.replace("#Song#", "\"" + ((Song) object).b + "\"");
        } else {
            notificationText = notificationText.replace("#Song#", "");
        }

        return notificationText;
    }

    /**
     * Opens a new connection if finishService has nulled the field.
     */
    private Database getDatabase() {
        if (database == null) {
            database = new Database(getApplicationContext());
        }

        return database;
    }

    /**
     * Nulling the field lets getDatabase open a fresh connection if this instance is started
     * again.
     */
    final void finishService() {
        if (database != null) {
            database.close();
            database = null;
        }
        stopSelf();
    }
}
