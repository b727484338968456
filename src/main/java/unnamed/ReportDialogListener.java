/*
 * Dialog click handler whose action depends on the mode fixed at construction. Mode 0 builds a
 * support-report email with user and device details and opens an email chooser from the owning
 * fragment. Mode 1 clicks the fragment's achievement button. Any other mode hands the fragment's
 * removeBannerAdKey to AchievementStore.consume. Only the last two modes dismiss the dialog
 * themselves.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

import lanmevia.mb32b.R;

public final class ReportDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0, 1 or any other value; onClick's switch maps each to its action.
     */
    public final int mode;
    public final MoreFragment fragment;

    public ReportDialogListener(MoreFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;
        switch(mode) {
            case 0:
                {
                    str = "";
                    MoreFragment moreFragment = fragment;
                    // getActivity can return null, so every resource lookup and settings read
                    // below is guarded and the report is still built without a context.
                    Context context = moreFragment.getActivity();
                    // Builds the report body; whatever was built before a failure is sent as is
                    try {
                        if(context != null) {
                            str = str + context.getResources().getString(R.string.report_email_body);
                            str = str + "\n\n**" + context.getResources().getString(R.string.report_email_warning);
                        }
                        str = str + "\n\nUser Info:";
                        if(context != null) {
                            str = str + "\nuuid = " + SettingsCache.getUniqueUuid(context);
                            String userId = SettingsCache.getString(context, "userid", "");
                            // The userId line is added only when a non-empty value is stored under
                            // "userid".
                            if(!userId.isEmpty()) {
                                str = str + "\nuserId = " + SettingsCache.getString(context, "userid", "");
                            }
                        }
                        str = str + "\nAppId = lanmevia.mb32b";
                        str = str + "\nAppVer = 201.37";
                        // These device fields come from android.os.Build and do not need a
                        // context, so they are added even when getActivity returned null.
                        str = str + "\nSDK = " + Build.VERSION.SDK_INT;
                        str = str + "\nModel = " + Build.MODEL;
                        str = str + "\nDevice = " + Build.DEVICE;
                        str = str + "\nBrand = " + Build.BRAND;
                    } catch(Exception ignored) {}
                    // An ACTION_SENDTO intent with a bare mailto: URI limits the matching apps to
                    // email clients.
                    Intent reportIntent = new Intent(Intent.ACTION_SENDTO);
                    reportIntent.setData(Uri.parse("mailto:"));
                    reportIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@app-support.example"});
                    if(context != null) {
                        reportIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.report_email_subject));
                    }
                    reportIntent.putExtra(Intent.EXTRA_TEXT, str);
                    // An ActivityNotFoundException from starting the chooser is caught and
                    // ignored, so the click then does nothing.
                    try {
                        // Without a context the chooser title falls back to a literal string
                        // instead of the string resource.
                        if(context != null) {
                            startFragmentActivity(moreFragment, Intent.createChooser(reportIntent, fragment.getActivity().getResources().getString(R.string.report_email_chooser_hint)));
                        } else {
                            startFragmentActivity(moreFragment, Intent.createChooser(reportIntent, "Email us!"));
                        }
                    } catch(ActivityNotFoundException ex) {}
                    return;
                }

            case 1:
                {
                    // Simulates a tap on the fragment's achievement button, then closes this
                    // dialog.
                    fragment.achievementButton.performClick();
                    dialogInterface.dismiss();
                    return;
                }
            default:
                {
                    MoreFragment moreFragment2 = fragment;
                    // The activity passed here may be null, because getActivity is not checked on
                    // this path.
                    AchievementStore.consume(moreFragment2.getActivity(), "removeBannerAd", moreFragment2.removeBannerAdKey);
                    dialogInterface.dismiss();
                    return;
                }
        }
    }

    /** Logs the call, then starts the activity unless the intent is null. */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
