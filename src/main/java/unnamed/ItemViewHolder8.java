/*
 * RecyclerView holder exposing a container, an icon and a title; the constructor leaves all three
 * null, so whoever binds the holder must assign them first.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder8 extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView title;

    public ItemViewHolder8(View itemView) {
        super(itemView);
    }
}
