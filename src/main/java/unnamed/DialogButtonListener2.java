/*
 * Reacts to a dialog button by kind: 0 cancels the dialog and opens the system settings screen, 1
 * launches Google Play services' own resolution for its current availability status, and any other
 * value opens a help FAQ page in the user's language, but only when the activity is a MainPage.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.safedk.android.utils.Logger;

import java.util.Locale;

import lanmevia.mb32.MainPage;

public final class DialogButtonListener2 implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogButtonListener2(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.cancel();
                safeStartActivity(this.activity, new Intent("android.settings.SETTINGS"));
                return;
            case 1:
                Activity context = this.activity;
                try {
                    GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
                    // Request code 9000; getErrorResolutionPendingIntent returns null when the
                    // status has nothing to resolve, hence the null check before sending.
                    PendingIntent errorResolutionPendingIntent = instance.getErrorResolutionPendingIntent(context, instance.isGooglePlayServicesAvailable(com.onesignal.z.b_3), 9000);
                    if (errorResolutionPendingIntent != null) {
                        errorResolutionPendingIntent.send();
                    }
                    return;
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Activity ac = this.activity;
                if (ac instanceof MainPage) {
                    String lang = Locale.getDefault().getLanguage();
                    // Matching uses contains, not equality: any code containing zh maps to zh-TW,
                    // the listed codes pass through unchanged, and every other language falls back
                    // to en, so "nl" opens the /en/ page.
                    if (lang.contains("zh")) {
                        lang = "zh-TW";
                    } else if (!lang.contains("ja") && !lang.contains("de") && !lang.contains("tr") && !lang.contains("it") && !lang.contains("fr") && !lang.contains("kr") && !lang.contains("pt") && !lang.contains("es") && !lang.contains("ru")) {
                        lang = "en";
                    }
                    ((MainPage) ac).openWebPage("https://help.example/" + lang + "/articles/4338394-android-faq", false);
                    return;
                }
                return;
        }
    }

    /**
     * Logs every call, including those with a null intent, then drops a null intent instead of
     * starting it.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
