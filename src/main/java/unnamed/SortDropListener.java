/*
 * Moves a dragged row to its drop position in the adapter's list and marks the fragment as
 * changed.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;

/**
 * A row of the reorder list was dropped: the item moves within the list the adapter shows (the
 * songs or the playlists), which MainPage saves as the new order when "done" is pressed.
 */
public final class SortDropListener implements DragSortListView.DropListener {
    public final DragSortFragment fragment;

    public SortDropListener(DragSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        // A drop onto the same place changes nothing and leaves the changed flag as it was.
        if (from == to) {
            return;
        }
        ListItemAdapter adapter = (ListItemAdapter) fragment.getListAdapter();
        // Removing and then adding at to puts the item exactly at index to: in [A, B, C, D], from
        // 0 to 2 gives [B, C, A, D].
        adapter.items.add(to, adapter.items.remove(from));
        adapter.notifyDataSetChanged();
        // The flag stays set after later drops, even one that restores the old order.
        fragment.changed = true;
    }
}
