package unnamed;

import android.content.DialogInterface;

public final class RunnableClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Runnable action;

    public RunnableClickListener() {
        this.kind = 0;
        this.action = null;
    }

    public RunnableClickListener(Runnable runningTimeDisabledAction, int index) {
        this.kind = index;
        this.action = runningTimeDisabledAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    // Kinds 0 and 1 dismiss the dialog before running the action; kind 0 skips a null action and
    // kind 1 requires it to be non-null. Other kinds leave the dialog open and skip a null action.
    switch (kind) {
            case 0:
                dialog.dismiss();
                if (this.action != null) {
                    this.action.run();
                }
                return;
            case 1:
                dialog.dismiss();
                this.action.run();
                return;
            case 2:
                Runnable runnable = this.action;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                Runnable runnable2 = this.action;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
        }
    }
}
