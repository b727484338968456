/*
 * Handles a click on an update dialog button. The cancel kind only closes the dialog. The other
 * kinds open a store listing, by market URI and else by web URL, and then either close the dialog
 * or finish the page.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lanmevia.mb32.MainPage;

/**
 * The buttons of the update dialogs that MainPageReceiver shows after the sysinfo broadcast. kind 3
 * (forced update) and 0 (optional update) open this app's store page, kind 2 (forced store visit)
 * the store page of the package the server names; -1 is the optional dialog's cancel. A forced
 * dialog leaves the app, since it may not be used further.
 */
public final class UpdateDialogListener implements View.OnClickListener {
    public final MainPage page;
    public final AlertDialog dialog;
    public final int kind;

    public UpdateDialogListener(MainPage page, AlertDialog dialog, int kind) {
        this.page = page;
        this.dialog = dialog;
        this.kind = kind;
    }

    public UpdateDialogListener(AlertDialog dialog, MainPage page) {
        // Here the dialog comes first in the argument list, and this constructor always gives the
        // cancel kind.
        this(page, dialog, -1);
    }

    @Override
    public void onClick(View view) {
        if (kind == -1) {
            dialog.dismiss();
            return;
        }
        String packageName = page.getPackageName();
        if (kind == 2) {
            // The package the server named is read from the saved settings, falling back to this
            // app's own package.
            packageName = SettingsCache.getString(page, "packagename", packageName);
        }
        try {
            // Any exception, such as no activity that handles the market scheme, switches to the
            // web URL.
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            // No store app: the web page of the store instead.
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        if (kind == 0) {
            dialog.dismiss();
        } else {
            // Kinds 2 and 3, like any kind other than 0 and -1, finish the page.
            page.finish();
        }
    }
}
