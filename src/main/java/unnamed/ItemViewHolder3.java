/*
 * A RecyclerView view holder that exposes five row views as public fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView thumbnail;
    public TextView titleView;
    public FrameLayout frame;
    public TextView subtitleView;

    /**
     * Only the root view is passed on, so each field stays null until other code assigns it.
     */
    public ItemViewHolder3(View view) {
        super(view);
    }
}
