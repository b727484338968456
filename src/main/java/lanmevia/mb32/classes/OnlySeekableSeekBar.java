/*
 * A seek bar that turns a touch-down into the progress value under the finger and hands it to
 * SeekBar only when it lies near the current progress. All other actions pass straight through, so
 * a drag that starts at the thumb still works.
 */
package lanmevia.mb32.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class OnlySeekableSeekBar extends SeekBar {

    public OnlySeekableSeekBar(Context context) {
        super(context);
    }

    public OnlySeekableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlySeekableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // A touch-down is only accepted near the current thumb position
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int i = event.getAction();
        if (i != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        int width = getWidth();
        width -= getPaddingLeft();
        width -= getPaddingRight();
        int x = (int) event.getX();
        float percentage;
        // Example: width 220, padding 10 on each side, max 100 and a touch at x 120 give (120 −
        // 10) / 200 = 0.55, which is progress 55. It is accepted only when the current progress is
        // 46 to 64.
        if (x < getPaddingLeft()) {
            percentage = 0.0f;
        } else if (x > getWidth() - getPaddingRight()) {
            percentage = 1.0f;
        } else {
            percentage = (float) (x - getPaddingLeft()) / (float) width;
        }
        final int max = getMax();
        float progress = 0.0f;
        progress += percentage * max;
        progress = Math.max(progress, 0.0f);
        progress = Math.min(progress, max);
        // Returning false on ACTION_DOWN means this view gets no further events from that gesture.
        return Math.abs(progress - getProgress()) < 10.0 && super.onTouchEvent(event);
    }
}
