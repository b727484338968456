package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import lanmevia.mb32b.R;

/**
 * Runs one of two UI steps of a playlist import. Kind 0 shows the shared progress dialog. Any
 * other kind closes it and then shows the result.
 */
public final class ImportPlaylistTask implements Runnable {
    public final int kind;
    public final PlaylistImporter owner;

    public ImportPlaylistTask(PlaylistImporter importer, int i) {
        this.kind = i;
        this.owner = importer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Only one progress dialog is kept, in ImportHelper.dialog, so a repeated start
                // does not open a second one.
                if (ImportHelper.dialog == null) {
                    PlaylistImporter importer = this.owner;
                    Context context = importer.context;
                    String string = context.getResources().getString(R.string.wait_import_1);
                    ImportHelper.dialog = lanmevia.mb32.utils.AppUtils.showProgressDialog(context, "", string, null, true, null);
                    return;
                }
                return;
            default:
                PlaylistImporter importer2 = this.owner;
                // The progress dialog is closed first so it does not stay over the failure dialog
                // or the picker.
                if (ImportHelper.dialog != null) {
                    Dialog dialog = ImportHelper.dialog;
                    dialog.dismiss();
                    ImportHelper.dialog = null;
                }
                // With no results, a failure dialog is shown instead of the picker. Both paths
                // cast the context to Activity, so it must be one.
                if (importer2.results.size() == 0) {
                    Context context2 = importer2.context;
                    String string2 = context2.getResources().getString(R.string.import_youtube_no_playlist_android);
                    ImportHelper.showImportFailedDialog((Activity) context2, string2, "NoImportablePlaylists");
                    return;
                }
                PlaylistPickerDialog picker = new PlaylistPickerDialog(importer2.context, importer2.results, importer2.query);
                Context context3 = importer2.context;
                // The picker is built but not shown while the activity is finishing.
                if (((Activity) context3).isFinishing()) {
                    return;
                }
                picker.show();
                return;
        }
    }
}
