/*
 * Base for loaders that build an ad dialog and later dismiss it; subclasses fill the dialog field,
 * which dismissDialog reads.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A full-page ad ("IAA") of the app's own: builds and shows its dialog; at most one dialog is kept
 * per loader.
 */
public abstract class AbstractDialogLoader {

    public Dialog dialog;

    /** Builds the dialog for context (an Activity); options say how links open and when to show. */
    public abstract void showDialog(Context context, SeparatedAppender options);

    public final void dismissDialog() {
        // Copied to a local so the null check, the showing check and the dismiss all act on the
        // same dialog.
        Dialog current = dialog;
        if (current != null && current.isShowing()) {
            try {
                current.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }
}
