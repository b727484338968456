/*
 * Toggles a feed playlist's subscription from its star through MainPage, then redraws the
 * adapter's rows.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONObject;

/**
 * The star of a playlist row in a feed: subscribes the playlist, or unsubscribes it when the star
 * is filled (tag 1, set when the row was bound).
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final JSONObject json;
    public final String ref;

    public FavoriteClickListener(ContentAdapter adapter, JSONObject json, String ref) {
        this.adapter = adapter;
        this.json = json;
        this.ref = ref;
    }

    @Override
    public final void onClick(View view) {
        // Rows are only bound with a MainPage context.
        MainPage page = (MainPage) adapter.context;
        // A missing tag or any value other than Integer 1 counts as unfilled, so the click
        // subscribes.
        if (Integer.valueOf(1).equals(view.getTag())) {
            AppUtils.unsubscribePlaylist(page, ref);
        } else {
            // Built from the row's JSON; absent fields become empty strings, and the two empty
            // strings and false are passed as fixed values.
            MediaItem2 playlist = new MediaItem2(ref, json.optString("title", ""), json.optString("owner", ""),
                    json.optString("ownerName", ""), "", "", json.optString("thumbnailHQ", ""), false);
            page.subscribePlaylist(playlist);
        }
        // Redraws all rows at once rather than only the clicked one.
        adapter.notifyDataSetChanged();
    }
}
