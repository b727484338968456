/*
 * Click listener that keeps a context and three JSON objects and hands them, together with the
 * clicked view, to ItemOpener.open on each click.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonClickListener implements View.OnClickListener {
    public final Context context;
    public final JSONObject data;
    public final JSONObject options;
    public final JSONObject params;

    public JsonClickListener(Context context, JSONObject data, JSONObject options, JSONObject params) {
        this.context = context;
        this.data = data;
        this.params = params;
        this.options = options;

        // A JSONException from reading type is printed and swallowed, so construction goes on
        // despite a malformed type value.
        try {
            if (!data.isNull("type")) {
                data.getString("type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        JSONObject options = this.options;
        JSONObject params = this.params;
        // The arguments go to open in the order data, params, options, which is not the field
        // order.
        ItemOpener.open(this.context, this.data, params, options, view);
    }
}
