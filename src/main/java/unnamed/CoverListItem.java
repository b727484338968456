/*
 * Builds a horizontally scrolling feed row from a JSON object's "items" array. The constructor
 * reads the array, falling back to an empty one, and converts 8 dp of padding once. getView
 * inflates a new row and renders the first item as a cover card whose layout and fields depend on
 * the item's shape. It then attaches a click listener to that card and hands the same container
 * and array to CoverLoadTask, starting at index 1, to add the rest.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanmevia.mb32b.R;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CoverListItem implements FeedItem {


    public final JSONObject json;
    public final JSONArray items;

	public final int position;
    public final int padding;
    public final Context context;


    public CoverListItem(int position, Context context, JSONObject json) {
        this.json = json;
        JSONArray parsedItems;
        try {
            // A missing or non-array "items" value throws here, so items falls back to an empty
            // array and is never null.
            parsedItems = json.getJSONArray("items");
        } catch (JSONException e) {
            parsedItems = new JSONArray();
        }
        this.items = parsedItems;
        this.context = context;
        this.position = position;
        // Computed once per item and used as the card's left padding, halved by integer division
        // on the right, so 17 px gives 8 px.
        padding = AppUtils.dpToPx(8, context);
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public View getView(final LayoutInflater inflater, View convertView, final int parentPosition) {
        // convertView is ignored, so every call inflates a fresh row with no parent.
        View inflate = inflater.inflate(R.layout.listitem_viewpager, null);
        HorizontalScrollView hsv = (HorizontalScrollView) inflate.findViewById(R.id.viewpager);


        final LinearLayout holder2 = (LinearLayout) inflate.findViewById(R.id.gallery);
        holder2.removeAllViews();

        // Stores this item's position on the container that CoverLoadTask is given.
        holder2.setTag(position);

        int currentPosition = 0;
        JSONObject itemObject = null;


        // The first item is shown as a cover; the remaining ones are added by CoverLoadTask
        View v = inflater.inflate(R.layout.listitem_viewpager_playlist_cover, null);
        try {
            // With an empty array this throws, and the outer catch still adds the unbound playlist
            // cover with its padding.
            itemObject = items.getJSONObject(currentPosition);

            // The "dj" check must run before the child views are looked up, because it swaps the
            // whole layout; the same check at the inner try picks the matching binding.
            if (!itemObject.isNull("type") && itemObject.getString("type").equals("dj"))
                v = inflater.inflate(R.layout.listitem_viewpager_dj_cover, null);

            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            TextView tvSubtitle = (TextView) v.findViewById(R.id.tv_subtitle);
            ImageView iv = (ImageView) v.findViewById(R.id.iv);
            Context context = this.context;
            try {
                if (!itemObject.isNull("type") && itemObject.getString("type").equals("dj")) {
                    tvTitle.setText(itemObject.getString("title"));
                    if (!itemObject.isNull("owner") && itemObject.getString("owner").length() != 0) {
                        tvSubtitle.setVisibility(View.VISIBLE);
                        tvSubtitle.setText(itemObject.getString("owner"));
                    } else {
                        tvSubtitle.setVisibility(View.GONE);
                    }

                    AppUtils.loadDecoratedImage(itemObject.getString("thumbnailHQ"), iv,
                            40, context.getResources().getColor(R.color.blue), 0, 8);

                    JsonClickListener listener = new JsonClickListener(context, itemObject, new JSONObject(), null);

                    v.setOnClickListener(listener);
                } else if (!itemObject.isNull("views")) {
                    tvTitle.setText(itemObject.getJSONObject("views").getJSONObject("main").getString("mainText"));
                    // A null or empty subText hides the subtitle instead of leaving stale or blank
                    // text.
                    if (!itemObject.getJSONObject("views").getJSONObject("main").isNull("subText") &&
                            itemObject.getJSONObject("views").getJSONObject("main").getString("subText").length() != 0) {
                        tvSubtitle.setVisibility(View.VISIBLE);
                        tvSubtitle.setText(
                                itemObject.getJSONObject("views").getJSONObject("main").getString("subText"));
                    } else {
                        tvSubtitle.setVisibility(View.GONE);
                    }
                    AppUtils.loadImage(itemObject.getJSONObject("views").getJSONObject("main")
                                    .getJSONObject("thumbnail").getString("url"), iv, 8
                    );
                    JSONObject jsonObject = itemObject.getJSONObject("views").getJSONObject("main")
                            .getJSONObject("mainLink");
                    JsonClickListener listener = new JsonClickListener(context, jsonObject, new JSONObject(), null);

                    v.setOnClickListener(listener);

                } else {
                    // In this fallback branch a missing title or thumbnailHQ throws and the inner
                    // catch skips everything after it, including the click listener.
                    tvTitle.setText(itemObject.getString("title"));
                    if (!itemObject.isNull("owner") && itemObject.getString("owner").length() != 0) {
                        tvSubtitle.setVisibility(View.VISIBLE);
                        tvSubtitle.setText(itemObject.getString("owner"));
                    } else {
                        tvSubtitle.setVisibility(View.GONE);
                    }
                    AppUtils.loadImage(itemObject.getString("thumbnailHQ"), iv, 8
                    );

                    JsonClickListener listener = new JsonClickListener(context, itemObject, new JSONObject(), null);
                    v.setOnClickListener(listener);
                }

            } catch (Exception ignored) {
            }

        } catch (Exception ignored) {
        }
        // Applied whether or not binding succeeded, so the card always keeps its spacing.
        v.setPadding(padding, 0, padding / 2, 0);

        holder2.addView(v);


        // Starts at index 1 because index 0 was already rendered above as the cover.
        new CoverLoadTask(this, holder2, items, 1).execute();

        return inflate;
    }

    @Override
    public int getViewType() {
        // Fixed view-type identifier reported for this kind of feed row.
        return 14;
    }
}
