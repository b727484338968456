/*
 * Logs the failed YouTube import, with its result and error details, when OK is pressed. The
 * button index is ignored, so any button wired to this listener does the same.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the YouTube import failure dialog: the import ends and its result is logged.
 */
public final class ImportFailedOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String eventResult;
    public final String[] errorInfos;

    public ImportFailedOkListener(Activity activity, String eventResult, String[] errorInfos) {
        this.activity = activity;
        this.eventResult = eventResult;
        this.errorInfos = errorInfos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.trackYouTubeImport(activity, false, eventResult, errorInfos);
    }
}
