/*
 * Hands every row to its FeedItem: the adapter only counts, types and forwards rows, while each
 * item inflates or reuses its own view. Small ad rows can also be looked up for their native ad.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;

/**
 * List adapter of the feed pages: every row is a FeedItem that builds its own view, and its view
 * type decides which recycled rows it may reuse.
 */
public final class ListAdapter2 extends BaseAdapter {
    /** Above the largest view type a FeedItem returns (32). */
    public static final int VIEW_TYPE_COUNT = 40;

    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList items;

    public ListAdapter2(Context context, LayoutInflater inflater, ArrayList items) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows shift.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles rows by view type, so every FeedItem's type must stay within 0 to 39.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return ((FeedItem) items.get(position)).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The convertView that ListView passes comes from a row of the same view type, so the item
        // can reuse it.
        return ((FeedItem) items.get(position)).getView(inflater, convertView, position);
    }

    /** The native ad shown in the small ad row at position, or null when there is none. */
    public final MaxNativeAdView getNativeAdView(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        Object item = items.get(position);
        // Only SectionHeader rows carry the ad view. Any other row, an out-of-range position or a
        // null list gives null.
        return item instanceof SectionHeader ? ((SectionHeader) item).adView : null;
    }
}
