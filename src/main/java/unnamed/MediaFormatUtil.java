/*
 * Static helpers over Android framework classes. Most read one MediaFormat key and return a
 * fallback when that key is absent. The rest wrap single framework calls for notifications, media
 * sessions and codec performance points.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.session.MediaSession;

public abstract class MediaFormatUtil {
    public static int getPcmEncoding(MediaFormat mediaFormat) {
        // Returns -1 when the key is absent, so a caller can tell a missing value from a real one.
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static int getRotationDegrees(MediaFormat mediaFormat) {
        // Rotation, encoder delay and padding default to 0, so a missing key reads as no rotation
        // or no trimming.
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static int getEncoderDelay(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static float getFrameRate(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("frame-rate", -1f);
    }

    public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    /**
     * Works for any key; because it returns 0 when the key is missing, a stored 0 and an absent
     * key look the same.
     */
    public static int getIntegerOrDefault(MediaFormat mediaFormat, String str) {
        return mediaFormat.getInteger(str, 0);
    }

    public static long getSubsampleOffsetUs(MediaFormat mediaFormat) {
        // Returns Long.MAX_VALUE when the key is absent.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    /**
     * Arguments go straight to the PerformancePoint constructor in order: width, height, frame
     * rate.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static MediaSession createCastMediaSession(Context context) {
        return new MediaSession(context, "CastMediaSession", null);
    }

    public static void doNothing() {
    }

    public static void setContextual(Notification.Action.Builder builder, boolean z) {
        builder.setContextual(z);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean z) {
        builder.setAllowSystemGeneratedContextualActions(z);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Names the Google Play services package as the delegate allowed to post notifications for
        // this app.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        // Defaults to 1, a square pixel, when no ratio is stored.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static int getChannelCount(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }

    public static int getHeight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }
}
