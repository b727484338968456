/*
 * Gathers the coin features behind static methods. Each server request is buildUrl plus the access
 * token and encoded query parameters, handed to HttpClient2 with a callback that handles the
 * answer. The ad-free state lives in stored preferences: refreshBalance refetches everything
 * through a service, while refreshPremium recomputes from what is already stored and sends no
 * request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The coin ("virtual currency") features: the server's achievements, the user's coin balance and
 * purchases (kept in the VIRTUAL_CURRENCY_SETTING preferences by VirtualCurrencyInitService) and
 * the requests that trigger achievements, spend coins and redeem codes. The ad-free state is a
 * purchase the server confirmed ("removeBannerAd" among the bought expenditures); nothing else
 * grants it.
 */
public final class AchievementStore {
    /** The server's achievements (getVirtualCurrencyInfo), swapped in under the class lock. */
    public static JSONObject achievements = new JSONObject();
    /** The server asks to warn the user that coins gained by abuse are taken back. */
    public static boolean spamWarn;
    /** The in-app purchase items the server offers (getVirtualCurrencyInfo "iapItems"). */
    public static JSONObject iapItems = new JSONObject();

    private AchievementStore() {
    }

    /**
     * Replaces the whole object under the class lock; nothing in this class edits it in place.
     */
    public static synchronized void setAchievements(JSONObject value) {
        achievements = value;
    }

    /**
     * Starts with & so it can follow buildUrl's result directly, as every request in this class
     * does.
     */
    private static String token(Context context) {
        return "&accessToken=" + SettingsCache.getFacebookToken(context);
    }

    /** Whether the user has bought the removal of ads with coins (server answer, not expired). */
    public static boolean isPremium(Context context) {
        // A null context counts as not ad-free; only the stored flag is read, and a missing flag
        // reads false.
        return context != null && context.getSharedPreferences(VirtualCurrency.PREFS, Context.MODE_PRIVATE).getBoolean(ContextUtils.KEY_REMOVE_BANNER_AD, false);
    }

    /**
     * Both aliases give exactly isPremium's answer, so all three change together.
     */
    public static boolean isUnlocked(Context context) { return isPremium(context); }
    public static boolean isAdFree(Context context) { return isPremium(context); }

    /** The user's purchases ("appTheme", "removeBannerAd" ...) as a JSON object string. */
    public static String getConfigJson(Context context) {
        return VirtualCurrency.getPurchasedJson(context);
    }

    /**
     * Fetches balance, purchases and achievements again: the manifest's
     * lanmevia.mb32.virtualcurrency.VirtualCurrencyInitService stores them and broadcasts
     * "updateVirtualCurrency".
     */
    public static void refreshBalance(Context context) {
        // A null context is ignored without error; the service is named by string, so it must
        // match the manifest entry.
        if (context != null) {
            context.startService(new Intent().setClassName(context, "lanmevia.mb32.virtualcurrency.VirtualCurrencyInitService"));
        }
    }

    /**
     * The ad-free state again from the stored purchases, with no server fetch: it holds while a
     * bought removeBannerAd plan has not expired (expireTimestamp, in seconds).
     */
    public static void refreshPremium(Context context) {
        if (context == null) {
            return;
        }
        // Starts false so a failed parse or a missing purchase stores not-ad-free.
        boolean premium = false;
        try {
            // Throws when the stored text is not JSON or has no removeBannerAd object; the catch
            // then leaves premium false.
            JSONObject plans = new JSONObject(getConfigJson(context)).getJSONObject("removeBannerAd");
            for (Iterator<String> keys = plans.keys(); keys.hasNext(); ) {
                // Seconds become milliseconds before the compare, and |= makes one unexpired plan
                // enough: with now at 5000 ms, a plan with expireTimestamp 6 gives 6000 > 5000 and
                // sets premium; one with 4 gives 4000 and changes nothing.
                premium |= plans.getJSONObject(keys.next()).getLong("expireTimestamp") * 1000L > System.currentTimeMillis();
            }
        } catch (Exception e) {
            // No such purchase stored.
        }
        // Written even when false, so an expired or missing plan turns ads back on.
        ContextUtils.setBannerAdRemoved(context, premium);
    }

    /**
     * Tells the server that the user did action ("launch", "doSearch", "subPlaylist"...); the
     * server grants the achievement that action completes, if any (ActionResponseCallback 6 shows
     * the reward). Nothing is sent while coins are off.
     */
    public static void recordEvent(Context context, String action) {
        // context must not be null here; with no stored enabled flag the default false skips the
        // request.
        if (!context.getSharedPreferences(VirtualCurrency.PREFS, Context.MODE_PRIVATE).getBoolean("enabled", false)) {
            return;
        }
        // Uri.encode keeps an action containing spaces or & from breaking the query; action goes
        // to the callback twice, with 6 as its last argument.
        HttpClient2.get(HttpClient2.buildUrl("triggerAchievement") + token(context) + "&action=" + Uri.encode(action),
                new ActionResponseCallback(context, context, action, action, 6));
    }

    /** Spends coins on one item of a kind ("appTheme" + theme id, "removeBannerAd" + plan). */
    public static void consume(Context context, String kind, String id) {
        // kind goes out as the action parameter and id as the expenditure, both encoded; the
        // callback gets the same pair with 7.
        HttpClient2.get(HttpClient2.buildUrl("consumeVirtualCurrency") + token(context) + "&action=" + Uri.encode(kind)
                + "&expenditure=" + Uri.encode(id), new ActionResponseCallback(context, context, kind, id, 7));
    }

    /** Redeems a free-coins code (a link's token or a code the user typed); LoginCallback 1 answers. */
    public static void redeemCoins(Context context, String code) {
        // Encoded so a typed code with spaces or symbols stays one parameter.
        HttpClient2.get(HttpClient2.buildUrl("redeem") + token(context) + "&token=" + Uri.encode(code), new LoginCallback(context));
    }

    /** Loads the coin page (balance, achievements) into page. */
    public static void loadUserPage(VectorListFragment page, Context context) {
        HttpClient2.get(HttpClient2.buildUrl("getVirtualCurrencyUserPage") + token(context), new ResponseCallback(page, context));
    }

    /** A granted reward, e.g. "First search: +10 coins". */
    public static void showReward(int amount, Context context, String type, String title) {
        lanmevia.mb32.utils.AppUtils.showToast(context, title + ": +" + amount + " " + type, 1);
    }
}
