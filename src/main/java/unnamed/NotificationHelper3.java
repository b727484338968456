/*
 * Filterable list adapter for the search field's drop-down. SearchSuggestionFilter produces the
 * rows and puts them in items; this class only sizes and draws them. Each row's
 * SuggestionItem.type decides its view type: 0 is a header, 8 is the clear row, and any other type
 * is a normal row. Views are recycled per view type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.search.MyAutoCompleteTextView;
import lanmevia.mb32b.R;

/**
 * Adapter of the search field's drop-down: search history and top searches for empty input,
 * server suggestions for typed text (SearchSuggestionFilter). Headers (view type 0) cannot be
 * picked; suggestion rows are view type 1 and the "clear history" row view type 2.
 */
public final class NotificationHelper3 extends BaseAdapter implements Filterable {
    public final MainPage context;
    public MyAutoCompleteTextView inputView;
    /** The rows shown; replaced by every filter result. */
    public ArrayList items;
    /** Suggestion URL with "$searchTerm" in place of the typed text; empty: no suggestions. */
    public String autocompleteUrl = "";
    /** True once the top searches are loaded, so they are listed for empty input. */
    public boolean changed = false;

    public NotificationHelper3(MainPage context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before the first filter result, items is null and the list is empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null, which getItemViewType and getView treat as an empty
        // header.
        return items == null || position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One count per value getItemViewType can return (0, 1, 2), so ListView only reuses a view
        // for a row of the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a type 2 history item gives view type 1, and type 8 gives view type 2.
        SuggestionItem item = (SuggestionItem) getItem(position);
        if (item == null || item.type == 0) {
            return 0;
        }
        return item.type == 8 ? 2 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so tapping one does nothing.
        return getItemViewType(position) != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // All three view types share one layout, and it is inflated only when there is no view
            // to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_search, parent, false);
        }
        SuggestionItem item = (SuggestionItem) getItem(position);
        int viewType = getItemViewType(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv);
        title.setText(item == null ? "" : item.title);
        // Headers are smaller and grey; history rows show a clock, the others a magnifier.
        title.setTextColor(context.getResources().getColor(viewType == 0 ? R.color.gray : R.color.black));
        // Only view type 1 shows an icon; headers and the clear row hide it without keeping space.
        icon.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        if (item != null && viewType == 1) {
            icon.setImageResource(item.type == 2 ? android.R.drawable.ic_menu_recent_history : android.R.drawable.ic_menu_search);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new SearchSuggestionFilter(this);
    }
}
