/*
 * RecyclerView holder whose four view fields start null; the constructor sets none of them, so
 * other code assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public View container;
    public ImageView artwork;
    public TextView titleView;
    public TextView subtitleView;

    public ItemViewHolder4(View view) {
        super(view);
    }
}
