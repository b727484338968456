/*
 * Counts down the seconds an image ad must stay on screen, ticking once a second. The constructor
 * makes the cancel area unclickable and keeps the button's original label. Each tick shows the
 * seconds left. onFinish restores the label, attaches the close action and, when the ad's config
 * asks for it, presses the ad's button through linkOpener.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The image ad's minimum display time: the cancel button shows the seconds left and closes the
 * ad only once they are over; an ad with autoRedirect then opens its link by itself.
 */
public final class CancelCountdownTimer extends CountDownTimer {

    public final TextView cancelButton;
    public final FrameLayout cancelLayout;
    public final ImageAdDialog loader;
    public final Context context;
    public final BaseWebViewClient linkOpener;
    public final CharSequence cancelText;

    public CancelCountdownTimer(TextView cancelButton, FrameLayout cancelLayout, ImageAdDialog loader, Context context,
                                BaseWebViewClient linkOpener, long millis) {
        super(millis, 1000L);
        this.cancelButton = cancelButton;
        this.cancelLayout = cancelLayout;
        this.loader = loader;
        this.context = context;
        this.linkOpener = linkOpener;
        this.cancelText = cancelButton.getText();
        // The area gets no listener until onFinish, where setOnClickListener makes it clickable
        // again.
        cancelLayout.setClickable(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so the last second shows 1 rather than 0: 4001 ms left shows 5, and 4000 ms
        // shows 4.
        cancelButton.setText(String.valueOf((millisUntilFinished + 999L) / 1000L));
    }

    @Override
    public void onFinish() {
        cancelButton.setText(cancelText);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close is logged before the dialog goes away.
                CoroutineLauncher.logEvent(context, "pressCancel", loader.config.eventLabel);
                loader.dismissDialog();
            }
        });
        if (loader.config.autoRedirect) {
            loader.pressButton(context, linkOpener);
        }
    }
}
