/*
 * Feed item that shows a titled grid section. The constructor reads layout options and an items
 * array from its JSON. getView inflates a row holding a RecyclerView whose adapter and grid layout
 * manager share the column count from the JSON. A view is tagged with this item's hashCode, so a
 * recycled view is reused only by the item that built it; otherwise a new view, adapter and layout
 * manager replace the fields. Header texts, the optional "more" link and the divider are set again
 * on every call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GridSectionItem implements FeedItem {
    public final ArrayList items;
    public ChannelListAdapter adapter;
    public GridLayoutManager layoutManager;
    public final JSONObject json;
    public RecyclerView recyclerView;
    public final Context context;
    public boolean showDivider = true;
    public boolean showBottomPadding = true;
    public String title = "", subtitle = "";
    /**
     * Used both by the adapter and by the grid layout manager; stays 2 when the JSON has no
     * columnCount.
     */
    public int columnCount = 2;
    /**
     * When present with a title, getView shows that title plus " >" and hands this object to a
     * JsonClickListener.
     */
    public JSONObject moreObject = null;

    public GridSectionItem(Context context, JSONObject json) {
        this.json = json;
        this.context = context;


        items = new ArrayList();
        // All parsing shares one try, so a failing getter skips every later key. For example, a
        // non-numeric columnCount leaves the title, the flags and the items at their defaults.
        try {
            if (!json.isNull("columnCount")) {
                columnCount = json.getInt("columnCount");
            }
            if (!json.isNull("subText")) {
                subtitle = json.getString("subText");
            }
            if (!json.isNull("title")) {
                title = json.getString("title");
            }
            if (!json.isNull("more")) {
                moreObject = json.getJSONObject("more");
            }
            if (!json.isNull("showDivider")) {
                // A value that cannot be read as a boolean leaves the flag true.
                showDivider = json.optBoolean("showDivider", true);
            }
            if (!json.isNull("showBottomPadding")) {
                showBottomPadding = json.optBoolean("showBottomPadding", true);
            }
            if (!json.isNull("style")) {
                String style = json.optString("style", "");
                style.equals("portraitStandard");
            }
            // Throws when "items" is missing or is not an array, jumping to the outer catch with
            // items still empty.
            JSONArray array = json.getJSONArray("items");

            items.clear();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Each entry has its own try, so a non-object entry is skipped and the rest
                    // are still added.
                    try {
                        items.add(array.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(final LayoutInflater inflater, View convertView, int position) {
        View v = convertView;
        Context mContext = context;
        // The tag holds the hashCode of the item that built the view. A view made by another grid
        // item has a different tag and is replaced by a fresh inflation.
        if (v == null || (Integer) v.getTag() != hashCode()) {
            v = LayoutInflater.from(mContext).inflate(R.layout.listitem_grid, null);
            v.setTag(hashCode());
            recyclerView = v.findViewById(R.id.recycleview);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // The adapter is built over this item's own items list.
            adapter = new ChannelListAdapter(mContext, columnCount, items);
            layoutManager = new GridLayoutManager(mContext, columnCount);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int leftWas, int topWas, int rightWas, int bottomWas) {
                    int old_width = rightWas - leftWas;
                    int new_width = right - left;
                    // Refreshes only on the first change from zero to a positive width, e.g. old
                    // width 0 and new width 1080; later resizes such as 1080 to 720 do nothing.
                    if (old_width == 0 && new_width > 0) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        TextView titleText = v.findViewById(R.id.header_tv_title);
        TextView subtitleText = v.findViewById(R.id.header_tv_subtitle);
        TextView moreText = v.findViewById(R.id.header_tv_more);
        titleText.setText(title);
        // An empty title removes its text view from the layout instead of leaving a blank line.
        titleText.setVisibility(title.equals("") ? View.GONE : View.VISIBLE);

        subtitleText.setText(subtitle);
        subtitleText.setVisibility(subtitle.equals("") ? View.GONE : View.VISIBLE);

        // Runs for reused views as well, so the grid is redrawn even when nothing new was
        // inflated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        final View.OnClickListener clickListener;
        if (moreObject != null) {
            // A "more" object without a title hides the link; if reading the title or building the
            // listener throws, the link is hidden too.
            if (moreObject.isNull("title")) {
                moreText.setVisibility(View.GONE);
            } else {
                try {
                    moreText.setText(moreObject.getString("title") + " >");
                    moreText.setVisibility(View.VISIBLE);

                    JSONObject moreJsonData = new JSONObject();
                    // The listener gets the "more" object itself and a new empty JSONObject.
                    clickListener = new JsonClickListener(mContext, moreObject, moreJsonData, null);
                    moreText.setOnClickListener(clickListener);
                } catch (Exception ignored) {
                    moreText.setVisibility(View.GONE);
                }
            }
        } else {
            moreText.setVisibility(View.GONE);
        }

        View divider = v.findViewById(R.id.divider);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
        // Margins are in pixels: 20 on the left and right, 10 on top, none at the bottom.
        params.setMargins(20, 10, 20, 0);
        divider.setLayoutParams(params);
        if (!showDivider) {
            divider.setVisibility(View.GONE);
        }

        return v;

    }

    @Override
    public int getViewType() {
        // 32 identifies this row kind among feed items; the playlist item returns 4.
        return 32;
    }

    @Override
    public JSONObject getJson() {
        // Returns the same object that was passed to the constructor.
        return json;
    }
}
