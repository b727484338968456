/*
 * Handles the reply to a virtual-currency info request for a VirtualCurrencyWorker. It copies the
 * returned settings into shared preferences and static stores, then finishes the worker. A failure
 * reports through the parent and finishes the work with false. A reply finishes it with true even
 * when parsing fails, since every parse exception is swallowed before the final call. While
 * enabled is true, each section present is stored, and every missing one except deposit is reset
 * to an empty object or false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import lanmevia.mb32.worker.VirtualCurrencyWorker;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class VirtualCurrencyCallback extends ApiCallback {
    public final VirtualCurrencyWorker worker;

    public VirtualCurrencyCallback(VirtualCurrencyWorker worker) {
        super(null);
        this.worker = worker;
    }

    @Override
    public final void reportFailure(String contextName, Response response, Throwable throwable) {
        super.reportFailure(contextName, response, throwable);

        VirtualCurrencyWorker worker = this.worker;
        VirtualCurrencyWorker.finishWork(worker, false);
    }

    @Override
    public final void handleTraceResponse(String response, Response response2, Request request) {
        super.handleTraceResponse(response, response2, request);

        VirtualCurrencyWorker worker1 = this.worker;
        // A null body skips parsing and still finishes the work as successful.
        if (response != null) {
            JSONObject info;
            try {
                info = new JSONObject(response).getJSONObject("getVirtualCurrencyInfo");
                // isNull is also true for a missing key. So a reply without enabled finishes the
                // work and returns here, the only path that skips the final call.
                if (info.isNull("enabled")) {
                    VirtualCurrencyWorker.finishWork(this.worker, true);
                    return;
                }
                boolean enabled = info.getBoolean("enabled");
                // enabled is stored even when false, but the sections below are written only when
                // it is true. Mode 0 is a private preferences file.
                SharedPreferences.Editor editor = worker1.context.getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).edit();
                editor.putBoolean("enabled", enabled);
                editor.commit();
                if (enabled) {
                    // A missing deposit leaves the stored value as it was.
                    if (!info.isNull("deposit")) {
                        Context context = worker1.context;
                        int deposit = info.getInt("deposit");
                        SharedPreferences.Editor editor2 = context.getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).edit();
                        editor2.putInt("deposit", deposit);
                        editor2.commit();
                    }
                    if (!info.isNull("promotions")) {
                        ContextUtils.setPromotions(worker1.context, info.getJSONObject("promotions").toString());
                    }
                    else {
                        ContextUtils.setPromotions(worker1.context, "{}");
                    }
                    if (!info.isNull("achievements")) {
                        JSONObject achievements = info.getJSONObject("achievements");
                        JSONObject previous = AchievementStore.achievements;
                        // New achievements replace the static store under the class lock. A
                        // missing section goes through setAchievements with an empty object
                        // instead.
                        synchronized (AchievementStore.class) {
                            AchievementStore.achievements = achievements;
                        }
                    }
                    else {
                        AchievementStore.setAchievements(new JSONObject("{}"));
                    }
                    if (!info.isNull("expenditures")) {
                        try {
                            ContextUtils.setExpenditures(worker1.context, info.getJSONObject("expenditures").toString());
                        }
                        catch (Exception ignore) {
                            ContextUtils.setExpenditures(worker1.context, "{}");
                        }
                    }
                    else {
                        ContextUtils.setExpenditures(worker1.context, "{}");
                    }
                    if (!info.isNull("boughtExpenditures")) {
                        try {
                            ContextUtils.setBoughtExpenditures(worker1.context, info.getJSONObject("boughtExpenditures").toString());
                        }
                        catch (Exception ignore) {
                            ContextUtils.setBoughtExpenditures(worker1.context, "{}");
                        }
                        try {
                            // Banner ad removal is set only when boughtExpenditures holds a
                            // non-null removeBannerAd entry; any error sets it to false.
                            if (!info.getJSONObject("boughtExpenditures").isNull("removeBannerAd")) {
                                ContextUtils.setBannerAdRemoved(worker1.context, true);
                            }
                            else {
                                ContextUtils.setBannerAdRemoved(worker1.context, false);
                            }
                        }
                        catch (Exception ignore) {
                            ContextUtils.setBannerAdRemoved(worker1.context, false);
                        }
                        try {
                            if (!info.getJSONObject("boughtExpenditures").isNull("appTheme")) {
                                String[] themeKeys = unnamed.AppUtils.themeKeys;
                                // The current theme, read with appThemeDefault as fallback, is
                                // kept only if it is a non-null key of the bought appTheme object.
                                // Otherwise, and also when no appTheme was bought, it is reset to
                                // themeKeys[0].
                                if (info.getJSONObject("boughtExpenditures").getJSONObject("appTheme").isNull(SettingsCache.getString(worker1.context, "apptabtheme", "appThemeDefault"))) {
                                    SettingsCache.putString(worker1.context, "apptabtheme", themeKeys[0]);
                                }
                            }
                            else {
                                String[] themeKeys = unnamed.AppUtils.themeKeys;
                                SettingsCache.putString(worker1.context, "apptabtheme", themeKeys[0]);
                            }
                        }
                        catch (Exception ignore) {
                        }
                    }
                    else {
                        ContextUtils.setBoughtExpenditures(worker1.context, "{}");
                        ContextUtils.setBannerAdRemoved(worker1.context, false);
                    }
                    try {
                        if (!info.isNull("spamWarn")) {
                            // spamWarn becomes false when absent. A value that isn't a boolean
                            // throws and leaves the previous setting unchanged.
                            AchievementStore.spamWarn = info.getBoolean("spamWarn");
                        }
                        else {
                            AchievementStore.spamWarn = false;
                        }
                    }
                    catch (Exception ignore) {
                    }
                }
            }
            catch (Exception ignore) {
            }
        }
        // Reached after any swallowed parse error, so the worker finishes as successful unless the
        // missing-enabled path returned earlier.
        VirtualCurrencyWorker.finishWork(this.worker, true);
    }
}
