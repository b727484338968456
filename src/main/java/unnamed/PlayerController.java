/*
 * Runs a progress notification for a YouTube import. Callers raise pendingCount, directly or
 * through onPageLoaded, and then call updateState. updateState refreshes the notification until
 * pendingCount reaches total, and then ends the import once. The builder itself is the
 * notification and is rebuilt on every refresh.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import lanmevia.mb32b.R;

/**
 * Progress notification (id 32781) of a YouTube import started from YoutubeImportDialog: counts
 * the finished songs and playlists against the total chosen and, when all are done, removes the
 * notification and shows the result dialog (ImportResultRunnable).
 */
public final class PlayerController extends NotificationCompat.Builder {

    public static final int NOTIFICATION_ID = 32781;

    public final YoutubeImportDialog activityHolder;
    public final Context context;
    public final NotificationManager notificationManager;
    public final int total;
    // Songs and playlists imported so far.
    public int pendingCount;
    /**
     * Set once when the import ends. After that every update and refresh is ignored, so late
     * callbacks cannot post the cancelled notification again.
     */
    private boolean finished;

    public PlayerController(YoutubeImportDialog dialog, Context context, int total) {
        super(context);
        this.activityHolder = dialog;
        this.context = context;
        this.total = total;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** One more item is done: the count is shown, and the import ends with the last one. */
    public void updateState() {
        if (finished) {
            return;
        }
        // Example: total 10 and count 3 refresh to "3 / 10", while count 10 ends the import. A
        // total of 0 ends on the first call.
        if (pendingCount < total) {
            refresh();
            return;
        }
        finished = true;
        notificationManager.cancel(NOTIFICATION_ID);
        AppUtils.trackYouTubeImport(context, false, "Success");
        // The result dialog must run on the UI thread. With a non-Activity context, no dialog is
        // shown.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ImportResultRunnable(this, true, true));
        }
    }

    /** A playlist was imported (its songs arrived): it counts as done, like a failed one. */
    public void onPageLoaded() {
        pendingCount++;
        updateState();
    }

    /** Shows the notification with the current count, e.g. "3 / 10". */
    public void refresh() {
        if (finished) {
            return;
        }
        setContentText(context.getResources().getString(R.string.wait_import_3) + " " + pendingCount + " / " + total);
        setProgress(total, pendingCount, false);
        notificationManager.notify(NOTIFICATION_ID, build());
    }
}
