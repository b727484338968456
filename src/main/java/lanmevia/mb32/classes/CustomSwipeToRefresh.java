package lanmevia.mb32.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh that gives up horizontal drags to its children.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    public float downX;

    public final int touchSlop;

    public CustomSwipeToRefresh(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set touch slop value
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Remember where the gesture started, read from a copy of the event
                final MotionEvent forward = MotionEvent.obtain(event);
                downX = forward.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Only the x distance is compared. Example: with a slop of 8 px, a 10 px sideways
                // move is not intercepted, however far the finger moved vertically.
                if (Math.abs(event.getX() - downX) > CustomSwipeToRefresh.this.touchSlop) {
                    // Horizontal drag beyond the touch slop: don't intercept, leave it to the children
                    return false;
                }
        }
        // ACTION_DOWN still reaches super, so the refresh gesture can start from it.
        return super.onInterceptTouchEvent(event);
    }
}
