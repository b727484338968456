/*
 * Chooses the control colour for a theme. It reads colorPrimary, through a style if styleAttr
 * names one, and tests how well white text contrasts with it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import androidx.core.graphics.ColorUtils;

/**
 * Colour of the cast controls on the current theme: white on a dark primary colour, otherwise
 * the 87 % black (0xDE000000) that MyMediaRouteButton compares against.
 */
public final class ThemeColors {

    public static final int DARK_CONTROL = 0xDE000000;

    /**
     * styleAttr may name a style in the theme (e.g. the button's style); its colours are then
     * read through that style.
     */
    public static int resolveColor(int styleAttr, Context context) {
        TypedArray style = context.obtainStyledAttributes(new int[]{styleAttr});
        // Returns 0 when the attribute is unset or is not a resource reference; the context's own
        // theme is used then.
        int styleRes = style.getResourceId(0, 0);
        // Each TypedArray is recycled as soon as its value has been read.
        style.recycle();
        if (styleRes != 0) {
            context = new ContextThemeWrapper(context, styleRes);
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        // A theme without colorPrimary counts as white, so it gets the dark colour.
        int primary = a.getColor(0, Color.WHITE);
        a.recycle();
        // A primary colour that white text reads well on (contrast 3:1 or more) gets white controls.
        return ColorUtils.calculateContrast(Color.WHITE, primary | 0xFF000000) >= 3.0 ? Color.WHITE : DARK_CONTROL;
    }
}
