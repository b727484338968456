/*
 * A dismiss listener that logs an analytics event for one kind of dialog and ignores all others.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dismiss of a dialog built on a context; kind 2 is the YouTube policy dialog of the playlist
 * import, whose closing is logged.
 */
public final class ContextDismissAction implements DialogInterface.OnDismissListener {
    public final Context context;
    public final int kind;

    public ContextDismissAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Other kinds close silently; the context is needed only for the log call.
        if (kind == 2) {
            lanmevia.mb32.utils.AppUtils.logEvent(context, null, "DismissYouTubePolicy");
        }
    }
}
