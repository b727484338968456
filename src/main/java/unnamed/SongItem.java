/*
 * Binds one song's JSON to a listitem_song row: title, formatted duration, thumbnail, and a more
 * button whose menu gets this song's index in the page's songs list. Every bind sets visibility,
 * alpha and background again, so a recycled row shows nothing left over from another song.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * A song row (JSON type "music": "tt" title, "tm" seconds, "f" video id, "_id", "musicIndex").
 * active: the song plays (greyed out when not), hidden: left out of the list, highlighted /
 * selected: the candidates and the pick of the replace-song dialog, inSavedList: the song is in
 * a list the user keeps (own or history).
 */
public final class SongItem implements FeedItem {
    public final Context context;
    public final JSONObject json;
    public final int index;
    public final int reverseIndex;
    public boolean active = true;
    public boolean isPlayable = true;
    public boolean hidden = false;
    public boolean highlighted = false;
    public boolean selected = false;
    public boolean inSavedList = false;
    /** The songs of the playlist page that shows this row (SongFragment), or null elsewhere. */
    public ArrayList songs;

    public SongItem(Context context, JSONObject json, int index, int reverseIndex) {
        this.context = context;
        this.json = json;
        this.index = index;
        this.reverseIndex = reverseIndex;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        // Inflated without a parent. A recycled row of the same view type is reused as it is.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_song, null);
        }
        ImageView cover = (ImageView) convertView.findViewById(R.id.iv);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        title.setText(json.optString("tt", ""));
        time.setText(AppUtils.formatDuration(json.optString("tm", "0")));
        AppUtils.loadImage(HttpClient2.thumbnailUrl(json.optString("f", "")), cover, 8);
        // The menu of a playlist page's song (PlaylistItemClickListener): its song is found as a
        // row click finds it (ItemClickHandler 7), and only own playlists' rows carry a playlist id.
        PlaylistViewHolder holder = new PlaylistViewHolder();
        holder.context = context;
        holder.items = songs;
        // The null default leaves playlist null for rows that carry no myPlaylistId.
        holder.playlist = json.optString("myPlaylistId", null);
        holder.moreButton = (ImageView) convertView.findViewById(R.id.iv_more);
        // musicIndex counts from the end of songs, so this maps the row back to a list index. With
        // 10 songs and musicIndex 2, song is 10 - 2 - 1 = 7. Without musicIndex, the row position
        // is used in its place.
        int song = songs == null ? -1 : songs.size() - json.optInt("musicIndex", position) - 1;
        // A null songs list (song -1), or a musicIndex that maps outside the list, hides the more
        // button.
        holder.moreButton.setVisibility(song >= 0 && song < songs.size() ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden, with the index exactly as computed.
        holder.moreButton.setOnClickListener(new PlaylistItemClickListener(holder, song, 1));
        convertView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // A row that is inactive or unplayable is drawn at 40 % opacity.
        convertView.setAlpha(active && isPlayable ? 1.0F : 0.4F);
        if (selected || highlighted) {
            // selected wins over highlighted: blue for the pick, gray for the other candidates.
            convertView.setBackgroundColor(context.getResources().getColor(selected ? R.color.blue : R.color.gray));
        } else {
            // Transparent background, which also clears any colour a recycled row still carries.
            convertView.setBackgroundColor(0);
        }
        return convertView;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }
}
