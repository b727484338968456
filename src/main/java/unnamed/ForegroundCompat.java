/*
 * Puts the window player service in the foreground with a media-playback type.
 */
package unnamed;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import lanmevia.mb32.services.WindowPlayerService;

/**
 * Foreground start of the player service from Android 10, which must name the kind of
 * foreground work: media playback.
 */
public final class ForegroundCompat {
    private ForegroundCompat() {
    }

    public static void startForegroundCompat(WindowPlayerService service, Notification notification) {
        // This overload exists from API level 29 on, so callers must check the version before
        // calling.
        service.startForeground(12161, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
