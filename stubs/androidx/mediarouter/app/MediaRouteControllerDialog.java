// Stand-in for AndroidX MediaRouter's MediaRouteControllerDialog: the dialog for a connected route.
// A remote route never connects on this device, so it is a plain dialog.
package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Context;

public class MediaRouteControllerDialog extends Dialog {
    public MediaRouteControllerDialog(Context context, int theme) {
        super(context, theme);
    }
}
