/*
 * Response callback that, after a trace response, records a playlist change and then posts the
 * playlist's items to a server URL. It reads the mChangePlaylist value from the JSON body and
 * stores it through the page's database helper for the playlist keyed by playlistKey. It then
 * sends every stored item of that playlist as form fields and hands the reply to a response
 * handler with the same request type.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import lanmevia.mb32.MainPage;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoggingCallback extends ApiCallback {

    public final Context pageContext;

    public final int requestType;

    public final String playlistKey;

    public LoggingCallback(int i, Context context, Context pageContext, String str) {
        super(context);
        this.pageContext = pageContext;
        this.playlistKey = str;
        this.requestType = i;
    }

    @Override
    public final void reportFailure(String str, Response response, Throwable th) {
        super.reportFailure(str, response, th);
    }

    @Override
    public final void handleTraceResponse(String str, Response response, Request request) {
        String str2 = this.playlistKey;
        Context context = this.pageContext;
        super.handleTraceResponse(str, response, request);
        // If the body does not parse, str3 stays empty and the rest of the method still runs with
        // that value.
        String str3 = "";
        try {
            str3 = new JSONObject(str).getString("mChangePlaylist");
            // The page context must be a MainPage. A missing helper yields an empty id, so nothing
            // is stored.
            DatabaseHelper pageHelper = ((MainPage) context).databaseHelper;
            String playlistId = pageHelper == null ? "" : pageHelper.getPlaylistId(str2, true);
            if (playlistId.length() > 0) {
                ((MainPage) context).databaseHelper.setChangePlaylist(playlistId, str2, str3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainPage mainPage = (MainPage) context;
        DatabaseHelper databaseHelper = mainPage.databaseHelper;
        // When the database is missing or closed, the hasaddfromdb setting is cleared and nothing
        // is posted.
        if (databaseHelper == null || !databaseHelper.isOpen()) {
            SettingsCache.putBoolean(context, "hasaddfromdb", false);
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        Cursor cursor = mainPage.databaseHelper.queryPlaylistItems(str2);
        int count = cursor.getCount();
        cursor.moveToFirst();
        // Items are numbered from 0; for item 2 the fields are music[2][t]=yt and music[2][f] set
        // to the cursor's fifth column.
        for (int i = 0; i < count; i++) {
            builder.add("music[" + i + "][t]", "yt");
            builder.add(MessageHelper.concatIntAndStrings(i, "music[", "][f]"), cursor.getString(4));
            cursor.moveToNext();
        }
        cursor.close();
        HttpClient2.post(HttpClient2.buildUrl(str3), builder.build(), new ResponseCallbackHandler(this, this.requestType));
    }
}
