/*
 * Builds the URLs for the program's server methods and sends requests through one shared OkHttp
 * client. URL builders start from buildUrl or userUrl and append parameters; the request helpers
 * add the User-Agent header and enqueue the call, so every answer arrives later on the callback.
 * The address fields are static and mutable, set partly at class load and partly by start-up code,
 * and they are read again on each build.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import lanmevia.mb32.MyApplication;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The program's client for its own server. Every call is queued on one OkHttpClient and answered
 * through an ApiCallback. A server method is addressed as baseUrl + method + "?" + appQuery, and
 * callers append their own "&name=value" parameters.
 */
public final class HttpClient2 {
    /** The server used when neither the setting nor the server config names another. */
    public static final String DEFAULT_BASE_URL = "https://prod.example/";

    /** Sent as User-Agent with every request. */
    public static final String agent = "android";

    /**
     * The server base address: the setting "serverurl" (so that a test can point the program at a
     * local server), else the default. A server config answer (ConfigCallback) may replace it.
     */
    public static String baseUrl = SettingsCache.getString(MyApplication.instance, "serverurl", DEFAULT_BASE_URL);

    /** baseUrl with the language path; MyApplication sets it at start. */
    public static String localeBaseUrl = baseUrl;

    /** "?uuid=...&localGroupId=..."; MyApplication sets it at start. */
    public static String uuidQuery = "";

    /** appVer, appId, locale, uuid and local group; MyApplication sets it at start. */
    public static String appQuery = "";

    /**
     * Shared by every request; being a non-final static field it can be swapped, and calls already
     * queued keep the client they were created on.
     */
    public static OkHttpClient client = createClient();

    /** A fresh client: logout replaces the shared one so nothing of the signed-in session stays. */
    public static OkHttpClient createClient() {
        return new OkHttpClient();
    }

    // ---- addresses ----

    public static String buildUrl(String method) {
        // Example: method search with appQuery appVer=1 gives baseUrl followed by search?appVer=1;
        // while appQuery is still empty the URL ends in ? and the next parameter begins with &.
        return baseUrl + method + "?" + appQuery;
    }

    /** The server method with the signed-in user's token, ready for more parameters. */
    private static String userUrl(String method) {
        // The token is read on every call, so a new login affects the next URL; it is appended
        // without encoding.
        return buildUrl(method) + "&accessToken=" + SettingsCache.getFacebookToken(MyApplication.instance);
    }

    private static String encode(String value) {
        try {
            // UTF-8 is always supported, so the catch does not run in practice; it would return
            // the value unencoded.
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String decode(String value) {
        try {
            return URLDecoder.decode(value, "utf-8");
        } catch (Exception e) {
            // Any failure, such as a malformed % escape, returns the input unchanged instead of
            // throwing.
            return value;
        }
    }

    /** One page of a vector (playlist, dj, artist...) page; page counts from 0. */
    public static String buildQuery(String vectorId, int page, String type, String tag) {
        // vectorId and tag are encoded, but type is appended as it is, so it must already be safe
        // in a URL.
        return userUrl("getVector") + "&vectorId=" + encode(vectorId) + "&page=" + page + "&type=" + type
                + "&tag=" + encode(tag);
    }

    /** One page of search results for the typed text. */
    public static String buildSearchRequest(int page, String type, String text) {
        return userUrl("search") + "&q=" + encode(text) + "&page=" + page + "&type=" + type;
    }

    /** One page of a category of the newsfeed; adUnit names the ads placed among its rows. */
    public static String buildCategoryUrl(int page, String category, String adUnit) {
        // adUnit is appended without encoding.
        return userUrl("getCategory") + "&category=" + encode(category) + "&page=" + page + "&adUnit=" + adUnit;
    }

    public static String buildFeedUrl(Context context, int page) {
        // Same as userUrl but with the token read through the given context.
        return buildUrl("getNewsfeed") + "&accessToken=" + SettingsCache.getFacebookToken(context) + "&page=" + page;
    }

    /** The discover page; its artists are posted as JSON. */
    public static String getServerUrl(Context context) {
        return buildUrl("getDiscover") + "&accessToken=" + SettingsCache.getFacebookToken(context);
    }

    public static String getMyPageAssetsUrl(Context context) {
        return buildUrl("getMyPageAssets") + "&accessToken=" + SettingsCache.getFacebookToken(context);
    }

    /** The local notification of the day, chosen by how long the app has been installed. */
    public static String buildUrlForAccount(long firstLaunchTime) {
        // The number is appended in decimal, as Java prints a long.
        return buildUrl("getLocalNotification") + "&firstLaunchTime=" + firstLaunchTime;
    }

    /** The user's playlists: the form posted to it gives their new order. */
    public static String userPlaylistsUrl() {
        return userUrl("changePlaylist") + "&action=reorderPlaylists";
    }

    public static String createPlaylistUrl(String name) {
        return userUrl("mChangePlaylist") + "&action=create&name=" + encode(name);
    }

    public static String buildSubscribeRequest(String playlistId) {
        return userUrl("subscribePlaylist") + "&id=" + encode(playlistId);
    }

    /** The YouTube thumbnail of a video. */
    public static String thumbnailUrl(String videoId) {
        // The video id is inserted without encoding.
        return "https://i.ytimg.com/vi/" + videoId + "/mqdefault.jpg";
    }

    // ---- requests ----

    public static Request buildRequest(String url) {
        // header replaces any earlier User-Agent value on this builder.
        return new Request.Builder().url(url).header("User-Agent", agent).build();
    }

    public static void execute(Request request, Callback callback) {
        // Returns at once; OkHttp calls the callback later on its own thread, not on the main
        // thread.
        client.newCall(request).enqueue(callback);
    }

    public static void get(String url, Callback callback) {
        execute(buildRequest(url), callback);
    }

    public static void post(String url, RequestBody body, Callback callback) {
        execute(new Request.Builder().url(url).header("User-Agent", agent).post(body).build(), callback);
    }

    public static void post(String url, JSONObject json, Callback callback) {
        // The JSON is sent as its toString text, labelled as UTF-8 JSON.
        post(url, RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8")), callback);
    }

    // ---- state ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True while the installed version is the first one installed (never updated). */
    public static boolean isNewInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The two times are equal only until the first update is installed.
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            // If the package info cannot be read, the install is treated as not new.
            return false;
        }
    }
}
