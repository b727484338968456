/*
 * Shared static slot for one progress dialog, which several classes open, update and close.
 */
package unnamed;

import android.app.AlertDialog;

/**
 * The one progress dialog shown while the user's YouTube playlists are listed (ImportPlaylistTask
 * opens and closes it, TaskRunnable3 writes the count into it).
 */
public final class ImportHelper {

    public static AlertDialog progressDialog;
}
