/*
 * Data set observer that dispatches on kind. Kind 0 treats the target as a DragSortListView and
 * calls e() when its t field is 4. Any other kind forwards change and invalidation to a
 * DragSortAdapterWrapper.
 */
package unnamed;

import android.database.DataSetObserver;

import com.mobeta.android.dslv.DragSortListView;

public final class ListDataObserver extends DataSetObserver {
	public final int kind;
	public final Object target;

	public ListDataObserver(Object instance, int kind) {
		this.kind = kind;
		this.target = instance;
	}

	@Override
	public final void onChanged() {
		switch (kind) {
			case 0: {
				DragSortListView adaptedListView = ((DragSortListView) target);
				if (adaptedListView.t == 4) {
					adaptedListView.e();
				}
				break;
			}
			// The target's type must match the kind passed to the constructor, or these casts
			// throw ClassCastException.
			default: ((DragSortAdapterWrapper)target).notifyDataSetChanged(); break;
		}
	}
	
	@Override
	public final void onInvalidated() {
		switch (kind) {
			case 0: {
				DragSortListView adaptedListView = ((DragSortListView) target);
				if (adaptedListView.t == 4) {
					adaptedListView.e();
				}
				break;
			}
			default: ((DragSortAdapterWrapper)target).notifyDataSetInvalidated(); break;
		}
	}
}
