// Stand-in for the Wearable support library's WatchViewStub: once attached it inflates the layout
// given by its rectLayout or roundLayout attribute (round when the screen is round) into itself and
// tells its OnLayoutInflatedListener. The two attributes are declared by the app's resources
// (declare-styleable WatchViewStub).
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Reads both layout attributes once, in the constructor, and inflates once, on attach. It chooses
 * by the configuration's screen roundness, where the library's stub decides from the window insets
 * it receives. With neither attribute set, attaching throws.
 */
public class WatchViewStub extends FrameLayout {
    private final int rectLayout;
    private final int roundLayout;
    private boolean inflated;
    private OnLayoutInflatedListener listener;

    public WatchViewStub(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchViewStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        String pkg = context.getPackageName();
        int rectAttr = context.getResources().getIdentifier("rectLayout", "attr", pkg);
        int roundAttr = context.getResources().getIdentifier("roundLayout", "attr", pkg);
        int rect = 0;
        int round = 0;
        if (rectAttr != 0 && roundAttr != 0) {
            // obtainStyledAttributes wants the attribute ids in ascending order.
            boolean rectFirst = rectAttr < roundAttr;
            TypedArray a = context.obtainStyledAttributes(attrs,
                    rectFirst ? new int[] {rectAttr, roundAttr} : new int[] {roundAttr, rectAttr}, defStyle, 0);
            rect = a.getResourceId(rectFirst ? 0 : 1, 0);
            round = a.getResourceId(rectFirst ? 1 : 0, 0);
            a.recycle();
        }
        this.rectLayout = rect;
        this.roundLayout = round;
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
        if (inflated && listener != null) {
            listener.onLayoutInflated(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated) {
            boolean round = getResources().getConfiguration().isScreenRound();
            int layout = round && roundLayout != 0 ? roundLayout : rectLayout != 0 ? rectLayout : roundLayout;
            if (layout == 0) {
                throw new IllegalStateException("WatchViewStub needs a rectLayout or roundLayout");
            }
            LayoutInflater.from(getContext()).inflate(layout, this, true);
            inflated = true;
            if (listener != null) {
                listener.onLayoutInflated(this);
            }
        }
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }
}
