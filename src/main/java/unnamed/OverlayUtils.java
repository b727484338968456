/*
 * Picks the overlay window type by API level, so callers can set one LayoutParams type on any
 * supported device.
 */
package unnamed;

import android.os.Build;
import android.view.WindowManager;

/**
 * Window type of the app's overlays (guide bubbles, floating player): from API 26 only
 * TYPE_APPLICATION_OVERLAY may draw over other apps, before that TYPE_PHONE.
 */
public final class OverlayUtils {

    private OverlayUtils() {
    }

    public static int getWindowType() {
        // TYPE_PHONE is deprecated from API 26, where the first branch applies.
        return Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
