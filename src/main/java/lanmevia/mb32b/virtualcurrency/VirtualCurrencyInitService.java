package lanmevia.mb32b.virtualcurrency;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.Constants;
import unnamed.AchievementStore;
import unnamed.PurchaseStore;
import unnamed.HttpHeader;

/**
 * Started-only service that fetches the virtual-currency settings once, stores them locally, then
 * reports through an "updateVirtualCurrency" broadcast whose "success" extra is true when the
 * request got a response.
 */
public class VirtualCurrencyInitService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through startService.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // With a null intent no request is made and failure is reported straight away.
        if (intent == null) {
            broadcastResult(false);
        } else {
            ApiClient.request(ApiClient.getApiUrl(), new AsyncHttpResponseHandler() {
                @Override
                public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] response) {
                    if (response != null) {
                        try {
                            String res = new String(response);
                            // A missing "getVirtualCurrencyInfo" object throws here, so nothing is
                            // stored, yet success is still broadcast.
                            JSONObject virtualCurrencyInfo =
                                    new JSONObject(res).getJSONObject("getVirtualCurrencyInfo");
                            // A missing or null "enabled" skips all storage, leaving every
                            // previously saved value as it was.
                            if (!virtualCurrencyInfo.isNull("enabled")) {
                                boolean isEnabled = virtualCurrencyInfo.getBoolean(
                                        "enabled");
                                SharedPreferences.Editor editor = VirtualCurrencyInitService.this
                                        .getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).edit();
                                editor.putBoolean("enabled", isEnabled);
                                editor.commit();
                                // When disabled, only enabled=false is written; deposit,
                                // promotions and the other stores keep their earlier contents.
                                if (isEnabled) {
                                    if (!virtualCurrencyInfo.isNull(
                                            "deposit")) {
                                        int deposit = virtualCurrencyInfo.getInt(
                                                "deposit");
                                        // Same preferences file and mode as the "enabled" write,
                                        // but committed on its own, so "enabled" persists even if
                                        // this step fails.
                                        SharedPreferences.Editor depositEditor = VirtualCurrencyInitService.this
                                                .getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).edit();
                                        depositEditor.putInt("deposit", deposit);
                                        depositEditor.commit();
                                    }
                                    if (!virtualCurrencyInfo.isNull(
                                            "promotions")) {
                                        PurchaseStore.savePromotions(
                                                VirtualCurrencyInitService.this,
                                                virtualCurrencyInfo.getJSONObject(
                                                        "promotions"
                                                ).toString()
                                        );
                                    } else {
                                        // Writing an empty object when the key is absent replaces
                                        // promotions saved by an earlier fetch.
                                        PurchaseStore.savePromotions(
                                                VirtualCurrencyInitService.this,
                                                "{}"
                                        );
                                    }
                                    if (!virtualCurrencyInfo.isNull(
                                            "achievements")) {
                                        AchievementStore.saveAchievements(
                                                virtualCurrencyInfo.getJSONObject("achievements")
                                        );
                                    } else {
                                        AchievementStore.saveAchievements(
                                                new JSONObject("{}")
                                        );
                                    }
                                    if (!virtualCurrencyInfo.isNull(
                                            "expenditures")) {
                                        // getJSONObject throws when the value is not a JSON
                                        // object, for example an array or a string; that case also
                                        // stores an empty object.
                                        try {
                                            PurchaseStore.saveExpenditures(
                                                    VirtualCurrencyInitService.this,
                                                    virtualCurrencyInfo.getJSONObject(
                                                            "expenditures"
                                                    ).toString()
                                            );
                                        } catch (Exception ignored) {
                                            PurchaseStore.saveExpenditures(
                                                    VirtualCurrencyInitService.this,
                                                    "{}"
                                            );
                                        }
                                    } else {
                                        PurchaseStore.saveExpenditures(
                                                VirtualCurrencyInitService.this,
                                                "{}"
                                        );
                                    }
                                    if (!virtualCurrencyInfo.isNull(
                                            "boughtExpenditures")) {
                                        try {
                                            PurchaseStore.saveBoughtExpenditures(
                                                    VirtualCurrencyInitService.this,
                                                    virtualCurrencyInfo.getJSONObject(
                                                            "boughtExpenditures"
                                                    ).toString()
                                            );
                                        } catch (Exception ignored) {
                                            PurchaseStore.saveBoughtExpenditures(
                                                    VirtualCurrencyInitService.this,
                                                    "{}"
                                            );
                                        }
                                        // The banner-ad flag is true whenever "removeBannerAd" is
                                        // present and non-null, whatever its value. If
                                        // "boughtExpenditures" is not an object, getJSONObject
                                        // throws and the flag is stored as false.
                                        try {
                                            String api_remove_banner_ad = "removeBannerAd";
                                            if (!virtualCurrencyInfo.getJSONObject(
                                                    "boughtExpenditures")
                                                    .isNull(api_remove_banner_ad)) {
                                                PurchaseStore.saveRemoveBannerAd(
                                                        VirtualCurrencyInitService.this,
                                                        true
                                                );
                                            } else {
                                                PurchaseStore.saveRemoveBannerAd(
                                                        VirtualCurrencyInitService.this,
                                                        false
                                                );
                                            }
                                        } catch (Exception ignored) {
                                            PurchaseStore.saveRemoveBannerAd(
                                                    VirtualCurrencyInitService.this,
                                                    false
                                            );
                                        }
                                        // The theme is reset to the first entry of
                                        // Constants.THEMES when "appTheme" is absent or lacks the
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
                                                        AppSettings.getThemeKey(VirtualCurrencyInitService.this))) {
                                                    AppSettings.setAppTheme(
                                                            VirtualCurrencyInitService.this,
                                                            Constants.THEMES[0]
                                                    );
                                                }
                                            } else {
                                                AppSettings.setAppTheme(
                                                        VirtualCurrencyInitService.this,
                                                        Constants.THEMES[0]
                                                );
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    } else {
                                        // This branch clears the purchases and the banner-ad flag
                                        // but leaves the app theme untouched.
                                        PurchaseStore.saveBoughtExpenditures(
                                                VirtualCurrencyInitService.this,
                                                "{}"
                                        );
                                        PurchaseStore.saveRemoveBannerAd(
                                                VirtualCurrencyInitService.this,
                                                false
                                        );
                                    }
                                    // getBoolean throws on a non-boolean value, which escapes to
                                    // the outer catch, so iapItems below would not be saved.
                                    if (!virtualCurrencyInfo.isNull("spamWarn")) {
                                        AchievementStore.saveSpamWarn(
                                                virtualCurrencyInfo.getBoolean("spamWarn")
                                        );
                                    } else {
                                        AchievementStore.saveSpamWarn(false);
                                    }
                                    // Starts empty so a missing or non-object "iapItems" still
                                    // overwrites the stored items with an empty object.
                                    JSONObject iapItems = new JSONObject();
                                    if (!virtualCurrencyInfo.isNull("iapItems")) {
                                        try {
                                            iapItems = virtualCurrencyInfo.getJSONObject(
                                                    "iapItems"
                                            );
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    AchievementStore.saveIapItems(iapItems);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Reached even when the body is null or parsing threw part way, so success
                    // means only that a response arrived. Values stored before the throw stay
                    // committed and later ones keep their old values.
                    broadcastResult(true);
                }

                @Override
                public final void onFailure(int statusCode, HttpHeader[] headers, byte[] response,
                                      Throwable throwable) {
                    throwable.toString();
                    broadcastResult(false);
                }
            });
        }
        // The system does not recreate the service after killing it, so an interrupted fetch sends
        // no broadcast.
        return START_NOT_STICKY;
    }

    /**
     * Every path ends here, so the service stops itself after each single result.
     */
    private void broadcastResult(boolean result) {
        Intent intent = new Intent();
        intent.setAction("updateVirtualCurrency");
        intent.putExtra("success", result);
        sendBroadcast(intent);
        stopSelf();
    }
}
