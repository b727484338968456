/*
 * Holds the views of one app-event row for a RecyclerView. The constructor only hands the row view
 * to the superclass, so every public view field stays null until code outside this class assigns
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppEventViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconImage;
    public ImageView thumbnailImage;
    public LinearLayout rootLayout;
    public TextView titleText;
    public TextView descriptionText;

    public AppEventViewHolder(View itemView) {
        super(itemView);
    }
}
