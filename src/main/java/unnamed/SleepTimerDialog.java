/*
 * Builds and shows a dialog with one numeric field. The minutes typed in are read by ClickHandler2
 * kind 6 when OK is pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import lanmevia.mb32b.R;

/**
 * Asks for the minutes (1 to 1440) after which playback stops; OK goes to ClickHandler2's
 * default branch, which sets the alarm.
 */
public final class SleepTimerDialog {
    public final Context context;

    public SleepTimerDialog(Context context) {
        this.context = context;
    }

    public final void show() {
        EditText minutesInput = new EditText(context);
        // Only digits can be typed, but the field can still be empty when OK is pressed.
        minutesInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        minutesInput.setHint(R.string.sleep_timer_hint);
        // The EditText itself goes to the OK handler, which reads its text at click time. Cancel
        // has no listener and only closes the dialog.
        new AlertDialog.Builder(context).setTitle(R.string.sleep_timer).setView(minutesInput)
                .setPositiveButton(R.string.dialog_ok, new ClickHandler2(6, this, minutesInput))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
