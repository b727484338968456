/*
 * RecyclerView view holder that only wraps the given item view and adds no state of its own.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder9 extends RecyclerView.ViewHolder {

    public ItemViewHolder9(View view) {
        super(view);
    }
}
