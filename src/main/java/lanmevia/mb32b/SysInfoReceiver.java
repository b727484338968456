/*
 * Reacts to the "updateSysInfo" broadcast by refreshing the main page from AppSettings. It reloads
 * the device id, shared config and current URL, updates the banner ad, and below API 23 registers
 * the uninstall survey. While MyApplication.initialized is false, a force update takes priority
 * over an optional update, and showIaa runs only when neither is offered. Last, the first-install
 * work runs once, guarded by the stored install-reported flag.
 */
package lanmevia.mb32b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.ForceUpdateListener;
import unnamed.OptionalUpdateCancelListener;
import unnamed.OptionalUpdateOkListener;
import unnamed.SystemInfo;
import unnamed.UninstallSurvey;

final class SysInfoReceiver extends BroadcastReceiver {
    final MainPage page;

    SysInfoReceiver(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if(intent.getAction().equals("updateSysInfo")) {
            this.page.deviceId = AppSettings.getDeviceId(this.page);
            MainPage.access$7600(this.page);
            SystemInfo.primaryConfig = AppSettings.getPrimaryConfig(this.page);
            SystemInfo.secondaryConfig = AppSettings.getSecondaryConfig(this.page);
            MainPage.currentUrl = AppSettings.getCurrentUrl(this.page);
            this.page.isFirstRun = AppSettings.isFirstRun(this.page);
            this.page.updateBannerAd();
            // The survey is registered only below API 23; the intent's enableUninstallSurvey extra
            // sets the flag, defaulting to false.
            if(Build.VERSION.SDK_INT < 23) {
                String surveyUrl = ApiClient.getUninstallSurveyUrl(AppSettings.getDeviceId(this.page));
                if(intent.getBooleanExtra("enableUninstallSurvey", false)) {
                    UninstallSurvey.register(this.page, surveyUrl, true);
                }
                else {
                    UninstallSurvey.register(this.page, surveyUrl, false);
                }
            }

            // Once the application is initialized, the update prompts are skipped and showIaa runs
            // directly.
            if(!MyApplication.initialized) {
                // -1 is the default for a missing extra, so any stored version, including 0,
                // triggers the prompt; the force check comes first and wins when both extras
                // exist.
                if(intent.getIntExtra("forceUpdateVersion", -1) != -1) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("MsgType", "ForceUpdate");
                    }
                    catch(JSONException e) {
                    }

                    MixerBoxUtils.logEventWithParams(this.page, "PopAlert", params);
                    Activity activity = this.page;
                    // Not cancelable and with only an OK button, so the dialog can be closed only
                    // through ForceUpdateListener.
                    new AlertDialog.Builder(activity).setMessage(this.page.getResources().getString(R.string.update_msg_force)).setCancelable(false).setPositiveButton(R.string.dialog_ok, new ForceUpdateListener(activity)).create().show();
                }
                else {
                    if(intent.getIntExtra("optionalUpdateVersion", -1) != -1) {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("MsgType", "OptionalUpdate");
                        }
                        catch(JSONException e) {
                        }

                        MixerBoxUtils.logEventWithParams(this.page, "PopAlert", params);
                        Activity activity = this.page;
                        // Also not cancelable, but offers Cancel alongside OK, each with its own
                        // listener.
                        new AlertDialog.Builder(activity).setMessage(this.page.getResources().getString(R.string.update_msg_ask)).setCancelable(false).setPositiveButton(R.string.dialog_ok, new OptionalUpdateOkListener(activity)).setNegativeButton(R.string.dialog_cancel, new OptionalUpdateCancelListener(activity)).create().show();
                    }
                    else {
                        this.page.showIaa();
                    }
                }
            }
            else {
                this.page.showIaa();
            }

            // The flag is saved right after the thread starts, so NewInstall logging and
            // firstLaunchTask run once across broadcasts.
            if(!AppSettings.isInstallReported(this.page)) {
                if(ApiClient.isNewInstall(this.page)) {
                    MixerBoxUtils.logEvent(this.page, "NewInstall");
                }

                // firstLaunchTask runs on a new thread, off the broadcast callback.
                new Thread(this.page.firstLaunchTask).start();
                AppSettings.setInstallReported(this.page, true);
            }
        }
    }
}
