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
    public final Context activity;
    public final ArgSettingCallback adRequest;
    public final TextView loadingText;
    public int mode;
    public final Handler handler = new Handler();
    public final ActionRunnable dismissTask = new ActionRunnable(this, 0);

    public LoadingAdDialog(Activity activity, ArgSettingCallback params, int viewMode, String hint) {
        // A fullscreen theme; the window behind is dimmed to 0.65.
        super(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        setContentView(R.layout.dialog_ad_loading);
        setOnCancelListener(new DialogCancelListener(this, 0));
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.65f);
        }
        this.activity = activity;
        this.mode = viewMode;
        this.adRequest = params;
        TextView loadingText = (TextView) findViewById(R.id.ad_loading_text);
        this.loadingText = loadingText;
        TextView hintText = (TextView) findViewById(R.id.ad_loading_hint);
        // The hint view is hidden when the hint is null or empty.
        if (hint == null || hint.isEmpty()) {
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(hint);
        }
        // Back presses and outside touches cannot close the dialog, so the cancel listener runs
        // only on a call to cancel().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void show() {
        // Relies on the field holding the Activity passed to the constructor.
        Activity activity = (Activity) this.activity;
        boolean isFinishing = activity.isFinishing();
        boolean isDestroyed = activity.isDestroyed();
        // Not shown for a finishing or destroyed activity, and then dismissTask is not posted.
        if (isFinishing || isDestroyed) {
            return;
        }
        super.show();
        // Posted after show(), so it runs on a later turn of the looper of the thread that created
        // the dialog.
        this.handler.post(this.dismissTask);
    }
}
