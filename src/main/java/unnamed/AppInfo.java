/*
 * Collects app and device identity into a map: platform name, SDK level, package name, Android id,
 * language, locale, country, version name and code, a fixed library number, manufacturer and
 * model. Both version values come from the package manager. When the package can't be found, the
 * version name becomes an empty string and the version code falls back to -1. getVersionCode also
 * works alone with any caller-chosen fallback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public abstract class AppInfo {
    public static String cachedAppId;
    public static boolean initialized;
    public static ArrayList pendingRequests = new ArrayList<>();

    public static HashMap buildPlatformInfo(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        String rawVersionName;
        try {
            rawVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Preconditions2.checkNotNullExpressionValue(rawVersionName, "{\n            context.pa\u2026 0).versionName\n        }");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string lets the map still be built after a failed lookup.
            rawVersionName = "";
        }
        HashMap dict = Maps.hashMapOf("platform", "android");
        dict.put("platformVersion", Build.VERSION.SDK_INT);
        String packageName = context.getPackageName();
        Preconditions2.checkNotNullExpressionValue(packageName, "context.packageName");
        dict.put("appId", packageName);
        dict.put("uuid", AppUtils.getAndroidId(context));
        String language = Locale.getDefault().getLanguage();
        Preconditions2.checkNotNullExpressionValue(language, "getDefault().language");
        dict.put("language", language);
        // Joins language and country with a hyphen, so "en" and "US" give "en-US", and an empty
        // country leaves "en-".
        dict.put("locale", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        dict.put("country", AppUtils.getCountryCode(context));
        dict.put("versionName", rawVersionName);
        // Stored as a string, unlike platformVersion, so a failed lookup yields "-1".
        dict.put("versionCode", String.valueOf(getVersionCode(-1, context)));
        dict.put("commonLibVersion", 11211);
        String manufacturer = Build.MANUFACTURER;
        Preconditions2.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        dict.put("manufacturer", manufacturer);
        String model = Build.MODEL;
        Preconditions2.checkNotNullExpressionValue(model, "MODEL");
        dict.put("model", model);
        return dict;
    }

    // Returns the app's version code, or def if the package info can't be read.
    public static int getVersionCode(int def, Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        int versionCode = def;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The cast narrows the long version code to an int, keeping only its low 32 bits.
                versionCode = (int) pInfo.getLongVersionCode();
            } else {
                versionCode = pInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
