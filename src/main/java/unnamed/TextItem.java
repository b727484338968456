/*
 * Binds a JSON object's text and text size to a simple text row.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lanmevia.mb32b.R;

import org.json.JSONObject;

/**
 * A row of plain text ("text"), e.g. "no results"; "textSize" in sp, 14 by default.
 */
public final class TextItem implements FeedItem {
    public final JSONObject json;

    public TextItem(JSONObject json) {
        this.json = json;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_simple_text, null);
        }
        // convertView is used without a type check, so it must be a row of this same view type, 3.
        TextView text = (TextView) convertView.findViewById(R.id.tv);
        // A missing text gives an empty row rather than the word null.
        text.setText(json.optString("text", ""));
        // Set on every bind, since a recycled row may carry another row's size.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) json.optDouble("textSize", 14));
        return convertView;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }
}
