/*
 * Static wrappers that create PlaybackStateEvent and ContentInfo builders, and set single fields
 * on TrackChangeEvent and ContentInfo builders.
 */
package unnamed;

import android.content.ClipData;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class MediaEventBuilders {
    public static void setPlaybackType(TrackChangeEvent.Builder builder, int bitrate) {
        // Sets the bitrate; the next three methods set the sample MIME type, the width and the
        // codec name.
        builder.setBitrate(bitrate);
    }

    public static void setMagicWordTokenReplacementEnabled(TrackChangeEvent.Builder builder, String sampleMimeType) {
        builder.setSampleMimeType(sampleMimeType);
    }

    public static void setMeasurementEnabled(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void setAdRevenueEnabled(TrackChangeEvent.Builder builder, String codec) {
        builder.setCodecName(codec);
    }

    public static PlaybackStateEvent.Builder setStreamType() {
        return new PlaybackStateEvent.Builder();
    }

    public static ContentInfo.Builder setContentType(ClipData clip, int source) {
        // The clip and source are required up front; flags, link URI and extras are added later
        // through the three setters at the end.
        return new ContentInfo.Builder(clip, source);
    }

    public static void setConfigure(TrackChangeEvent.Builder builder) {
        // 1 is TrackChangeEvent.TRACK_STATE_ON, the counterpart of the state 0 set by
        // MediaBuilderFactory.setElementsReportingNeeded.
        builder.setTrackState(1);
    }

    public static void setContextProviderCallback(TrackChangeEvent.Builder builder, int changeReason) {
        // changeReason takes one of the TrackChangeEvent change-reason constants.
        builder.setTrackChangeReason(changeReason);
    }

    public static void setTokenReplaceCallback(TrackChangeEvent.Builder builder, String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }

    public static void setCreateFileCallback(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setUnsubscribeReleaseEarlyEnabled(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setCreateAlertDialogDelegate(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

}
