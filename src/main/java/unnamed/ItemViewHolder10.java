/*
 * RecyclerView view holder that only wraps the given item view, with no extra state.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder10 extends RecyclerView.ViewHolder {
    public ItemViewHolder10(View view) {
        super(view);
    }
}
