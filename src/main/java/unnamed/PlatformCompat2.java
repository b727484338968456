/*
 * One-line static wrappers around framework calls that build or configure notifications, audio
 * tracks, alarms, sets and media descriptions.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.net.Uri;
import android.util.ArraySet;

public abstract class PlatformCompat2 {
    public static Notification.Action.Builder createAction(Icon icon, CharSequence title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder setTransferModeStream(AudioTrack.Builder format) {
        // 1 is AudioTrack.MODE_STREAM, so audio is written to the track while it plays rather than
        // loaded all at once.
        return format.setTransferMode(1);
    }

    public static ArraySet newArraySet() {
        return new ArraySet();
    }

    public static void scheduleExactAlarm(AlarmManager alarmManager, long triggerTime, PendingIntent operation) {
        // Type 0 is AlarmManager.RTC_WAKEUP, so triggerTime is wall-clock milliseconds, and the
        // alarm fires even in idle mode.
        alarmManager.setExactAndAllowWhileIdle(0, triggerTime, operation);
    }

    public static void setPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo preferredDevice) {
        audioTrack.setPreferredDevice(preferredDevice);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
