/*
 * Turns a JSON array of promoted apps into RecyclerView tiles built in code, one tile per app with
 * an icon and a one-line name. Binding stores the row position in the tile's tag and makes the
 * adapter itself the click listener. onClick then looks the app up again by that tag and opens its
 * store page.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import lanmevia.mb32.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The row of promoted apps on the settings page: icon and name of each app; a tap opens its
 * store page.
 */
public final class AppPromotionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final FragmentActivity activity;
    public final JSONArray apps;

    public AppPromotionAdapter(FragmentActivity activity, JSONArray apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A tile is a 64 dp icon in a column 24 dp wider, so 88 dp wide, converted to pixels for
        // this screen.
        int size = AppUtils.dpToPx(64, activity);
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setLayoutParams(new RecyclerView.LayoutParams(size + AppUtils.dpToPx(24, activity), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(activity);
        container.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(activity);
        title.setMaxLines(1);
        title.setGravity(Gravity.CENTER);
        container.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ItemViewHolder8 holder = new ItemViewHolder8(container);
        holder.container = container;
        holder.icon = icon;
        holder.title = title;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder8 holder = (ItemViewHolder8) viewHolder;
        // A missing or non-object entry is bound as an empty object, so the tile shows an empty
        // name instead of failing.
        JSONObject app = apps.optJSONObject(position);
        if (app == null) {
            app = new JSONObject();
        }
        // The name falls back from "title" to "name" to empty text, and the image falls back from
        // "thumbnail" to "icon".
        holder.title.setText(app.optString("title", app.optString("name", "")));
        AppUtils.loadImage(app.optString("thumbnail", app.optString("icon", "")), holder.icon, 8);
        // The tag holds the position, not the JSON, so a recycled tile always refers to the row it
        // was last bound to.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null array shows no tiles.
        return apps == null ? 0 : apps.length();
    }

    @Override
    public void onClick(View view) {
        // The entry is read again at click time; a position with no object ignores the tap.
        JSONObject app = apps.optJSONObject((Integer) view.getTag());
        if (app == null) {
            return;
        }
        String storeUrl = app.optString("storeUrl", "");
        // Without a storeUrl, the Play store details link is built from appId. For example, appId
        // "a.b" gives the details page with id=a.b; an empty appId still gives a link.
        if (storeUrl.length() == 0) {
            storeUrl = "https://play.google.com/store/apps/details?id=" + app.optString("appId", "");
        }
        try {
            // Started from the activity directly; a missing handler is caught and ignored.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException ignored) {
            // No browser or store app: nothing to open.
        }
    }
}
