/*
 * Gesture listener that differs from the default only in claiming single taps.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Lets the floating player's GestureDetector report a single tap (onTouchEvent returns true for
 * it), which enlarges the window or clicks a control.
 */
public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;

    public SingleTapListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // The default returns false. Returning true makes GestureDetector.onTouchEvent report the
        // tap-up as handled.
        return true;
    }
}
