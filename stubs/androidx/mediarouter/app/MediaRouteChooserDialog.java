// Stand-in for AndroidX MediaRouter's MediaRouteChooserDialog: lists the names of the routes that
// match its selector (see MediaRouter: no remote route exists on this device, so the list is empty).
package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

public class MediaRouteChooserDialog extends Dialog {
    private final ArrayAdapter<String> routeNames;

    public MediaRouteChooserDialog(Context context, int theme) {
        super(context, theme);
        routeNames = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(getContext());
        list.setAdapter(routeNames);
        setContentView(list);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }
        // Refills the list on every call and keeps no selector; AndroidX refreshes only when the
        // selector changes.
        routeNames.clear();
        for (MediaRouter.RouteInfo route : MediaRouter.j()) {
            if (!route.d() && route.h(selector)) {
                routeNames.add(route.e);
            }
        }
    }
}
