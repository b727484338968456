/*
 * Builds one cover view for each JSON item and appends the views to a LinearLayout one at a time.
 * doInBackground inflates and fills the view for a single index. onPostExecute loads the thumbnail
 * and adds the view, but only if the container still has the tag captured at construction. It then
 * starts a new task for the next index, which chains the items in array order. Items typed "dj"
 * use their own layout and a bordered image. Other items read "views.main" when it is present and
 * fall back to the top-level title and owner.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CoverLoadTask extends AsyncTask
{
    public final CoverListItem owner;
    public final LinearLayout container;
    /**
     * Compared with the container's current tag after the background work; if the tag has changed,
     * the result is dropped and the chain stops.
     */
    public final String tag;
    /**
     * Falls back to an empty JSONObject when the index can't be read. onPostExecute's lookups then
     * throw inside its try instead of failing on a null.
     */
    public JSONObject item;
    public final LayoutInflater inflater;
    public final JSONArray items;
    public final int position;
    /**
     * Set in doInBackground and read in onPostExecute; stays null if the background work fails
     * before the image lookup.
     */
    public ImageView coverImage;

    public CoverLoadTask(CoverListItem coverListItem, LinearLayout linearLayout, JSONArray jsonArray, int index) {
        this.owner = coverListItem;
        this.container = linearLayout;
        this.items = jsonArray;
        // The container must carry a non-null tag, or toString throws here.
        this.tag = linearLayout.getTag().toString();
        this.inflater = (LayoutInflater) coverListItem.context.getSystemService("layout_inflater");
        this.position = index;
        try {
            this.item = jsonArray.getJSONObject(index);
        } catch (Exception e) {
            this.item = new JSONObject();
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        View view = null;
        JSONArray jsonArray = this.items;
        LayoutInflater layoutInflater = this.inflater;
        CoverListItem coverListItem = this.owner;
        int index = this.position;
        try {
            view = layoutInflater.inflate(R.layout.listitem_viewpager_playlist_cover, null);
            JSONObject jsonObject = jsonArray.getJSONObject(index);
            // For "dj" items, the playlist layout inflated just above is replaced by the dj
            // layout.
            if (!jsonObject.isNull("type") && jsonObject.getString("type").equals("dj")) {
                view = layoutInflater.inflate(R.layout.listitem_viewpager_dj_cover, null);
            }
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            TextView subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
            this.coverImage = (ImageView) view.findViewById(R.id.iv);
            // The negation of the check above, so this branch takes items with no type or with a
            // type other than "dj".
            if (jsonObject.isNull("type") || !jsonObject.getString("type").equals("dj")) {
                String owner = "";
                // With "views", the text and click target come from views.main. Without it, the
                // top-level title and owner are shown and the whole item is the click target.
                if (!jsonObject.isNull("views")) {
                    titleView.setText(jsonObject.getJSONObject("views").getJSONObject("main").getString("mainText"));
                    if (jsonObject.getJSONObject("views").getJSONObject("main").isNull("subText") || jsonObject.getJSONObject("views").getJSONObject("main").getString("subText").length() == 0) {
                        // An empty subtitle takes no space.
                        subtitleView.setVisibility(View.GONE);
                    } else {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(jsonObject.getJSONObject("views").getJSONObject("main").getString("subText"));
                    }
                    // Clicking opens the mainLink object rather than the item itself.
                    view.setOnClickListener(new JsonClickListener(coverListItem.context, jsonObject.getJSONObject("views").getJSONObject("main").getJSONObject("mainLink"), new JSONObject(), null));
                } else {
                    titleView.setText(jsonObject.getString("title"));
                    if (!jsonObject.isNull("owner")) {
                        owner = jsonObject.getString("owner");
                    }
                    // owner starts as "", so a missing owner hides the subtitle the same way an
                    // empty one does.
                    if (owner.length() == 0) {
                        subtitleView.setVisibility(View.GONE);
                    } else {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(owner);
                    }
                    view.setOnClickListener(new JsonClickListener(coverListItem.context, jsonObject, new JSONObject(), null));
                }
            } else {
                titleView.setText(jsonObject.getString("title"));
                if (jsonObject.isNull("owner") || jsonObject.getString("owner").length() == 0) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(jsonObject.getString("owner"));
                }
                view.setOnClickListener(new JsonClickListener(coverListItem.context, jsonObject, new JSONObject(), null));
            }
        } catch (Exception e) {
        }
        // Full spacing on the outer edges, half spacing between items.
        if (index == 0) {
            // With padding 20, the first item gets 20 on the left and 10 on the right, middle
            // items get 10 on each side and the last gets 10 and 20, so each gap between
            // neighbours totals 20. A one-item array matches index 0 first and gets 20 and 10.
            view.setPadding(coverListItem.padding, 0, coverListItem.padding / 2, 0);
        } else if (index == jsonArray.length() - 1) {
            view.setPadding(coverListItem.padding / 2, 0, coverListItem.padding, 0);
        } else {
            view.setPadding(coverListItem.padding / 2, 0, coverListItem.padding / 2, 0);
        }
        return view;
    }

    @Override
    public final void onPostExecute(Object result) {
        View view = (View) result;
        CoverListItem coverListItem = this.owner;
        JSONObject jsonObject = this.item;
        LinearLayout linearLayout = this.container;
        // Drops the result when the container is gone or has been given another tag since the task
        // was made.
        if (linearLayout != null && linearLayout.getTag().toString().equals(this.tag)) {
            try {
                if (jsonObject.isNull("type") || !jsonObject.getString("type").equals("dj")) {
                    if (!jsonObject.isNull("views")) {
                        // Items with views take the thumbnail URL from views.main.thumbnail; the
                        // others use thumbnailHQ.
                        AppUtils.loadRoundedImage(jsonObject.getJSONObject("views").getJSONObject("main").getJSONObject("thumbnail").getString("url"), this.coverImage, 8);
                    } else {
                        AppUtils.loadRoundedImage(jsonObject.getString("thumbnailHQ"), this.coverImage, 8);
                    }
                } else {
                    // dj covers get a bordered image in the blue colour resource.
                    AppUtils.loadRoundedImageWithBorder(jsonObject.getString("thumbnailHQ"), this.coverImage, 40, coverListItem.context.getResources().getColor(R.color.blue), 0, 8);
                }
            } catch (Exception e) {
            }
            // Appending only here, on the main thread, keeps views in index order because the next
            // task starts afterwards.
            if (view != null) {
                linearLayout.addView(view);
            }
            // Load the following cover once this one is attached.
            JSONArray jsonArray = this.items;
            // Stops at the last index: with 3 items, tasks run for 0, 1 and 2, and the task for 2
            // starts none.
            if (this.position < jsonArray.length() - 1) {
                new CoverLoadTask(coverListItem, linearLayout, jsonArray, this.position + 1).execute(new Void[0]);
            }
        }
    }
}
