/*
 * Binds one playlist JSON object to a recycled list row: the texts come from title, owner and
 * size, and the star comes from the page's subscribed refs. The cover loads only when the row was
 * last bound to another item or refreshed is set. The row's tag records the item that last bound
 * it, which is what lets a rebind of the same row skip the image load.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONObject;

/**
 * A playlist row of the playlists tab (MainPage.toPlaylistItem): cover, name, owner, song count
 * and a star while the playlist is subscribed. After MainPage.markItemsRefreshed the cover is
 * loaded again on the next bind.
 */
public final class ResettableItem implements FeedItem {
    public final MainPage page;
    public final JSONObject json;
    /**
     * Set from outside to force the next bind to reload the cover; getView clears it once the load
     * has started.
     */
    public boolean refreshed = false;

    public ResettableItem(MainPage page, JSONObject json) {
        this.page = page;
        this.json = json;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        // Decided before inflating: a new row, or one tagged with another item, needs its cover
        // loaded, so a reused row never keeps the old image.
        boolean fresh = convertView == null || convertView.getTag() != this;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_playlists, null);
        }
        ((TextView) convertView.findViewById(R.id.playlists_listitem_tv_name)).setText(json.optString("title", ""));
        ((TextView) convertView.findViewById(R.id.playlists_listitem_tv_owner)).setText(json.optString("owner", ""));
        ((TextView) convertView.findViewById(R.id.playlists_listitem_tv_itemcount)).setText(json.optString("size", ""));
        ImageView favorite = (ImageView) convertView.findViewById(R.id.playlists_listitem_iv_favorite);
        // Checked on every bind, even for a reused row, so the star follows subscription changes
        // without a refresh.
        boolean subscribed = page.containsRecent(json.optString("ref", ""));
        favorite.setVisibility(subscribed ? View.VISIBLE : View.GONE);
        if (subscribed) {
            favorite.setImageResource(R.drawable.ic_star_border_filled);
        }
        // Both controls are hidden on every bind, whatever an earlier bind of this view set.
        convertView.findViewById(R.id.playlists_listitem_quick_play).setVisibility(View.GONE);
        convertView.findViewById(R.id.playlists_listitem_iv_btn).setVisibility(View.GONE);
        if (fresh || refreshed) {
            // Prefers thumbnailHQ, falls back to thumbnail and then to an empty string; the last
            // argument, 8, is handed to loadImage unchanged.
            AppUtils.loadImage(json.optString("thumbnailHQ", json.optString("thumbnail", "")),
                    (ImageView) convertView.findViewById(R.id.playlists_listitem_iv_album), 8);
            refreshed = false;
        }
        convertView.setTag(this);
        return convertView;
    }

    @Override
    public int getViewType() {
        // Rows of type 5 are the ones whose convertView this getView expects to hold the
        // listitem_playlists ids.
        return 5;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }
}
