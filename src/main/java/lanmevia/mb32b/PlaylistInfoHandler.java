/*
 * Handles a playlist response for the main page. It fills the page's backup queue with the parsed
 * songs and stores the playlist's metadata as pendingPlaylist for the page to pick up.
 */
package lanmevia.mb32b;

import android.content.Context;

import java.util.ArrayList;

import lanmevia.mb32b.fragments.SongFragment;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONObject;

import unnamed.HttpHeader;
import unnamed.PlaylistInfo;
import unnamed.ResponseHandler;

final class PlaylistInfoHandler extends ResponseHandler {
    final MainPage page;
    final String playlistId;

    PlaylistInfoHandler(MainPage page, Context context, String playlistId) {
        super(context);
        this.page = page;
        this.playlistId = playlistId;
    }

    @Override
    public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        String response = "";
        String name = "";
        String owner = "";
        String ownerName = "";
        String itemCount = "";
        String thumbnail = "";
        boolean isAlbum = false;
        if(responseBody != null) {
            response = new String(responseBody);
        }

        // Songs are parsed from the raw text before the metadata parse, so backupQueue is replaced
        // even when the JSON object read fails; an empty body is passed as "".
        this.page.backupQueue = new ArrayList<>(MixerBoxUtils.parseSongs(response, (SongFragment) null));
        try {
            JSONObject json = new JSONObject(response);
            name = json.optString("name", "");
            owner = json.optString("owner", "");
            ownerName = json.optString("ownerName", "");
            itemCount = json.optString("itemCount", "");
            thumbnail = json.optString("thumbnailHQ", "");
            // optString and optBoolean fall back to "" and false, so missing fields do not throw.
            isAlbum = json.optBoolean("isAlbum", false);
        }
        catch(Exception e) {
        }

        // Always set after a successful response, with defaults for anything that failed to parse,
        // and keyed by the playlist id given to the constructor.
        this.page.pendingPlaylist = new PlaylistInfo(this.playlistId, name, owner, ownerName, itemCount, "", thumbnail, isAlbum);
    }
}
