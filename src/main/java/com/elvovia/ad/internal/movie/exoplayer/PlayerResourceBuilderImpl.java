/*
 * Builds an ExoMoviePlayer from a context, a media source factory, a texture view, a MovieView,
 * one media item and an optional PlaybackConfig. setCallback must run before createResource, which
 * throws otherwise. createResource builds an ExoPlayer on the main looper with buffer durations
 * from the config and loads the media item paused and unprepared. It then attaches the texture
 * view and wraps the player together with the config's timeout.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.content.Context;
import android.os.Looper;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.elvovia.ad.internal.ad.BufferConfig;
import com.elvovia.ad.internal.ad.PlaybackConfig;
import com.elvovia.ad.internal.view.MovieView;

import unnamed.y20;

/**
 * ExoPlayerを動画再生機能として使用するための実装
 */
public final class PlayerResourceBuilderImpl implements PlayerResourceBuilder {

    @NonNull public final Context context;
    @NonNull public final MediaSource.Factory mediaSourceFactory;
    @NonNull public final TextureView textureView;
    @NonNull public final MovieView view;
    @NonNull public final MediaItem mediaItem;
    @Nullable public final PlaybackConfig config;
    /**
     * Stays null until setCallback runs; createResource checks it before building anything.
     */
    @Nullable public MovieEventSink callback = null;

    public PlayerResourceBuilderImpl(
            @NonNull final Context context,
            @NonNull final DefaultMediaSourceFactory mediaSourceFactory,
            @NonNull final TextureView textureView,
            @NonNull final MovieView view,
            @NonNull final MediaItem mediaItem,
            @Nullable final PlaybackConfig config) {
        this.context = context;
        this.mediaSourceFactory = mediaSourceFactory;
        this.textureView = textureView;
        this.view = view;
        this.mediaItem = mediaItem;
        this.config = config;
    }

    @Override
    public final void setCallback(@NonNull MovieEventSink callback) {
        this.callback = callback;
    }

    @NonNull
    public final ExoMoviePlayer createResource() {
        if (callback == null) {
            throw new IllegalStateException("PlayerResourceBuilderImpl.registerCallback must be called.");
        }
        final ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory);
        // バッファ設定が無い場合は BufferConfig の既定値を使う。
        BufferConfig bufferConfig = config != null ? config.bufferConfig : null;
        if (bufferConfig == null) {
            bufferConfig = new BufferConfig();
        }
        // The four values go to DefaultLoadControl in its order: minimum buffer, maximum buffer,
        // buffer needed to start, and buffer needed to resume after a rebuffer.
        final DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(
                bufferConfig.minBufferMs,
                bufferConfig.maxBufferMs,
                bufferConfig.bufferForPlaybackMs,
                bufferConfig.bufferForPlaybackAfterRebufferMs
        ).build();
        // The main looper matches the Handler in ExoMoviePlayer, so player callbacks and deadline
        // polls run on the same thread.
        final ExoPlayer player = playerBuilder.setLoadControl(loadControl).setLooper(Looper.getMainLooper()).build();
        player.setMediaItems(y20.v(mediaItem));
        // player.prepare(); はこのタイミングでは呼ばない。ExoMoviePlayer.prepare を呼ぶこと。
        player.setPlayWhenReady(false);
        player.setVideoTextureView(textureView);
        // Each call builds a new ExoPlayer, which the returned wrapper owns and releases through
        // release().
        return new ExoMoviePlayer(
                player,
                view,
                config != null ? config.timeoutMillis : null,
                callback);
    }

}
