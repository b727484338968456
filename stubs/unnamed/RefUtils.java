/*
 * Replacement for the push SDK's view helpers (as the app's shrinker named them RefUtils): whether
 * the soft keyboard is up in an activity, and the display cutout insets an in-app message page
 * must keep clear of.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.ref.WeakReference;

public final class RefUtils {
    private RefUtils() {
    }

    /** Whether the soft keyboard covers part of the activity's window (more than a sixth of it). */
    public static boolean isPresent(WeakReference activityRef) {
        Activity activity = activityRef == null ? null : (Activity) activityRef.get();
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return root.getHeight() - visible.height() > root.getHeight() / 6;
    }

    /** The cutout insets in dp: top, bottom, right, left (all 0 before API 28 or without a cutout). */
    public static int[] getSafeAreaInsets(Activity activity) {
        int[] insets = new int[4];
        if (Build.VERSION.SDK_INT < 28 || activity == null || activity.getWindow() == null) {
            return insets;
        }
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = windowInsets == null ? null : windowInsets.getDisplayCutout();
        if (cutout == null) {
            return insets;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        insets[0] = Math.round(cutout.getSafeInsetTop() / density);
        insets[1] = Math.round(cutout.getSafeInsetBottom() / density);
        insets[2] = Math.round(cutout.getSafeInsetRight() / density);
        insets[3] = Math.round(cutout.getSafeInsetLeft() / density);
        return insets;
    }
}
