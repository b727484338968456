/*
 * Runs on every checked change of one radio entry and gives both views the same visibility, so the
 * name field and the clear button never differ.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The "new playlist" entry of the add-to-playlist dialog (kind 2): its name field and clear
 * button show only while it is checked.
 */
public final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AddToPlaylistDialog dialog;
    public final int kind;

    public RadioCheckedListener(AddToPlaylistDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // GONE rather than INVISIBLE, so the hidden field takes no room in the dialog.
        int visibility = checked ? View.VISIBLE : View.GONE;
        dialog.nameInput.setVisibility(visibility);
        dialog.clearButton.setVisibility(visibility);
        if (checked) {
            dialog.nameInput.requestFocus();
        }
    }
}
