// Replacement for media3's MediaItem: what to play. It carries an ExoPlayer 2.19.1 MediaItem,
// which the player built by androidx.media3.exoplayer.ExoPlayer.Builder plays.
package androidx.media3.common;

import android.os.Bundle;

public final class MediaItem implements Bundleable {
    /** The empty item: nothing to play. */
    public static final MediaItem i = new MediaItem(com.google.android.exoplayer2.MediaItem.EMPTY);

    /** Rebuilds an item from a bundle written by ExoPlayer's own MediaItem.toBundle. */
    public static final Bundleable.Creator p = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            return new MediaItem(com.google.android.exoplayer2.MediaItem.CREATOR.fromBundle(bundle));
        }
    };

    public final com.google.android.exoplayer2.MediaItem exoItem;

    private MediaItem(com.google.android.exoplayer2.MediaItem exoItem) {
        this.exoItem = exoItem;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(com.google.android.exoplayer2.MediaItem.fromUri(uri));
    }

    /** How a live stream is played. */
    public static final class LiveConfiguration implements Bundleable {
        public static final Bundleable.Creator n = new Bundleable.Creator() {
            @Override
            public Bundleable fromBundle(Bundle bundle) {
                return new LiveConfiguration();
            }
        };
    }
}
