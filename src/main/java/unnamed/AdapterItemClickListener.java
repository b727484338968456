/*
 * Handles a tap on a list row by reading the row's "id" entry, passing it with the stored context
 * and callback to AppUtils.handleItemSelected, then dismissing AppUtils.dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import java.util.HashMap;

import lanmevia.mb32.utils.AppUtils;

public final class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    public final ListAdapter adapter;
    public final Context context;
    public final MediaItem2 callback;

    public AdapterItemClickListener(SimpleAdapter adapter, Context context, MediaItem2 callback) {
        this.adapter = adapter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long rowId) {
        if (adapter != null) {
            try {
                // Positions at or past getCount are ignored, so nothing is handled and the dialog
                // stays as it is.
                if (adapter.getCount() > position) {
                    // The item must be a HashMap whose "id" value prints as an int, e.g. "42"
                    // gives 42; a missing key, another item type or non-numeric text throws, the
                    // exception is swallowed below, and the dismiss is skipped.
                    int id = Integer.parseInt(((HashMap) adapter.getItem(position)).get("id").toString());
                    AppUtils.handleItemSelected(context, id, callback);
                    AppUtils.dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
