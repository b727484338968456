/*
 * Caches a row's views and the data its menu button needs, so the adapter can fill them without
 * looking them up again. The fields carry no logic; they are filled by whoever builds the row.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Views of a playlist row (listitem_playlists, PlaylistListItem) and the menu button of a song row
 * (SongItem), with what that button needs (PlaylistItemClickListener): the songs shown, the
 * playlist id and the page context.
 */
public final class PlaylistViewHolder {
    public TextView nameText;
    public TextView ownerText;
    public TextView itemCountText;
    public ImageView albumImage;
    public ImageView favoriteImage;
    public ImageView moreButton;
    public Context context;
    public ArrayList items;
    public String playlist;
}
