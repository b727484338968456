/*
 * Builds the create-playlist prompt on dialog_add_to_playlist_new_item with its image hidden. The
 * OK listener gets mode, this builder and the inflated view. Cancel has no listener and only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import lanmevia.mb32b.R;

/**
 * Asks for the name of a new playlist (mode 1), prefilled with initialText; OK creates it
 * (ClickHandler2 mode 1: on the server when logged in, else in the local database).
 */
public final class PlaylistNameDialog extends AlertDialog.Builder {
    public final Context context;
    public final int mode;
    public final String initialText;

    public PlaylistNameDialog(Context context, int mode, String initialText) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.initialText = initialText;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_to_playlist_new_item, null);
        EditText nameInput = (EditText) view.findViewById(R.id.dialog_et);
        view.findViewById(R.id.iv).setVisibility(View.GONE);
        // A null initialText leaves the field empty. Otherwise the cursor goes to the end; for
        // example, "Mix" puts it at 3.
        if (initialText != null) {
            nameInput.setText(initialText);
            nameInput.setSelection(initialText.length());
        }
        setTitle(context.getResources().getString(R.string.create));
        setView(view);
        // The same inflated view is handed to the OK listener, so the name typed into it is the
        // one available there.
        setPositiveButton(context.getResources().getString(R.string.dialog_ok), new ClickHandler2(mode, this, view));
        setNegativeButton(context.getResources().getString(R.string.dialog_cancel), null);
    }
}
