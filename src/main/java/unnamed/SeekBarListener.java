/*
 * Seeks the shared MyService player when the user drags the seek bar.
 */
package unnamed;

import android.widget.SeekBar;

import lanmevia.mb32.services.MyService;

/** The local-file player's seek bar: progress is in seconds, a drag by the user seeks there. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and never seeks.
        if (fromUser && MyService.mediaPlayer != null) {
            try {
                // Seconds become milliseconds: progress 90 seeks to 90000 ms.
                MyService.mediaPlayer.seekTo(progress * 1000);
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
