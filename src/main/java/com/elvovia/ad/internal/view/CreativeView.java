/*
 * Base Android view for one ad creative: a factory picks the movie or image subclass from the ad's
 * creative type, and the view hosts a ContentLayout child that fills it. Attach and detach events
 * flip the shared WindowState attached flag and, once that state is ready, call the matching
 * method on its listener cast to AdController. Each measure pass with new specs resizes every
 * child of the content layout to the measured size before the frame layout measures itself.
 * Subclasses supply playback, viewability and release behaviour.
 */
package com.elvovia.ad.internal.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.elvovia.ad.AdController;
import com.elvovia.ad.CreativeType;
import com.elvovia.ad.internal.context.PlaybackContext;
import com.elvovia.ad.internal.http.movcache.MovieCache;
import com.elvovia.ad.internal.logger.Logger;
import com.elvovia.ad.internal.movie.exoplayer.config.ExoPlayerConfig;
import com.elvovia.ad.internal.viewability.ViewabilityState;
import com.elvovia.ad.internal.WindowState;
import com.elvovia.ad.internal.CreativeFactoryParams;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public abstract class CreativeView extends FrameLayout {
    private static final String TAG = CreativeView.class.toString();

    /**
     * Only MOVIE receives the factory params, movie cache and player config; IMAGE gets just the
     * common arguments, and any other type falls through to a RuntimeException naming its value.
     */
    public static CreativeView create(
        @NonNull final Context context,
        @NonNull final PlaybackContext adContext,
        @NonNull final WindowState windowState,
        final Callback callback,
        @NonNull final Logger logger,
        @NonNull final CreativeFactoryParams creativeFactoryParams,
        @NonNull final MovieCache movieCache,
        @NonNull final ExoPlayerConfig exoPlayerConfig) {
        final CreativeType ct = adContext.ad.creativeType;
        switch (ct) {
            case MOVIE:
                return new MovieView(
                    context, adContext, windowState, callback, logger, creativeFactoryParams,
                    movieCache, exoPlayerConfig);
            case IMAGE:
                return new ImageView(context, adContext, windowState, callback, logger);
        }
        throw new RuntimeException("Unknown CreativeType: " + ct.value);
    }

    /**
     * Declares no methods; instances are only stored in the callback field.
     */
    public interface Callback {}

    @NonNull
    public final Context context;
    @NonNull
    public final PlaybackContext adContext;
    @NonNull
    public final Callback callback;
    @NonNull
    public final Logger logger;
    @NonNull
    public final WindowState windowState;
    @NonNull
    public final ContentLayout contentLayout;
    /**
     * Both start at 0, so a first pass whose width and height specs are both 0 skips the child
     * resize.
     */
    public int lastWidthMeasureSpec;
    public int lastHeightMeasureSpec;

    public CreativeView(
        @NonNull final Context context,
        @NonNull final PlaybackContext adContext,
        @NonNull final WindowState windowState,
        @NonNull final Callback callback,
        @NonNull final Logger logger) {
        super(context);
        this.context = context;
        this.adContext = adContext;
        this.callback = callback;

        final Handler handler = new Handler(Looper.getMainLooper());
        this.windowState = windowState;

        this.logger = logger;

        // 親 View のサイズが決まった後で初めてサイズが決まるコンポーネントは contentLayout の配下に置く。
        final LayoutParams contentLayoutParams = new LayoutParams(0, 0);
        // Starts at 0 by 0; onMeasure replaces its layoutParams once a real size arrives.
        contentLayout = new ContentLayout(context, contentLayoutParams);
        addView(contentLayout, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @UiThread
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 未アタッチからアタッチ状態になり、準備済みであれば通知する
        if (!windowState.attached) {
            // The flag is set even when not ready; the cast throws ClassCastException if the
            // listener is not an AdController.
            windowState.attached = true;
            if (windowState.ready) {
                ((AdController) windowState.listener).onViewAttached();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // アタッチ状態からデタッチされ、準備済みであれば通知する
        if (windowState.attached) {
            // Mirrors attach: only a real attached-to-detached transition can notify, so repeated
            // detaches stay silent.
            windowState.attached = false;
            if (windowState.ready) {
                ((AdController) windowState.listener).onViewDetached();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported before normal dispatch, and the result comes only from the super
        // call, so reporting never consumes an event.
        DetectTouchUtils.viewOnTouch("com.elvovia.ad", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onMeasure(int wSpec, int hSpec) {
        try {
            // Example: EXACTLY 320 by EXACTLY 480 gives w=320, h=480 and each child gets
            // LayoutParams(320, 480); getSize drops the mode, so AT_MOST 320 yields the same
            // width.
            if (lastWidthMeasureSpec != wSpec || lastHeightMeasureSpec != hSpec) {
                lastWidthMeasureSpec = wSpec;
                lastHeightMeasureSpec = hSpec;
                final int w = MeasureSpec.getSize(wSpec);
                final int h = MeasureSpec.getSize(hSpec);
                contentLayout.layoutParams = new LayoutParams(w, h);
                // ContentLayout 配下のコンポーネントは LayoutParams に従ってサイズを決めるため、各コンポーネントの
                // LayoutParams を更新する。
                for (int i = 0; i < contentLayout.getChildCount(); i++) {
                    // All children share the one params object.
                    contentLayout.getChildAt(i).setLayoutParams(contentLayout.layoutParams);
                }
            }
        } catch (Throwable t) {
            // The specs were already stored, so a failed pass is not retried until a spec changes;
            // logging instead of throwing lets super.onMeasure still set a measured size.
            logger.logError(t);
        }
        super.onMeasure(wSpec, hSpec);
    }

    // 準備完了したかどうかを返す
    public abstract boolean isReady();

    @UiThread
    public abstract void play();

    @UiThread
    public abstract void bindViewability(@NonNull ViewabilityState viewabilityState);

    public abstract void pause();

    public abstract void stop();

    public abstract void setPlaying(boolean isPlaying);

    public abstract int getCurrentPositionMs();

    /**
     * The base class releases nothing itself; cleanup is left to subclasses.
     */
    public abstract void release();
}
