/*
 * RecyclerView view holder carrying a list item's container, title, thumbnail and badge views; the
 * constructor only passes the view to the superclass and leaves these fields unset.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public TextView title;
    public ImageView thumbnail, badge;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
