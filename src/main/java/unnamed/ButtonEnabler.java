/*
 * Watches an input field and enables the given view at full opacity only while the typed text
 * equals the owner's text field exactly, otherwise disabling it and fading it to half opacity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

public final class ButtonEnabler implements TextWatcher {
    public final EmptyInputDialogListener owner;
    public final View actionView;

    public ButtonEnabler(EmptyInputDialogListener emptyInputDialogListener, Button button) {
        this.owner = emptyInputDialogListener;
        this.actionView = button;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The comparison is case-sensitive and re-reads owner.text on every change, so an update
        // to that field takes effect at the next keystroke.
        if (charSequence.toString().equals(this.owner.text)) {
            this.actionView.setEnabled(true);
            this.actionView.setAlpha(1.0f);
        } else {
            this.actionView.setEnabled(false);
            this.actionView.setAlpha(0.5f);
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }
}
