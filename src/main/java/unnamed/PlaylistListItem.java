/*
 * Feed item for one playlist entry. The constructor copies the title, publication date and image
 * URL out of its JSON, falling back to empty strings. getView binds them into a row whose child
 * views are cached in a PlaylistViewHolder stored as the view's tag. getJson returns the same JSON
 * with its "type" set to "episode".
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lanmevia.mb32b.R;

import lanmevia.mb32.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistListItem implements FeedItem {
    public JSONObject json;
    public Context context;
    public String title = "";
    public String publishedAt = "";
    public String imageUrl = "";

    public PlaylistListItem(Context context, JSONObject json) {
        this.json = json;
        this.context = context;
        // An item with neither an image nor a title keeps its empty fields
        if (json.isNull("image_url") && json.isNull("title")) return;
        // Each field has its own try, so a missing key blanks only that field; JSON with only
        // title and image_url leaves publishedAt empty.
        try {
            title = json.getString("title");
        } catch (JSONException e) {
            title = "";
        }
        try {
            publishedAt = json.getString("published_at");
        } catch (JSONException e) {
            publishedAt = "";
        }
        try {
            imageUrl = json.getString("image_url");
        } catch (JSONException e) {
            imageUrl = "";
        }
    }

    @Override
    public View getView(final LayoutInflater inflater, View convertView, int position) {
        View v = convertView;
        PlaylistViewHolder holder = null;

        // A recycled view is reused only when its tag already holds a PlaylistViewHolder; any
        // other view is replaced by a new inflation.
        if (v == null || v.getTag() == null || !(v.getTag() instanceof PlaylistViewHolder)) {
            v = inflater.inflate(R.layout.listitem_playlists, null);
            holder = new PlaylistViewHolder();
            holder.nameText = (TextView) v.findViewById(R.id.playlists_listitem_tv_name);
            holder.ownerText = (TextView) v.findViewById(R.id.playlists_listitem_tv_owner);
            holder.itemCountText = (TextView) v.findViewById(R.id.playlists_listitem_tv_itemcount);
            holder.albumImage = (ImageView) v.findViewById(R.id.playlists_listitem_iv_album);
            ImageView quickPlayImage = (ImageView) v.findViewById(R.id.playlists_listitem_quick_play);
            holder.favoriteImage = (ImageView) v.findViewById(R.id.playlists_listitem_iv_favorite);
            holder.moreButton = (ImageView) v.findViewById(R.id.playlists_listitem_iv_btn);

            v.setTag(holder);
        } else {
            holder = (PlaylistViewHolder) v.getTag();
        }


        // The favorite icon and the item count are hidden on every bind, so no state from a
        // recycled row carries over.
        holder.favoriteImage.setVisibility(View.GONE);

        holder.nameText.setText(title);
        // The owner line reads "Published at " plus the date, or is removed from the layout when
        // the date is empty.
        if (publishedAt.length() != 0) {
            holder.ownerText.setVisibility(View.VISIBLE);
            holder.ownerText.setText("Published at " + publishedAt);
        } else {
            holder.ownerText.setVisibility(View.GONE);
        }
        holder.itemCountText.setVisibility(View.GONE);
        AppUtils.loadImage(imageUrl, holder.albumImage, 1);
        // INVISIBLE keeps the button's space in the row, unlike GONE.
        holder.moreButton.setVisibility(View.INVISIBLE);

        // Sizes the thumbnail square, using the thumbnail_minimum_width dimension for both sides,
        // cut to whole pixels by the int cast.
        AppUtils.resizeImage(context, holder.albumImage,
                (int) context.getResources().getDimension(R.dimen.thumbnail_minimum_width),
                (int) context.getResources().getDimension(R.dimen.thumbnail_minimum_width));
        return v;
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public JSONObject getJson() {
        // Not a copy: put writes into the item's own JSON, so anyone holding that object sees
        // "type" set to "episode", and any earlier type value is replaced.
        JSONObject output = json;
        try {
            output.put("type", "episode");
        } catch (Exception e) {
        }
        return output;
    }
}
