/*
 * Supplies a feed row that takes up no space. getView builds a bare View only when there is no
 * recycled one, and reuses the recycled view otherwise. getJson returns null because no data
 * stands behind the row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import org.json.JSONObject;

/**
 * An empty row of zero height that keeps feed positions aligned where an ad slot shows no ad.
 */
public final class PlaceholderFeedItem implements FeedItem {
    public final int kind;

    public PlaceholderFeedItem(int kind) {
        this.kind = kind;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        if (convertView == null) {
            convertView = new View(inflater.getContext());
            // Full width and height 0, so nothing is drawn at this position.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        }
        return convertView;
    }

    @Override
    public int getViewType() {
        return 24;
    }

    @Override
    public JSONObject getJson() {
        return null;
    }
}
