/*
 * Runs after a playlist import finishes. It makes the MainPage badge icon visible, then builds a
 * result dialog whose title reports success or failure and shows it on the host activity.
 * host.activityHolder.context is cast to both MainPage and Activity, so it must be both.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class ImportResultRunnable implements Runnable {

    public final PlayerController host;
    public final boolean success;
    /**
     * Read only when success is true.
     */
    public final boolean allImported;

    public ImportResultRunnable(PlayerController playerController, boolean success, boolean allImported) {
        this.host = playerController;
        this.success = success;
        this.allImported = allImported;
    }

    @Override
    public final void run() {

        ((MainPage) host.activityHolder.context).badgeIcon.setVisibility(View.VISIBLE);

        Context context = this.host.context;

        Dialog dialog;

        // The extra some_songs_not_imported note is appended only when allImported is false.
        if (this.success) {
            String message = context.getResources().getString(R.string.check_in_playlists);
            // Mention skipped songs unless every song was imported.
            String fullMessage = !this.allImported
                    ? MessageHelper.newBuilderOf(message, "\n\n")
                    .append(context.getResources().getString(R.string.some_songs_not_imported)).toString()
                    : message;
            dialog = AppUtils.createDialog(context, context.getResources()
                    .getString(R.string.success_import), fullMessage,
                    context.getResources().getString(R.string.dialog_ok), false, null);

        } else {
            // The failure branch reuses the check_in_playlists text as its message and never adds
            // the skipped-songs note.
            dialog = AppUtils.createDialog(context, context.getResources()
                            .getString(R.string.failed_import),
                    context.getResources().getString(R.string.check_in_playlists), context.getResources().getString(R.string.dialog_ok), false, null);
        }

        // When createDialog gives null, no dismiss listener is set and nothing is shown.
        if (dialog != null) {
            // A DismissCallback of kind 1 receives this runnable when the dialog closes.
            dialog.setOnDismissListener(new DismissCallback(this, 1));

            try {
                // Showing is skipped while the activity is finishing. Any exception from the cast,
                // the check or show is ignored, so a failed show does not propagate.
                if (!((Activity) this.host.activityHolder.context).isFinishing()) {
                    dialog.show();
                }
            } catch (Exception ignored) {
            }

        }

    }
}
