/*
 * Full-screen dialog shown while an ad is loading; it holds the pending ad callback and a
 * countdown label. The constructor wires up the layout and the optional hint and makes the dialog
 * non-cancelable. show displays it only for a live activity and then immediately posts dismissTask
 * to a Handler bound to the constructing thread's looper.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import lanmevia.mb32b.R;

public final class LoadingAdDialog extends Dialog {
    public final Context ownerContext;
    public final AdLoadCallback pendingAd;
    public final TextView countdownView;
    // Seconds left before the ad is shown; the dialog closes one second after zero.
    public int countdown;
    public final Handler handler = new Handler();
    public final ActionRunnable dismissTask = new ActionRunnable(this, 0);

    public LoadingAdDialog(Activity activity, AdLoadCallback params, int viewMode, String hint) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        setContentView(R.layout.dialog_ad_loading);
        setOnCancelListener(new CancelDispatcher(this, 0));
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.65f);
        }
        this.ownerContext = activity;
        this.countdown = viewMode;
        this.pendingAd = params;
        TextView loadingText = (TextView) findViewById(R.id.ad_loading_text);
        this.countdownView = loadingText;
        TextView hintText = (TextView) findViewById(R.id.ad_loading_hint);
        // A null or empty hint sets the hint view to GONE, so it takes no layout space.
        if (hint == null || hint.isEmpty()) {
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(hint);
        }
        // The back key and touches outside the dialog do not cancel it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void show() {
        // ownerContext is always the Activity passed to the constructor, so this cast cannot fail.
        Activity activity = (Activity) this.ownerContext;
        boolean isFinishing = activity.isFinishing();
        boolean isDestroyed = activity.isDestroyed();
        // Showing a dialog over a finishing or destroyed activity would fail to attach its window,
        // so the call is skipped and nothing is posted.
        if (isFinishing || isDestroyed) {
            return;
        }
        super.show();
        this.handler.post(this.dismissTask);
    }
}
