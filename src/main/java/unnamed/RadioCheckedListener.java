package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The "new playlist" choice of the "add to playlist" dialog (kind 2): while it is chosen the name
 * field and its clear button show and the field takes the focus.
 */
public final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AddToPlaylistDialog dialog;
    public final int kind;

    public RadioCheckedListener(AddToPlaylistDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        dialog.nameInput.setVisibility(visibility);
        dialog.clearButton.setVisibility(visibility);
        if (isChecked) {
            dialog.nameInput.requestFocus();
        }
    }
}
