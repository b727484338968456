/*
 * A seek bar listener for the window player service, whose mode picks one of two behaviours. In
 * mode 0 it is a slide-to-unlock bar: it shows a release hint from progress 85 upward and snaps
 * back to 0 when let go. At 85 or more on release, it also hides the lock layout and restores the
 * player. In any other mode it is a playback seek bar that shows the dragged position as formatted
 * seconds. It sends the service's messenger one message when touch starts and another, carrying
 * the final progress in arg1, when touch stops.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    public final WindowPlayerService service;
    public final int mode;

    public SeekBarHandler(WindowPlayerService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                // E.g. progress 84 hides the hint and 85 shows it; the release check uses the same
                // cut-off.
                if (progress >= 85) {
                    this.service.sliderText.setVisibility(View.VISIBLE);
                    this.service.sliderText.setText(this.service.getResources().getString(R.string.release_to_unlock));
                } else {
                    this.service.sliderText.setVisibility(View.INVISIBLE);
                }
                return;
            }
            default: {
                // progress is already an int, so rounding leaves it unchanged before it is passed
                // on as a string.
                this.service.startTimeText.setText(AppUtils.formatSeconds(String.valueOf((int) Math.round((double) progress))));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                this.service.sliderText.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                Message msg = Message.obtain(null, 30220);
                try {
                    // Any exception from send is swallowed, and touch handling carries on.
                    this.service.messenger.send(msg);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                this.service.sliderText.setVisibility(View.VISIBLE);
                this.service.sliderText.setText(this.service.getResources().getString(R.string.swipe_to_unlock));
                // The bar returns to 0 either way; only at 85 or more is the lock layout hidden
                // and the player restored.
                if (seekBar.getProgress() < 85) {
                    seekBar.setProgress(0);
                    this.service.sliderText.setVisibility(View.VISIBLE);
                } else {
                    seekBar.setProgress(0);
                    this.service.lockLayout.setVisibility(View.GONE);
                    this.service.restorePlayer();
                }
                return;
            }
            default: {
                Message msg = Message.obtain(null, 30221);
                msg.arg1 = seekBar.getProgress();
                try {
                    this.service.messenger.send(msg);
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
