/*
 * Reads coin purchases from private shared preferences and holds the server's coin configuration
 * in a static field shared by all callers.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Coin ("virtual currency") state kept in the VIRTUAL_CURRENCY_SETTING preferences: what the user
 * has bought with coins, per kind (e.g. "appTheme" -> theme id -> details).
 */
public final class VirtualCurrency {
    /**
     * Name of the preferences file, which getPurchasedJson opens in private mode.
     */
    public static final String PREFS = "VIRTUAL_CURRENCY_SETTING";
    /** Preference key of the purchases, as the server's "boughtExpenditures" stores them. */
    public static final String KEY_BOUGHT = "boughtExpenditures";

    /** Server configuration of the coin features; empty until loaded. */
    public static JSONObject config = new JSONObject();

    private VirtualCurrency() {
    }

    /** The purchases as a JSON object string, "{}" when none are stored. */
    public static String getPurchasedJson(Context context) {
        // The "{}" default lets callers always parse the result as a JSONObject, even on a fresh
        // install.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BOUGHT, "{}");
    }
}
