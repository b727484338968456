/*
 * Holds the title, time and thumbnail views of one reorder row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of a song row (listitem_sort) in the reorder list. */
public final class SortViewHolder {
    public TextView titleView;
    public TextView timeView;
    public ImageView thumbnailView;
}
