/*
 * Receives the image loader's verdict for one ImageAdDialog and acts on the dialog it holds. On
 * success it reveals the cancel frame, shows the window and starts the countdown, in that order;
 * on failure it dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Told whether ImageAdDialog's ad image loaded: the dialog is shown only once its image is there,
 * with the cancel frame and its countdown; a failed load drops the dialog unseen.
 */
public final class ImageAdLoadCallback implements ImageLoadCallback {
    public final Context context;
    public final ImageAdDialog dialogLoader;
    public final SeparatedAppender options;
    public final FrameLayout cancelLayout;

    public ImageAdLoadCallback(Context context, ImageAdDialog dialogLoader, SeparatedAppender options, FrameLayout cancelLayout) {
        this.context = context;
        this.dialogLoader = dialogLoader;
        this.options = options;
        this.cancelLayout = cancelLayout;
    }

    @Override
    public void onSuccess() {
        // With no dialog left, success does nothing.
        Dialog dialog = dialogLoader.dialog;
        // A finished activity can no longer show a window.
        if (dialog == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        cancelLayout.setVisibility(View.VISIBLE);
        dialog.show();
        // The countdown starts only after show, so the wait counts from when the ad is on screen.
        // options.builder must be a BaseWebViewClient at this point.
        ImageAdDialog.startCancelCountdown(dialogLoader, context, (BaseWebViewClient) options.builder);
    }

    @Override
    public void onError() {
        dialogLoader.dismissDialog();
    }
}
