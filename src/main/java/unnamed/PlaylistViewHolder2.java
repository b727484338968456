/*
 * Holds view references only, with no logic. rootView keeps the row view itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of a playlist row (listitem_playlists) in ListItemAdapter. */
public final class PlaylistViewHolder2 {
    public TextView nameView;
    public TextView ownerView;
    public TextView itemCountView;
    public ImageView albumView;
    public ImageView quickPlayView;
    public View rootView;
}
