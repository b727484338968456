/*
 * Shows a cast button whose look and text follow a MediaRouter's current route, and opens a
 * controller or route-chooser dialog on click. The constructor wraps the context in one of four
 * MediaRouter themes and reads sizing and the indicator drawable from styled attributes. While
 * attached, the button keeps its callback registered with the router for the current selector and
 * recomputes the connected and connecting flags in updateState. Those flags drive the drawable
 * state, content description and background. onMeasure and onDraw size the indicator drawable and
 * centre it within the padding.
 */
package lanmevia.mb32.cast;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import lanmevia.mb32.MyApplication;
import lanmevia.mb32b.R;

import unnamed.MediaRouterCallbackAdapter;
import unnamed.ThemeColors;
import unnamed.WindowTypeHelper;

public class MyMediaRouteButton extends MediaRouteButton {
    /**
     * Merged into the drawable state by onCreateDrawableState: checkable while connecting, checked
     * while only connected.
     */
    public static final int[] STATE_CHECKED_ARRAY;
    public static final int[] STATE_CHECKABLE_ARRAY;
    /**
     * Lower size bounds read from styled attributes for onMeasure; they are 0 when the attribute
     * is unset.
     */
    public final int minWidth;
    public final int minHeight;
    /**
     * Registered with router only while attached and routeSelector.d() is false; the same instance
     * is passed to o() to unregister.
     */
    public final MediaRouterCallbackAdapter callback;
    public final MediaRouter router;
    /**
     * Replaced only through setRouteSelector, which rejects null, so getRouteSelector never
     * returns null.
     */
    public MediaRouteSelector routeSelector = MediaRouteSelector.c;
    public Drawable remoteIndicatorDrawable;
    /**
     * Both flags hold the result of the last updateState; a change in either one triggers the
     * refresh there.
     */
    public boolean connected;
    public boolean connecting;
    public MediaRouteDialogFactory dialogFactory = MediaRouteDialogFactory.getDefault();
    /**
     * While false, d() returns false and updateState does nothing.
     */
    public boolean attached;
    /**
     * d() builds both dialogs from this context, so setApplicationContext has to run before the
     * first click opens a dialog.
     */
    public Context applicationContext;

    public MyMediaRouteButton(Context context) {
        this(context, null);
    }

    // Shows the controller dialog for a connected route, otherwise the route chooser.
    @Override
    public final boolean d() {
        // A detached button opens nothing and reports the click as unhandled.
        if (!attached) {
            return false;
        } else {
            router.getClass();
            MediaRouter.RouteInfo route = MediaRouter.k();
            // Same test as isRemote in updateState: the controller dialog opens when route.d() is
            // false and route.h(routeSelector) holds; otherwise the chooser opens.
            if (!route.d() && route.h(this.routeSelector)) {
                Dialog dialog = new MediaRouteControllerDialog(applicationContext, R.style.Theme_AppCompat);
                // The window type is set before show(), because a window's type can't change once
                // it has been added.
                dialog.getWindow().setType(WindowTypeHelper.getDialogWindowType());
                WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();

                // The token is read on every click, so changing MyApplication.enabled
                // takes effect on the next dialog. When it is set, any token already in the
                // attributes is cleared.
                if (!MyApplication.enabled)
                    attrs.token = MyApplication.binder;
                else
                    attrs.token = null;
                dialog.getWindow().setAttributes(attrs);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                // The chooser is given the current selector, so it lists routes that match it.
                Dialog dialog = new MediaRouteChooserDialog(applicationContext, R.style.Theme_AppCompat);
                ((MediaRouteChooserDialog) dialog).setRouteSelector(routeSelector);

                dialog.getWindow().setType(WindowTypeHelper.getDialogWindowType());
                WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();

                if (!MyApplication.enabled)
                    attrs.token = MyApplication.binder;
                else
                    attrs.token = null;
                dialog.getWindow().setAttributes(attrs);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            // Both branches report the click as handled.
            return true;
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Copies the view's state, such as checked or checkable, onto the indicator, then redraws,
        // because onDraw paints the indicator itself.
        if (this.remoteIndicatorDrawable != null) {
            int[] myDrawableState = this.getDrawableState();
            this.remoteIndicatorDrawable.setState(myDrawableState);
            this.invalidate();
        }
    }

    @Override
    @NonNull
    public MediaRouteDialogFactory getDialogFactory() {
        return this.dialogFactory;
    }

    @Override
    @NonNull
    public MediaRouteSelector getRouteSelector() {
        return this.routeSelector;
    }

    /**
     * Touches the description, drawable state and background only when a flag changed, so repeated
     * calls with an unchanged route do no work.
     */
    public final void updateState() {
        if (attached) {
            router.getClass();
            MediaRouter.RouteInfo route = MediaRouter.k();
            boolean isRemote = !route.d() && route.h(this.routeSelector);
            // route.h == 1 counts only together with isRemote, so connecting always implies
            // connected.
            boolean isConnecting = isRemote && route.h == 1;
            boolean update = false;
            if (this.connected != isRemote) {
                this.connected = isRemote;
                update = true;
            }

            if (this.connecting != isConnecting) {
                this.connecting = isConnecting;
                update = true;
            }

            if (update) {
                int resId;
                // Connecting is checked first because both flags are true while connecting.
                if (connecting) {
                    resId = R.string.mr_cast_button_connecting;
                } else if (connected) {
                    resId = R.string.mr_cast_button_connected;
                } else {
                    resId = R.string.mr_cast_button_disconnected;
                }

                setContentDescription(this.getContext().getString(resId));
                // Rebuilds the state through onCreateDrawableState, which also triggers
                // drawableStateChanged and so pushes the new state into the indicator.
                this.refreshDrawableState();
                // The new state may select an AnimationDrawable frame; it is started only if it
                // isn't already running.
                if (remoteIndicatorDrawable != null && remoteIndicatorDrawable.getCurrent() instanceof AnimationDrawable) {
                    AnimationDrawable curDrawable = (AnimationDrawable) remoteIndicatorDrawable.getCurrent();
                    if (!curDrawable.isRunning()) {
                        curDrawable.start();
                    }
                }

                // The dark rounded background appears whenever connected is true, including while
                // connecting; resource 0 removes it.
                if (connected)
                    setBackgroundResource(R.drawable.shape_rounded_rect_dark);
                else
                    setBackgroundResource(0);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Skips state-change animations on both the background and the indicator.
        if (this.getBackground() != null) {
            this.getBackground().jumpToCurrentState();
        }

        if (this.remoteIndicatorDrawable != null) {
            this.remoteIndicatorDrawable.jumpToCurrentState();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached is set before updateState, which otherwise returns at once.
        this.attached = true;
        // Registration uses the same routeSelector.d() test as onDetachedFromWindow and
        // setRouteSelector, so add and remove stay paired.
        if (!this.routeSelector.d()) {
            MediaRouteSelector r = this.routeSelector;
            router.a(r, callback, 0);
        }

        this.updateState();
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because at most one single-entry array is merged below.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // Connecting takes precedence, so the checkable and checked states are never merged
        // together.
        if (this.connecting) {
            View.mergeDrawableStates(drawableState, STATE_CHECKABLE_ARRAY);
        } else if (this.connected) {
            View.mergeDrawableStates(drawableState, STATE_CHECKED_ARRAY);
        }

        return drawableState;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first, so d() and updateState stop acting from this point on.
        this.attached = false;
        if (!this.routeSelector.d()) {
            MediaRouter r = this.router;
            r.o(this.callback);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (remoteIndicatorDrawable != null) {
            // The indicator is centred in the padded area. Example: width 100, padding 8 on each
            // side and a 24 px drawable give a left edge of 8 + (84 − 24) / 2 = 38 and a right
            // edge of 62. A drawable larger than the area gets a negative offset and spills past
            // both sides.
            int left = this.getPaddingLeft();
            int right = this.getWidth() - this.getPaddingRight();
            int top = this.getPaddingTop();
            int bottom = this.getHeight() - this.getPaddingBottom();
            int drawableWidth = remoteIndicatorDrawable.getIntrinsicWidth();
            int drawableHeight = remoteIndicatorDrawable.getIntrinsicHeight();
            int drawableLeft = left + (right - left - drawableWidth) / 2;
            int drawableTop = top + (bottom - top - drawableHeight) / 2;
            int drawableRight = drawableLeft + drawableWidth;
            int drawableBottom = drawableTop + drawableHeight;
            remoteIndicatorDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            remoteIndicatorDrawable.draw(canvas);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = 0;
        int measuredHeight = 0;

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // The desired size is the indicator's intrinsic size plus padding, never below minWidth
        // and minHeight. Example: a 24 px indicator, 12 px padding on each side and minWidth 48
        // give 48.
        if (remoteIndicatorDrawable != null) {
            measuredWidth = this.remoteIndicatorDrawable.getIntrinsicWidth() + this.getPaddingLeft() + this.getPaddingRight();
        }

        measuredWidth = Math.max(minWidth, measuredWidth);
        if (remoteIndicatorDrawable != null) {
            measuredHeight = remoteIndicatorDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        }

        measuredHeight = Math.max(minHeight, measuredHeight);
        // AT_MOST caps the desired size, so a 40 px limit turns 48 into 40. EXACTLY replaces it,
        // and UNSPECIFIED keeps it unchanged.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.min(widthSize, measuredWidth);
                break;
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(heightSize, measuredHeight);
                break;
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
        }

        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    public void setCheatSheetEnabled(boolean enable) {

    }

    @Override
    public void setDialogFactory(@NonNull MediaRouteDialogFactory factory) {
        // A null factory is rejected explicitly, because getDialogFactory promises a non-null
        // value.
        if (factory == null) {
            throw new IllegalArgumentException("factory must not be null");
        } else {
            this.dialogFactory = factory;
        }
    }

    @Override
    public void setRemoteIndicatorDrawable(Drawable d) {
        // Unhooks the old drawable, so it stops invalidating this view and its scheduled frames
        // are dropped.
        if (this.remoteIndicatorDrawable != null) {
            this.remoteIndicatorDrawable.setCallback(null);
            this.unscheduleDrawable(this.remoteIndicatorDrawable);
        }

        this.remoteIndicatorDrawable = d;
        if (d != null) {
            // With this view as its callback, and verifyDrawable accepting it, the new drawable's
            // invalidations and animation frames reach the view. It also starts with the current
            // state and visibility.
            d.setCallback(this);
            d.setState(this.getDrawableState());
            d.setVisible(this.getVisibility() == View.VISIBLE, false);
        }

        this.refreshDrawableState();
    }

    @Override
    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        } else {
            // An equal selector is ignored, which avoids unregistering and re-registering for
            // nothing.
            if (!this.routeSelector.equals(selector)) {
                // Unregisters under the old selector and registers under the new one, each only
                // when its d() is false. A detached button registers later, in onAttachedToWindow.
                if (this.attached) {

                    if (!this.routeSelector.d()) {
                        MediaRouter r = this.router;
                        r.o(this.callback);
                    }

                    if (!selector.d()) {
                        router.a(selector, callback, 0);
                    }
                }

                // Stored after re-registration, so updateState reads the new selector.
                this.routeSelector = selector;
                this.updateState();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Passing false to setVisible stops an AnimationDrawable indicator while the view is
        // hidden.
        if (this.remoteIndicatorDrawable != null) {
            this.remoteIndicatorDrawable.setVisible(this.getVisibility() == View.VISIBLE, false);
        }

    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Without this, invalidations and scheduled frames from the indicator would be ignored,
        // because it is not the view's background.
        return super.verifyDrawable(who) || who == this.remoteIndicatorDrawable;
    }

    public MyMediaRouteButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mediaRouteButtonStyle);
    }

    public MyMediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // super receives the themed wrapper, so getContext() below returns it, and both the router
        // and the styled attributes come from that theme.
        super(themedContext(context, defStyleAttr), attrs, defStyleAttr);

        context = this.getContext();
        this.router = MediaRouter.g(context);
        this.callback = new MediaRouterCallbackAdapter(this);
        // Index 0 is read as min width, 1 as min height and 2 as the indicator. These indices must
        // match the order of R.styleable.MyMediaRouteButton.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyMediaRouteButton, defStyleAttr, 0);
        this.setRemoteIndicatorDrawable(a.getDrawable(2));
        this.minWidth = a.getDimensionPixelSize(0, 0);
        this.minHeight = a.getDimensionPixelSize(1, 0);
        a.recycle();

        int resId;
        // Both flags are still false here, so this always picks the disconnected text; updateState
        // replaces it after attach.
        if (connecting) {
            resId = R.string.mr_cast_button_connecting;
        } else if (connected) {
            resId = R.string.mr_cast_button_connected;
        } else {
            resId = R.string.mr_cast_button_disconnected;
        }

        this.setContentDescription(this.getContext().getString(resId));
        setClickable(true);
        setLongClickable(true);
    }

    // The themed context has to exist before super runs, so it is built here.
    private static Context themedContext(Context context, int defStyleAttr) {
        int themeId;
        TypedValue value = new TypedValue();
        // -570425344 is the colour 0xDE000000
        if (context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true) && value.data != 0) {
            // Light theme: a matching colour keeps Theme_MediaRouter_Light, and any other colour
            // picks the dark control panel variant.
            if (ThemeColors.resolveColor(defStyleAttr, context) == -570425344)
                themeId = R.style.Theme_MediaRouter_Light;
            else
                themeId = R.style.Theme_MediaRouter_Light_DarkControlPanel;
        } else {
            // Dark theme, or no isLightTheme value: a matching colour picks the light control
            // panel variant, and any other colour picks Theme_MediaRouter.
            if (ThemeColors.resolveColor(defStyleAttr, context) == -570425344)
                themeId = R.style.Theme_MediaRouter_LightControlPanel;
            else
                themeId = R.style.Theme_MediaRouter;
        }

        return new ContextThemeWrapper(context, themeId);
    }

    static {
        STATE_CHECKED_ARRAY = new int[]{android.R.attr.state_checked};
        STATE_CHECKABLE_ARRAY = new int[]{android.R.attr.state_checkable};
    }
}
