/*
 * Handles a click on a confirm dialog that carries a checkbox. When the box is ticked, it resets
 * the restore-reminder setting for the page, and in every case it then reports a data-transfer
 * click with false. All three kind branches run the same steps, so kind does not change the
 * outcome.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

import lanmevia.mb32.MainPage;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final int kind;
    public final MainPage page;

    public ConfirmDialogListener(MainPage mainPage, CheckBox checkBox, int i) {
        this.kind = i;
        this.page = mainPage;
        this.checkBox = checkBox;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // The checkbox is read at click time, not at construction, so the user's last
                // choice is the one that counts.
                if (this.checkBox.isChecked()) {
                    SettingsCache.resetShouldRemindRestore(this.page);
                }
                // The click is reported whether or not the box is ticked, and the pressed button
                // index i is never looked at.
                MainPage.trackDataTransferClick(this.page, false);
                return;
            case 1:
                if (this.checkBox.isChecked()) {
                    SettingsCache.resetShouldRemindRestore(this.page);
                }
                MainPage.trackDataTransferClick(this.page, false);
                return;
            default:
                if (this.checkBox.isChecked()) {
                    SettingsCache.resetShouldRemindRestore(this.page);
                }
                MainPage.trackDataTransferClick(this.page, false);
                return;
        }
    }
}
