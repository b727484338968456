// Replacement for media3's CompositeMediaSource (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.source;

import androidx.media3.common.Timeline;

/** A source made of child sources. */
public abstract class CompositeMediaSource {
    /** Told when a child's timeline changes; nothing is composed here. */
    public void g0(Object id, MediaSource source, Timeline timeline) {
    }
}
