/*
 * Shared click handler for dialogs, where action selects what a press does. Dialog button presses
 * go through the DialogInterface onClick, which cancels, dismisses, stores a flag or does nothing,
 * depending on action. View clicks go through the other onClick and need the page and dialog set
 * by the three-argument constructor.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import lanmevia.mb32.MainPage;

public final class DialogButtonListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final int action;
    public MainPage page;
    public Dialog dialog;

    /**
     * Leaves page and dialog null, so instances built this way suit only dialog button presses.
     */
    public DialogButtonListener(int action) {
        this.action = action;
    }

    /** The button of a dialog built from a layout (the multitasking hint of MainPage). */
    public DialogButtonListener(int action, MainPage page, Dialog dialog) {
        this.action = action;
        this.page = page;
        this.dialog = dialog;
    }

    /** Closes the hint; then the fast-browse hint is shown once, if a first play is waiting for it. */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // isDayOneNotified is checked first, so when both flags are set only that one is handled,
        // and hasChanged waits for a later click. Each branch stores its own settings key and
        // clears its flag, so one flag never shows the hint twice.
        if (page.isDayOneNotified) {
            page.showFastBrowseHint();
            SettingsCache.putBoolean(page, "hasshowfastbrowse", true);
            page.isDayOneNotified = false;
        } else if (page.hasChanged) {
            page.showFastBrowseHint();
            SettingsCache.putBoolean(page, "hasshowfastbrowsfromitem", true);
            page.hasChanged = false;
        }
    }

    private void noOpFirst(DialogInterface dialog, int which) {}

    private void noOpSecond(DialogInterface dialog, int which) {}

    private void noOpThird(DialogInterface dialog, int which) {}

    private void noOpFourth(DialogInterface dialog, int which) {}

    private void noOpFifth(DialogInterface dialog, int which) {}

    private void noOpSixth(DialogInterface dialog, int which) {}

    private void noOpSeventh(DialogInterface dialog, int which) {}

    private void noOpEighth(DialogInterface dialog, int which) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel also runs the dialog's cancel listener before closing, while dismiss only closes.
        // Actions 1 to 4 and any value not listed cancel; 7, 9, 11 to 13 and 18 to 21 dismiss; 0,
        // 5, 8, 10 and 14 to 17 leave the dialog alone here.
        switch (this.action) {
            case 0:
                return;
            case 1:
                dialog.cancel();
                return;
            case 2:
            case 3:
                dialog.cancel();
                return;
            case 4:
                dialog.cancel();
                return;
            case 5:
                return;
            case 6:
                // Stores the GT_DO_NOT_SHOW_MISSING_GPS flag in PrefsReader's shared instance;
                // this action does not close the dialog itself.
                PrefsReader.putBoolean(PrefsReader.instance, "GT_DO_NOT_SHOW_MISSING_GPS", true);
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                return;
            case 9:
                dialog.dismiss();
                return;
            case 10:
                return;
            case 11:
                dialog.dismiss();
                return;
            case 12:
                dialog.dismiss();
                return;
            case 13:
                dialog.dismiss();
                return;
            case 14:
            case 15:
            case 16:
            case 17:
                return;
            case 18:
                dialog.dismiss();
                return;
            case 19:
                dialog.dismiss();
                return;
            case 20:
                dialog.dismiss();
                return;
            case 21:
                dialog.dismiss();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
