// Replacement for media3's DefaultMediaSourceFactory: hands on to ExoPlayer 2.19.1's factory of
// the same name.
package androidx.media3.exoplayer.source;

import android.content.Context;

public final class DefaultMediaSourceFactory implements MediaSource.Factory {
    private final com.google.android.exoplayer2.source.DefaultMediaSourceFactory factory;

    public DefaultMediaSourceFactory(Context context) {
        factory = new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(context);
    }

    @Override
    public com.google.android.exoplayer2.source.MediaSource.Factory exoFactory() {
        return factory;
    }
}
