/*
 * Once the import dialog is shown, installs the click handler for its positive button
 * (ClickListener mode 4).
 */
package unnamed;

import android.content.DialogInterface;

public final class PositiveButtonShowListener implements DialogInterface.OnShowListener {
    public final YoutubeImportDialog dialog;

    public PositiveButtonShowListener(YoutubeImportDialog youtubeImportDialog) {
        this.dialog = youtubeImportDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This is done in onShow because getButton(-1), BUTTON_POSITIVE, returns null before the
        // dialog is shown. Setting the listener directly on the button replaces the builder's
        // handler, so the dialog no longer dismisses automatically on a click.
        this.dialog.dialog.getButton(-1).setOnClickListener(new ClickListener(this, 4));
    }
}
