/*
 * Caller registered for a child MediaSource that tags callbacks with a fixed id: each R call
 * passes that id, the source and the new timeline on to the owning CompositeMediaSource's g0.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class SourceTimelineListener implements MediaSource.MediaSourceCaller {

    public final CompositeMediaSource owner;
    public final Object id;

    public SourceTimelineListener(CompositeMediaSource compositeMediaSource, Object object) {
        this.owner = compositeMediaSource;
        this.id = object;
    }

    @Override
    public final void R(MediaSource mediaSource, Timeline timeline) {
        CompositeMediaSource cms = this.owner;
        cms.g0(this.id, mediaSource, timeline);
    }
}
