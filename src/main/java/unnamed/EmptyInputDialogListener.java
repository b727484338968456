/*
 * Disables and dims the verification dialog's OK button when the dialog shows, and attaches a
 * ButtonEnabler to the input to turn it back on.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

/**
 * When the verification dialog shows, its OK button stays disabled until the input equals the
 * code shown (text); ButtonEnabler watches the input.
 */
public final class EmptyInputDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText input;
    public final String text;

    public EmptyInputDialogListener(AlertDialog dialog, EditText input, String text) {
        this.dialog = dialog;
        this.input = input;
        this.text = text;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Done in onShow because an AlertDialog has created its buttons only once it is shown.
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setEnabled(false);
        // Half alpha makes the disabled state visible.
        okButton.setAlpha(0.5F);
        input.addTextChangedListener(new ButtonEnabler(this, okButton));
    }
}
