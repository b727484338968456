/*
 * Holds one list row's views: container, title, subtitle, icon and badge frame. All stay null
 * after construction until the caller assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView subtitleView;
    public ImageView icon;
    public TextView titleView;
    public FrameLayout badgeFrame;

    public ItemViewHolder(View view) {
        super(view);
    }
}
