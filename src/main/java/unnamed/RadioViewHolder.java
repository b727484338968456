/*
 * Bare RecyclerView holder for one radio cell: the constructor only binds the item view, and the
 * four view fields stay null until the adapter fills them after inflation.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a radio station cell of a feed carousel; the adapter assigns the views.
 */
public final class RadioViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView thumbnail;
    public ImageView badge;
    public TextView title;

    public RadioViewHolder(View view) {
        super(view);
    }
}
