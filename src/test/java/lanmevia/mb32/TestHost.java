/*
 * Static helpers that put each Robolectric test into the state of a freshly started device.
 * newDevice resets the program's static preferences, database, Android id, process name and
 * startup providers. startServer routes every HTTP call through a local MockWebServer.
 * launchMainPage combines newDevice with a launch that skips onboarding. The tests call
 * startServer after newDevice or launchMainPage, and the server belongs to the caller.
 */
package lanmevia.mb32;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import java.io.IOException;

import mockwebserver3.MockWebServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DatabaseHelper;
import unnamed.HttpClient2;
import unnamed.SettingsCache;

/**
 * What the tests share: the device's part that Robolectric leaves out (an Android id), a local
 * server behind the program's base-address setting, and the way the launcher hands on to MainPage.
 */
public final class TestHost {
    /**
     * Only static members, so no instance is made.
     */
    private TestHost() {
    }

    /**
     * A fresh device for each test: Robolectric clears the preferences and files between tests,
     * but the program keeps its SharedPreferences and database in static fields, which would still
     * hold the last test's; and a device has an id, where Robolectric's settings start without one.
     */
    public static void newDevice() {
        SettingsCache.prefs = null;
        SettingsCache.prefsEditor = null;
        // The in-memory cache is emptied too, so values read in an earlier test are not served
        // from memory.
        SettingsCache.cache.clear();
        // Likewise its one open database: closed, the next use opens this test's.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).database.close();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test0000000001");
        // A device names the app's process after its package; Robolectric leaves that unset, and
        // WorkManager then runs nothing in what it takes for another process.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName =
                RuntimeEnvironment.getApplication().getPackageName();
        // The process start runs the manifest's startup provider (OneSignal, WorkManager), which
        // Robolectric leaves out; what an earlier test's start set up holds that test's app.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // WorkManagerImpl.getInstance returns a delegate if one is set, so that delegate is
        // cleared along with the default instance.
        WorkManagerImpl.setDelegate(null);
        // Order matters here: the statics are cleared first, so the provider builds AppInitializer
        // and WorkManager for this test's application instead of finding the earlier ones.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /**
     * Starts a local server and points the setting "serverurl" (and the base address read from it)
     * at it. Requests to the fixed addresses the code names (its config files) reach it too, so no
     * test talks to a real host.
     */
    public static MockWebServer startServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        String base = server.url("/").toString();
        SettingsCache.putString(RuntimeEnvironment.getApplication(), "serverurl", base);
        // The base address already taken from the setting lives in its own static field, so it is
        // overwritten here as well as in the setting.
        HttpClient2.baseUrl = base;
        Application app = RuntimeEnvironment.getApplication();
        HttpClient2.client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The client outlives the test; a later test's calls (another application) fail.
            if (RuntimeEnvironment.getApplication() != app) {
                throw new IOException("no server in this test");
            }
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(request.url().newBuilder().scheme("http")
                    .host(server.getHostName()).port(server.getPort()).build()).build());
        }).build();
        // The server is not shut down here; the caller owns it.
        return server;
    }

    /** The launcher on a later start (onboarding done), followed to the activity it starts. */
    public static ActivityController<MainPage> launchMainPage() {
        newDevice();
        // Marking onboarding as done makes the launcher move on as it does on a later start.
        SettingsCache.setInitialized(RuntimeEnvironment.getApplication(), true);
        Activity launcher = Robolectric.buildActivity(MixerBox.class).setup().get();
        // This lets the launcher's posted work run so its next activity has been started before it
        // is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        // MainPage is built from the launcher's intent, so it gets that intent's extras. The
        // returned controller lets tests deliver newIntent later.
        ActivityController<MainPage> controller = Robolectric.buildActivity(MainPage.class, next).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
