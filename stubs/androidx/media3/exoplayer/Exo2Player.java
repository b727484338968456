// Part of the androidx.media3 replacement: the player ExoPlayer.Builder builds. Each call is
// handed on to an ExoPlayer 2.19.1 player; its listener events are handed back to media3
// listeners (those whose arguments need no conversion, and errors with their code).
package androidx.media3.exoplayer;

import android.view.TextureView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

final class Exo2Player implements ExoPlayer {
    private final com.google.android.exoplayer2.ExoPlayer player;

    Exo2Player(com.google.android.exoplayer2.ExoPlayer player) {
        this.player = player;
    }

    @Override
    public void addListener(final Player.Listener listener) {
        player.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                listener.onPlaybackStateChanged(playbackState);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                listener.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                listener.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                listener.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onPlayerError(com.google.android.exoplayer2.PlaybackException error) {
                listener.onPlayerError(convert(error));
            }

            @Override
            public void onPlayerErrorChanged(com.google.android.exoplayer2.PlaybackException error) {
                listener.onPlayerErrorChanged(error == null ? null : convert(error));
            }

            @Override
            public void onRenderedFirstFrame() {
                listener.onRenderedFirstFrame();
            }

            @Override
            public void onVolumeChanged(float volume) {
                listener.onVolumeChanged(volume);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                listener.onSurfaceSizeChanged(width, height);
            }
        });
    }

    private static PlaybackException convert(com.google.android.exoplayer2.PlaybackException error) {
        return new PlaybackException(error.getMessage(), error.getCause(), error.errorCode);
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems) {
        List<com.google.android.exoplayer2.MediaItem> items = new ArrayList<>();
        for (MediaItem item : mediaItems) {
            items.add(item.exoItem);
        }
        player.setMediaItems(items);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        player.setVideoTextureView(textureView);
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public void release() {
        player.release();
    }
}
