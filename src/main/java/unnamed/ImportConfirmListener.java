/*
 * Handles a dialog button press by recording the import choice through AppUtils.trackYouTubeImport
 * and, when shown over MainPage, opening its Google login dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import lanmevia.mb32.MainPage;

public final class ImportConfirmListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public final boolean showAdvanced;

    
    public final String name;

    
    public final String[] items;

    public ImportConfirmListener(Activity activity, String str, String[] strArr) {
        this.activity = activity;
        // Always true here, so the branch in onClick turns only on whether the activity is a
        // MainPage.
        showAdvanced = true;
        this.name = str;
        this.items = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] strArr = this.items;
        String str = this.name;

        
        Activity activity2 = this.activity;
        if (activity2 != null && (activity2 instanceof MainPage) &&
                this.showAdvanced) {
            AppUtils.trackYouTubeImport(activity2, true, str, strArr);
            AppUtils.trackYouTubeImport(activity2, true, "AdvancedImport");
            ((MainPage) activity2).showGoogleLoginDialog();
        } else {
            // A null activity or one of any other type is still passed on, with false.
            AppUtils.trackYouTubeImport(activity2, false, str, strArr);
        }
    }
}
