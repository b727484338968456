/*
 * Reloads the user's playlists when an import result dialog closes, for the listener's kind 1
 * only.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss of a YouTube import result dialog (kind 1): the user's playlists are loaded again so
 * the imported ones show in the playlists tab.
 */
public final class DismissCallback implements DialogInterface.OnDismissListener {

    public final ImportResultRunnable owner;
    public final int kind;

    public DismissCallback(ImportResultRunnable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 1) {
            // The context comes from the host of the import result runnable, and true is passed
            // through unchanged.
            lanmevia.mb32.utils.AppUtils.reloadPlaylists(owner.host.context, true);
        }
    }
}
