/*
 * Handles a playlist response after the base ApiCallback processing. It reads the mChangePlaylist
 * value from the JSON body, fetches the playlist's items with that value, passing the
 * YoutubeImportDialog as callback, and saves it as the playlist's change id in the MainPage
 * database. A body that is not JSON, or that lacks the key, skips both steps.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistChangeHandler extends ApiCallback {
    public final Context activityContext;
    public final String playlistId;
    public final String playlistName;
    public final PlaylistCallback callback;

    public PlaylistChangeHandler(Context context, Context activityContext, String playlistId, String playlistName, YoutubeImportDialog youtubeImportDialog) {
        super(context);
        this.activityContext = activityContext;
        this.playlistId = playlistId;
        this.playlistName = playlistName;
        this.callback = youtubeImportDialog;
    }

    @Override
    public final void handleTraceResponse(String body, Response response, Request request) {
        super.handleTraceResponse(body, response, request);
        // The fetch starts before the change id is stored. A JSONException raised before the fetch
        // skips both the fetch and the database write.
        try {
            String string = new JSONObject(body).getString("mChangePlaylist");
            AppUtils.fetchPlaylistItems(this.activityContext, this.playlistId, string, this.playlistName, new ArrayList<>(), "", this.callback);
            ((MainPage) this.activityContext).databaseHelper.updatePlaylistChangeId(this.playlistId, string, false);
        } catch (JSONException ignored) {
        }
    }
}
