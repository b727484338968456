/*
 * Renders a feed row as a horizontal carousel built from a JSON object's "items" array. The
 * constructor scans the items once to set hasPlaylist. getView then inflates a row or reuses one
 * and binds the JSON to the row's ContentAdapter. It shows the brand image only when a playlist
 * item exists. Every carousel row shares one static view pool.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CarouselItemView implements FeedItem {

    public final Context context;
    public final JSONObject data;
    public boolean hasPlaylist;
    /**
     * Static, so child views scrolled out of one carousel can be reused by any other carousel row.
     */
    public static final RecyclerView.RecycledViewPool sharedPool;

    static {
        sharedPool = new RecyclerView.RecycledViewPool();
    }

    public CarouselItemView(final Context context, final JSONObject json) {
        this.hasPlaylist = true;
        this.data = json;
        this.context = context;
        final JSONArray optJSONArray = json.optJSONArray("items");
        if (optJSONArray == null) {
            this.hasPlaylist = false;
            return;
        }
        // A null entry throws inside the loop, and the catch falls through to false. An array with
        // no item whose type is "playlist" also ends at false.
        try {
            for (int i = 0; i < optJSONArray.length(); i++) {
                if (optJSONArray.optJSONObject(i).optString("type").equals("playlist")) {
                    this.hasPlaylist = true;
                    return;
                }
            }
        }
        catch (Exception ex) {}
        this.hasPlaylist = false;
    }

    @Override
    public final View getView(final LayoutInflater layoutInflater, View inflate, final int n) {
        final JSONObject data = this.data;

        ViewHolder tag;
        if (inflate == null) {
            inflate = layoutInflater.inflate(R.layout.listitem_carousel, null);
            tag = new ViewHolder();
            tag.carousel = (RecyclerView) inflate.findViewById(R.id.carousel);
            tag.youtubeBrand = (ImageView) inflate.findViewById(R.id.youtube_brand);
            tag.carousel.setRecycledViewPool(CarouselItemView.sharedPool);
            tag.carousel.setAdapter(new ContentAdapter(this.context, data));
            final LinearLayoutManager layout = new LinearLayoutManager(this.context);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL.
            layout.setOrientation(0);
            tag.carousel.setLayoutManager(layout);
            inflate.setTag(tag);
        }
        else {
            // A reused row keeps its ViewHolder in its tag. It must have been inflated here, or
            // the cast fails.
            tag = (ViewHolder)inflate.getTag();
        }
        if (this.hasPlaylist) {
            tag.youtubeBrand.setVisibility(View.VISIBLE);
        }
        else {
            tag.youtubeBrand.setVisibility(View.GONE);
        }
        ((ContentAdapter)tag.carousel.getAdapter()).setData(data);
        return inflate;
    }

    @Override
    public final JSONObject getJson() {
        return this.data;
    }

    @Override
    public final int getViewType() {
        return 23;
    }
}
