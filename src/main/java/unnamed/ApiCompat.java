package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import java.nio.ByteBuffer;

/**
 * Static wrappers, each making one platform call with arguments passed through unchecked.
 */
public abstract class ApiCompat {

    public static int writeBuffer(AudioTrack audioTrack, ByteBuffer buffer, int writeSize, long presentationTimeUs) {
        // Returns the platform result: bytes written, or a negative error code.
        return audioTrack.write(buffer, writeSize, 1, presentationTimeUs);
    }

    public static PlaybackParams createPlaybackParams() {
        return new PlaybackParams();
    }

    public static Object getNotificationService(CastRemoteDisplayLocalService service) {
        return service.getSystemService(NotificationManager.class);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Request code 2 is fixed, and the result reaches the activity's permission callback with
        // that code.
        activity.requestPermissions(permissions, 2);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirection) {
        builder.setTextDirection(textDirection);
    }

    public static AudioDeviceInfo[] getAudioDevices(AudioManager audioManager) {
        return audioManager.getDevices(2);
    }

    public static PlaybackParams setAudioFallbackMode(PlaybackParams playbackParams) {
        // Returns the same params object, so calls can be chained.
        return playbackParams.setAudioFallbackMode(2);
    }
}
