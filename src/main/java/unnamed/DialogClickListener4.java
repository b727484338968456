/*
 * Handles button clicks on several alert dialogs, with the stored kind choosing the behaviour:
 * update prompts that send the user to a store page, an ad prompt, and a consent prompt whose two
 * answers record the choice. Each store branch logs an analytics event, cancels the dialog, then
 * tries the store address kept in settings. It falls back to a web address built from the stored
 * package name. Kinds 1, 4 and the default cast the activity to MainPage, so those kinds must be
 * built with a MainPage.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.safedk.android.utils.Logger;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;

public final class DialogClickListener4 implements View.OnClickListener {
    /**
     * Kinds 0, 2 and 3 open the store, 1 shows an ad and 4 accepts consent. Every other value runs
     * the consent-refusal branch.
     */
    public final int kind;
    public final AlertDialog dialog;
    public final Activity activity;

    /**
     * Fixes kind to 1, the branch that casts the activity to MainPage, so that cast always holds
     * for this constructor.
     */
    public DialogClickListener4(AlertDialog alertDialog, MainPage mainPage) {
        this.kind = 1;
        this.dialog = alertDialog;
        this.activity = mainPage;
    }

    public DialogClickListener4(Activity activity, AlertDialog dialog, int i) {
        this.kind = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Activity activity;
        String packageName;
        switch (this.kind) {
            case 0:
                activity = this.activity;
                AppUtils.logEvent(activity, null, "ClickAskUpdateDialog");
                this.dialog.cancel();
                // Read before the try so the fallback web address can use it. Settings supply a
                // default when no package name is stored.
                packageName = SettingsCache.getString(activity, "packagename", "lanmevia.mb32");
                try {
                    Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(SettingsCache.getString(activity, "storeurl", "market://search?q=pub:Sample Studio")));
                    startActivityLogged(activity, storeIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    startActivityLogged(activity, webIntent);
                }
                // Kinds 0 and 3 close the activity after opening the store. Kind 2 returns without
                // finishing and leaves the activity open.
                activity.finish();
                return;
            case 1:
                AlertDialog alertDialog = this.dialog;
                alertDialog.cancel();
                ((MainPage) this.activity).showIaaAd();
                return;
            case 2:
                activity = this.activity;
                AppUtils.logEvent(activity, null, "ClickForceVisitAppstoreDialog");
                this.dialog.cancel();
                packageName = SettingsCache.getString(activity, "packagename", "lanmevia.mb32");
                try {
                    Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(SettingsCache.getString(activity, "storeurl", "market://search?q=pub:Sample Studio")));
                    startActivityLogged(activity, storeIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    startActivityLogged(activity, webIntent);
                }
                return;
            case 3:
                activity = this.activity;
                AppUtils.logEvent(activity, null, "ClickForceUpdateDialog");
                this.dialog.cancel();
                packageName = SettingsCache.getString(activity, "packagename", "lanmevia.mb32");
                try {
                    Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(SettingsCache.getString(activity, "storeurl", "market://search?q=pub:Sample Studio")));
                    startActivityLogged(activity, storeIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    startActivityLogged(activity, webIntent);
                }
                activity.finish();
                return;
            case 4:
                MainPage mainPage = (MainPage) this.activity;
                AppUtils.logEvent(mainPage, null, "clickGDPRYesButton");
                mainPage.isEqualizerOn = false;
                // Stores 1 under gdprstate for acceptance. The refusal branch stores 2, so later
                // reads can tell the answers apart.
                SettingsCache.putInt(mainPage, 1, "gdprstate");
                ConsentInformation c = ConsentInformation.c(mainPage);
                ConsentStatus consentStatus = ConsentStatus.PERSONALIZED;
                c.h(consentStatus, "programmatic");
                ((MyApplication) mainPage.getApplicationContext()).title = SettingsCache.getUniqueUuid(mainPage);
                CrashReporter.getInstance().setUserIdentifier(((MyApplication) mainPage.getApplicationContext()).title);
                this.dialog.dismiss();
                return;
            default:
                MainPage mainPage2 = (MainPage) this.activity;
                AppUtils.logEvent(mainPage2, null, "clickGDPRNoButton");
                mainPage2.isEqualizerOn = false;
                SettingsCache.putInt(mainPage2, 2, "gdprstate");
                ConsentInformation c2 = ConsentInformation.c(mainPage2);
                ConsentStatus consentStatus2 = ConsentStatus.NON_PERSONALIZED;
                c2.h(consentStatus2, "programmatic");
                this.dialog.dismiss();
                return;
        }
    }

    public static void startActivityLogged(Activity activity, Intent intent) {
        // The log line is written on every call, before the null check, so a null intent is logged
        // but starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
