/*
 * Turns every finger lift on a view into a click and consumes all touch events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        // Returning true keeps every event from the view's own touch handling.
        return true;
    }
}
