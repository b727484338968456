/*
 * A feed item wrapping a JSON object. When showContent is true, getView fills a
 * listitem_favorite_hint row with the object's content string; otherwise it returns a new empty
 * placeholder view tagged GhostView. getJson hands back the same object the item was built with.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteHintItem implements FeedItem {

    public final Context context;
    public final JSONObject data;
    public boolean showContent;

    public FavoriteHintItem(Context context, JSONObject data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        if (showContent) {
            View item = convertView;

            // A recycled view is reused only if it carries no String tag, and a GhostView
            // placeholder has one, so a placeholder is never filled in as a row.
            if (item == null || item.getTag() instanceof String) {
                item = inflater.inflate(R.layout.listitem_favorite_hint, null);
            }

            try {
                // A missing content key makes getString throw; the exception is swallowed and the
                // text view keeps whatever text it already had.
                String content = data.getString("content");
                ((TextView) item.findViewById(R.id.favorite_hint_content_tv)).setText(content);
            } catch (JSONException ignore) {}

            item.setOnClickListener(null);

            return item;
        } else {
            View ghostView = new View(context);
            ghostView.setTag("GhostView");
            return ghostView;
        }
    }

    @Override
    public int getViewType() {
        return 27;
    }

    @Override
    public JSONObject getJson() {
        return data;
    }
}
