/*
 * Picks a media browser helper by platform level. API 26 and up gets MediaBrowserHelperApi26, 23
 * to 25 gets MediaBrowserHelperApi23, and older levels get the base MediaBrowserHelper. Each
 * receives the same context, component and controller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class MediaBrowserFactory {

   public static final int LOG_LEVEL = 0;

    public final MediaBrowserHelper impl;

    static {
        // The result is discarded. Level 3 is Log.DEBUG.
        Log.isLoggable("MediaBrowserCompat", 3);
    }

    public MediaBrowserFactory(final Context context, final ComponentName componentName, final BaseController baseController) {
        if (Build.VERSION.SDK_INT >= 26) {
            this.impl = new MediaBrowserHelperApi26(context, componentName, baseController);
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            this.impl = new MediaBrowserHelperApi23(context, componentName, baseController);
            return;
        }
        this.impl = new MediaBrowserHelper(context, componentName, baseController);
    }

}
