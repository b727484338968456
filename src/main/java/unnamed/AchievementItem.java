/*
 * Turns one achievement JSON object into a feed row. The constructor copies the title, subText,
 * reward amount and achieved flag into fields, using empty or false defaults, and getView paints
 * those fields into a listitem_achievement layout. If the object has a mainLink, that nested
 * object replaces json, so getJson returns the link rather than the whole entry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class AchievementItem implements FeedItem {
    public boolean achieved;
    public JSONObject json;
    public String rewardAmount;
    public String subText;
    public String title;

    public AchievementItem(JSONObject json) {
        this.json = json;
        this.title = "";
        this.subText = "";
        this.rewardAmount = "";
        this.achieved = false;
        // All fields are read in order inside one try. The first JSONException stops the rest, so
        // earlier fields keep their values and later ones keep their defaults. Example:
        // {"title":"A","achieved":"yes"} sets title to "A", then getBoolean throws, so achieved
        // stays false and mainLink is never read.
        try {
            if (!json.isNull("title")) {
                this.title = json.getString("title");
            }
            if (!json.isNull("subText")) {
                this.subText = json.getString("subText");
            }
            if (!json.isNull("reward") && !json.getJSONObject("reward").isNull("amount")) {
                this.rewardAmount = json.getJSONObject("reward").getString("amount");
            }
            if (!json.isNull("achieved")) {
                this.achieved = json.getBoolean("achieved");
            }
            if (!json.isNull("mainLink")) {
                this.json = json.getJSONObject("mainLink");
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public final View getView(LayoutInflater inflater, View row, int position) {
        // A passed-in row is reused as is, so every view in it is set again below, including the
        // icon and the visibility of the sub line.
        View root = row == null ? inflater.inflate(R.layout.listitem_achievement, null) : row;
        ImageView iconView = (ImageView) root.findViewById(R.id.achievement_iv_side);
        TextView titleView = (TextView) root.findViewById(R.id.achievement_tv_main);
        TextView subView = (TextView) root.findViewById(R.id.achievement_tv_sub);
        TextView rewardView = (TextView) root.findViewById(R.id.achievement_tv_side);
        titleView.setText(this.title);
        // An empty subText collapses the line with GONE instead of leaving blank space.
        if (this.subText.length() == 0) {
            subView.setVisibility(View.GONE);
        } else {
            subView.setVisibility(View.VISIBLE);
            subView.setText(this.subText);
        }
        rewardView.setText(this.rewardAmount);
        if (this.achieved) {
            iconView.setImageResource(R.drawable.ic_check_blue);
        } else {
            iconView.setImageResource(R.drawable.ic_coin);
        }
        return root;
    }

    @Override
    public final int getViewType() {
        // The same value for every instance, whatever was parsed.
        return 16;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }
}
