/*
 * View holder for one playlist row. The constructor only hands the item view on, so every view
 * field starts null until the code that binds the holder fills it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistItemHolder extends RecyclerView.ViewHolder {
	public RelativeLayout container;
	public ImageView thumbnail;
	public TextView titleText;
	public TextView subtitleText;
	public TextView durationText;

	public PlaylistItemHolder(View itemView) {
		super(itemView);
	}
}
