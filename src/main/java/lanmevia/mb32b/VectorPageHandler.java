/*
 * Opens a shared vector page from its response and starts playing it. It builds a PlaylistInfo
 * from getVector's fields, opens the song list for it, and picks a start position from the
 * requested item. Playback starts through MixerBoxUtils.playPlaylist, and the playlist is
 * subscribed when asked.
 */
package lanmevia.mb32b;

import android.content.Context;

import lanmevia.mb32b.fragments.SongFragment;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpHeader;
import unnamed.PlaylistInfo;
import unnamed.ResponseHandler;

final class VectorPageHandler extends ResponseHandler {
    final String vectorId;
    final boolean subscribe;
    final String itemId;
    final MainPage page;
    /**
     * Always 0 from this constructor, so the 1 and -1 branches below are not taken by instances
     * built here.
     */
    final int mode;

    VectorPageHandler(MainPage page, Context context, String vectorId, String itemId, boolean subscribe) {
        super(context);
        this.page = page;
        this.vectorId = vectorId;
        this.itemId = itemId;
        this.mode = 0;
        this.subscribe = subscribe;
    }

    @Override
    public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        if(responseBody != null) {
            // A null body does nothing.
            String response = new String(responseBody);
            try {
                // A missing getVector or items key throws before the queue is cleared, so the
                // current queue survives a malformed response.
                JSONObject vector = new JSONObject(response).getJSONObject("getVector");
                String name;
                if(!vector.isNull("name")) {
                    name = vector.getString("name");
                }
                else {
                    name = "";
                }

                String ownerName = "";
                if(!vector.isNull("ownerName")) {
                    ownerName = vector.getString("ownerName");
                }

                String owner = "";
                if(!vector.isNull("owner")) {
                    owner = vector.getString("owner");
                }

                String subscriberCount = "";
                if(!vector.isNull("subsCnt")) {
                    subscriberCount = vector.getString("subsCnt");
                }

                // MainPage.launchExtras must already hold a non-null bundle when this runs.
                PlaylistInfo info = new PlaylistInfo(this.vectorId, name, owner, ownerName, "", subscriberCount, MainPage.launchExtras.getString("url"), false);
                JSONArray items = vector.getJSONArray("items");
                // Locate the requested item; falls back to the first one when it is missing
                int index = 0;
                while(true) {
                    if(index >= items.length()) {
                        index = 0;
                        break;
                    }

                    if(!items.getJSONObject(index).isNull("_id") && items.getJSONObject(index).getString("_id").equals(this.itemId)) {
                        break;
                    }

                    ++index;
                }

                // Positions count from the end. With 5 items and a match at index 1, position is
                // 3; with no match, index 0 gives 4; with no items, position is -1.
                int position = items.length() - index - 1;
                // The queue is cleared before the song list opens, so the old songs do not mix
                // with the new list.
                this.page.songQueue.clear();
                SongFragment fragment = this.page.openSongList(info.id, false);
                fragment.playlistInfo = info;
                fragment.startAppIndexing();
                // With mode 0, a service that is already playing gets -1 and a final argument of
                // 0. Otherwise the computed position and 1 are passed.
                if(this.mode != 1) {
                    if(this.mode == -1) {
                        MixerBoxUtils.playPlaylist(this.page, this.vectorId, -1, fragment, 0);
                    }
                    else if(this.page.playerService != null && this.page.playerService.owner.isPlaying()) {
                        MixerBoxUtils.playPlaylist(this.page, this.vectorId, -1, fragment, 0);
                    }
                    else {
                        MixerBoxUtils.playPlaylist(this.page, this.vectorId, position, fragment, 1);
                    }
                }
                else {
                    MixerBoxUtils.playPlaylist(this.page, this.vectorId, position, fragment, 1);
                }

                // Subscription happens after playback is started, and only when requested.
                if(this.subscribe) {
                    this.page.subscribePlaylist(info);
                }
            }
            catch(JSONException e) {
            }
        }
    }
}
