/*
 * Holds a list item's title, subtitle and image views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder7
{
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
}
