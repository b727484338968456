/*
 * Keeps four update and survey fields on the service instance, hands the service to a
 * SysInfoBinder on each bind, and offers two static helpers that take the service as their
 * Context. broadcastSysInfo reads the fields and sends them as extras, leaving out any version
 * still at the -1 sentinel. applyRemoteConfig walks a remote JSON config and writes ad settings
 * into SettingsCache under fixed lowercase keys. Each section is parsed in its own try block with
 * an empty catch, so a malformed section is skipped without stopping the sections after it. Some
 * keys get a default when absent, while others are written only when present and otherwise keep
 * whatever was stored before.
 */
package lanmevia.mb32.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

import unnamed.SettingsCache;
import unnamed.SysInfoBinder;

/**
 * Bound service that hands out a SysInfoBinder and broadcasts the sysinfo fields to the package
 * lanmevia.mb32b.
 */
public class GetSysInfoService extends Service {
    /**
     * Sent on every broadcast, whatever its value.
     */
    public boolean uninstallSurveyEnabled = false;
    /**
     * -1 means unset: broadcastSysInfo leaves this extra out, and the same holds for the two
     * version fields below.
     */
    public int forceUpdateVersion = -1;
    public int forceVisitAppstoreVersion = -1;
    public int optionalUpdateVersion = -1;

    public GetSysInfoService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new SysInfoBinder built around this instance, so a bound client
        // reaches the public fields through that binder.
        return new SysInfoBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the process is killed after a start, the system does not recreate
        // the service until a new start request arrives.
        return START_NOT_STICKY;
    }

    /**
     * Builds the intent from the current field values. For example, with forceUpdateVersion 42 and
     * the other two versions at -1, the intent carries only enableUninstallSurvey and
     * forceUpdateVersion, so a receiver has to read a missing extra as unset.
     */
    public static void broadcastSysInfo(GetSysInfoService getSysInfoService){
        Intent intent = new Intent();
        intent.setAction("updateSysInfo");
        intent.putExtra("enableUninstallSurvey", getSysInfoService.uninstallSurveyEnabled);
        if(getSysInfoService.forceUpdateVersion != -1)
            intent.putExtra("forceUpdateVersion", getSysInfoService.forceUpdateVersion);
        if(getSysInfoService.optionalUpdateVersion != -1)
            intent.putExtra("optionalUpdateVersion", getSysInfoService.optionalUpdateVersion);
        if(getSysInfoService.forceVisitAppstoreVersion != -1)
            intent.putExtra("forceVisitAppstoreVersion", getSysInfoService.forceVisitAppstoreVersion);
        // Only the package lanmevia.mb32b receives this broadcast.
        intent.setPackage("lanmevia.mb32b");
        // Sent through the service's own Context; no result is returned or awaited.
        getSysInfoService.sendBroadcast(intent);
    }

    /**
     * Reads only from remoteConfig and writes only to SettingsCache; the service is used purely as
     * the Context. With an empty config, shouldshowad, shouldshownativead and the interstitial
     * show flags are stored false and interstitialinterval is stored -1, while unit ids such as
     * adidbanner are not touched.
     */
    public static void applyRemoteConfig(final GetSysInfoService context, final JSONObject remoteConfig){
        // Starts as an empty object so every later ad.isNull check is true and no section
        // dereferences null when "ad" is missing.
        JSONObject ad = new JSONObject();
        boolean shouldShowBannerAd = false;
        boolean shouldShowNativeAd = false;
        try{
            // isNull is true for both an absent key and a JSON null. If "ad" holds a non-object,
            // getJSONObject throws, the catch swallows it, and ad stays empty.
            if(!remoteConfig.isNull("ad"))
                ad = remoteConfig.getJSONObject("ad");
        }
        catch (Exception e){}
        // banner
        try{
            if(!ad.isNull("banner")) {
                // The banner counts as shown only when "provider" equals this one fixed string.
                // Any other provider leaves shouldShowBannerAd false and skips unitId.
                if(!ad.getJSONObject("banner").isNull("provider") && ad.getJSONObject("banner").getString("provider").equals("mopub")) {
                    shouldShowBannerAd = true;
                    if(!ad.getJSONObject("banner").isNull("unitId")) {
                        // Written only on a provider match; otherwise the previously stored
                        // adidbanner stays.
                        SettingsCache.putString(context, "adidbanner", ad.getJSONObject("banner").getString("unitId"));
                    }
                }
                // getBoolean throws on a value it cannot read as a boolean. That jumps to the
                // catch and skips bjarvisenabled, though shouldShowBannerAd may already be true.
                boolean showBannerInWallpaper = !ad.getJSONObject("banner").isNull("showWithPlayer") && ad.getJSONObject("banner").getBoolean("showWithPlayer");
                SettingsCache.putBoolean(context, "showbannerwithplayer", showBannerInWallpaper);
                // Unlike the native flags below, this one defaults to true when the key is absent.
                if(!ad.getJSONObject("banner").isNull("jarvisEnabled"))
                    SettingsCache.putBoolean(context, "bjarvisenabled", ad.getJSONObject("banner").getBoolean("jarvisEnabled"));
                else
                    SettingsCache.putBoolean(context, "bjarvisenabled", true);
            }
        }
        catch(Exception e){}
        // Outside the try, so it is always written. If the provider matched and showWithPlayer
        // then threw, shouldshowad is still stored true.
        SettingsCache.putBoolean(context, "shouldshowad", shouldShowBannerAd);
        // native
        try{
            if(!ad.isNull("native")) {
                // Same provider rule as the banner; shownativead is false unless provider is
                // present and matches.
                shouldShowNativeAd = !ad.getJSONObject("native").isNull("provider") && ad.getJSONObject("native").getString("provider").equals("mopub");
                boolean showInterstitialInWallpaper = !ad.getJSONObject("native").isNull("showWithPlayer") && ad.getJSONObject("native").getBoolean("showWithPlayer");
                SettingsCache.putBoolean(context, "shownativeadwithplayer", showInterstitialInWallpaper);
                // Each optional native field has its own try, so one unreadable value does not
                // skip the fields after it within this section.
                try {
                    if(!ad.getJSONObject("native").isNull("modifyLayout"))
                        SettingsCache.putBoolean(context, "modifynativelayout", ad.getJSONObject("native").getBoolean("modifyLayout"));
                    else
                        SettingsCache.putBoolean(context, "modifynativelayout", false);
                }
                catch(Exception e){}
                try {
                    if(!ad.getJSONObject("native").isNull("anjarvisEnabled"))
                        SettingsCache.putBoolean(context, "enableanjarvis", ad.getJSONObject("native").getBoolean("anjarvisEnabled"));
                    else
                        SettingsCache.putBoolean(context, "enableanjarvis", false);
                }
                catch(Exception e){}
                try {
                    if(!ad.getJSONObject("native").isNull("fnjarvisEnabled"))
                        SettingsCache.putBoolean(context, "enablefnjarvis", ad.getJSONObject("native").getBoolean("fnjarvisEnabled"));
                    else
                        SettingsCache.putBoolean(context, "enablefnjarvis", false);
                }
                catch(Exception e){}
                try {
                    // Stored as an empty string when absent, so a reader never sees a stale value
                    // from an earlier config.
                    if(!ad.getJSONObject("native").isNull("facebookClickableArea"))
                        SettingsCache.putString(context, "adfacebookclickablearea", ad.getJSONObject("native").getString("facebookClickableArea"));
                    else
                        SettingsCache.putString(context, "adfacebookclickablearea", "");
                }
                catch(Exception e){}
            }
        }
        catch(Exception e){}
        // Always written, even when the native section is missing or threw partway through.
        SettingsCache.putBoolean(context, "shouldshownativead", shouldShowNativeAd);
        // interstitial
        long interstitialInterval = -1;
        // Like the interval above, these locals keep their defaults when the section is missing,
        // and the defaults are what get stored after the try.
        boolean showInterstitialAtLaunch = false;
        boolean showInterstitialAtSessionStart = false;
        boolean showInterstitialWhenClosePlayer = false;
        boolean showInterstitialWhenNavigate = false;
        boolean showInterstitialInSearch = false;
        try{
            if(!ad.isNull("interstitial")){
                JSONObject interstitial = ad.getJSONObject("interstitial");
                if(!interstitial.isNull("interval"))
                    interstitialInterval = interstitial.getLong("interval") * 1000;
                if(!interstitial.isNull("unitId")) {
                    SettingsCache.putString(context, "adidinterstitial", interstitial.getString("unitId"));
                }
                if(!interstitial.isNull("unitIdLaunch")) {
                    SettingsCache.putString(context, "adidinterstitiallaunch", interstitial.getString("unitIdLaunch"));
                }
                if(!interstitial.isNull("unitIdSessionStart")) {
                    SettingsCache.putString(context, "adidinterstitialsession", interstitial.getString("unitIdSessionStart"));
                }
                if(!interstitial.isNull("unitIdClosePlayer")) {
                    SettingsCache.putString(context, "adidinterstitialplayer", interstitial.getString("unitIdClosePlayer"));
                }
                if(!interstitial.isNull("unitIdNavigation")) {
                    SettingsCache.putString(context, "adidinterstitialnavigation", interstitial.getString("unitIdNavigation"));
                }
                // Each flag is true only when its key is present and holds true. If one getBoolean
                // throws, the flags before it keep their parsed values, the rest stay false, and
                // the numeric settings below are skipped.
                showInterstitialAtLaunch = !interstitial.isNull("showAtLaunch") && interstitial.getBoolean("showAtLaunch");
                showInterstitialAtSessionStart = !interstitial.isNull("showAtSessionStart") && interstitial.getBoolean("showAtSessionStart");
                showInterstitialWhenClosePlayer = !interstitial.isNull("showAtPlayerClose") && interstitial.getBoolean("showAtPlayerClose");
                showInterstitialWhenNavigate = !interstitial.isNull("showWhenNavigate") && interstitial.getBoolean("showWhenNavigate");
                showInterstitialInSearch = !interstitial.isNull("showAtSearch") && interstitial.getBoolean("showAtSearch");

                // putInt takes (context, value, key), unlike putString and putBoolean, which take
                // (context, key, value). These five ints are written only when present; otherwise
                // the earlier stored value stays.
                if(!interstitial.isNull("loadingLimit"))
                    SettingsCache.putInt(context, interstitial.getInt("loadingLimit"), "interstitialloadinglimit");
                if(!interstitial.isNull("interstitialGap"))
                    SettingsCache.putInt(context, interstitial.getInt("interstitialGap"), "interstitialgap");
                if(!interstitial.isNull("d0InterstitialGap"))
                    SettingsCache.putInt(context, interstitial.getInt("d0InterstitialGap"), "day0interstitialgap");

                if(!interstitial.isNull("interstitialLoadingTimeMillisecond"))
                    SettingsCache.putInt(context, interstitial.getInt("interstitialLoadingTimeMillisecond"), "interstitialloadingtimemillisecond");

                if(!interstitial.isNull("interstitialSessionStartWaitingTimeMillisecond"))
                    SettingsCache.putInt(context, interstitial.getInt("interstitialSessionStartWaitingTimeMillisecond"), "interstitialsessionstartwaitingtimemillisecond");
            }
        }
        catch(Exception e){}
        // putLong takes (value, key, context). This and the five flags below are always written
        // after the try, so they reflect however much of the section was parsed.
        SettingsCache.putLong(interstitialInterval, "interstitialinterval", context);
        SettingsCache.putBoolean(context, "showinterstitialatlaunch", showInterstitialAtLaunch);
        SettingsCache.putBoolean(context, "showinterstitialplayer", showInterstitialWhenClosePlayer);
        SettingsCache.putBoolean(context, "showinterstitialnav", showInterstitialWhenNavigate);
        SettingsCache.putBoolean(context, "showinterstitialatsessionstart", showInterstitialAtSessionStart);
        SettingsCache.putBoolean(context, "showinterstitialsearch", showInterstitialInSearch);

        try {
            // This and the nativeSmall and rewardedVideo blocks only store a unit id when one is
            // present; no default is written.
            if(!ad.isNull("nativeLarge")) {
                JSONObject nativeLarge = ad.getJSONObject("nativeLarge");
                if (!nativeLarge.isNull("unitId")) {
                    SettingsCache.putString(context, "adidnativelarge", nativeLarge.getString("unitId"));
                }
            }
        }
        catch(Exception e){}

        try {
            if(!ad.isNull("nativeSmall")) {
                JSONObject nativeSmall = ad.getJSONObject("nativeSmall");
                if (!nativeSmall.isNull("unitId")) {
                    SettingsCache.putString(context, "adidnativesmall", nativeSmall.getString("unitId"));
                }
            }
        }
        catch(Exception e){}


        try {
            if(!ad.isNull("rewardedVideo")) {
                JSONObject rewardedVideo = ad.getJSONObject("rewardedVideo");
                if (!rewardedVideo.isNull("unitId")) {
                    SettingsCache.putString(context, "adidrewardedvideo", rewardedVideo.getString("unitId"));
                }
            }
        }
        catch(Exception e){}


        try {
            // Absent means -1 is stored. An unreadable value writes nothing, so the earlier value
            // stays.
            if(!remoteConfig.isNull("unloginAdPosition"))
                SettingsCache.putInt(context, remoteConfig.getInt("unloginAdPosition"), "unloginadposition");
            else
                SettingsCache.putInt(context, -1, "unloginadposition");
        }
        catch(Exception e){}

        try{
            // Both keys must be present, or both settings are set to -1. The title is read only in
            // the both-present case; the else branch leaves the stored title unchanged.
            if(!remoteConfig.isNull("settingPageAppInstallAd") && !remoteConfig.isNull("settingPageAdRequestLimit")){
                SettingsCache.putInt(context, remoteConfig.getInt("settingPageAppInstallAd"), "settingpageappinstallad");
                SettingsCache.putInt(context, remoteConfig.getInt("settingPageAdRequestLimit"), "settingpageadrequestlimit");
                if(!remoteConfig.isNull("settingPageAppInstallAdTitle")){
                    SettingsCache.putString(context, "settingpageappadtitle", remoteConfig.getString("settingPageAppInstallAdTitle"));
                }
                else
                    SettingsCache.putString(context, "settingpageappadtitle", "");
            }
            else {
                SettingsCache.putInt(context, -1, "settingpageappinstallad");
                SettingsCache.putInt(context, -1, "settingpageadrequestlimit");
            }
        }
        catch(Exception e) {
            // Also reached after a partial write. For example, if settingPageAppInstallAd parses
            // but settingPageAdRequestLimit is "abc", the first value is overwritten back to -1.
            SettingsCache.putInt(context, -1, "settingpageappinstallad");
            SettingsCache.putInt(context, -1, "settingpageadrequestlimit");
        }

        // Each remaining top-level setting follows one pattern: if present, it is stored; if
        // absent, a default is stored; if the value cannot be read as the expected type, nothing
        // is written and the earlier value stays.
        try{
            if(!remoteConfig.isNull("showFullscreenNative"))
                SettingsCache.putBoolean(context, "showfullscreennative", remoteConfig.getBoolean("showFullscreenNative"));
            else
                SettingsCache.putBoolean(context, "showfullscreennative", false);
        }
        catch (Exception e){}

        try{
            if(!remoteConfig.isNull("showFullscreenNativeSys"))
                SettingsCache.putBoolean(context, "showfullscreennativesys", remoteConfig.getBoolean("showFullscreenNativeSys"));
            else
                SettingsCache.putBoolean(context, "showfullscreennativesys", false);
        }
        catch (Exception e){}

        try{
            if(!remoteConfig.isNull("fullscreenNativePopupFrequency"))
                SettingsCache.putInt(context, remoteConfig.getInt("fullscreenNativePopupFrequency"), "fullscreennativepopupfrequency");
            else
                SettingsCache.putInt(context, -1, "fullscreennativepopupfrequency");
        }
        catch (Exception e){}

        try{
            // The nested object is stored as its JSON text. A non-object value makes getJSONObject
            // throw, so nothing is written.
            if(!remoteConfig.isNull("settingPageSelfPromotion"))
                SettingsCache.putString(context, "settingpageselfpromotion", remoteConfig.getJSONObject("settingPageSelfPromotion").toString());
            else
                SettingsCache.putString(context, "settingpageselfpromotion", "");
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("nativeAfterIdleMinute")) {
                SettingsCache.putInt(context, remoteConfig.getInt("nativeAfterIdleMinute"), "nativeafteridleminute");
            }
            else{
                SettingsCache.putInt(context, -1, "nativeafteridleminute");
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("showFullscreenNativePlaylist")) {
                SettingsCache.putBoolean(context, "showfullscreennativeplaylist", remoteConfig.getBoolean("showFullscreenNativePlaylist"));
            }
            else{
                SettingsCache.putBoolean(context, "showfullscreennativeplaylist", false);
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("showFullscreenNativeNav")) {
                SettingsCache.putBoolean(context, "showfullscreennativenav", remoteConfig.getBoolean("showFullscreenNativeNav"));
            }
            else{
                SettingsCache.putBoolean(context, "showfullscreennativenav", false);
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("showFullscreenNativeSessionStart")) {
                SettingsCache.putBoolean(context, "showfullscreennativesessionstart", remoteConfig.getBoolean("showFullscreenNativeSessionStart"));
            }
            else{
                SettingsCache.putBoolean(context, "showfullscreennativesessionstart", false);
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("navAdThreshold")) {
                SettingsCache.putInt(context, remoteConfig.getInt("navAdThreshold"), "navigationadthreshold");
            }
            else{
                // This key and the two below default to 2, 15 and 10 * 60 = 600 when absent,
                // rather than to -1.
                SettingsCache.putInt(context, 2, "navigationadthreshold");
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("navAdThresRegardlessTime")) {
                SettingsCache.putInt(context, remoteConfig.getInt("navAdThresRegardlessTime"), "navnadthresregardlesstime");
            }
            else{
                SettingsCache.putInt(context, 15, "navnadthresregardlesstime");
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("navAdTimeLimit")) {
                SettingsCache.putInt(context, remoteConfig.getInt("navAdTimeLimit"), "navigationadtimelimit");
            }
            else{
                SettingsCache.putInt(context, 10 * 60, "navigationadtimelimit");
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("showAdAfterSearch")) {
                SettingsCache.putBoolean(context, "showadaftersearch", remoteConfig.getBoolean("showAdAfterSearch"));
            }
            else{
                SettingsCache.putBoolean(context, "showadaftersearch", false);
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("showDialogWithNativeAd")) {
                SettingsCache.putBoolean(context, "showdialogwithnativead", remoteConfig.getBoolean("showDialogWithNativeAd"));
            }
            else{
                SettingsCache.putBoolean(context, "showdialogwithnativead", false);
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("backfillBannerWithNative")) {
                SettingsCache.putBoolean(context, "backfillbannerwithnative", remoteConfig.getBoolean("backfillBannerWithNative"));
            }
            else{
                SettingsCache.putBoolean(context, "backfillbannerwithnative", false);
            }
        }
        catch (Exception e){}

        try {
            if (!remoteConfig.isNull("apjarvisthres")) {
                SettingsCache.putInt(context, remoteConfig.getInt("apjarvisthres"), "apjarvisthres");
            }
            else{
                // Defaults to 5 when absent.
                SettingsCache.putInt(context, 5, "apjarvisthres");
            }
        }
        catch (Exception e){}
    }

}
