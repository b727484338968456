/*
 * Builds a set of analytics user properties for the main page once the analytics service reports
 * it is ready, then records the current launch. The properties combine device locale and time zone
 * with login state, identifiers and launch history taken from the page and AppSettings.
 */
package lanmevia.mb32b;

import java.util.Locale;
import java.util.TimeZone;

import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.AppSettings;

final class AnalyticsSessionCallback implements Analytics.Callback {
    final MainPage page;

    AnalyticsSessionCallback(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onReady() {
        // The locale string is the device language, a hyphen, then the page's country code, for
        // example "en" plus "-" plus that code.
        String language = Locale.getDefault().getLanguage();
        StringBuilder builder = new StringBuilder();
        builder.append(language);
        builder.append("-");
        builder.append(MixerBoxUtils.getCountryCode(this.page));
        String locale = builder.toString();
        try {
            JSONObject properties = new JSONObject();
            properties.put("locale", locale);
            properties.put("language", language);
            properties.put("timezone", TimeZone.getDefault().getID());
            // getRawOffset is the zone's standard offset in milliseconds and does not include
            // daylight saving.
            properties.put("timezoneOffset", TimeZone.getDefault().getRawOffset());
            properties.put("isLogin", this.page.isLoggedIn);
            properties.put("uuid", this.page.deviceInfo);
            properties.put("groupId", this.page.deviceId);
            properties.put("appId", "lanmevia.mb32b");
            properties.put("firstLaunch", AppSettings.getFirstLaunch(this.page));
            properties.put("lastLaunch", AppSettings.getLastLaunch(this.page));
            Analytics.setUserProperties(properties);
        }
        catch(Exception e) {
        }

        // Sits outside the try, so the launch is recorded even when building or sending the
        // properties throws.
        AppSettings.recordLaunch(this.page);
    }
}
