// Stand-in for SafeDK's DetectTouchUtils: the touch hook on ad views. There is no brand-safety
// tracking here, so it does nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
