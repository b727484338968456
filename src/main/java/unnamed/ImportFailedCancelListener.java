/*
 * Logs the failed import when its dialog is cancelled, with the same call as
 * ImportFailedOkListener. Leaving by back or an outside tap therefore records the same result as
 * pressing OK.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The YouTube import failure dialog cancelled (back or outside tap): the import ends as with OK.
 */
public final class ImportFailedCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;
    public final String eventResult;
    public final String[] errorInfos;

    public ImportFailedCancelListener(Activity activity, String eventResult, String[] errorInfos) {
        this.activity = activity;
        this.eventResult = eventResult;
        this.errorInfos = errorInfos;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppUtils.trackYouTubeImport(activity, false, eventResult, errorInfos);
    }
}
