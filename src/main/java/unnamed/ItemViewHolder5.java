/*
 * Recycler view holder keeping four view references for an item row; the constructor leaves all
 * four null, so callers assign them after creating it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder5 extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView caption;

    public ItemViewHolder5(View view) {
        super(view);
    }
}
