// Replacement for media3's ExoPlayer: the player calls the program makes. Builder.build() gives
// a thin wrapper over an ExoPlayer 2.19.1 player (com.google.android.exoplayer2), which does the
// real playback.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;
import android.view.TextureView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;

public interface ExoPlayer extends Player {
    void addListener(Player.Listener listener);

    void setMediaItems(List<MediaItem> mediaItems);

    void setPlayWhenReady(boolean playWhenReady);

    void setVideoTextureView(TextureView textureView);

    void prepare();

    void play();

    void pause();

    void seekTo(long positionMs);

    long getCurrentPosition();

    void setVolume(float volume);

    float getVolume();

    void release();

    final class Builder {
        private final com.google.android.exoplayer2.ExoPlayer.Builder builder;

        public Builder(Context context) {
            builder = new com.google.android.exoplayer2.ExoPlayer.Builder(context);
        }

        public Builder setMediaSourceFactory(MediaSource.Factory factory) {
            builder.setMediaSourceFactory(factory.exoFactory());
            return this;
        }

        public Builder setLoadControl(DefaultLoadControl loadControl) {
            builder.setLoadControl(loadControl.exoLoadControl);
            return this;
        }

        public Builder setLooper(Looper looper) {
            builder.setLooper(looper);
            return this;
        }

        public ExoPlayer build() {
            return new Exo2Player(builder.build());
        }
    }
}
