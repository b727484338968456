/*
 * Builds and positions the overlay controls of a fullscreen video ad on a FrameLayout, and routes
 * user clicks and ad-view requests back to the ad controller. The constructor creates the
 * FullscreenAdView with this object as its listener. It also registers with a LayoutObservable,
 * taking that observable's current LayoutSize. Later layout changes arrive through
 * onLayoutChanged, which swaps the end card that is shown. layoutButtons builds views from
 * LayoutConfig with createButtonView, sizes and anchors each one with addPositionedView, and
 * records them in addedViews so the next call can detach them first. Every click handler and
 * listener callback casts fullscreenHost to FullscreenController and its listener to AdController,
 * so the host passed in must be of those types.
 */
package com.elvovia.ad.internal.layouter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.AdActivity;
import com.elvovia.ad.AdController;
import com.elvovia.ad.CloseFullscreenTask;
import com.elvovia.ad.EnumOrdinals;
import com.elvovia.ad.internal.AdHost;
import com.elvovia.ad.internal.MovieError;
import com.elvovia.ad.internal.ad.MediaResource;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.ad.fullscreen.ButtonContent;
import com.elvovia.ad.internal.ad.fullscreen.CloseButtonConfig;
import com.elvovia.ad.internal.ad.fullscreen.EndCardConfig;
import com.elvovia.ad.internal.ad.fullscreen.FullscreenLayoutSpec;
import com.elvovia.ad.internal.ad.fullscreen.PrimaryButtonConfig;
import com.elvovia.ad.internal.ad.fullscreen.SimpleFullscreenLayoutSpec;
import com.elvovia.ad.internal.ad.fullscreen.SizeConfig;
import com.elvovia.ad.internal.ad.fullscreen.TextButtonStyle;
import com.elvovia.ad.internal.cache.ResourceCache;
import com.elvovia.ad.internal.context.PlaybackContext;
import com.elvovia.ad.internal.fullscreen.FullscreenController;
import com.elvovia.ad.internal.logger.Logger2;
import com.elvovia.ad.internal.view.FullscreenAdView;
import com.elvovia.ad.internal.view.ViewUtils;
import com.elvovia.ad.internal.viewability.ViewabilityTracker;

import java.util.HashSet;

public final class FullscreenLayouter implements AdLayouter.Listener, LayoutObservable.LayoutListener {

    private static final String TAG = FullscreenLayouter.class.toString();

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final Activity activity;
    @NonNull
    public final AdHost adHost;
    public ImageView imageView;
    @NonNull
    public final LayoutConfig config;
    @NonNull
    public final LayoutHost fullscreenHost;
    /**
     * Taken from playbackContext.cacheReader; createButtonView uses it to build image buttons.
     */
    public final ResourceCache cache;
    public final FullscreenAdView adView;
    @NonNull
    public final Logger2 logger;
    /**
     * Every view placed by addPositionedView; layoutButtons detaches all of them and clears the
     * set before it builds a new set.
     */
    public final HashSet<View> addedViews = new HashSet<>();
    /**
     * Last LayoutSize seen: seeded from the observable in the constructor and replaced by
     * onLayoutChanged; its isVisible flag decides which end card is attached.
     */
    @NonNull
    public LayoutSize currentLayout;
    /**
     * Built by layoutButtons from the end card config; either card may be null when
     * createButtonView cannot build its content.
     */
    @Nullable
    public View primaryEndCard;
    @Nullable
    public View secondaryEndCard;
    /**
     * Holds whichever end card is current; it stays null until layoutButtons runs with an end card
     * configured, and until then updateEndCardView does nothing.
     */
    @Nullable
    public FrameLayout endCardContainer = null;
    /**
     * Shared by both end cards so that whichever one is attached fills the container.
     */
    public final FrameLayout.LayoutParams fullMatchParams =
            new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * Fits the custom layout's width:height ratio inside the root size, centered, by comparing
     * cross products instead of dividing. With a 16x9 config in a 1080x1920 root, 9*1080 <
     * 16*1920, so width stays 1080 and height becomes 1080*9/16 = 607 after integer division. In a
     * 1920x800 root the test fails, so height stays 800 and width becomes 800*16/9 = 1422. With no
     * config the result is 0x0 params.
     */
    @NonNull
    public final FrameLayout.LayoutParams createCustomLayoutParams(int rootWidth, int rootHeight) {
        final CustomLayoutConfig customLayoutConfig = adView.getCustomLayoutConfig();
        if (customLayoutConfig == null) {
            return new FrameLayout.LayoutParams(0, 0);
        }
        if (customLayoutConfig.height * rootWidth < customLayoutConfig.width * rootHeight) {
            // leave space above and below the video
            final int w = rootWidth;
            final int h = w * customLayoutConfig.height / customLayoutConfig.width;
            return new FrameLayout.LayoutParams(w, h, Gravity.CENTER);
        } else {
            // leave space to the left and right of the video
            final int h = rootHeight;
            final int w = h * customLayoutConfig.width / customLayoutConfig.height;
            return new FrameLayout.LayoutParams(w, h, Gravity.CENTER);
        }
    }

    /**
     * Rebuilds the primary button, the close button and the end card, in that order, for the given
     * width; FrameLayout draws later children above earlier ones where they overlap.
     */
    public final void layoutButtons(int width, int height) {
        // Detaching first keeps repeat calls from stacking duplicate views or adding a child that
        // already has a parent.
        for (View v : addedViews) {
            // remove this view from its current container if any
            ViewUtils.removeFromParent(v);
        }
        addedViews.clear();

        final PrimaryButtonConfig primaryButton = config.primaryButton;
        if (primaryButton != null) {
            final View primaryButtonView =
                    createButtonView(activity, cache, primaryButton.content);
            // A button whose content cannot be built is skipped rather than placed empty.
            if (primaryButtonView != null) {
                primaryButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPrimaryButtonPressed(view);
                    }
                });
                addPositionedView(primaryButtonView, primaryButton.size, primaryButton.position, width);
            }
        }
        final CloseButtonConfig closeButtonConfig = config.closeButton;
        if (closeButtonConfig != null) {
            final View closeButtonView =
                    createButtonView(activity, cache, closeButtonConfig.content);
            if (closeButtonView != null) {
                closeButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseButtonPressed(view);
                    }
                });
                addPositionedView(closeButtonView, closeButtonConfig.size, closeButtonConfig.position, width);
            }
        }
        EndCardConfig endCard = config.endCard;
        if (endCard != null) {
            // Both cards are rebuilt on each call, but updateEndCardView attaches only one of them
            // at a time.
            primaryEndCard = createButtonView(activity, cache, endCard.primaryContent);
            secondaryEndCard = createButtonView(activity, cache, endCard.secondaryContent);
            endCardContainer = new FrameLayout(activity);
            // Runs before the container is added, so the container already holds the card that
            // matches currentLayout.
            updateEndCardView();
            endCardContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEndCardPressed(view);
                }
            });
            addPositionedView(endCardContainer, endCard.size, endCard.position, width);
        }
    }

    /**
     * Sizes the view from baseWidth using the ratios for the current device orientation, derives
     * the height from the width, anchors the view by its position code and adds it to rootLayout.
     * In portrait with baseWidth 1080, a width ratio of 0.2 and an aspect ratio of 0.5 give
     * 216x108; the int casts truncate the float results.
     */
    public final void addPositionedView(
            View view,
            SizeConfig positionConfig,
            int positionRef,
            int baseWidth) {
        final int orientation =
                adHost.context.getResources().getConfiguration().orientation;
        final int viewWidth;
        final int viewHeight;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // portrait orientation
            viewWidth = (int) (baseWidth * positionConfig.portraitWidthRatio);
            viewHeight = (int) (viewWidth * positionConfig.portraitAspectRatio);
        } else {
            viewWidth = (int) (baseWidth * positionConfig.landscapeWidthRatio);
            viewHeight = (int) (viewWidth * positionConfig.landscapeAspectRatio);
        }
        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(viewWidth, viewHeight);
        // 0 is not a valid position value
        if (positionRef == 0) {
            // Thrown before the view is tracked or added, so neither addedViews nor rootLayout
            // changes.
            throw new NullPointerException();
        }
        // Position codes are shifted down by one, so code 2 maps to top-left and so on up to code
        // 10, bottom-center. Code 1 and any other unmatched code leave the gravity unset, which
        // FrameLayout treats as top-start.
        switch (positionRef - 1) {
            case 1:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 2:
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 3:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 4:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case 5:
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 6:
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 7:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case 8:
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case 9:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            default:
                break;
        }
        // Recorded here so the next layoutButtons call detaches this view.
        addedViews.add(view);
        view.setLayoutParams(layoutParams);
        rootLayout.addView(view);
    }

    /**
     * Builds a view for the button content from its type ordinal: 0 gives a styled text label and
     * 1 gives an image view from the resource cache. Any other type, or a missing style or image,
     * yields null, which callers treat as no button.
     */
    @Nullable
    public static View createButtonView(
            Activity activity, ResourceCache cache, ButtonContent content) {
        final int type = EnumOrdinals.ordinal(content.type);
        if (type != 0) {
            if (type != 1) {
                return null;
            }
            // image button
            final MediaResource image = content.image;
            if (image == null) {
                return null;
            }
            return cache.createView(activity, image);
        }
        // text button
        final TextButtonStyle textStyle = content.textStyle;
        if (textStyle == null) {
            return null;
        }
        // Text button: centered text over a background with 5-pixel rounded corners and a 1-pixel
        // border that reuses the text color.
        final TextView textView = new TextView(activity);
        textView.setText(textStyle.text);
        textView.setTextColor(ViewUtils.parseColor(textStyle.textColor));
        final GradientDrawable background = new GradientDrawable();
        background.setColor(ViewUtils.parseColor(textStyle.backgroundColor));
        background.setCornerRadius(5.0f);
        background.setStroke(1, ViewUtils.parseColor(textStyle.textColor));
        ViewUtils.setBackground(textView, background);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Registers with layoutObservable last, after the fields that onLayoutChanged reads have been
     * set. addListener returns the current layout instead of firing a callback, so currentLayout
     * is seeded from its return value.
     */
    public FullscreenLayouter(
            @NonNull FrameLayout rootLayout,
            @NonNull final AdActivity activity,
            @NonNull final AdHost adHost,
            @NonNull Logger2 logger,
            @NonNull final View movieView,
            @NonNull final PlaybackContext playbackContext,
            @NonNull LayoutConfig config,
            @NonNull LayoutHost fullscreenHost,
            @NonNull final ViewabilityTracker viewability,
            @NonNull LayoutObservable layoutObservable) {
        this.rootLayout = rootLayout;
        this.activity = activity;
        this.config = config;
        this.adHost = adHost;
        this.fullscreenHost = fullscreenHost;
        // Receives config.landscapeLayout, which LayoutConfig fills from the portrait layout when
        // the spec has none.
        this.adView =
                new FullscreenAdView(
                        activity,
                        logger,
                        movieView,
                        this,
                        playbackContext,
                        viewability,
                        config.landscapeLayout,
                        layoutObservable);
        this.imageView = new ImageView(activity);
        this.cache = playbackContext.cacheReader;
        this.logger = logger;
        this.currentLayout = layoutObservable.addListener(this);
    }

    /**
     * Attaches the primary card while the layout is visible and the secondary card otherwise,
     * detaching the other card first. The parent check leaves an already attached card in place on
     * repeated calls, because adding a view that already has a parent throws.
     */
    public final void updateEndCardView() {
        if (endCardContainer == null) {
            return;
        }
        if (config.endCard == null) {
            return;
        }
        if (currentLayout.isVisible) {
            // show primary end card
            ViewUtils.removeFromParent(secondaryEndCard);
            if (primaryEndCard != null && primaryEndCard.getParent() == null)  {
                endCardContainer.addView(primaryEndCard, fullMatchParams);
            }
        } else {
            // show secondary end card
            ViewUtils.removeFromParent(primaryEndCard);
            if (secondaryEndCard != null &&  secondaryEndCard.getParent() == null) {
                endCardContainer.addView(secondaryEndCard, fullMatchParams);
            }
        }
    }

    /**
     * Reached only for layouts that differ from the previous one, because LayoutObservable drops
     * equal layouts before notifying.
     */
    @Override  // LayoutListener
    public void onLayoutChanged(@NonNull LayoutSize layout) {
        currentLayout = layout;
        updateEndCardView();
    }

    // user triggered actions implemented here
    private void onPrimaryButtonPressed(View v) {
        // A failure in the casts or in the action is logged here instead of propagating out of the
        // click handler.
        try {
            ((AdController) ((FullscreenController) fullscreenHost).listener).performPrimaryAction();
        } catch (Throwable e) {
            logger.logError(e);
        }
    }

    /**
     * Runs the same close sequence as requestExitFullscreen, but any failure is logged instead of
     * thrown.
     */
    private void onCloseButtonPressed(View v) {
        try {
            final LayoutHost host = fullscreenHost;
            final boolean finishAfterClose = config.enabled;
            final FullscreenController fullscreenController = (FullscreenController) host;
            // The close goes ahead only while the controller is not closed and the ad controller
            // still holds a fullscreen controller.
            if (!fullscreenController.closed.get()) {
                final AdController adController = (AdController) fullscreenController.listener;
                if (adController.fullscreenController != null) {
                    adController.closeFullscreen();
                    // When config.enabled is set, a CloseFullscreenTask is also posted to the
                    // controller's handler, so it runs after this click handler returns rather
                    // than inside it.
                    if (finishAfterClose) {
                        adController.handler.post(new CloseFullscreenTask(adController));
                    }
                }
            }
        } catch (Throwable e) {
            logger.logError(e);
        }
    }

    private void onEndCardPressed(View v) {
        try {
            ((AdController) ((FullscreenController) fullscreenHost).listener).performEndCardAction();
        } catch (Throwable e) {
            logger.logError(e);
        }
    }

    @Override
    public final void requestPrimaryAction() {
        ((AdController) ((FullscreenController) fullscreenHost).listener).performPrimaryAction();
    }

    /**
     * Closes fullscreen at the ad view's request; unlike the close button path, exceptions here
     * propagate to the caller.
     */
    @Override
    public final void requestExitFullscreen() {
        final LayoutHost host = fullscreenHost;
        final boolean finishAfterClose = config.enabled;
        final FullscreenController fullscreenController = (FullscreenController) host;
        if (!fullscreenController.closed.get()) {
            final AdController adController = (AdController) fullscreenController.listener;
            if (adController.fullscreenController != null) {
                adController.closeFullscreen();
                if (finishAfterClose) {
                    adController.handler.post(new CloseFullscreenTask(adController));
                }
            }
        }
    }

    @Override
    public final void showError(@NonNull String errorMessage) {
        ((AdController) ((FullscreenController) fullscreenHost).listener).showError(errorMessage);
    }

    /**
     * Logs that playing in fullscreen is unsupported, then runs the same close sequence as
     * requestExitFullscreen.
     */
    @Override
    public final void playInFullscreen() {
        final LayoutHost host = fullscreenHost;
        final boolean finishAfterClose = config.enabled;
        final FullscreenController fullscreenController = (FullscreenController) host;
        fullscreenController.logger.log(
                "PLAY_IN_FULLSCREEN feature is currently not supported (ResizableFullScreen).");
        if (!fullscreenController.closed.get()) {
            final AdController adController = (AdController) fullscreenController.listener;
            if (adController.fullscreenController != null) {
                adController.closeFullscreen();
                if (finishAfterClose) {
                    adController.handler.post(new CloseFullscreenTask(adController));
                }
            }
        }
    }

    @Override
    public final void resume() {
        ((AdController) ((FullscreenController) fullscreenHost).listener).player.resume();
    }

    /**
     * Acts only while fullscreen is open. The position is read before the player is paused, and
     * that value is passed to the pause report.
     */
    @Override
    public final void pause() {
        final FullscreenController fullscreenController = (FullscreenController) fullscreenHost;
        if (!fullscreenController.closed.get()) {
            final AdController adController = (AdController) fullscreenController.listener;
            final FullscreenController activeController = adController.fullscreenController;
            if (activeController != null) {
                activeController.onPause();
                final int currentPositionMs = adController.player.getCurrentPositionMs();
                adController.player.pause();
                adController.eventReporter.reportPause(currentPositionMs, adController.reportContext);
            }
        }
    }

    @Override
    public final void requestEndCardAction() {
        ((AdController) ((FullscreenController) fullscreenHost).listener).performEndCardAction();
    }

    /**
     * Forwards the error together with the player's position read at the moment of the call.
     */
    @Override
    public final void onReportEvent(@NonNull MovieError error) {
        final AdController adController =
                (AdController) ((FullscreenController) fullscreenHost).listener;
        adController.handleMovieError(adController.player.getCurrentPositionMs(), error);
    }

    /**
     * Declares no methods; every use in FullscreenLayouter casts it to FullscreenController.
     */
    public interface LayoutHost {
    }

    /**
     * Copies a layout spec with fallbacks applied: a missing landscape layout reuses the portrait
     * one, and a missing secondary video reuses the primary one. Building from
     * SimpleFullscreenLayoutSpec always leaves endCard null, so layoutButtons then adds no end
     * card.
     */
    public static final class LayoutConfig {
        @Nullable
        public final PrimaryButtonConfig primaryButton;
        @Nullable
        public final CloseButtonConfig closeButton;
        @Nullable
        public final EndCardConfig endCard;
        @Nullable
        public final MediaResource primaryVideo;
        @Nullable
        public final MediaResource secondaryVideo;
        @NonNull
        public final CustomLayoutConfig portraitLayout;
        @NonNull
        public final CustomLayoutConfig landscapeLayout;
        /**
         * Read by the close paths as finishAfterClose; it is unboxed there, so a null value would
         * throw.
         */
        @NonNull
        public final Boolean enabled;

        public LayoutConfig(@NonNull FullscreenLayoutSpec adSpec) {
            this.enabled = adSpec.enabled;
            this.primaryButton = adSpec.primaryButton;
            this.closeButton = adSpec.closeButton;
            this.endCard = adSpec.endCard;
            this.portraitLayout = adSpec.portraitLayout;
            this.landscapeLayout = adSpec.landscapeLayout != null ? adSpec.landscapeLayout : adSpec.portraitLayout;
            this.primaryVideo = adSpec.primaryVideo;
            this.secondaryVideo = adSpec.secondaryVideo != null ? adSpec.secondaryVideo : adSpec.primaryVideo;
        }

        public LayoutConfig(@NonNull SimpleFullscreenLayoutSpec adSpec) {
            this.enabled = adSpec.enabled;
            this.primaryButton = adSpec.primaryButton;
            this.closeButton = adSpec.closeButton;
            this.endCard = null;
            this.portraitLayout = adSpec.portraitLayout;
            this.landscapeLayout = adSpec.landscapeLayout != null ? adSpec.landscapeLayout : adSpec.portraitLayout;
            this.primaryVideo = adSpec.primaryVideo;
            this.secondaryVideo = adSpec.secondaryVideo != null ? adSpec.secondaryVideo : adSpec.primaryVideo;
        }
    }

}
