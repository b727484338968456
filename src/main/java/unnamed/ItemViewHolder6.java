/*
 * RecyclerView holder with public slots for a container, an image and three text views; the
 * constructor leaves them all null for the caller to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder6 extends RecyclerView.ViewHolder {
    public RelativeLayout container;

    public ImageView imageView;

    public TextView titleView;

    public TextView subtitleView;

    public TextView timeView;

    public ItemViewHolder6(View view) {
        super(view);
    }
}
