// Stand-in for AndroidX MediaRouter's MediaRouteButton: a view that opens the route dialogs when
// clicked (d() shows them; a subclass supplies the dialogs and draws the indicator).
package androidx.mediarouter.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteButton extends View {
    private MediaRouteSelector selector = MediaRouteSelector.c;
    private MediaRouteDialogFactory dialogFactory = MediaRouteDialogFactory.getDefault();

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        return d() || handled;
    }

    /** Shows the chooser or controller dialog; the button itself has none, so nothing is shown. */
    public boolean d() {
        return false;
    }

    public MediaRouteDialogFactory getDialogFactory() {
        return dialogFactory;
    }

    /**
     * Accepts null, where AndroidX throws IllegalArgumentException.
     */
    public void setDialogFactory(MediaRouteDialogFactory factory) {
        dialogFactory = factory;
    }

    public MediaRouteSelector getRouteSelector() {
        return selector;
    }

    /**
     * Accepts null, where AndroidX throws IllegalArgumentException.
     */
    public void setRouteSelector(MediaRouteSelector selector) {
        this.selector = selector;
    }

    /**
     * Ignores the drawable, which AndroidX's button draws as its remote indicator.
     */
    public void setRemoteIndicatorDrawable(Drawable drawable) {
    }
}
