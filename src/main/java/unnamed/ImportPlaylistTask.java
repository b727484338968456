/*
 * Runnable posted at both ends of a playlist import. Kind 0 opens the wait dialog; any other kind
 * closes it and then either reports that there is nothing to import or opens the playlist picker.
 * The static ImportHelper.progressDialog is the handoff between the two runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import lanmevia.mb32b.R;

public final class ImportPlaylistTask implements Runnable {
    public final int kind;
    public final PlaylistResponseHandler owner;

    public ImportPlaylistTask(PlaylistResponseHandler importer, int i) {
        this.kind = i;
        this.owner = importer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Only one progress dialog is kept, in ImportHelper.progressDialog, so a repeated start
                // does not open a second one.
                if (ImportHelper.progressDialog == null) {
                    PlaylistResponseHandler importer = this.owner;
                    Context context = importer.context;
                    String string = context.getResources().getString(R.string.wait_import_1);
                    ImportHelper.progressDialog = lanmevia.mb32.utils.AppUtils.showProgressDialog(context, "", string, null, true, null);
                    return;
                }
                return;
            default:
                PlaylistResponseHandler importer2 = this.owner;
                // The dialog is dismissed and cleared before the result is handled, so a later
                // kind-0 run can open a fresh one.
                if (ImportHelper.progressDialog != null) {
                    Dialog dialog = ImportHelper.progressDialog;
                    dialog.dismiss();
                    ImportHelper.progressDialog = null;
                }
                // An empty list shows a failure dialog tagged "NoImportablePlaylists" instead of
                // an empty picker; the context must be an Activity for the cast.
                if (importer2.playlists.size() == 0) {
                    Context context2 = importer2.context;
                    String string2 = context2.getResources().getString(R.string.import_youtube_no_playlist_android);
                    AppUtils.showImportFailedDialog((Activity) context2, string2, "NoImportablePlaylists");
                    return;
                }
                // The picker is given the fetched playlists and the auth token held by the
                // handler.
                YoutubeImportDialog picker = new YoutubeImportDialog(importer2.context, importer2.playlists, importer2.authToken);
                Context context3 = importer2.context;
                // On a finishing activity the picker is built but never shown, so no dialog is
                // attached to a window that is going away.
                if (((Activity) context3).isFinishing()) {
                    return;
                }
                picker.dialog.show();
                return;
        }
    }
}
