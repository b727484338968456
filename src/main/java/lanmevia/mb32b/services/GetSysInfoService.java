/*
 * Fetches the system-info JSON, copies each field of its "sysinfo" object into AppSettings (or
 * writes a default when a field is absent), then broadcasts "updateSysInfo" and stops.
 * onStartCommand resets the result fields, reads the login flag and sends the request. The success
 * callback parses one field per try block, so a malformed field skips only that field and the
 * others are still applied. The survey flag and the two update versions are instance state: the
 * callback writes them and broadcastSysInfoUpdate reads them, and every path, including failure,
 * ends in that method. When a forced update qualifies and the running package differs from the
 * stored main package, the database is first copied to the Download folder, and the forced version
 * is reported only if that copy succeeds.
 */
package lanmevia.mb32b.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.HttpHeader;
import unnamed.ResponseHandler;
import unnamed.SoundCloudConfig;

public class GetSysInfoService extends Service {
    /**
     * Taken from the "isLogin" extra on each start with a request. It picks which backup file name
     * exportDatabaseToDownload writes.
     */
    boolean isLoggedIn = false;
    /**
     * Sent in every broadcast. It is reset at each start so a previous run's true value is never
     * reported again.
     */
    boolean uninstallSurveyEnabled = false;
    /**
     * -1 means no forced update. broadcastSysInfoUpdate leaves the extra out for -1, so receivers
     * see the key only when a real version was set.
     */
    int forceUpdateVersion = -1;
    /**
     * Follows the same -1 rule. It is set only in the branch where no forced update qualified, so
     * one run never reports both versions.
     */
    int optionalUpdateVersion = -1;

    public GetSysInfoService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset before the null-intent check, so even the early broadcast carries defaults rather
        // than results from the previous start.
        uninstallSurveyEnabled = false;
        forceUpdateVersion = -1;
        optionalUpdateVersion = -1;

        // Without an intent no request is made. The default broadcast still goes out, and
        // broadcastSysInfoUpdate stops the service.
        if (intent == null) {
            broadcastSysInfoUpdate();
            return START_NOT_STICKY;
        }

        // A missing extra reads as false, which selects the not-logged-in backup name.
        isLoggedIn = intent.getBooleanExtra("isLogin", false);
        // The stored timestamp goes into the request, and ResponseHandler receives this service as
        // its context.
        ApiClient.send(ApiClient.buildSysInfoRequest(AppSettings.getSysInfoTimestamp(this)), new ResponseHandler(this) {

            @Override
            public final void onSuccess(int paramInt, HttpHeader[] paramArrayOfHeader, byte[] paramArrayOfByte) {
                // Both start at "0", so an omitted version field can never pass the comparisons
                // with 595 at the end.
                String lastVer = "0";
                String forceVer = "0";
                if (paramArrayOfByte != null) {
                    try {
                        // The body is decoded with the platform default charset. Invalid JSON
                        // throws JSONException, which is caught at the bottom: no setting changes
                        // and the broadcast carries the reset defaults.
                        JSONObject object = new JSONObject(new String(paramArrayOfByte));
                        // isNull is true both for a missing key and for JSON null, so either one
                        // skips all processing and only the broadcast runs.
                        if (!object.isNull("sysinfo")) {
                            JSONObject sysInfo = object.getJSONObject("sysinfo");
                            if (sysInfo.has("lastVer") && !sysInfo.isNull("lastVer"))
                                lastVer = sysInfo.getString("lastVer");

                            if (sysInfo.has("forceVer") && !sysInfo.isNull("forceVer"))
                                forceVer = sysInfo.getString("forceVer");

                            try {
                                // getBoolean accepts a boolean or the strings "true" and "false";
                                // any other value throws, and the flag stays false.
                                if (!sysInfo.isNull("enableUninstallSurvey") && sysInfo.getBoolean("enableUninstallSurvey")) {
                                    uninstallSurveyEnabled = true;
                                }
                            } catch (Exception e) {
                            }

                            try {
                                // When the key is absent, the stored package name is left as it
                                // was, unlike most fields below, which are reset to a default.
                                if (sysInfo.has("packageName") && !sysInfo.isNull("packageName")) {
                                    String packageName = sysInfo.getString("packageName");
                                    AppSettings.setPackageName(GetSysInfoService.this, packageName);
                                }
                            }catch (Exception e) {
                            }

                            try {
                                if (sysInfo.has("lastAd") && !sysInfo.isNull("lastAd")) {
                                    // The ad is skipped only when lastAd.ignore.appInstalled is
                                    // present and MixerBoxUtils.isAppInstalled returns true for
                                    // that array; in every other case the ad is saved.
                                    boolean ignore = false;
                                    if (!sysInfo.getJSONObject("lastAd").isNull("ignore") &&
                                            !sysInfo.getJSONObject("lastAd").getJSONObject("ignore").isNull("appInstalled")) {
                                        JSONArray result = sysInfo.getJSONObject("lastAd").getJSONObject("ignore").getJSONArray("appInstalled");
                                        ignore = MixerBoxUtils.isAppInstalled(GetSysInfoService.this, result);
                                    }
                                    if (!ignore) { // check whether has installed
                                        // The whole lastAd object is saved as JSON text, so
                                        // whatever reads it must parse it again.
                                        String lastAdJson = sysInfo.getJSONObject("lastAd").toString();
                                        AppSettings.setLastAdJson(GetSysInfoService.this, lastAdJson);

                                        try {
                                            // A missing sessionThreshold and a non-integer one
                                            // both fall back to 3.
                                            if(!sysInfo.getJSONObject("lastAd").isNull("sessionThreshold")) {
                                                AppSettings.setSessionThreshold(GetSysInfoService.this, sysInfo.getJSONObject("lastAd").getInt("sessionThreshold"));
                                            }
                                            else {
                                                AppSettings.setSessionThreshold(GetSysInfoService.this, 3);
                                            }
                                        } catch (Exception e2) {
                                            AppSettings.setSessionThreshold(GetSysInfoService.this, 3);
                                        }
                                        try {
                                            // A missing showWithPlayer and a malformed one both
                                            // mean false.
                                            if(!sysInfo.getJSONObject("lastAd").isNull("showWithPlayer")) {
                                                AppSettings.setShowAdWithPlayer(GetSysInfoService.this, sysInfo.getJSONObject("lastAd").getBoolean("showWithPlayer"));
                                            }
                                            else {
                                                AppSettings.setShowAdWithPlayer(GetSysInfoService.this, false);
                                            }
                                        } catch (Exception e2) {
                                            AppSettings.setShowAdWithPlayer(GetSysInfoService.this, false);
                                        }
                                    }
                                    else {
                                        // Writing an empty string replaces any ad saved by an
                                        // earlier response.
                                        AppSettings.setLastAdJson(GetSysInfoService.this, "");
                                    }
                                }
                                else {
                                    // An absent lastAd also clears the saved ad, so removing the
                                    // field on the server takes effect on the next fetch.
                                    AppSettings.setLastAdJson(GetSysInfoService.this, "");
                                }
                            }catch (Exception e) {
                            }

                            try {
                                if (!sysInfo.isNull("playerUrl")) {
                                    // The array is saved as JSON text. If playerUrl is present but
                                    // is not an array, getJSONArray throws and the old value
                                    // stays.
                                    String playerUrls = sysInfo.getJSONArray("playerUrl").toString();
                                    AppSettings.setPlayerUrls(GetSysInfoService.this, playerUrls);
                                }
                                else {
                                    AppSettings.setPlayerUrls(GetSysInfoService.this, "");
                                }
                            }catch (Exception e) {
                            }

                            try {
                                // When the key is absent, the previously saved API value is kept.
                                if (!sysInfo.isNull("searchAutoCompleteApi")) {
                                    String searchAutoCompleteApi = sysInfo.getString("searchAutoCompleteApi");
                                    AppSettings.setSearchAutoCompleteApi(GetSysInfoService.this, searchAutoCompleteApi);
                                }
                            }catch (Exception e) {
                            }

                            try {
                                // faqUrl is cleared when absent, whereas groupId below is kept
                                // when absent.
                                if (!sysInfo.isNull("faqUrl")) {
                                    String faqUrl = sysInfo.getString("faqUrl");
                                    AppSettings.setFaqUrl(GetSysInfoService.this, faqUrl);
                                }
                                else {
                                    AppSettings.setFaqUrl(GetSysInfoService.this, "");
                                }
                            }catch (Exception e) {
                            }

                            try {
                                if (!sysInfo.isNull("groupId")) {
                                    String groupId = sysInfo.getString("groupId");
                                    AppSettings.setGroupId(GetSysInfoService.this, groupId);
                                }
                            }catch (Exception e){

                            }

                            try {
                                // A missing key stores false. A non-boolean value throws and
                                // leaves the stored value untouched.
                                if (!sysInfo.isNull("showHintMultitasking")) {
                                    boolean showMultitasking = sysInfo.getBoolean("showHintMultitasking");
                                    if (showMultitasking)
                                        AppSettings.setShowMultitasking(GetSysInfoService.this, true);
                                    else
                                        AppSettings.setShowMultitasking(GetSysInfoService.this, false);
                                }
                                else {
                                    AppSettings.setShowMultitasking(GetSysInfoService.this, false);
                                }
                            } catch (Exception e) {

                            }

                            // ad unit ids
                            /*
                            {
                                "ad": {
                                    "banner": {
                                        "showWithPlayer": true,
                                        "provider": "mopub",
                                        "unitId": "id",
                                    },
                                    "interstitial": {
                                        "interval": -1,
                                        "unitId": "id"
                                    },
                                    "nativeLarge": {
                                        "unitId": "id",
                                    },
                                    "nativeSmall": {
                                        "unitId": "id",
                                    },
                                    "rewardedVideo": {
                                        "unitId": "id",
                                    }
                                }
                            }
                             */
                            try {
                                // Both values start off, meaning no mopub and interval -1, and are
                                // written only after the whole "ad" section has been read. An
                                // exception anywhere in the section skips both writes and keeps
                                // the previous values.
                                boolean mopubEnabled = false;
                                long interstitialInterval = -1;
                                if (!sysInfo.isNull("ad")) {
                                    JSONObject adInfo = sysInfo.getJSONObject("ad");
                                    if (!adInfo.isNull("banner")) {
                                        if (!adInfo.getJSONObject("banner").isNull("provider")) {
                                            // Only the provider "mopub" enables the banner. Any
                                            // other provider leaves mopubEnabled false, but
                                            // showWithPlayer below is still stored.
                                            if (adInfo.getJSONObject("banner").getString("provider").equals("mopub")){
                                                if (!adInfo.getJSONObject("banner").isNull("unitId")) {
                                                    AppSettings.setMopubUnitId(GetSysInfoService.this, adInfo.getJSONObject("banner").getString("unitId"));
                                                }
                                                // Enabled even when unitId is missing; in that case
                                                // the unit id saved earlier stays in use.
                                                mopubEnabled = true;
                                            }
                                        }
                                        // showWithPlayer is stored as false unless it is present
                                        // and true.
                                        if (!adInfo.getJSONObject("banner").isNull("showWithPlayer")
                                                && adInfo.getJSONObject("banner").getBoolean("showWithPlayer")) {
                                            AppSettings.setBannerShowWithPlayer(GetSysInfoService.this, true);
                                        }
                                        else {
                                            AppSettings.setBannerShowWithPlayer(GetSysInfoService.this, false);
                                        }
                                    }
                                    if (!adInfo.isNull("interstitial")) {
                                        if (!adInfo.getJSONObject("interstitial").isNull("interval")) {
                                            // The interval arrives in seconds and is stored in
                                            // milliseconds; for example 30 becomes 30000. A
                                            // missing interval stays at -1.
                                            interstitialInterval = adInfo.getJSONObject("interstitial").getLong("interval") * 1000;
                                        }
                                        if (!adInfo.getJSONObject("interstitial").isNull("unitId")) {
                                            AppSettings.setInterstitialUnitId(GetSysInfoService.this, adInfo.getJSONObject("interstitial").getString("unitId"));
                                        }
                                    }
                                    // Each unit id below is written only when present; absent ones
                                    // keep the value saved earlier.
                                    if (!adInfo.isNull("nativeLarge")) {
                                        if (!adInfo.getJSONObject("nativeLarge").isNull("unitId")) {
                                            AppSettings.setNativeLargeUnitId(GetSysInfoService.this, adInfo.getJSONObject("nativeLarge").getString("unitId"));
                                        }
                                    }
                                    if (!adInfo.isNull("nativeSmall")) {
                                        if (!adInfo.getJSONObject("nativeSmall").isNull("unitId")) {
                                            AppSettings.setNativeSmallUnitId(GetSysInfoService.this, adInfo.getJSONObject("nativeSmall").getString("unitId"));
                                        }
                                    }
                                    if (!adInfo.isNull("rewardedVideo")) {
                                        if (!adInfo.getJSONObject("rewardedVideo").isNull("unitId")) {
                                            AppSettings.setRewardedUnitId(GetSysInfoService.this, adInfo.getJSONObject("rewardedVideo").getString("unitId"));
                                        }
                                    }
                                }
                                // An "ad" section that is absent still reaches these writes, with
                                // mopub off and interval -1.
                                AppSettings.setMopubEnabled(GetSysInfoService.this, mopubEnabled);
                                AppSettings.setInterstitialInterval(GetSysInfoService.this, interstitialInterval);
                            } catch (Exception e) {

                            }

                            try {
                                // storeUrl is kept when absent.
                                if (!sysInfo.isNull("storeUrl")) {
                                    AppSettings.setStoreUrl(GetSysInfoService.this, sysInfo.getString("storeUrl"));
                                }
                            }catch (Exception e) {
                            }

                            try {
                                if (!sysInfo.isNull("soundcloudClientId")) {
                                    // Held in a static field of SoundCloudConfig rather than
                                    // written through AppSettings.
                                    SoundCloudConfig.clientId = sysInfo.getString("soundcloudClientId");
                                }
                            }catch (Exception e) {
                            }

                            try {
                                if (!sysInfo.isNull("showPlayerNote")) {
                                    AppSettings.setShowPlayerNote(GetSysInfoService.this, sysInfo.getBoolean("showPlayerNote"));
                                } else {
                                    AppSettings.setShowPlayerNote(GetSysInfoService.this, false);
                                }
                            }catch (Exception e) {
                            }

                            try {
                                if (!sysInfo.isNull("unloginAdPosition")) {
                                    // -1 is stored when the key is absent.
                                    AppSettings.setUnloginAdPosition(GetSysInfoService.this, sysInfo.getInt("unloginAdPosition"));
                                } else {
                                    AppSettings.setUnloginAdPosition(GetSysInfoService.this, -1);
                                }
                            }catch (Exception e) {
                            }

                            try {
                                if (!sysInfo.isNull("showNativeAdWithPlayer")) {
                                    AppSettings.setNativeAdWithPlayer(GetSysInfoService.this, sysInfo.getBoolean("showNativeAdWithPlayer"));
                                } else {
                                    AppSettings.setNativeAdWithPlayer(GetSysInfoService.this, false);
                                }
                            }catch (Exception e) {
                            }

                            try {
                                // The same setting is written again in the reviewPrompt block
                                // below, so firstSession (or 15) overrides this value whenever
                                // reviewPrompt is present.
                                if (!sysInfo.isNull("askRateSession")) {
                                    AppSettings.setAskRateSession(GetSysInfoService.this, sysInfo.getInt("askRateSession"));
                                }
                                else {
                                    AppSettings.setAskRateSession(GetSysInfoService.this, 15);
                                }
                            }catch (Exception e){

                            }

                            try {
                                if (!sysInfo.isNull("showMultitaskingWhenFirstLeave")) {
                                    AppSettings.setShowMultitaskingFirstLeave(GetSysInfoService.this, sysInfo.getBoolean("showMultitaskingWhenFirstLeave"));
                                }
                                else {
                                    AppSettings.setShowMultitaskingFirstLeave(GetSysInfoService.this, false);
                                }
                            }catch (Exception e){

                            }

                            try {
                                if (!sysInfo.isNull("enablePlayerStateMessage")) {
                                    AppSettings.setPlayerStateMessageEnabled(GetSysInfoService.this, sysInfo.getBoolean("enablePlayerStateMessage"));
                                }
                                else {
                                    AppSettings.setPlayerStateMessageEnabled(GetSysInfoService.this, false);
                                }
                            }catch (Exception e){

                            }

                            try {
                                // Each reviewPrompt field is either stored or reset. When
                                // reviewPrompt is absent, trace, first session, step, message and
                                // title are reset, but the upgrade message and title are not.
                                if (!sysInfo.isNull("reviewPrompt")) {
                                    JSONObject object1 = sysInfo.getJSONObject("reviewPrompt");
                                    if (!object1.isNull("trace")) {
                                        AppSettings.setTraceJson(GetSysInfoService.this, object1.getJSONObject("trace").toString());
                                    }
                                    else {
                                        AppSettings.setTraceJson(GetSysInfoService.this, "");
                                    }

                                    if (!object1.isNull("firstSession")) {
                                        // Overrides the askRateSession value written by the
                                        // earlier block.
                                        AppSettings.setAskRateSession(GetSysInfoService.this, object1.getInt("firstSession"));
                                    }
                                    else {
                                        AppSettings.setAskRateSession(GetSysInfoService.this, 15);
                                    }

                                    if (!object1.isNull("sessionStep")) {
                                        AppSettings.setSessionStep(GetSysInfoService.this, object1.getInt("sessionStep"));
                                    }
                                    else {
                                        AppSettings.setSessionStep(GetSysInfoService.this, 15);
                                    }

                                    if (!object1.isNull("message")) {
                                        AppSettings.setReviewMessage(GetSysInfoService.this, object1.getString("message"));
                                    }
                                    else {
                                        AppSettings.setReviewMessage(GetSysInfoService.this, "");
                                    }

                                    if (!object1.isNull("title")) {
                                        AppSettings.setReviewTitle(GetSysInfoService.this, object1.getString("title"));
                                    }
                                    else {
                                        AppSettings.setReviewTitle(GetSysInfoService.this, "");
                                    }

                                    // upgrade dialog
                                    if (!object1.isNull("messageUpgrade")) {
                                        // The upgrade texts follow the same store-or-clear rule,
                                        // but only when reviewPrompt exists.
                                        AppSettings.setUpgradeMessage(GetSysInfoService.this, object1.getString("messageUpgrade"));
                                    }
                                    else {
                                        AppSettings.setUpgradeMessage(GetSysInfoService.this, "");
                                    }

                                    if (!object1.isNull("titleUpgrade")) {
                                        AppSettings.setUpgradeTitle(GetSysInfoService.this, object1.getString("titleUpgrade"));
                                    }
                                    else {
                                        AppSettings.setUpgradeTitle(GetSysInfoService.this, "");
                                    }
                                }
                                else {
                                    // The upgrade message and title are not reset here, so they
                                    // keep whatever the last response with a reviewPrompt stored.
                                    AppSettings.setTraceJson(GetSysInfoService.this, "");
                                    AppSettings.setAskRateSession(GetSysInfoService.this, 15);
                                    AppSettings.setSessionStep(GetSysInfoService.this, 15);
                                    AppSettings.setReviewMessage(GetSysInfoService.this, "");
                                    AppSettings.setReviewTitle(GetSysInfoService.this, "");

                                }

                            }catch (Exception e){

                            }

                            try {
                                if (!sysInfo.isNull("settingPageSelfPromotion")) {
                                    JSONObject object1 = sysInfo.getJSONObject("settingPageSelfPromotion");
                                    // The whole object is saved as JSON text for later parsing.
                                    AppSettings.setSelfPromotionJson(GetSysInfoService.this, object1.toString());
                                }
                                else {
                                    AppSettings.setSelfPromotionJson(GetSysInfoService.this, "");
                                }

                            }catch (Exception e){

                            }

                            try {
                                if (!sysInfo.isNull("enableChromeCastFeature")) {
                                    AppSettings.setChromecastEnabled(GetSysInfoService.this, sysInfo.getBoolean("enableChromeCastFeature"));
                                }
                                else {
                                    AppSettings.setChromecastEnabled(GetSysInfoService.this, false);
                                }
                            }catch (Exception e){

                            }

                            try {
                                // Both keys must be present, and the two values are then written
                                // together. Any failure resets both to -1, but the stored title is
                                // not reset on that path.
                                if (!sysInfo.isNull("settingPageAppInstallAd") && !sysInfo.isNull("settingPageAdRequestLimit")) {
                                    AppSettings.setAppInstallAd(GetSysInfoService.this, sysInfo.getInt("settingPageAppInstallAd"));
                                    AppSettings.setAdRequestLimit(GetSysInfoService.this, sysInfo.getInt("settingPageAdRequestLimit"));

                                    if (!sysInfo.isNull("settingPageAppInstallAdTitle")) {
                                        AppSettings.setAppInstallAdTitle(GetSysInfoService.this, sysInfo.getString("settingPageAppInstallAdTitle"));
                                    }
                                    else {
                                        AppSettings.setAppInstallAdTitle(GetSysInfoService.this, "");
                                    }
                                }
                                else {
                                    // -1 is stored for both when either key is missing.
                                    AppSettings.setAppInstallAd(GetSysInfoService.this, -1);
                                    AppSettings.setAdRequestLimit(GetSysInfoService.this, -1);
                                }
                            }catch (Exception e){
                                AppSettings.setAppInstallAd(GetSysInfoService.this, -1);
                                AppSettings.setAdRequestLimit(GetSysInfoService.this, -1);
                            }

                            try {
                                if (!sysInfo.isNull("showFullscreenNative")) {
                                    AppSettings.setShowFullscreenNative(GetSysInfoService.this, sysInfo.getBoolean("showFullscreenNative"));
                                }
                                else {
                                    AppSettings.setShowFullscreenNative(GetSysInfoService.this, false);
                                }
                            }catch (Exception e){

                            }

                            try {
                                // -1 is stored when the key is absent; the popup frequency below
                                // follows the same rule.
                                if (!sysInfo.isNull("fullscreenNativeFrequency")) {
                                    AppSettings.setFullscreenNativeFrequency(GetSysInfoService.this, sysInfo.getInt("fullscreenNativeFrequency"));
                                }
                                else {
                                    AppSettings.setFullscreenNativeFrequency(GetSysInfoService.this, -1);
                                }
                            }catch (Exception e){

                            }

                            try {
                                if (!sysInfo.isNull("fullscreenNativePopupFrequency")) {
                                    AppSettings.setFullscreenNativePopupFrequency(GetSysInfoService.this, sysInfo.getInt("fullscreenNativePopupFrequency"));
                                }
                                else {
                                    AppSettings.setFullscreenNativePopupFrequency(GetSysInfoService.this, -1);
                                }
                            }catch (Exception e){

                            }

                            try {
                                if (!sysInfo.isNull("showACPSIaaWithPlayer")) {
                                    AppSettings.setShowAcpsIaaWithPlayer(GetSysInfoService.this, sysInfo.getBoolean("showACPSIaaWithPlayer"));
                                }
                                else {
                                    AppSettings.setShowAcpsIaaWithPlayer(GetSysInfoService.this, false);
                                }
                            }catch (Exception e){

                            }

                            // Only versions above 595 count. For example, forceVer "600" produces
                            // a forced update, while "595" or the default "0" moves on to the
                            // optional check.
                            if (forceVer != null && 595 < Integer.valueOf(forceVer)) {
                                // When the running package differs from the stored main package,
                                // the forced version is reported only if the database copy
                                // succeeds; otherwise forceUpdateVersion stays -1 and the optional
                                // version is not checked either.
                                if (!getPackageName().equals(AppSettings.getMainPackageName(GetSysInfoService.this))) {
                                    if (exportDatabaseToDownload()) {
                                        forceUpdateVersion = Integer.valueOf(forceVer);
                                    }
                                }
                                else {
                                    forceUpdateVersion = Integer.valueOf(forceVer);
                                }
                            }
                            else {
                                // The optional version is considered only when no forced version
                                // qualified. For example, forceVer "0" with lastVer "600" reports
                                // 600 as optional.
                                if (lastVer != null && 595 < Integer.valueOf(lastVer)) {
                                    optionalUpdateVersion = Integer.valueOf(lastVer);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs for a null body and after a JSON error alike, so every successful response
                // is followed by a broadcast.
                broadcastSysInfoUpdate();
            }

            @Override
            public final void onFailure(int paramInt, HttpHeader[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable) {
                paramThrowable.toString();
                // A failed request still broadcasts the reset defaults and stops the service.
                broadcastSysInfoUpdate();
            }
        });

        return START_NOT_STICKY;
    }

    /**
     * Ends every path of onStartCommand, so the service stops after each broadcast. The intent
     * carries only an action, so every receiver registered for "updateSysInfo" gets it.
     */
    private void broadcastSysInfoUpdate() {
        Intent newIntent = new Intent();
        newIntent.setAction("updateSysInfo");
        newIntent.putExtra("enableUninstallSurvey", uninstallSurveyEnabled);
        if (forceUpdateVersion != -1) {
            newIntent.putExtra("forceUpdateVersion", forceUpdateVersion);
        }
        if (optionalUpdateVersion != -1) {
            newIntent.putExtra("optionalUpdateVersion", optionalUpdateVersion);
        }
        sendBroadcast(newIntent);
        stopSelf();
    }

    /**
     * Returns whether a forced update may go ahead: true when no database exists or the copy
     * finishes, and false when copying throws. If external storage is not writable, the result
     * stays at its initial value, which is true only when there is no database.
     */
    private boolean exportDatabaseToDownload() {
        // With no database there is nothing to lose, so the update may go ahead.
        boolean result = !getDatabasePath("mixerboxdb.db").exists();
        try {
            File sd = Environment.getExternalStorageDirectory();

            if (sd.canWrite()) {
                String currentDBPath = getDatabasePath("mixerboxdb.db").toString();
                String backupDBPath;
                File currentDB;
                // Logged-in and logged-out states write different backup file names.
                if (isLoggedIn)
                    backupDBPath = "//Download/mixerbox31db.db";
                else
                    backupDBPath = "//Download/mixerbox30db.db";

                currentDB = new File(currentDBPath);
                // java.io.File collapses the doubled separators, so the backup ends up in Download
                // under the storage root.
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Copies the whole file from offset 0 in a single transferFrom call.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    result = true;
                }
            }
        } catch (Exception e) {
            // Any I/O error, including a Download folder that does not exist, returns false, so
            // the forced update is withheld.
            result = false;
            e.toString();
        }

        return result;
    }
}
