/*
 * Feed row contract: builds a view, reports its view type, exposes its JSON.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import org.json.JSONObject;

public interface FeedItem {
    View getView(LayoutInflater inflater, View convertView, int position);

    int getViewType();

    JSONObject getJson();
}
