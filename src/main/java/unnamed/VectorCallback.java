/*
 * Turns a playlist answer into an opened song page. The "getVector" object is parsed into a
 * MediaItem2, along with the position of the requested song. Then the page's history is cleared,
 * the song page is opened and shown, and the playlist is subscribed if asked. Playback starts at
 * that song only when nothing is playing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of MainPage.loadVector (a playlist opened from a push or a web link with a song in it):
 * opens the playlist's song page and plays from that song, unless something is playing already.
 * With subscribe set the playlist is also subscribed.
 */
public final class VectorCallback extends ApiCallback {
    public final MainPage page;
    public final String vectorId;
    public final String itemId;
    public final boolean subscribe;

    public VectorCallback(MainPage page, Context context, String vectorId, String itemId, boolean subscribe) {
        super(context);
        this.page = page;
        this.vectorId = vectorId;
        this.itemId = itemId;
        this.subscribe = subscribe;
    }

    @Override
    public void handleTraceResponse(String response, Response origin, Request request) {
        // The base class runs first, before the null check, so it is called with every answer, a
        // null one included.
        super.handleTraceResponse(response, origin, request);
        if (response == null) {
            return;
        }
        try {
            // Every field is read before the page changes, so a malformed answer changes nothing.
            JSONObject vector = new JSONObject(response).getJSONObject("getVector");
            // A missing or JSON-null field becomes an empty string, and a number such as subsCnt
            // is read as its text.
            String name = vector.isNull("name") ? "" : vector.getString("name");
            String ownerName = vector.isNull("ownerName") ? "" : vector.getString("ownerName");
            String owner = vector.isNull("owner") ? "" : vector.getString("owner");
            String subs = vector.isNull("subsCnt") ? "" : vector.getString("subsCnt");
            Bundle extras = MainPage.launchExtras;
            // The url comes from the launch extras and is empty when the page was started without
            // any.
            MediaItem2 info = new MediaItem2(vectorId, name, owner, ownerName, "", subs, extras != null ? extras.getString("url") : "", false);
            JSONArray items = vector.getJSONArray("items");
            // The requested song, or the first one when it is not in the playlist.
            int index = 0;
            // Entries without an _id are skipped, but an entry that isn't a JSON object throws and
            // so drops the whole answer before the page changes.
            for (int i = 0; i < items.length(); i++) {
                if (!items.getJSONObject(i).isNull("_id") && items.getJSONObject(i).getString("_id").equals(itemId)) {
                    index = i;
                    break;
                }
            }
            // Positions are counted from the end of the list.
            int position = items.length() - index - 1;
            page.browsingHistory.clear();
            SongFragment fragment = page.openSongPage(vectorId, false, BrowseSource.BROWSING_PAGE_SONG_DIRECT);
            fragment.playlistInfo = info;
            // While something plays, the page is shown with position -1 and a last argument of 0
            // instead of the computed position and 1.
            if (page.isPlayerPlaying()) {
                AppUtils.showFragment(page, vectorId, -1, fragment, 0);
            } else {
                AppUtils.showFragment(page, vectorId, position, fragment, 1);
            }
            // Subscribing uses the same info object that was handed to the fragment.
            if (subscribe) {
                page.subscribePlaylist(info);
            }
        } catch (JSONException ignored) {
        }
    }
}
