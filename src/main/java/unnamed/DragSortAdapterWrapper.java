/*
 * Hosts every row of an inner ListAdapter inside a DragSortItemView for a DragSortListView. Data
 * queries such as count, items, ids, view types and enabled state go straight to the inner
 * adapter. Only getView does extra work: it reuses or builds the host, keeps the inner row as its
 * single child, and passes the host to the list with the row's header-adjusted index.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListAdapter;

import com.mobeta.android.dslv.DragSortItemView;
import com.mobeta.android.dslv.DragSortItemViewCheckable;
import com.mobeta.android.dslv.DragSortListView;

public final class DragSortAdapterWrapper extends BaseAdapter {
    public final DragSortListView listView;
    public final ListAdapter adapter;

    public DragSortAdapterWrapper(DragSortListView listView, ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        // The observer is registered once, at construction, and is given this wrapper and kind 1;
        // the wrapper keeps no copy of the data.
        adapter.registerDataSetObserver(new ListDataObserver(this, 1));
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public final int getCount() {
        return adapter.getCount();
    }

    @Override
    public final Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ListAdapter inner = adapter;
        DragSortListView list = listView;

        ViewGroup resultView;

        // A recycled view is cast to DragSortItemView, so it must be a host made here, with the
        // inner row at child index 0 offered back for reuse.
        if (view != null) {
            DragSortItemView dsiv = (DragSortItemView) view;
            View oldChild = dsiv.getChildAt(0);
            View newChild = inner.getView(position, oldChild, list);
            // When the inner adapter returns a new row, the old one is removed first, so the host
            // keeps exactly one child at index 0.
            if (newChild != oldChild) {
                if (oldChild != null) {
                    dsiv.removeViewAt(0);
                }
                dsiv.addView(newChild);
            }
            resultView = dsiv;
        } else {
            View child = inner.getView(position, null, list);
            DragSortItemView newDsiv;
            // The checkable host is chosen when the inner row implements Checkable.
            if (child instanceof Checkable) {
                newDsiv = new DragSortItemViewCheckable(list.getContext());
            } else {
                newDsiv = new DragSortItemView(list.getContext());
            }
            newDsiv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            newDsiv.addView(child);
            resultView = newDsiv;
        }

        // The adapter position excludes header views but the list counts them, so with 2 headers
        // position 5 becomes 7.
        int adjustedIndex = list.getHeaderViewsCount() + position;
        int ignoredValue = DragSortListView.j0;
        // let the list adjust the wrapped item for its position counted with the headers
        list.b(resultView, true, adjustedIndex);
        return resultView;
    }

    @Override
    public final int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public final boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public final boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public final boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }
}
