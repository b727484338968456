package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

    public SongItem(Context context, JSONObject json, int index, int reverseIndex) {
        this.context = context;
        this.json = json;
        this.index = index;
        this.reverseIndex = reverseIndex;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_song, null);
        }
        ImageView cover = (ImageView) convertView.findViewById(R.id.iv);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        title.setText(json.optString("tt", ""));
        time.setText(AppUtils.formatDuration(json.optString("tm", "0")));
        AppUtils.loadImage(HttpClient2.thumbnailUrl(json.optString("f", "")), cover, 8);
        convertView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        convertView.setAlpha(active && isPlayable ? 1.0F : 0.4F);
        if (selected || highlighted) {
            convertView.setBackgroundColor(context.getResources().getColor(selected ? R.color.blue : R.color.gray));
        } else {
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
