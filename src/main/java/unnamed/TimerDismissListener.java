package unnamed;

import android.content.DialogInterface;
import android.os.CountDownTimer;

/**
 * A dialog with a countdown was closed before the countdown ended: the timer stops, so it does not
 * act on the closed dialog.
 */
public final class TimerDismissListener implements DialogInterface.OnDismissListener {
    public final CountDownTimer timer;
    public final int kind;

    public TimerDismissListener(CountDownTimer timer, int kind) {
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        timer.cancel();
    }
}
