/*
 * Keeps the add-to-playlist dialog's radio choice and clear button in step with the name field.
 * Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing a name in the add-to-playlist dialog picks the "new playlist" entry; the clear button
 * shows while there is a name.
 */
public final class NameTextWatcher implements TextWatcher {
    public final AddToPlaylistDialog dialog;

    public NameTextWatcher(AddToPlaylistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The focus check means text set while the field does not have focus leaves the radio
        // choice alone. The isChecked check avoids checking it again.
        if (text.length() > 0 && dialog.nameInput.hasFocus() && !dialog.defaultRadio.isChecked()) {
            dialog.defaultRadio.setChecked(true);
        }
        // INVISIBLE rather than GONE keeps the button's space, so the field does not shift as text
        // comes and goes.
        dialog.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
