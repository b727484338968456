/*
 * Static one-line wrappers that forward to platform builders for notifications, jobs, display
 * corners, media capabilities and media metrics events. Each either creates a builder or sets one
 * value on a builder it is given; the capability methods return the builder so calls can be
 * chained, while the other setters return nothing. None of them checks the SDK level, so callers
 * must reach them only on platforms that provide these APIs.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.ApplicationMediaCapabilities;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.Display;
import android.view.RoundedCorner;

public abstract class MediaBuilderFactory {
    public static RoundedCorner getRoundedCorner(int position, Display display) {
        // Returns whatever the display reports for that corner position.
        return display.getRoundedCorner(position);
    }

    public static void setDefaultNotificationTokenInternal(Notification.Action.Builder builder, boolean val) {
        builder.setAuthenticationRequired(val);
    }

    public static void setForegroundServiceBehavior(Notification.Builder builder, int behavior) {
        builder.setForegroundServiceBehavior(behavior);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        // Always passes true; nothing here clears the flag again.
        builder.setExpedited(true);
    }

    public static ApplicationMediaCapabilities.Builder newCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    public static ApplicationMediaCapabilities.Builder setAppCompatDelegate(ApplicationMediaCapabilities.Builder builder) {
        // Adds the Dolby Vision HDR type; the next three methods add HLG, HDR10 and HDR10+ in the
        // same way.
        return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
    }

    public static ApplicationMediaCapabilities.Builder setJobServiceResponseSuccess(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }

    public static ApplicationMediaCapabilities.Builder setJobServiceResponseFailure(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }

    public static ApplicationMediaCapabilities.Builder addSupportedHdrType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }

    public static ApplicationMediaCapabilities.Builder addHevcVideoMimeType(ApplicationMediaCapabilities.Builder builder) {
        // Declares HEVC video as supported, independent of the HDR types added above.
        return builder.addSupportedVideoMimeType("video/hevc");
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder setJobServiceInvoker() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder setUnsubscribeHandler() {
        return new PlaybackMetrics.Builder();
    }

    public static TrackChangeEvent.Builder addSupportedVideoMimeType(int trackType) {
        // trackType is fixed when the TrackChangeEvent builder is created.
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void setJobServiceResponseInvoker(PlaybackMetrics.Builder builder, int v) {
        // Sets the playback type; the next method sets the stream type and the one after it the
        // media duration in milliseconds.
        builder.setPlaybackType(v);
    }

    public static void setPlaybackMetricsPlaybackType(PlaybackMetrics.Builder builder, int v) {
        builder.setStreamType(v);
    }

    public static void setPlaybackMetricsStreamType(PlaybackMetrics.Builder builder, long v) {
        builder.setMediaDurationMillis(v);
    }

    public static void setElementsReportingNeeded(TrackChangeEvent.Builder builder) {
        // 0 is TrackChangeEvent.TRACK_STATE_OFF; MediaEventBuilders.setConfigure sets the opposite
        // state.
        builder.setTrackState(0);
    }

    public static void setChipCloseIconTintList(TrackChangeEvent.Builder builder, float v) {
        // Sets the video frame rate; the following methods set the audio sample rate, then the
        // language and the language region.
        builder.setVideoFrameRate(v);
    }

    public static void setChipCloseIconTintMode(TrackChangeEvent.Builder builder, int v) {
        builder.setAudioSampleRate(v);
    }

    public static void setRippleColor(TrackChangeEvent.Builder builder, String s) {
        builder.setLanguage(s);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String s) {
        builder.setLanguageRegion(s);
    }

}
