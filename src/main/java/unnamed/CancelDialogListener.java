/*
 * Dialog button listener for the owning import dialog; kind picks the action. Kind 0 only reports
 * the press through AppUtils with false and the tag "CancelDialog". Any other kind starts an
 * import task in mode 0 for the owner and then closes the owner's dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final YoutubeImportDialog owner;
    public final int kind;

    public CancelDialogListener(YoutubeImportDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                AppUtils.trackYouTubeImport(owner.context, false, "CancelDialog");
                return;
            default:
                owner.getClass();

                new YouTubeImportTask(owner, 0).execute(new Void[0]);

                Dialog dialog2 = owner.dialog;
                // The dialog may be absent or already closed, so it is dismissed only when it
                // exists and is showing.
                if (dialog2 != null && dialog2.isShowing()) {
                    owner.dialog.dismiss();
                }
                return;
        }
    }
}
