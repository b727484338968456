/*
 * Binds one header row of a feed list from its JSON, reusing a recycled view when one is passed
 * and hiding the parts the JSON leaves out.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lanmevia.mb32b.R;

import org.json.JSONObject;

/**
 * Section header row (JSON type "divider"): a title, an optional subtitle ("subText") and an
 * optional "more" link whose "link" object is opened like any feed link.
 */
public final class DividerItem implements FeedItem {
    public final JSONObject json;
    public final Context context;

    public DividerItem(JSONObject json, Context context) {
        this.json = json;
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        // A recycled view is assumed to come from the same header layout, since its child ids are
        // looked up without checks.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_simple_header, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.header_tv_title);
        TextView subtitle = (TextView) convertView.findViewById(R.id.header_tv_subtitle);
        TextView more = (TextView) convertView.findViewById(R.id.header_tv_more);
        title.setText(json.optString("title", ""));
        String subText = json.optString("subText", "");
        subtitle.setText(subText);
        // Hidden with GONE rather than left blank, so an empty subtitle takes no space.
        subtitle.setVisibility(subText.length() == 0 ? View.GONE : View.VISIBLE);
        JSONObject moreJson = json.optJSONObject("more");
        // Either a missing more object or one without a link object hides the link.
        JSONObject link = moreJson == null ? null : moreJson.optJSONObject("link");
        if (link != null) {
            more.setText(moreJson.optString("text", ""));
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new JsonClickListener(context, link, new JSONObject(), null));
        } else {
            more.setVisibility(View.GONE);
            // A recycled row may still carry the listener of an earlier row that had a link, so it
            // is cleared here.
            more.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }
}
