// Replacement for androidx.activity.ComponentDialog (activity 1.5+; the served activity 1.2.4 has
// none): a Dialog, with the step its back-press dispatcher falls back to when no callback takes the
// press, under the shrunk name the app calls (a).
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * Unlike the library class, this is a plain Dialog with no lifecycle or back-press dispatcher.
 */
public class ComponentDialog extends Dialog {
    public ComponentDialog(Context context) {
        super(context);
    }

    /** The dialog's own back handling: cancel it when it is cancelable. */
    public static void a(ComponentDialog dialog) {
        dialog.onBackPressed();
    }
}
