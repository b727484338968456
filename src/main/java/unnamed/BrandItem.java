/*
 * Shows the source site of a song list as a centred, tappable line of text and opens the site's
 * address with an ACTION_VIEW intent when tapped. It keeps the JSON object it was built from and
 * hands it back through getJson. It reports view type 6, so the list recycles it only with other
 * rows of that type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import lanmevia.mb32b.R;

/**
 * The closing row of a song list that comes from a video site (JSON type "brand": "brand" name,
 * "brandUrl"): names the site and opens it when tapped.
 */
public final class BrandItem implements FeedItem, View.OnClickListener {
    public final Context context;
    public final JSONObject json;

    public BrandItem(Context context, JSONObject json) {
        this.context = context;
        this.json = json;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        // A recycled view is reused only if it is a TextView. Padding, text and listener are set
        // again every time, so nothing from the old row carries over.
        TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12 dp to pixels: on a screen density of 2.0 the padding is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        label.setText(context.getResources().getString(R.string.brand_powered_by, json.optString("brand", "")));
        label.setOnClickListener(this);
        return label;
    }

    @Override
    public void onClick(View view) {
        // A missing or empty brandUrl makes the tap do nothing.
        String url = json.optString("brandUrl", "");
        if (url.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the start succeed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getViewType() {
        return 6;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }
}
