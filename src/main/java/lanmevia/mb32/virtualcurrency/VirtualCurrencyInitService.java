/*
 * Fetches virtual-currency settings from the server when the service is started, stores the result
 * in shared preferences, helpers and static fields, then broadcasts the outcome and stops. The
 * HTTP request is asynchronous, so the storing happens on the callback thread after onStartCommand
 * has already returned. Every path ends in applyState, which sends the "updateVirtualCurrency"
 * broadcast and calls stopSelf. A true "success" flag only means a response body was read. It does
 * not mean the JSON parsed, because parse errors are swallowed before applyState(true) runs.
 */
package lanmevia.mb32.virtualcurrency;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.AchievementStore;
import unnamed.AppUtils;
import unnamed.ContextUtils;
import unnamed.HttpClient2;
import unnamed.SettingsCache;

public class VirtualCurrencyInitService extends Service {

    /**
     * Binding is not supported. The service works only through startService, and a null binder
     * makes bind attempts fail.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // With no start intent, no request is made and listeners get a failed broadcast straight
        // away.
        if (intent == null) {
            applyState(false);
        } else {
            // The request URL is the one built for "getVirtualCurrencyInfo" with the stored access
            // token appended as a query parameter. Results come back later through the callback
            // below.
            HttpClient2.get(HttpClient2.buildUrl("getVirtualCurrencyInfo") + "&accessToken=" + SettingsCache.getFacebookToken(this), new Callback() {
                @Override
                public final void onResponse(Call call, Response httpResponse) throws IOException {
                    byte[] response;
                    try {
                        // A missing body gives a null array. That skips parsing but still reaches
                        // applyState(true).
                        response = httpResponse.body() == null ? null : httpResponse.body().bytes();
                    } catch (IOException readError) {
                        // A body that fails to read counts as a failure, and the return stops the
                        // later applyState(true) from sending a second broadcast.
                        applyState(false);
                        return;
                    }
                    if (response != null) {
                        try {
                            // The bytes are decoded with the platform default charset.
                            String res = new String(response);
                            // A missing "getVirtualCurrencyInfo" object throws JSONException. The
                            // outer catch takes it, nothing is stored, and the broadcast still
                            // reports success.
                            JSONObject virtualCurrencyInfo =
                                    new JSONObject(res).getJSONObject("getVirtualCurrencyInfo");
                            // Without an "enabled" value nothing at all is updated. The flag is
                            // stored whether it is true or false, but the rest of the settings are
                            // refreshed only when it is true. When it is false, the earlier
                            // promotions, expenditures and static fields stay as they were.
                            if (!virtualCurrencyInfo.isNull("enabled")) {
                                boolean isEnabled = virtualCurrencyInfo.getBoolean(
                                        "enabled");
                                SharedPreferences.Editor editor = VirtualCurrencyInitService.this
                                        .getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).edit();
                                editor.putBoolean("enabled", isEnabled);
                                // commit writes synchronously, which is acceptable here because
                                // this runs on the network callback thread.
                                editor.commit();
                                if (isEnabled) {
                                    // Unlike the keys below, a missing "deposit" does not reset
                                    // anything, so the last stored deposit is kept.
                                    if (!virtualCurrencyInfo.isNull(
                                            "deposit")) {
                                        int deposit = virtualCurrencyInfo.getInt(
                                                "deposit");
                                        SharedPreferences.Editor depositEditor = VirtualCurrencyInitService.this
                                                .getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).edit();
                                        depositEditor.putInt("deposit", deposit);
                                        depositEditor.commit();
                                    }
                                    // The steps run in order inside one try, so a type error part
                                    // way keeps the earlier writes and skips the later ones. For
                                    // example, if "achievements" is a string, getJSONObject
                                    // throws. "enabled", "deposit" and promotions are then already
                                    // saved, while expenditures, bought items, spamWarn and
                                    // iapItems are left unchanged.
                                    if (!virtualCurrencyInfo.isNull(
                                            "promotions")) {
                                        ContextUtils.setPromotions(
                                                VirtualCurrencyInitService.this,
                                                virtualCurrencyInfo.getJSONObject(
                                                        "promotions"
                                                ).toString()
                                        );
                                    } else {
                                        // An absent or null "promotions" is stored as an empty
                                        // JSON object, so readers always find parseable JSON.
                                        ContextUtils.setPromotions(
                                                VirtualCurrencyInitService.this,
                                                "{}"
                                        );
                                    }
                                    if (!virtualCurrencyInfo.isNull(
                                            "achievements")) {
                                        AchievementStore.setAchievements(
                                                virtualCurrencyInfo.getJSONObject("achievements")
                                        );
                                    } else {
                                        AchievementStore.setAchievements(
                                                new JSONObject("{}")
                                        );
                                    }
                                    if (!virtualCurrencyInfo.isNull(
                                            "expenditures")) {
                                        // Only this block and the bought-expenditures blocks catch
                                        // their own errors. A non-object value here becomes "{}"
                                        // and processing goes on, instead of aborting the
                                        // remaining steps.
                                        try {
                                            ContextUtils.setExpenditures(
                                                    VirtualCurrencyInitService.this,
                                                    virtualCurrencyInfo.getJSONObject(
                                                            "expenditures"
                                                    ).toString()
                                            );
                                        } catch (Exception ignored) {
                                            ContextUtils.setExpenditures(
                                                    VirtualCurrencyInitService.this,
                                                    "{}"
                                            );
                                        }
                                    } else {
                                        ContextUtils.setExpenditures(
                                                VirtualCurrencyInitService.this,
                                                "{}"
                                        );
                                    }
                                    if (!virtualCurrencyInfo.isNull(
                                            "boughtExpenditures")) {
                                        try {
                                            ContextUtils.setBoughtExpenditures(
                                                    VirtualCurrencyInitService.this,
                                                    virtualCurrencyInfo.getJSONObject(
                                                            "boughtExpenditures"
                                                    ).toString()
                                            );
                                        } catch (Exception ignored) {
                                            ContextUtils.setBoughtExpenditures(
                                                    VirtualCurrencyInitService.this,
                                                    "{}"
                                            );
                                        }
                                        // "boughtExpenditures" is looked up again for each check,
                                        // not reused. If it is not an object, this lookup throws
                                        // as well and the banner flag falls back to false.
                                        try {
                                            String api_remove_banner_ad = "removeBannerAd";
                                            // Only the presence of a non-null "removeBannerAd"
                                            // entry counts. Its value is never read, so even false
                                            // or 0 marks the banner as removed.
                                            if (!virtualCurrencyInfo.getJSONObject(
                                                    "boughtExpenditures")
                                                    .isNull(api_remove_banner_ad)) {
                                                ContextUtils.setBannerAdRemoved(
                                                        VirtualCurrencyInitService.this,
                                                        true
                                                );
                                            } else {
                                                ContextUtils.setBannerAdRemoved(
                                                        VirtualCurrencyInitService.this,
                                                        false
                                                );
                                            }
                                        } catch (Exception ignored) {
                                            ContextUtils.setBannerAdRemoved(
                                                    VirtualCurrencyInitService.this,
                                                    false
                                            );
                                        }
                                        // The theme is reset to the first entry of
                                        // AppUtils.themeKeys when "appTheme" is absent or lacks the
                                        // current theme key. If "appTheme" is not an object, the
                                        // exception is swallowed and the theme stays unchanged.
                                        try {
                                            String api_app_theme = "appTheme";
                                            if (!virtualCurrencyInfo.getJSONObject(
                                                    "boughtExpenditures")
                                                    .isNull(api_app_theme)) {
                                                JSONObject appTheme = virtualCurrencyInfo
                                                        .getJSONObject(
                                                                "boughtExpenditures"
                                                        ).getJSONObject(api_app_theme);
                                                // Fall back to the default theme if the current one was not bought
                                                if (appTheme.isNull(
                                                        SettingsCache.getString(VirtualCurrencyInitService.this, "apptabtheme", "appThemeDefault"))) {
                                                    // The theme stored under "apptabtheme" is checked as
                                                    // a key inside "appTheme". For example, with a
                                                    // stored theme "dark" and "appTheme" equal to
                                                    // {"light":1}, the lookup is null and the theme is
                                                    // replaced by themeKeys[0]. When nothing is stored
                                                    // yet, "appThemeDefault" is the key checked.
                                                    SettingsCache.putString(
                                                            VirtualCurrencyInitService.this, "apptabtheme",
                                                            AppUtils.themeKeys[0]
                                                    );
                                                }
                                            } else {
                                                SettingsCache.putString(
                                                        VirtualCurrencyInitService.this, "apptabtheme",
                                                        AppUtils.themeKeys[0]
                                                );
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    } else {
                                        // When no bought items are reported, both derived settings
                                        // are reset, so an earlier banner removal does not carry
                                        // over.
                                        ContextUtils.setBoughtExpenditures(
                                                VirtualCurrencyInitService.this,
                                                "{}"
                                        );
                                        ContextUtils.setBannerAdRemoved(
                                                VirtualCurrencyInitService.this,
                                                false
                                        );
                                    }
                                    if (!virtualCurrencyInfo.isNull("spamWarn")) {
                                        // spamWarn and iapItems are static fields on
                                        // AchievementStore. They live only in the process memory
                                        // and are not written to storage like the values above.
                                        AchievementStore.spamWarn =
                                                virtualCurrencyInfo.getBoolean("spamWarn");
                                    } else {
                                        AchievementStore.spamWarn = false;
                                    }
                                    // iapItems starts as an empty object. A missing or non-object
                                    // "iapItems" therefore still replaces the previous static
                                    // value with {}, rather than leaving it in place.
                                    JSONObject iapItems = new JSONObject();
                                    if (!virtualCurrencyInfo.isNull("iapItems")) {
                                        try {
                                            iapItems = virtualCurrencyInfo.getJSONObject(
                                                    "iapItems"
                                            );
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    AchievementStore.iapItems = iapItems;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // This runs after any parse outcome, including swallowed exceptions and a
                    // disabled feature, so listeners cannot tell a refreshed state from one that
                    // did not change.
                    applyState(true);
                }

                @Override
                public final void onFailure(Call call, IOException throwable) {
                    throwable.toString();
                    // A network failure broadcasts success=false. No stored setting is touched, so
                    // the previous values remain.
                    applyState(false);
                }
            });
        }
        // The service is not meant to be recreated on its own if its process is killed. A new
        // fetch needs a new start call.
        return START_NOT_STICKY;
    }

    /**
     * This is called from the main thread when the intent is null and from the OkHttp callback
     * thread otherwise. Listeners read the "success" boolean extra. stopSelf comes after the
     * broadcast, so the result is sent before the service ends.
     */
    public void applyState(boolean result) {
        Intent intent = new Intent();
        intent.setAction("updateVirtualCurrency");
        intent.putExtra("success", result);
        sendBroadcast(intent);
        stopSelf();
    }
}
