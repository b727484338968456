/*
 * Handles a tap on a list row by reading the row's map from the adapter and parsing its "id" entry
 * as an int. It passes that id, with the stored context, listener, key and position, to
 * AppUtils.onListItemSelected, and then dismisses AppUtils.listDialog. The position passed on is
 * the one given at construction, not the tapped row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import java.util.HashMap;

import lanmevia.mb32.utils.AppUtils;

public final class AdapterItemClickHandler implements AdapterView.OnItemClickListener {
    public final ListAdapter adapter;
    public final Context context;
    public final TrackEntry listener;
    public final String key;
    public final int position;

    public AdapterItemClickHandler(
            SimpleAdapter adapter,
            Context context,
            TrackEntry listener,
            String key,
            int position
    ) {

        this.adapter = adapter;
        this.context = context;
        this.listener = listener;
        this.key = key;
        this.position = position;
    }

    @Override
    public void onItemClick(
            AdapterView adapterView,
            View view,
            int position,
            long id
    ) {


        if (adapter != null) {
            try {
                // The tapped position indexes the adapter, so with 3 rows a tap at position 3
                // fails this check and is ignored.
                if (adapter.getCount() > position) {
                    HashMap h = (HashMap<String, Object>) adapter
                            .getItem(position);
                    // A missing or non-numeric id throws here, and the catch below swallows it, so
                    // no selection is made and the dialog stays open.
                    int itemId = Integer.parseInt(h.get("id").toString());

                    AppUtils.onListItemSelected(
                            context,
                            itemId,
                            this.listener,
                            key,
                            this.position
                    );
                    AppUtils.listDialog.dismiss();
                }
            } catch (Exception e) {}
        }
    }
}
