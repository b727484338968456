/*
 * An image view that is always measured square, with its side taken from the display size rather
 * than from the parent's constraints.
 */
package lanmevia.mb32.classes;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import lanmevia.mb32.utils.AppUtils;

public class SquareImageView extends ImageView {
    public final Context context;

    public SquareImageView(Context context) {
        super(context);
        this.context = context;
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    // A third of the shorter screen side, less 40 dp
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still runs, but its measured size is overwritten at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int size;
        // Example: on a 1080 × 2340 px display where 40 dp converts to 120 px, the side is (1080 −
        // 120) / 3 = 320 px.
        if (width > height)
            size = (height - AppUtils.dpToPx(40, context)) / 3;
        else
            size = (width - AppUtils.dpToPx(40, context)) / 3;


        setMeasuredDimension(size, size);
    }
}
