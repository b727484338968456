/*
 * Runs once per process start to set up shared state: a service is set up with two handlers and an
 * option, the analytics agent starts, and a URL-encoded language-region code, a lasting device id
 * and a lasting group id are read from preferences or created. The three values go into static
 * fields and SessionInfo so other code can read them without a Context.
 */
package lanmevia.mb32b;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

import lanmevia.mb32b.utils.MixerBoxUtils;

import unnamed.AppPreferences;
import unnamed.BaseContextInstaller;
import unnamed.FirstHandler;
import unnamed.SecondHandler;
import unnamed.ServiceSetup;
import unnamed.SessionInfo;

public class MyApplication extends Application {
    public static Context appContext;
    /**
     * False from the start of onCreate until the device and group ids are settled; it turns true
     * before SessionInfo is filled.
     */
    public static boolean initialized;
    public static String groupId;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        initialized = false;

        ServiceSetup.Builder builder = ServiceSetup.newBuilder(this);
        builder.firstHandler = new FirstHandler();
        builder.secondHandler = new SecondHandler();
        builder.option = ServiceSetup.Option.SELECTED;

        // Runs only after both handlers and the option are set on the builder.
        ServiceSetup.init(builder);

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "FLURRY_API_KEY");

        // For example, language "en" and region "US" give "en-US".
        String localeCode = Locale.getDefault().getLanguage() + "-" +
                MixerBoxUtils.getRegion(MyApplication.this);
        // If encoding throws, the unencoded code is kept.
        try {
            localeCode = URLEncoder.encode(localeCode, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        AppPreferences.setLocaleCode(MyApplication.this, localeCode);

        String did = AppPreferences.getDeviceId(MyApplication.this);
        // An empty value means no id is stored, so one is generated and saved for later launches
        // to reuse.
        if (did.equals("")) {
            did = MixerBoxUtils.generateId();
            AppPreferences.setDeviceId(MyApplication.this, did);
        }

        // Assign a random group letter (A-H) when no group has been stored yet
        String gid = AppPreferences.getGroupId(MyApplication.this);
        // Any stored value without this prefix, including an empty one, is replaced, so a saved
        // group stays the same across launches.
        if(!gid.contains("20161229group")){
            // nextInt(8) gives 0 to 7, so the letter is 'A' to 'H'; for example, 3 gives 'D'.
            char swither = (char) (new Random().nextInt(8) + 'A');
            gid = "20161229group" + String.valueOf(swither);
            AppPreferences.setGroupId(this, gid);
        }

        groupId = gid;

        initialized = true;

        SessionInfo.setLocaleCode(localeCode);
        SessionInfo.setDeviceId(did);
        SessionInfo.setGroupId(gid);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super has attached the base context.
        BaseContextInstaller.install(this);
    }
}
