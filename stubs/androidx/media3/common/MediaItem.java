// Replacement for media3's MediaItem: what to play. The program's dispatch classes only name the
// empty item and the creators that read an item and its live settings from a bundle; nothing
// reads what an item holds, so it holds nothing.
package androidx.media3.common;

import android.os.Bundle;

public final class MediaItem implements Bundleable {
    /** The empty item: nothing to play. */
    public static final MediaItem i = new MediaItem();

    /** Reads an item from a bundle. */
    public static final Bundleable.Creator p = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            // Ignores the bundle and holds nothing, unlike media3, which reads the item's id and
            // settings.
            return new MediaItem();
        }
    };

    private MediaItem() {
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
