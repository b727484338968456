/*
 * Routes the results of requests made through ApiCallback to whichever screen or service asked for
 * them. The integer mode, fixed at construction, picks the behaviour. One target object is held
 * per instance, and each mode casts it to a different class: mode 2 expects a GetSysInfoService,
 * and the success path treats mode 14 and any unlisted mode as a VirtualCurrencyInitService. On
 * success, handleTraceResponse parses the JSON body and copies values into SettingsCache, shared
 * preferences or the target's lists, then posts UI work. On failure, reportFailure mostly just
 * clears loading state or signals completion. Every branch first calls the matching base-class
 * method with the same arguments.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.GetMyPageAssetsService;
import lanmevia.mb32.services.GetSysInfoService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32.virtualcurrency.VirtualCurrencyInitService;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mode paired with a target of the wrong class fails with ClassCastException at that branch's
 * first cast, so callers must keep the two constructor arguments consistent.
 */
public final class NewsLoadCallback extends ApiCallback {
    /**
     * Read by both handleTraceResponse and reportFailure, so one value decides the success and the
     * failure handling. Modes 0 to 14 have explicit cases and anything else falls to each switch's
     * default.
     */
    public final int mode;
    /**
     * Declared as Object because its real type depends on mode. It is never reassigned, so the
     * pairing chosen at construction holds for every callback this instance receives.
     */
    public final Object target;

    /**
     * Passes a null context to the base class, unlike the three-argument constructor, and keeps
     * the service itself as target. This suits service-driven modes such as 2, which cast target
     * back to the service class.
     */
    public NewsLoadCallback(Service target, int mode) {
        super(null);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Handles mode 2. It parses the sysinfo object, writes each known key into SettingsCache,
     * records at most one pending update version on the service, and finally broadcasts from the
     * service. The base handler runs first, as in every other mode.
     */
    private void applySysInfo(String response, Response response2, Request request) {
        super.handleTraceResponse(response, response2, request);
        GetSysInfoService service = (GetSysInfoService) this.target;
        // A null body skips all parsing but still reaches the broadcast at the end. Receivers are
        // therefore notified even when nothing was loaded.
        if (response != null) {
            try {
                JSONObject sysinfo = new JSONObject(response);
                // isNull is true both for a missing member and for an explicit JSON null. In
                // either case no setting is touched and setSysInfoLoaded is not called, though the
                // broadcast still follows.
                if (!sysinfo.isNull("sysinfo")) {
                    JSONObject sysinfoV2 = sysinfo.getJSONObject("sysinfo");
                    // Each of the three version strings defaults to "0" when absent or null. The
                    // numeric checks further down then treat the key as not requesting any update.
                    String forceVisitAppstoreVer = "0";
                    String lastVer = sysinfoV2.has("lastVer") && !sysinfoV2.isNull("lastVer") ? sysinfoV2.getString("lastVer") : "0";
                    String forceVer = sysinfoV2.has("forceVer") && !sysinfoV2.isNull("forceVer") ? sysinfoV2.getString("forceVer") : "0";
                    if (sysinfoV2.has("forceVisitAppstoreVer") && !sysinfoV2.isNull("forceVisitAppstoreVer")) {
                        forceVisitAppstoreVer = sysinfoV2.getString("forceVisitAppstoreVer");
                    }
                    // These four URL reads sit outside any inner try. A JSONException here
                    // therefore abandons every remaining key and jumps to the outer catch, while
                    // later keys each have their own try.
                    if (sysinfoV2.has("optionalUpdateUrl")) {
                        SettingsCache.setOptionalUpdateUrl(service, sysinfoV2.getString("optionalUpdateUrl"));
                    }
                    if (sysinfoV2.has("forceUpdateUrl")) {
                        SettingsCache.setForceUpdateUrl(service, sysinfoV2.getString("forceUpdateUrl"));
                    }
                    if (sysinfoV2.has("forceVisitAppstoreUrl")) {
                        SettingsCache.setForceVisitAppStoreUrl(service, sysinfoV2.getString("forceVisitAppstoreUrl"));
                    }
                    if (sysinfoV2.has("musicPlayerUrl")) {
                        SettingsCache.setMusicPlayerUrl(service, sysinfoV2.getString("musicPlayerUrl"));
                    }
                    // The condition reduces to "present, non-null and true", so this block can
                    // only switch the service flag on. A false or missing value leaves whatever
                    // the field already held.
                    try {
                        if (!(sysinfoV2.isNull("enableUninstallSurvey") || !sysinfoV2.getBoolean("enableUninstallSurvey"))) {
                            service.uninstallSurveyEnabled = true;
                        }
                    } catch (Exception e) {
                    }
                    // From here on most keys get their own try. A value of the wrong type, such as
                    // a string where a boolean is read, skips just that key and leaves the others
                    // to be processed.
                    try {
                        if (sysinfoV2.has("packageName") && !sysinfoV2.isNull("packageName")) {
                            SettingsCache.setPackageName(service, sysinfoV2.getString("packageName"));
                        }
                    } catch (Exception ignored) {}
                    try {
                        // Absent and explicit null both store an empty string, so a value cached
                        // by an earlier response is cleared rather than kept.
                        if (sysinfoV2.isNull("player_error_url")) {
                            SettingsCache.putString(service, "playererrorimageurl", "");
                        } else {
                            SettingsCache.putString(service, "playererrorimageurl", sysinfoV2.getString("player_error_url"));
                        }
                    } catch (Exception ignored) {}
                    try {
                        // Unlike the keys that reset to a default, this one is written only when
                        // present. Absence keeps the previously cached choice.
                        if (!sysinfoV2.isNull("should_load_native_ad")) {
                            SettingsCache.setShouldLoadNativeAd(service, sysinfoV2.getBoolean("should_load_native_ad"));
                        }
                    } catch (Exception ignored) {}
                    try {
                        // The array is stored as its JSON text, so readers must parse it back into
                        // a JSONArray.
                        if (sysinfoV2.has("upgradePackageNames") && !sysinfoV2.isNull("upgradePackageNames")) {
                            SettingsCache.setUpgradePackageNames(service, sysinfoV2.getJSONArray("upgradePackageNames").toString());
                        }
                    } catch (Exception ignored) {

                    }
                    // The ad is stored in three cases: no ignore rule, an ignore rule without
                    // appInstalled, or none of the listed apps installed. Otherwise the stored ad
                    // is blanked. For example, an ignore list naming two apps with one of them
                    // installed leads to the empty-string branch.
                    try {
                        // The ad is skipped when one of the listed apps is already installed
                        if (sysinfoV2.has("lastAd") && !sysinfoV2.isNull("lastAd") && (sysinfoV2.getJSONObject("lastAd").isNull("ignore") || sysinfoV2.getJSONObject("lastAd").getJSONObject("ignore").isNull("appInstalled") || !AppUtils.isAnyAppInstalled(service, sysinfoV2.getJSONObject("lastAd").getJSONObject("ignore").getJSONArray("appInstalled")))) {
                            // The whole lastAd object is cached as text, and two of its fields are
                            // also split out below. Those fields are refreshed only when the ad
                            // itself is kept.
                            SettingsCache.putString(service, "lastad", sysinfoV2.getJSONObject("lastAd").toString());
                            try {
                                // The threshold falls back to 3 both when the field is null and
                                // when reading it as an int throws. A value such as "abc"
                                // therefore still stores 3.
                                if (!sysinfoV2.getJSONObject("lastAd").isNull("sessionThreshold")) {
                                    SettingsCache.putInt(service, sysinfoV2.getJSONObject("lastAd").getInt("sessionThreshold"), "iaasessionthreshold");
                                } else {
                                    SettingsCache.putInt(service, 3, "iaasessionthreshold");
                                }
                            } catch (Exception e) {
                                SettingsCache.putInt(service, 3, "iaasessionthreshold");
                            }
                            try {
                                // showWithPlayer defaults to false on null or on a read failure,
                                // mirroring the threshold handling above.
                                if (!sysinfoV2.getJSONObject("lastAd").isNull("showWithPlayer")) {
                                    SettingsCache.putBoolean(service, "showiaawithplayer", sysinfoV2.getJSONObject("lastAd").getBoolean("showWithPlayer"));
                                } else {
                                    SettingsCache.putBoolean(service, "showiaawithplayer", false);
                                }
                            } catch (Exception e2) {
                                SettingsCache.putBoolean(service, "showiaawithplayer", false);
                            }
                        } else {
                            // Blanking rather than leaving the key means an ad cached from an
                            // earlier response is dropped whenever the current rule excludes it.
                            SettingsCache.putString(service, "lastad", "");
                        }
                    } catch (Exception e3) {
                    }

                    try {
                        // playerUrl must be an array. A non-array value throws inside getJSONArray
                        // and leaves the previously stored list in place.
                        if (sysinfoV2.isNull("playerUrl")) {
                            SettingsCache.putString(service, "playerwhitelist", "");
                        } else {
                            SettingsCache.putString(service, "playerwhitelist", sysinfoV2.getJSONArray("playerUrl").toString());
                        }
                    } catch (Exception ignored) {}
                    try {
                        // The autocomplete URL is overwritten only when supplied, so an older
                        // value survives a response that omits it.
                        if (!sysinfoV2.isNull("searchAutoCompleteApi")) {
                            SettingsCache.setSearchAutocompleteUrl(service, sysinfoV2.getString("searchAutoCompleteApi"));
                        }
                    } catch (Exception ignored) {}
                    try {
                        // Absent or null clears the FAQ link to an empty string.
                        if (sysinfoV2.isNull("faqUrl")) {
                            SettingsCache.putString(service, "faqurl", "");
                        } else {
                            SettingsCache.putString(service, "faqurl", sysinfoV2.getString("faqUrl"));
                        }
                    } catch (Exception ignored) {}
                    try {
                        // groupId is written only when non-null, and otherwise keeps its cached
                        // value.
                        if (!sysinfoV2.isNull("groupId")) {
                            SettingsCache.setGroupId(service, sysinfoV2.getString("groupId"));
                        }
                    } catch (Exception ignored) {}
                    try {
                        // The JSON key and the preference key differ in spelling. Code reading
                        // this flag must use the stored key, and absence resets it to false.
                        if (sysinfoV2.isNull("showHintMultitasking")) {
                            SettingsCache.putBoolean(service, "show1602abtesting", false);
                        } else {
                            SettingsCache.putBoolean(service, "show1602abtesting", sysinfoV2.getBoolean("showHintMultitasking"));
                        }
                    } catch (Exception ignored) {}

                    // This static call receives the whole sysinfo object. Unlike its neighbours it
                    // has no try of its own, so a JSONException escaping it would skip
                    // setSysInfoLoaded and the version checks that follow.
                    GetSysInfoService.applyRemoteConfig(service, sysinfoV2);
                    try {
                        // The store URL is only replaced when the response carries one.
                        if (!sysinfoV2.isNull("storeUrl")) {
                            SettingsCache.setStoreUrl(service, sysinfoV2.getString("storeUrl"));
                        }
                    } catch (Exception ignored) {}
                    try {
                        // showPlayerNote resets to false when missing.
                        if (sysinfoV2.isNull("showPlayerNote")) {
                            SettingsCache.putBoolean(service, "showplayernote", false);
                        } else {
                            SettingsCache.putBoolean(service, "showplayernote", sysinfoV2.getBoolean("showPlayerNote"));
                        }
                    } catch (Exception ignored) {}
                    try {
                        // askratesession is written here with a default of 15, but the
                        // reviewPrompt block below writes the same key again. Whenever that block
                        // completes without throwing, its value wins.
                        if (sysinfoV2.isNull("askRateSession")) {
                            SettingsCache.putInt(service, 15, "askratesession");
                        } else {
                            SettingsCache.putInt(service, sysinfoV2.getInt("askRateSession"), "askratesession");
                        }
                    } catch (Exception e4) {
                    }
                    try {
                        // The flag defaults to false, so it is only on while the server keeps
                        // sending true.
                        if (sysinfoV2.isNull("showMultitaskingWhenFirstLeave")) {
                            SettingsCache.putBoolean(service, "shouldshowmultitaskingwhenfirstleave", false);
                        } else {
                            SettingsCache.putBoolean(service, "shouldshowmultitaskingwhenfirstleave", sysinfoV2.getBoolean("showMultitaskingWhenFirstLeave"));
                        }
                    } catch (Exception e5) {
                    }
                    try {
                        // The player-state flag is off unless the server explicitly enables it.
                        if (sysinfoV2.isNull("enablePlayerStateMessage")) {
                            SettingsCache.putBoolean(service, "enableplayerstatemessage", false);
                        } else {
                            SettingsCache.putBoolean(service, "enableplayerstatemessage", sysinfoV2.getBoolean("enablePlayerStateMessage"));
                        }
                    } catch (Exception e6) {
                    }
                    try {
                        // When reviewPrompt is missing, five keys are reset, including
                        // askratesession and its step at 15. The two upgrade prompt strings are
                        // not touched in this branch and keep whatever an earlier response stored.
                        if (sysinfoV2.isNull("reviewPrompt")) {
                            SettingsCache.putString(service, "reviewprompttrace", "");
                            SettingsCache.putInt(service, 15, "askratesession");
                            SettingsCache.putInt(service, 15, "askratesessionstep");
                            SettingsCache.putString(service, "reviewpromptmessage", "");
                            SettingsCache.putString(service, "reviewprompttitle", "");
                        } else {
                            // One try covers all seven fields. A read failure partway, such as a
                            // non-integer firstSession, leaves every later field of this object
                            // unwritten for this response.
                            JSONObject reviewPrompt = sysinfoV2.getJSONObject("reviewPrompt");
                            if (reviewPrompt.isNull("trace")) {
                                SettingsCache.putString(service, "reviewprompttrace", "");
                            } else {
                                // trace is expected to be an object and is stored as its JSON
                                // text.
                                SettingsCache.putString(service, "reviewprompttrace", reviewPrompt.getJSONObject("trace").toString());
                            }
                            if (reviewPrompt.isNull("firstSession")) {
                                // firstSession overrides the askRateSession value stored above.
                                // For example, askRateSession 10 with firstSession 5 ends with 5
                                // stored.
                                SettingsCache.putInt(service, 15, "askratesession");
                            } else {
                                SettingsCache.putInt(service, reviewPrompt.getInt("firstSession"), "askratesession");
                            }
                            if (reviewPrompt.isNull("sessionStep")) {
                                SettingsCache.putInt(service, 15, "askratesessionstep");
                            } else {
                                SettingsCache.putInt(service, reviewPrompt.getInt("sessionStep"), "askratesessionstep");
                            }
                            if (reviewPrompt.isNull("message")) {
                                SettingsCache.putString(service, "reviewpromptmessage", "");
                            } else {
                                SettingsCache.putString(service, "reviewpromptmessage", reviewPrompt.getString("message"));
                            }
                            if (reviewPrompt.isNull("title")) {
                                SettingsCache.putString(service, "reviewprompttitle", "");
                            } else {
                                SettingsCache.putString(service, "reviewprompttitle", reviewPrompt.getString("title"));
                            }
                            if (reviewPrompt.isNull("messageUpgrade")) {
                                SettingsCache.putString(service, "upgradereviewpromptmessage", "");
                            } else {
                                SettingsCache.putString(service, "upgradereviewpromptmessage", reviewPrompt.getString("messageUpgrade"));
                            }
                            if (reviewPrompt.isNull("titleUpgrade")) {
                                SettingsCache.putString(service, "upgradereviewprompttitle", "");
                            } else {
                                SettingsCache.putString(service, "upgradereviewprompttitle", reviewPrompt.getString("titleUpgrade"));
                            }
                        }
                    } catch (Exception e7) {
                    }
                    try {
                        // This feature flag is written under a key with the same spelling as the
                        // JSON key and defaults to false.
                        if (!sysinfoV2.isNull("enableChromeCastFeature")) {
                            SettingsCache.putBoolean(service, "enableChromeCastFeature", sysinfoV2.getBoolean("enableChromeCastFeature"));
                        } else {
                            SettingsCache.putBoolean(service, "enableChromeCastFeature", false);
                        }
                    } catch (Exception ignored) {}
                    try {
                        if (!sysinfoV2.isNull("shouldShowFiveStarButton")) {
                            // The preference key spelling differs from the JSON key. Absence
                            // resets it to false.
                            SettingsCache.putBoolean(service, "showshowfivestarbutton", sysinfoV2.getBoolean("shouldShowFiveStarButton"));
                        } else {
                            SettingsCache.putBoolean(service, "showshowfivestarbutton", false);
                        }
                    } catch (Exception ignored) {}
                    try {
                        if (!sysinfoV2.isNull("earlyDurationShowPush")) {
                            // Defaults to 0 when absent. A non-integer value throws and keeps the
                            // earlier stored number.
                            SettingsCache.putInt(service, sysinfoV2.getInt("earlyDurationShowPush"), "earlydurationshowpush");
                        } else {
                            SettingsCache.putInt(service, 0, "earlydurationshowpush");
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        // The beta flag is false unless explicitly enabled.
                        if (!sysinfoV2.isNull("enableBetaTest")) {
                            SettingsCache.putBoolean(service, "enablebetatest", sysinfoV2.getBoolean("enableBetaTest"));
                        } else {
                            SettingsCache.putBoolean(service, "enablebetatest", false);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        // Low-memory tracing defaults to off.
                        if (!sysinfoV2.isNull("shouldTraceForLowMemory")) {
                            SettingsCache.putBoolean(service, "shouldtraceforlowmemory", sysinfoV2.getBoolean("shouldTraceForLowMemory"));
                        } else {
                            SettingsCache.putBoolean(service, "shouldtraceforlowmemory", false);
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        if (!sysinfoV2.isNull("voteForFeaturesUrl")) {
                            // The URL is cleared to an empty string when not supplied.
                            SettingsCache.putString(service, "voteforfeaturesurl", sysinfoV2.getString("voteForFeaturesUrl"));
                        } else {
                            SettingsCache.putString(service, "voteforfeaturesurl", "");
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        // Backup and restore stays disabled unless the server sends true.
                        if (!sysinfoV2.isNull("enableBackupRestore")) {
                            SettingsCache.putBoolean(service, "enablebackuprestore", sysinfoV2.getBoolean("enableBackupRestore"));
                        } else {
                            SettingsCache.putBoolean(service, "enablebackuprestore", false);
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        // The list of app ids is stored as JSON text only when present, and
                        // otherwise the earlier list is kept.
                        if (!sysinfoV2.isNull("supportedBackupAppIds")) {
                            JSONArray supportedBackupAppIds = sysinfoV2.getJSONArray("supportedBackupAppIds");
                            if (supportedBackupAppIds != null) {
                                SettingsCache.putString(service, "supportedbackupappids", supportedBackupAppIds.toString());
                            }
                        }
                    } catch (Exception e8) {
                    }
                    try {
                        // The questionnaire needs both sampleRate and url. Missing either, a null
                        // object or any read failure clears the URL.
                        if (!sysinfoV2.isNull("leaveQuestionnaire")) {
                            JSONObject leaveQuestionnaire = sysinfoV2.getJSONObject("leaveQuestionnaire");
                            if (leaveQuestionnaire.isNull("sampleRate") || leaveQuestionnaire.isNull("url")) {
                                SettingsCache.putString(service, "leavequestionniareurl", "");
                            } else {
                                // nextDouble returns a value in [0, 1), and a fresh draw is made
                                // on every response. With sampleRate 0.2, a draw of 0.35 marks the
                                // questionnaire as shown while a draw of 0.1 leaves the flag
                                // alone. A rate of 1 or more never marks it.
                                double sampleRate = leaveQuestionnaire.getDouble("sampleRate");
                                String url = leaveQuestionnaire.getString("url");
                                double hit = new Random().nextDouble();
                                SettingsCache.putString(service, "leavequestionniareurl", url);
                                // Users outside the sample are marked as already asked
                                if (hit > sampleRate) {
                                    // The flag is only ever set to true here and never cleared.
                                    // Once a draw falls outside the sample, later draws inside it
                                    // do not undo that.
                                    SettingsCache.putBoolean(service, "hasshownleavequestionnaire", true);
                                }
                            }
                        } else {
                            SettingsCache.putString(service, "leavequestionniareurl", "");
                        }
                    } catch (Exception e9) {
                        SettingsCache.putString(service, "leavequestionniareurl", "");
                    }
                    try {
                        // Defaults to false when the key is missing.
                        if (!sysinfoV2.isNull("showACPSIaaWithPlayer")) {
                            SettingsCache.putBoolean(service, "showacpsiaawithplayer", sysinfoV2.getBoolean("showACPSIaaWithPlayer"));
                        } else {
                            SettingsCache.putBoolean(service, "showacpsiaawithplayer", false);
                        }
                    } catch (Exception ignored) {

                    }

                    try {
                        // Nothing is written when crawl_settings is absent. When it is present,
                        // each missing inner value falls back to 1000 ms for the delay and 60 for
                        // the limit.
                        if (!sysinfoV2.isNull("crawl_settings")) {
                            JSONObject crawlSettings = sysinfoV2.getJSONObject("crawl_settings");
                            if (!crawlSettings.isNull("background_crawl_delay_milliseconds")) {
                                SettingsCache.putInt(service, crawlSettings.getInt("background_crawl_delay_milliseconds"), "crawlinterval");
                            } else {
                                SettingsCache.putInt(service, 1000, "crawlinterval");
                            }
                            if (!crawlSettings.isNull("background_crawl_limit")) {
                                SettingsCache.putInt(service, crawlSettings.getInt("background_crawl_limit"), "crawllimit");
                            } else {
                                SettingsCache.putInt(service, 60, "crawllimit");
                            }
                        }
                    }catch (Exception e){

                    }



                    // Reached only when no JSONException escaped the unguarded steps above. The
                    // loaded flag therefore means the whole key pass ran.
                    SettingsCache.setSysInfoLoaded(true);
                    // At most one of three service fields is set, in strict priority. For example,
                    // forceVer "20200" sets forceUpdateVersion and ignores the other two, while
                    // forceVer "0" with lastVer "20150" sets only optionalUpdateVersion. A
                    // non-numeric string throws NumberFormatException, which the JSONException
                    // catch does not handle, so it leaves the method before the broadcast.
                    if (forceVer == null || 20137 >= Integer.valueOf(forceVer)) {
                        if (forceVisitAppstoreVer == null || 20137 >= Integer.valueOf(forceVisitAppstoreVer)) {
                            if (lastVer != null && 20137 < Integer.valueOf(lastVer)) {
                                service.optionalUpdateVersion = Integer.valueOf(lastVer);
                            }
                        } else {
                            service.forceVisitAppstoreVersion = Integer.valueOf(forceVisitAppstoreVer);
                        }
                    } else {
                        service.forceUpdateVersion = Integer.valueOf(forceVer);
                    }
                    try {
                        // The division by 1000 shows timestamp is taken as seconds. The stored
                        // value is server time minus seconds since boot. For example, timestamp
                        // 1,000,000 read 500 s after boot stores 999,500, and adding the current
                        // elapsed seconds later gives an estimate of server time.
                        if (!sysinfoV2.isNull("timestamp")) {
                            SettingsCache.setMonotonicTimePeriod(service, sysinfoV2.getLong("timestamp") - (SystemClock.elapsedRealtime() / 1000));
                        }
                    } catch (Exception ignored) {}
                }
            } catch (JSONException e22) {
                // A body that is not valid JSON only prints the trace. Execution then continues to
                // the broadcast below.
                e22.printStackTrace();
            }
        }
        // This runs for a null body, a parse error and a full pass alike. Mode 2's failure path
        // ends with the same call.
        GetSysInfoService.broadcastSysInfo(service);
    }

    /**
     * Each mode passes the failure to the base class and then undoes or signals whatever its
     * success path would have completed. Modes 6 and 9 to 13 do only the base-class step.
     */
    @Override
    public void reportFailure(String str, Response response, Throwable th) {
        Object obj = this.target;
        switch (mode) {
            case 0:
                // Posts the list update task with argument 1 onto the refresh view's queue. The
                // success path posts the same task with 0 when the body is null.
                super.reportFailure(str, response, th);
                ((SearchTabHolder) obj).cache.swipeRefresh.post(new SearchListUpdateTask(this, 1));
                return;
            case 1:
                // The service is stopped on failure just as on success, so this single-request
                // service ends either way.
                GetMyPageAssetsService target1 = (GetMyPageAssetsService) obj;
                super.reportFailure(str, response, th);
                target1.stopSelf();
                return;
            case 2:
                // Broadcasting here means sysinfo receivers hear from the service whether the
                // request succeeded or failed.
                GetSysInfoService target12 = (GetSysInfoService) obj;
                super.reportFailure(str, response, th);
                GetSysInfoService.broadcastSysInfo(target12);
                return;
            case 3:
                // The import dialog's pager is notified of the failure. The success path instead
                // calls onPageLoaded on the pager listener.
                super.reportFailure(str, response, th);
                YoutubeImportDialog youtubeImportDialog = (YoutubeImportDialog) ((YouTubePlaylistFetchCallback) obj).callback;
                youtubeImportDialog.notifyPlaylistPager();
                return;
            case 4:
                // The latch is counted down on failure exactly as on success. Each request
                // therefore lowers the count by one regardless of outcome.
                super.reportFailure(str, response, th);
                ((CrawlerInterceptor) ((AppTaskHandler) obj).tertiary).latch.countDown();
                return;
            case 5:
                // Posts RefreshStopper2 with argument 1, where the success path uses 0, so the
                // refresh view learns which outcome ended the load.
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) obj;
                super.reportFailure(str, response, th);
                newsFeedFragment.swipeRefresh.post(new RefreshStopper2(this, 1));
                return;
            case 6:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                // For these modes the failure leaves the target's own loading state untouched, and
                // only the base-class handling runs.
                super.reportFailure(str, response, th);
                return;
            case 7:
                ClickHandler2 target13 = (ClickHandler2) obj;
                super.reportFailure(str, response, th);
                // Shows the try-again message through the search result holder's parent context.
                // The success path shows the done message via the same context.
                AppUtils.showToast(((SearchResultHolder) target13.target).parent.context, ((SearchResultHolder) target13.target).parent.context.getResources().getString(R.string.try_again_later), 1);
                return;
            case 8:
                SimilarSongDialog similarSongDialog = (SimilarSongDialog) obj;
                super.reportFailure(str, response, th);
                // The progress bar is hidden unconditionally. The dialog is dismissed, and the
                // toast shown, only if the dialog exists and is on screen.
                if (similarSongDialog.progressBar != null) {
                    similarSongDialog.progressBar.setVisibility(View.GONE);
                }
                if (similarSongDialog.dialog == null || !similarSongDialog.dialog.isShowing()) {
                    return;
                }
                similarSongDialog.dialog.dismiss();
                AppUtils.showToast(similarSongDialog.context, similarSongDialog.context.getResources().getString(R.string.try_again_later), 0);
                return;
            case 14:
                VirtualCurrencyInitService target14 = (VirtualCurrencyInitService) obj;
                // applyState receives false here and true on the success path, which calls it even
                // when the body could not be parsed.
                super.reportFailure(str, response, th);
                target14.applyState(false);
                return;
            default:
                super.reportFailure(str, response, th);
                return;
        }
    }

    /**
     * Dispatches a completed request by mode. A null str means no usable body, and each case
     * decides whether that still updates its target.
     */
    @Override
    public final void handleTraceResponse(String str, Response response, Request request) {
        // Serves two purposes: it is the loop index in mode 8, and in mode 11 it is passed
        // unchanged as 0 to ListUpdateTask.
        int i = 0;
        switch (mode) {

            case 0: {
                super.handleTraceResponse(str, response, request);
                SearchTabHolder target = (SearchTabHolder) this.target;
                // Gives up silently when the fragment has no activity or the activity's cached
                // list was never created. This path also requires the activity to be a MainPage.
                if (target.cache.getActivity() == null || ((MainPage) target.cache.getActivity()).cachedItems == null) {
                    return;
                }
                if (str == null) {
                    // A null body only posts the update task with 0 and leaves the previously
                    // cached items untouched.
                    target.cache.swipeRefresh.post(new SearchListUpdateTask(this, 0));
                    return;
                }
                ArrayList arrayList = new ArrayList();
                try {
                    // The last two addFeedItem arguments are the item's index and the number of
                    // items after it. For three items they are (0,2), (1,1) and (2,0). A JSON
                    // error stops the loop, but the partial list still replaces the cache below.
                    JSONObject jSONObject = new JSONObject(str);
                    JSONArray jSONArray = jSONObject.getJSONObject("searchPage").getJSONArray("items");
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        AppUtils.addFeedItem(arrayList, jSONArray.getJSONObject(i2), target.cache.getActivity(), i2, (jSONArray.length() - i2) - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((MainPage) target.cache.getActivity()).cachedItems = arrayList;
                // showResults runs after the cache is replaced, so it works on the newly parsed
                // items.
                target.cache.showResults();
                return;
            }
            case 1:
                // The raw body text is cached only when non-null. The service then stops itself in
                // both cases.
                GetMyPageAssetsService target2 = (GetMyPageAssetsService) target;
                super.handleTraceResponse(str, response, request);
                if (str != null) {
                    SettingsCache.putString(target2, "mypageassets", str);
                }
                target2.stopSelf();
                return;
            case 2:
                // All sysinfo handling, including the base-class call, lives in applySysInfo.
                applySysInfo(str, response, request);
                return;
            case 3:
                // Only the pager listener, when one is set, hears of the loaded page. The body
                // itself is not read here.
                super.handleTraceResponse(str, response, request);
                YoutubeImportDialog youtubeImportDialog = (YoutubeImportDialog) ((YouTubePlaylistFetchCallback) target).callback;
                PlayerController playerController = youtubeImportDialog.playlistPagerListener;
                if (playerController != null) {
                    playerController.onPageLoaded();
                    return;
                }
                return;
            case 4:
                // The body is ignored, and the latch countdown is the whole effect, matching the
                // failure path.
                super.handleTraceResponse(str, response, request);
                ((CrawlerInterceptor) ((AppTaskHandler) target).tertiary).latch.countDown();
                return;
            case 5:
                // With no activity or a null body, nothing happens, including stopping the refresh
                // indicator.
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) target;
                super.handleTraceResponse(str, response, request);
                if (newsFeedFragment.getActivity() != null && str != null) {
                    ArrayList arrayList2 = new ArrayList();
                    try {
                        JSONArray jSONArray2 = new JSONObject(str).getJSONObject("newsPage").getJSONArray("items");
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            AppUtils.addFeedItem(arrayList2, jSONArray2.getJSONObject(i3), newsFeedFragment.getActivity(), i3, (jSONArray2.length() - i3) - 1);
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    // The parsed list goes to MultiTaskRunnable with code 11 on the activity's UI
                    // thread. RefreshStopper2 with 0 is then posted to the refresh view, and
                    // hasMore is set.
                    newsFeedFragment.getActivity().runOnUiThread(new MultiTaskRunnable(this, arrayList2, 11, false));
                    newsFeedFragment.swipeRefresh.post(new RefreshStopper2(this, 0));
                    newsFeedFragment.hasMore = true;
                    return;
                }
                return;
            case 6:
                // The chain of casts reaches a NewsFeedFragment through the runnable's target. The
                // items go into the activity's favoritesList, which is created on first use.
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) target;
                super.handleTraceResponse(str, response, request);
                if (((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).getActivity() != null) {
                    if (((MainPage) ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).getActivity()).favoritesList == null) {
                        ((MainPage) ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).getActivity()).favoritesList = new ArrayList();
                    }
                    // A first payload value of -1 clears the list before parsing, giving a fresh
                    // load. Any other value appends to what is already there.
                    if (((Integer[]) multiTaskRunnable.payload)[0] == -1) {
                        ((MainPage) ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).getActivity()).favoritesList.clear();
                    }
                    try {
                        // A null body becomes "", which JSONObject rejects with JSONException.
                        // Nothing is added, but the UI tasks after the catch still run.
                        JSONArray jSONArray3 = new JSONObject(str == null ? "" : str).getJSONObject("newsPage").getJSONArray("items");
                        // A page shorter than 20 items sets the fragment's loading flag. For
                        // example, 12 items sets it and 20 does not.
                        if (jSONArray3.length() < 20) {
                            ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).loading = true;
                        }
                        for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                            JSONObject jSONObject2 = jSONArray3.getJSONObject(i4);
                            AppUtils.addFeedItem(((MainPage) ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).getActivity()).favoritesList, jSONObject2, ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).getActivity(), i4, (jSONArray3.length() - i4) - 1);
                        }
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                    ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).getActivity().runOnUiThread(new CallbackRunnable(this, 0));
                    ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).swipeRefresh.post(new CallbackRunnable(this, 1));
                    ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).loadingLayout.setVisibility(View.GONE);
                    ((NewsFeedFragment) ((YouTubeImportTask) multiTaskRunnable.target).target).hasMore = true;
                    return;
                }
                return;
            case 7:
                // The body is not inspected here. If a SongFragment is on top of the activity's
                // fragment stack, its playlist is reloaded before the done message is shown.
                ClickHandler2 target3 = (ClickHandler2) target;
                super.handleTraceResponse(str, response, request);
                if (((MainPage) ((SearchResultHolder) target3.target).parent.context).fragmentStack.lastElement() instanceof SongFragment) {
                    ((SongFragment) ((MainPage) ((SearchResultHolder) target3.target).parent.context).fragmentStack.lastElement()).loadPlaylistSongs();
                }
                AppUtils.showToast(((SearchResultHolder) target3.target).parent.context, ((SearchResultHolder) target3.target).parent.context.getResources().getString(R.string.done), 1);
                return;
            case 8:
                // Nothing is cleared or hidden for a null body. Otherwise both collections are
                // emptied first so results from earlier searches do not mix in.
                SimilarSongDialog similarSongDialog = (SimilarSongDialog) target;
                super.handleTraceResponse(str, response, request);
                if (str != null) {
                    try {
                        similarSongDialog.candidates.clear();
                        similarSongDialog.cache.clear();
                        JSONArray jSONArray4 = new JSONObject(str).getJSONObject("searchDisplacingVideo").getJSONArray("items");
                        for (int i5 = 0; i5 < jSONArray4.length(); i5++) {
                            AppUtils.addFeedItem(similarSongDialog.candidates, jSONArray4.getJSONObject(i5), similarSongDialog.context, i5, (jSONArray4.length() - i5) - 1);
                        }
                        // Each SongItem is highlighted and stored in cache under its list
                        // position, with the cache size before insertion as the second argument.
                        // For [song, divider, song], position 0 gets 0 and position 2 gets 1.
                        while (i < similarSongDialog.candidates.size()) {
                            if (similarSongDialog.candidates.get(i) instanceof SongItem) {
                                ((SongItem) similarSongDialog.candidates.get(i)).highlighted = true;
                                similarSongDialog.cache.put(i, AppUtils.buildIndexedEntry(((FeedItem) similarSongDialog.candidates.get(i)).getJson(), similarSongDialog.cache.size()));
                            }
                            i++;
                        }
                        // Posts the list refresh task with code 29 to the list view after the
                        // collections are rebuilt.
                        similarSongDialog.listView.post(new ActionRunnable(this, 29));
                    } catch (JSONException e5) {
                        e5.printStackTrace();
                        e5.getMessage();
                    }
                    // The progress bar is hidden even after a JSON error, though not for a null
                    // body.
                    if (similarSongDialog.progressBar != null) {
                        similarSongDialog.progressBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                // Browsing history is rebuilt from the body, then the getVector items are shown
                // and TaskRunnable2 with 3 is posted.
                SwipeRefreshHolder swipeRefreshHolder = (SwipeRefreshHolder) target;
                super.handleTraceResponse(str, response, request);
                if (swipeRefreshHolder.fragment.getActivity() != null && str != null) {
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList history = AppUtils.parseBrowsingHistory(str, swipeRefreshHolder.fragment);
                    ArrayList arrayList4 = new ArrayList();
                    try {
                        JSONArray jSONArray5 = new JSONObject(str).getJSONObject("getVector").getJSONArray("items");
                        // The loop walks from the last item to the first, so the shown list is
                        // reversed, while the index arguments keep the original positions. For
                        // three items the calls get (2,0), (1,1) and (0,2).
                        for (int length = jSONArray5.length() - 1; length >= 0; length--) {
                            AppUtils.addFeedItem(arrayList4, jSONArray5.getJSONObject(length), swipeRefreshHolder.fragment.getActivity(), length, (jSONArray5.length() - length) - 1);
                        }
                    } catch (Exception ignored) {}
                    ((MainPage) swipeRefreshHolder.fragment.getActivity()).browsingHistory = new ArrayList(history);
                    // showSongs receives whatever was parsed, so a failure mid-array still shows
                    // the items added before it.
                    swipeRefreshHolder.fragment.showSongs(arrayList4);
                    swipeRefreshHolder.fragment.swipeRefreshLayout.post(new TaskRunnable2(this, 3));
                    return;
                }
                return;
            case 10:
                // Mirrors mode 9 for a SongFragment target, ending with TaskRunnable2 code 4
                // instead of 3.
                SongFragment songFragment = (SongFragment) target;
                super.handleTraceResponse(str, response, request);
                if (songFragment.getActivity() != null && str != null) {
                    ArrayList arrayList5 = new ArrayList();
                    ArrayList history2 = AppUtils.parseBrowsingHistory(str, songFragment);
                    ArrayList arrayList6 = new ArrayList();
                    try {
                        JSONArray jSONArray6 = new JSONObject(str).getJSONObject("getVector").getJSONArray("items");
                        // The same reverse walk as mode 9, so the displayed order is the response
                        // order reversed.
                        for (int length2 = jSONArray6.length() - 1; length2 >= 0; length2--) {
                            AppUtils.addFeedItem(arrayList6, jSONArray6.getJSONObject(length2), songFragment.getActivity(), length2, (jSONArray6.length() - length2) - 1);
                        }
                    } catch (Exception ignored) {}
                    ((MainPage) songFragment.getActivity()).browsingHistory = new ArrayList(history2);
                    // The browsing history is replaced with a fresh list before the songs are
                    // shown.
                    songFragment.showSongs(arrayList6);
                    songFragment.swipeRefreshLayout.post(new TaskRunnable2(this, 4));
                    return;
                }
                return;
            case 11:
                // Replaces owner.items with the getVector items and rebuilds the list adapter. A
                // null body skips parsing but still runs the adapter check below.
                SwipeRefreshReloadListener swipeRefreshReloadListener = (SwipeRefreshReloadListener) target;
                super.handleTraceResponse(str, response, request);
                if (str != null) {
                    try {
                        // The list is created on first use and cleared otherwise, so each response
                        // replaces rather than extends it.
                        if (swipeRefreshReloadListener.owner.items == null) {
                            swipeRefreshReloadListener.owner.items = new ArrayList();
                        } else {
                            swipeRefreshReloadListener.owner.items.clear();
                        }
                        JSONArray jSONArray7 = new JSONObject(str).getJSONObject("getVector").getJSONArray("items");
                        // A divider titled with adUnit is prepended unless the array is empty, the
                        // first item already has no type, is a divider, or the category is "dj".
                        if (jSONArray7.length() == 0 || jSONArray7.getJSONObject(0).isNull("type") || jSONArray7.getJSONObject(0).getString("type").equals("divider") || swipeRefreshReloadListener.owner.category.equals("dj")) {
                            // An empty array marks the owner as having loaded everything.
                            if (jSONArray7.length() == 0) {
                                swipeRefreshReloadListener.owner.hasLoaded = true;
                            }
                            for (int i6 = 0; i6 < jSONArray7.length(); i6++) {
                                AppUtils.addFeedItem(swipeRefreshReloadListener.owner.items, jSONArray7.getJSONObject(i6), swipeRefreshReloadListener.owner.getActivity(), i6, (jSONArray7.length() - i6) - 1);
                            }
                        } else {
                            // The divider's title is the text form of adUnit. It is added before
                            // the items, so it becomes row 0.
                            swipeRefreshReloadListener.owner.items.add(new DividerItem(new JSONObject().put("type", "divider").put("title", String.valueOf(swipeRefreshReloadListener.owner.adUnit)), swipeRefreshReloadListener.owner.getActivity()));
                            if (jSONArray7.length() == 0) {
                                swipeRefreshReloadListener.owner.hasLoaded = true;
                            }
                            for (int i7 = 0; i7 < jSONArray7.length(); i7++) {
                                AppUtils.addFeedItem(swipeRefreshReloadListener.owner.items, jSONArray7.getJSONObject(i7), swipeRefreshReloadListener.owner.getActivity(), i7, (jSONArray7.length() - i7) - 1);
                            }
                        }
                    } catch (JSONException e6) {
                        e6.printStackTrace();
                    }
                }
                // When there is no list, no activity or no inflater, the adapter is left alone and
                // the update task gets 0. Both exits set refreshing to true.
                if (swipeRefreshReloadListener.owner.items == null || swipeRefreshReloadListener.owner.getActivity() == null || swipeRefreshReloadListener.owner.inflater == null) {
                    swipeRefreshReloadListener.owner.refreshLayout.post(new ListUpdateTask(this, i));
                    swipeRefreshReloadListener.owner.refreshing = true;
                    return;
                }
                // A new adapter is built on every response and the view scrolls back to the first
                // row. The update task then gets 1.
                swipeRefreshReloadListener.owner.adapter = new ListAdapter2(swipeRefreshReloadListener.owner.getActivity(), swipeRefreshReloadListener.owner.inflater, swipeRefreshReloadListener.owner.items);
                swipeRefreshReloadListener.owner.listView.setAdapter(swipeRefreshReloadListener.owner.adapter);
                swipeRefreshReloadListener.owner.listView.setSelection(0);
                swipeRefreshReloadListener.owner.refreshLayout.post(new ListUpdateTask(this, 1));
                swipeRefreshReloadListener.owner.refreshing = true;
                return;
            case 12:
                // The search-video pager appends or reloads depending on payload[0]. It then
                // rebuilds the adapter and restores a scroll position.
                super.handleTraceResponse(str, response, request);
                if (str != null) {
                    MultiTaskRunnable multiTaskRunnable2 = (MultiTaskRunnable) target;
                    // A first payload value of -1 clears the items for a fresh search, while any
                    // other value appends the next page.
                    if (((Integer[]) multiTaskRunnable2.payload)[0] == -1) {
                        ((SearchVideoHolder) multiTaskRunnable2.target).fragment.items.clear();
                    }
                    try {
                        JSONArray jSONArray8 = new JSONObject(str).getJSONObject("searchVideo").getJSONArray("items");
                        // Fewer than 20 results marks the search as fully loaded, so a short page
                        // ends further paging.
                        if (jSONArray8.length() < 20) {
                            ((SearchVideoHolder) multiTaskRunnable2.target).fragment.hasLoaded = true;
                        }
                        // Items are appended in response order after any kept from earlier pages.
                        for (int i8 = 0; i8 < jSONArray8.length(); i8++) {
                            AppUtils.addFeedItem(((SearchVideoHolder) multiTaskRunnable2.target).fragment.items, jSONArray8.getJSONObject(i8), ((SearchVideoHolder) multiTaskRunnable2.target).fragment.getActivity(), i8, (jSONArray8.length() - i8) - 1);
                        }
                    } catch (JSONException e7) {
                        e7.printStackTrace();
                    }
                    // If the activity or inflater is gone, only the loading view is hidden, and
                    // the adapter is not replaced.
                    if (((SearchVideoHolder) multiTaskRunnable2.target).fragment.items == null || ((SearchVideoHolder) multiTaskRunnable2.target).fragment.getActivity() == null || ((SearchVideoHolder) multiTaskRunnable2.target).fragment.inflater == null) {
                        ((SearchVideoHolder) multiTaskRunnable2.target).fragment.loadingView.setVisibility(View.GONE);
                        return;
                    }
                    ((SearchVideoHolder) multiTaskRunnable2.target).fragment.adapter = new ListAdapter2(((SearchVideoHolder) multiTaskRunnable2.target).fragment.getActivity(), ((SearchVideoHolder) multiTaskRunnable2.target).fragment.inflater, ((SearchVideoHolder) multiTaskRunnable2.target).fragment.items);
                    ((SearchVideoHolder) multiTaskRunnable2.target).fragment.listView.setAdapter(((SearchVideoHolder) multiTaskRunnable2.target).fragment.adapter);
                    ((SearchVideoHolder) multiTaskRunnable2.target).fragment.listView.setSelection(((Integer[]) multiTaskRunnable2.payload)[1] - ((Integer[]) multiTaskRunnable2.payload)[2]);
                    ((SearchVideoHolder) multiTaskRunnable2.target).fragment.loadingView.setVisibility(View.GONE);
                    // The selection is payload[1] minus payload[2]. For example, {0, 40, 5}
                    // scrolls to row 35 after the rebuild.
                    return;
                }
                return;
            case 13:
                // Same flow as mode 12, but the items are read from getVector instead of
                // searchVideo.
                super.handleTraceResponse(str, response, request);
                if (str != null) {
                    MultiTaskRunnable multiTaskRunnable3 = (MultiTaskRunnable) target;
                    // -1 in the first payload slot means a fresh load, so old items are dropped
                    // first.
                    if (((Integer[]) multiTaskRunnable3.payload)[0] == -1) {
                        ((SearchVideoHolder) multiTaskRunnable3.target).fragment.items.clear();
                    }
                    try {
                        JSONArray jSONArray9 = new JSONObject(str).getJSONObject("getVector").getJSONArray("items");
                        // A page under 20 items sets hasLoaded, as in mode 12.
                        if (jSONArray9.length() < 20) {
                            ((SearchVideoHolder) multiTaskRunnable3.target).fragment.hasLoaded = true;
                        }
                        for (int i9 = 0; i9 < jSONArray9.length(); i9++) {
                            AppUtils.addFeedItem(((SearchVideoHolder) multiTaskRunnable3.target).fragment.items, jSONArray9.getJSONObject(i9), ((SearchVideoHolder) multiTaskRunnable3.target).fragment.getActivity(), i9, (jSONArray9.length() - i9) - 1);
                        }
                    } catch (JSONException e8) {
                        e8.printStackTrace();
                    }
                    if (((SearchVideoHolder) multiTaskRunnable3.target).fragment.items == null || ((SearchVideoHolder) multiTaskRunnable3.target).fragment.getActivity() == null || ((SearchVideoHolder) multiTaskRunnable3.target).fragment.inflater == null) {
                        ((SearchVideoHolder) multiTaskRunnable3.target).fragment.loadingView.setVisibility(View.GONE);
                        return;
                    }
                    ((SearchVideoHolder) multiTaskRunnable3.target).fragment.adapter = new ListAdapter2(((SearchVideoHolder) multiTaskRunnable3.target).fragment.getActivity(), ((SearchVideoHolder) multiTaskRunnable3.target).fragment.inflater, ((SearchVideoHolder) multiTaskRunnable3.target).fragment.items);
                    ((SearchVideoHolder) multiTaskRunnable3.target).fragment.listView.setAdapter(((SearchVideoHolder) multiTaskRunnable3.target).fragment.adapter);
                    ((SearchVideoHolder) multiTaskRunnable3.target).fragment.listView.setSelection(((Integer[]) multiTaskRunnable3.payload)[1] - ((Integer[]) multiTaskRunnable3.payload)[2]);
                    ((SearchVideoHolder) multiTaskRunnable3.target).fragment.loadingView.setVisibility(View.GONE);
                    // Returns after restoring the position computed from payload[1] and
                    // payload[2].
                    return;
                }
                return;
            default:
                // Handles virtual currency settings for mode 14 and any unlisted mode. Every value
                // lives inside getVirtualCurrencyInfo.
                VirtualCurrencyInitService target4 = (VirtualCurrencyInitService) target;
                super.handleTraceResponse(str, response, request);
                if (str != null) {
                    try {
                        JSONObject jSONObject2 = new JSONObject(str).getJSONObject("getVirtualCurrencyInfo");
                        // When enabled is null or absent, nothing below is stored, and applyState
                        // still runs.
                        if (!jSONObject2.isNull("enabled")) {
                            boolean enabled = jSONObject2.getBoolean("enabled");
                            // commit writes synchronously, so the flag is on disk before the later
                            // fields are processed.
                            SharedPreferences.Editor edit = target4.getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).edit();
                            edit.putBoolean("enabled", enabled);
                            edit.commit();
                            // When disabled, deposit, promotions and the rest keep whatever an
                            // earlier response stored.
                            if (enabled) {
                                if (!jSONObject2.isNull("deposit")) {
                                    int i10 = jSONObject2.getInt("deposit");
                                    SharedPreferences.Editor edit2 = target4.getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).edit();
                                    edit2.putInt("deposit", i10);
                                    edit2.commit();
                                }
                                if (!jSONObject2.isNull("promotions")) {
                                    // Missing promotions are stored as an empty JSON object rather
                                    // than left stale.
                                    ContextUtils.setPromotions(target4, jSONObject2.getJSONObject("promotions").toString());
                                } else {
                                    ContextUtils.setPromotions(target4, "{}");
                                }
                                if (!jSONObject2.isNull("achievements")) {
                                    JSONObject achievements = jSONObject2.getJSONObject("achievements");
                                    // The new object is published while holding the class lock.
                                    // The null case uses setAchievements with an empty object.
                                    synchronized (AchievementStore.class) {
                                        AchievementStore.achievements = achievements;
                                    }
                                } else {
                                    AchievementStore.setAchievements(new JSONObject("{}"));
                                }
                                // A non-object value falls back to "{}" through the inner catch.
                                if (!jSONObject2.isNull("expenditures")) {
                                    try {
                                        ContextUtils.setExpenditures(target4, jSONObject2.getJSONObject("expenditures").toString());
                                    } catch (Exception e9) {
                                        ContextUtils.setExpenditures(target4, "{}");
                                    }
                                } else {
                                    ContextUtils.setExpenditures(target4, "{}");
                                }
                                // No purchases means an empty purchase map and the banner-ad flag
                                // switched off.
                                if (jSONObject2.isNull("boughtExpenditures")) {
                                    ContextUtils.setBoughtExpenditures(target4, "{}");
                                    ContextUtils.setBannerAdRemoved(target4, false);
                                } else {
                                    try {
                                        ContextUtils.setBoughtExpenditures(target4, jSONObject2.getJSONObject("boughtExpenditures").toString());
                                    } catch (Exception e10) {
                                        ContextUtils.setBoughtExpenditures(target4, "{}");
                                    }
                                    try {
                                        // The banner counts as removed whenever boughtExpenditures
                                        // has a non-null removeBannerAd entry, whatever its value.
                                        ContextUtils.setBannerAdRemoved(target4, !jSONObject2.getJSONObject("boughtExpenditures").isNull("removeBannerAd"));
                                    } catch (Exception e11) {
                                        ContextUtils.setBannerAdRemoved(target4, false);
                                    }
                                    try {
                                        // Fall back to the default theme when the selected one was not bought
                                        if (!jSONObject2.getJSONObject("boughtExpenditures").isNull("appTheme")) {
                                            // Looks up the current theme key, defaulting to
                                            // "appThemeDefault", among bought themes. If it is
                                            // absent, the setting reverts to the first entry of
                                            // themeKeys.
                                            if (jSONObject2.getJSONObject("boughtExpenditures").getJSONObject("appTheme").isNull(SettingsCache.getString(target4, "apptabtheme", "appThemeDefault"))) {
                                                SettingsCache.putString(target4, "apptabtheme", unnamed.AppUtils.themeKeys[0]);
                                            }
                                        } else {
                                            SettingsCache.putString(target4, "apptabtheme", unnamed.AppUtils.themeKeys[0]);
                                        }
                                    } catch (Exception e12) {
                                    }
                                }
                                try {
                                    // spamWarn is a static field, so it is shared across the
                                    // process, and it resets to false when missing.
                                    if (!jSONObject2.isNull("spamWarn")) {
                                        AchievementStore.spamWarn = jSONObject2.getBoolean("spamWarn");
                                    } else {
                                        AchievementStore.spamWarn = false;
                                    }
                                } catch (Exception e13) {
                                }

                            }
                        }
                    } catch (Exception e14) {
                    }
                }
                // Runs after a null body and after any caught exception as well, so
                // applyState(true) only signals that a response arrived.
                target4.applyState(true);
                return;
        }
    }

    /**
     * Passes the context to the base class, unlike the service constructor, which passes null. Any
     * object may be the target, matched to mode by the caller.
     */
    public NewsLoadCallback(Object obj, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.target = obj;
    }
}
