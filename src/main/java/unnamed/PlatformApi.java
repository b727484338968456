/*
 * Static wrappers around single Android framework calls for audio focus requests, in-memory dex
 * loading, notification channels, receiver registration, configuration color mode and abandoning
 * audio focus. Each method passes its arguments straight to the framework and adds no state.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class PlatformApi {
    /**
     * The new builder starts from the given request's settings, so a caller can change a few
     * fields and build a modified copy.
     */
    public static AudioFocusRequest.Builder copyFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static AudioFocusRequest.Builder createFocusRequestBuilder(int gain) {
        return new AudioFocusRequest.Builder(gain);
    }

    /**
     * Classes are defined from the dex bytes in src, and class lookups are delegated to parent
     * first.
     */
    public static InMemoryDexClassLoader createInMemoryClassLoader(ByteBuffer src, ClassLoader parent) {
        return new InMemoryDexClassLoader(src, parent);
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createCastChannel(String name) {
        return new NotificationChannel("cast_remote_display_local_service", name, 2);
    }

    /**
     * Looks up the same id that createAvailabilityChannel uses, so it finds that channel once it
     * has been registered with the manager.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * These three methods have empty bodies, so calling them has no effect.
     */
    public static void doNothing() {
    }

    public static void skip() {
    }

    public static void ignore() {
    }

    /**
     * Both registration helpers pass the flags value 4 to the three-argument registerReceiver
     * overload.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static void registerServiceReceiver(CastRemoteDisplayLocalService service, BroadcastReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void setColorMode(Configuration config, int mode) {
        config.colorMode = mode;
    }

    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
        audioManager.abandonAudioFocusRequest(focusRequest);
    }
}
