/*
 * Sets up process-wide state when the app starts: multidex, the Facebook SDK and event logging,
 * Flurry, and a shared crash-reporting client configured from manifest metadata. It also builds a
 * URL-encoded language tag and ensures a persistent unique id and a group id exist in
 * SettingsCache. Those three values feed the reporting user and the static URL and query strings
 * on HttpClient2. The flag initialized becomes true only after the client, its user and the ANR
 * plugin are in place.
 */
package lanmevia.mb32;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import unnamed.AdRequestBase;
import unnamed.AnrReporter;
import unnamed.AppHandler;
import unnamed.CallbackRegistry;
import unnamed.ChannelSymbols;
import unnamed.Client;
import unnamed.CrashReporter;
import unnamed.HttpClient2;
import unnamed.MessageHelper;
import unnamed.Preconditions2;
import unnamed.SessionStore;
import unnamed.SettingsCache;
import unnamed.SharedHelper;
import unnamed.User;

public class MyApplication extends Application {
    public static boolean initialized;
    public static MyApplication instance;
    public static IBinder binder;

    public View view = null;
    public Toast toast = null;
    public String message = "";
    public String title = "";
    public int daysSinceFirstLaunch = 0;
    public boolean isFirstDay = true;

    public static AppHandler tracker;
    public static boolean enabled;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate runs.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lmbinc12/mb32/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        instance = this;
        initialized = false;

        // Facebook
        FacebookSdk.setApplicationId(getResources().getString(R.string.app_id));
        // The application id from resources is set before sdkInitialize so initialization uses it.
        FacebookSdk.setLegacyTokenUpgradeSupported(true);
        FacebookSdk.sdkInitialize(getApplicationContext());
        try {
            // A failure here is recorded and startup continues.
            AppEventsLogger.activateApp(this);
        } catch (Exception ex) {
            CrashReporter.getInstance().recordException(ex);
        }

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");

        tracker = new AppHandler(1);

        enabled = ChannelSymbols.isEnabled(MyApplication.this);

        // For example "en" plus country code "US" gives "en-US". If encoding throws, the unencoded
        // tag is kept.
        String language = Locale.getDefault().getLanguage() + "-" + unnamed.AppUtils.getCountryCode(this);
        try {
            language = URLEncoder.encode(language, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // keep the unencoded locale
        }

        SettingsCache.putString(this, "locale", language);

        String uuid = SettingsCache.getUniqueUuid(this);

        // An empty stored id is replaced by a random UUID, a dash and the current time in
        // milliseconds, then saved.
        if (uuid.equals("")) {
            long timeStampMills = Calendar.getInstance().getTimeInMillis();
            String rndUuid = UUID.randomUUID().toString().replaceAll(" ", "");
            uuid = rndUuid + "-" + timeStampMills;
            SettingsCache.putString(this, "uniqueuuidv2", uuid);
        }

        String localGroupId = SettingsCache.getString(this, "localgroupid", "");

        // Any stored value containing the prefix is kept. Otherwise the letter 65 + nextInt(8) is
        // one of 'A' to 'H'; for example 2 gives 'C'.
        if (!localGroupId.contains("20180104group")) {
            char alphabet = (char) ((new Random().nextInt(8)) + 65);
            localGroupId = "20180104group" + alphabet;
            SettingsCache.putString(this, "localgroupid", localGroupId);
        }

        SharedHelper config;

        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Preconditions2.checkNotNullValue(applicationInfo, "packageManager.getApplic…ageManager.GET_META_DATA)");

            Bundle metaData = applicationInfo.metaData;
            config = AdRequestBase.loadConfig(metaData);

        } catch (Exception ex) {
            // Any failure reading the manifest metadata aborts onCreate with this exception.
            throw new IllegalStateException("Bugsnag is unable to read config from manifest.", ex);
        }

        // Only the first start creates the shared client
        synchronized (Preconditions2.lock) {
            if (Preconditions2.client == null) {
                Preconditions2.client = new Client(this, config);
            } else {
                Preconditions2.getClient().logger.warn("Multiple Bugsnag.start calls detected. Ignoring.");
            }
        }

        Client client = Preconditions2.getClient();
        // These getClass calls throw NullPointerException if the value is null.
        client.getClass();

        User user = new User(uuid, null, null);

        SessionStore sessionStore = client.sessionStore;
        sessionStore.getClass();
        sessionStore.user = user;

        sessionStore.update();

        AnrReporter plugin = new AnrReporter(this);

        CallbackRegistry callbacks = Preconditions2.getClient().callbacks;
        callbacks.getClass();

        // refresh runs only when add reports that the plugin collection changed.
        if (callbacks.plugins.add(plugin)) {
            callbacks.owner.refresh();
        }

        initialized = true;

        HttpClient2.localeBaseUrl = MessageHelper.appendThreeStrings(new StringBuilder(), HttpClient2.baseUrl, language, "/");
        // The uuid and group id go into both query strings as they are.
        HttpClient2.uuidQuery = String.format("?uuid=%1$s&localGroupId=%2$s", uuid, localGroupId);
        HttpClient2.appQuery = String.format("appVer=%1$s&appId=%2$s&locale=%3$s&uuid=%4$s&localGroupId=%5$s",
                20137, "lanmevia.mb32b", language, uuid, localGroupId);
    }
}
