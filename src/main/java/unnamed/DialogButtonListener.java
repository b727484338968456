package unnamed;

import android.content.DialogInterface;

/**
 * One listener serves many dialogs. action picks whether a click does nothing, cancels, dismisses,
 * or (for 6) saves a preference.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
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
        // cancel runs the dialog's cancel listener before dismissing it. dismiss skips that
        // listener.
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
                // Only stores the flag. This case neither cancels nor dismisses the dialog.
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
            // Values outside 0 to 21 fall through to cancel.
            default:
                dialog.cancel();
                return;
        }
    }
}
