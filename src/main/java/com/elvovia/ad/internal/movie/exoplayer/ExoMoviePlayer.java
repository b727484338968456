/*
 * Wraps an ExoPlayer: play, pause, seek, volume and release calls go to it and to a MovieView, and
 * the player's state changes and errors are turned into MovieEventSink calls. The constructor
 * registers the object as the player's listener, so the sink receives ready, buffering, ended and
 * error events. When a timeout is set, playWithDeadline and seekTo arm a deadline that a
 * main-looper Handler checks every 500 ms. If the deadline passes before play, pause, a new arm or
 * release clears it, the sink gets a TOO_LATE error. pendingDeadline holds the one armed deadline
 * and also serves as the Handler token used to cancel its polling.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import com.elvovia.ad.internal.MovieError;
import com.elvovia.ad.internal.MovieErrorCode;
import com.elvovia.ad.internal.view.MovieView;

import java.util.List;

/**
 * 動画再生機能を表すクラス。 ExoPlayerを動画再生機能として使用。
 */
public final class ExoMoviePlayer implements MoviePlayer, Player.Listener {

    // タイムアウト判定の期限 (SystemClock.uptimeMillis 基準)
    public static final class Deadline {
        /**
         * Absolute uptime in milliseconds, compared with SystemClock.uptimeMillis(). That clock
         * stops during deep sleep, so time spent asleep does not count toward the timeout.
         */
        public final long deadlineMillis;
        public Deadline(long deadlineMillis) { this.deadlineMillis = deadlineMillis; }
    }

    /**
     * Owned by this wrapper: release() releases it, and the constructor adds this object as its
     * listener.
     */
    @NonNull
    public final ExoPlayer player;
    /**
     * Bound to the main looper. Deadline checks are posted here with their Deadline object as
     * token, so they can be cancelled by that token.
     */
    @NonNull
    public final Handler handler;
    @NonNull
    public final MovieView view;
    /**
     * Null turns the deadline off: playWithDeadline and seekTo then only clear any deadline
     * already armed.
     */
    @Nullable
    public final Long timeoutMillis;
    @NonNull
    public final MovieEventSink listener;

    /**
     * The deadline currently being polled, or null. Each arm creates a new instance, so removing
     * callbacks by an old token never touches the new polling chain.
     */
    @Nullable
    public Deadline pendingDeadline;

    public ExoMoviePlayer(
            @NonNull final ExoPlayer player,
            @NonNull final MovieView view,
            @Nullable final Long timeoutMillis,
            @NonNull final MovieEventSink listener) {
        this.player = player;
        // Registering here means state and error callbacks reach the sink from the player's first
        // event.
        this.player.addListener(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.view = view;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
        this.pendingDeadline = null;
    }

    @Override
    public final int getPosition() {
        // The long millisecond position is narrowed to int, so only positions up to
        // Integer.MAX_VALUE ms (about 24.8 days) come through unchanged.
        return (int)player.getCurrentPosition();
    }

    @Override
    public final void setSoundOn(boolean on) {
        player.setVolume(on ? 1.0f : 0.0f);
    }

    @Override
    public final boolean isSoundOn() {
        // Any positive volume counts as sound on, including a volume between 0 and 1 set directly
        // on the player.
        return player.getVolume() > 0;
    }

    @Override
    public final void pause() {
        // Pausing cancels any armed deadline, so the timeout covers only the time from
        // playWithDeadline or seekTo until the next plain play or pause.
        final Deadline pd = pendingDeadline;
        if (pd != null) {
            handler.removeCallbacksAndMessages(pd);
            pendingDeadline = null;
        }
        player.pause();
        view.onPause();
    }

    @Override
    public final void play() {
        // Unlike playWithDeadline, a plain play clears the deadline and arms none.
        final Deadline pd = pendingDeadline;
        if (pd != null) {
            handler.removeCallbacksAndMessages(pd);
            pendingDeadline = null;
        }
        player.play();
        view.onPlay();
    }

    @Override
    public final void prepare() {
        // Needed before playback can start, since createResource sets the media item without
        // preparing the player.
        player.prepare();
    }

    @Override
    @Nullable
    public final void playWithDeadline() {
        player.play();
        // pendingDeadline の起動予定を削除し、あらたに設定する。
        final Deadline pd = pendingDeadline;
        if (pd != null) {
            handler.removeCallbacksAndMessages(pd);
            pendingDeadline = null;
        }
        if (null != timeoutMillis) {
            final long nowMillis = SystemClock.uptimeMillis();
            // Example: timeoutMillis 3000 at uptime 10000 gives a deadline of 13000.
            // scheduleDeadline checks at once, then at 10500, 11000 and so on. At 13000 the strict
            // > test is still false, so the check at 13500 reports TOO_LATE.
            scheduleDeadline(pendingDeadline = new Deadline(nowMillis + timeoutMillis));
        }
    }

    @Override
    public final void seekTo(int deadlineMillis) {
        // The int argument is used as the target playback position in milliseconds.
        player.seekTo(deadlineMillis);
        view.onSeek();
        // pendingDeadline の起動予定を削除し、あらたに設定する。
        final Deadline pd = pendingDeadline;
        if (pd != null) {
            handler.removeCallbacksAndMessages(pd);
            pendingDeadline = null;
        }
        // A seek restarts the timeout from now, so seeking while a deadline is armed replaces the
        // earlier limit with a later one.
        if (null != timeoutMillis) {
            final long nowMillis = SystemClock.uptimeMillis();
            scheduleDeadline(pendingDeadline = new Deadline(nowMillis + timeoutMillis));
        }
    }

    @Override
    public final void release() {
        // pendingDeadline は削除し、処理はキャンセル。
        final Deadline pd = pendingDeadline;
        // Cancelling before the player is released stops later polls from reporting TOO_LATE for a
        // released player.
        if (pd != null) {
            handler.removeCallbacksAndMessages(pd);
            pendingDeadline = null;
        }
        player.release();
    }

    // 期限を過ぎていればエラーを通知し、そうでなければ 500ms 後に再確認する。
    public final void scheduleDeadline(@NonNull Deadline d) {
        // The first check runs synchronously in the caller, so a deadline already in the past
        // reports at once. After the error no further poll is posted, which ends the chain.
        final long nowMillis = SystemClock.uptimeMillis();
        if (nowMillis > d.deadlineMillis) {
            // you're too late
            listener.onError(new MovieError(MovieErrorCode.TOO_LATE));
            return;
        }
        // Posting with d as token lets removeCallbacksAndMessages(d) cancel the pending poll. The
        // time is read again here, so each poll lands about 500 ms after the previous check.
        handler.postAtTime(() -> runDeadline(d), d, SystemClock.uptimeMillis() + 500);
    }

    /**
     * Re-enters scheduleDeadline, forming a poll loop that ends only on TOO_LATE or when the
     * token's callbacks are removed.
     */
    private void runDeadline(@NonNull Deadline d) {
        scheduleDeadline(d);
    }

    // PlayerCallback

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only READY, ENDED and BUFFERING reach the sink; STATE_IDLE and any other value fall to
        // default and produce no callback.
        switch (playbackState) {
            case ExoPlayer.STATE_READY:
                listener.onReady();
                break;
            case ExoPlayer.STATE_ENDED:
                listener.onEnded();
                break;
            case ExoPlayer.STATE_BUFFERING:
                listener.onBuffering();
                break;
            default:
                String.format("onPlaybackStateChanged: %d", playbackState);
                break;
        }
    }

    // ExoPlayer のエラーコードを内部のエラーコードに変換して通知する。
    @Override
    public final void onPlayerError(@NonNull PlaybackException error) {
        final MovieErrorCode errorCode;
        // Each listed media3 code maps to the MovieErrorCode with the same suffix, for example
        // ERROR_CODE_IO_BAD_HTTP_STATUS to EXOPLAYER_IO_BAD_HTTP_STATUS. Any code not listed
        // becomes EXOPLAYER_ERROR_OTHERS.
        switch (error.errorCode) {
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED: // 5001
                errorCode = MovieErrorCode.EXOPLAYER_AUDIO_TRACK_INIT_FAILED;
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED: // 5002
                errorCode = MovieErrorCode.EXOPLAYER_AUDIO_TRACK_WRITE_FAILED;
                break;
            case PlaybackException.ERROR_CODE_UNSPECIFIED: // 1000
                errorCode = MovieErrorCode.EXOPLAYER_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_REMOTE_ERROR: // 1001
                errorCode = MovieErrorCode.EXOPLAYER_REMOTE_ERROR;
                break;
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW: // 1002
                errorCode = MovieErrorCode.EXOPLAYER_BEHIND_LIVE_WINDOW;
                break;
            case PlaybackException.ERROR_CODE_TIMEOUT: // 1003
                errorCode = MovieErrorCode.EXOPLAYER_TIMEOUT;
                break;
            case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK: // 1004
                errorCode = MovieErrorCode.EXOPLAYER_FAILED_RUNTIME_CHECK;
                break;
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED: // 2000
                errorCode = MovieErrorCode.EXOPLAYER_IO_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED: // 2001
                errorCode = MovieErrorCode.EXOPLAYER_IO_NETWORK_CONNECTION_FAILED;
                break;
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT: // 2002
                errorCode = MovieErrorCode.EXOPLAYER_IO_NETWORK_CONNECTION_TIMEOUT;
                break;
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE: // 2003
                errorCode = MovieErrorCode.EXOPLAYER_IO_INVALID_HTTP_CONTENT_TYPE;
                break;
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS: // 2004
                errorCode = MovieErrorCode.EXOPLAYER_IO_BAD_HTTP_STATUS;
                break;
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND: // 2005
                errorCode = MovieErrorCode.EXOPLAYER_IO_FILE_NOT_FOUND;
                break;
            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION: // 2006
                errorCode = MovieErrorCode.EXOPLAYER_IO_NO_PERMISSION;
                break;
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED: // 2007
                errorCode = MovieErrorCode.EXOPLAYER_IO_CLEARTEXT_NOT_PERMITTED;
                break;
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE: // 2008
                errorCode = MovieErrorCode.EXOPLAYER_IO_READ_POSITION_OUT_OF_RANGE;
                break;
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED: // 3001
                errorCode = MovieErrorCode.EXOPLAYER_PARSING_CONTAINER_MALFORMED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED: // 3002
                errorCode = MovieErrorCode.EXOPLAYER_PARSING_MANIFEST_MALFORMED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED: // 3003
                errorCode = MovieErrorCode.EXOPLAYER_PARSING_CONTAINER_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED: // 3004
                errorCode = MovieErrorCode.EXOPLAYER_PARSING_MANIFEST_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED: // 4001
                errorCode = MovieErrorCode.EXOPLAYER_DECODER_INIT_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED: // 4002
                errorCode = MovieErrorCode.EXOPLAYER_DECODER_QUERY_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FAILED: // 4003
                errorCode = MovieErrorCode.EXOPLAYER_DECODING_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES: // 4004
                errorCode = MovieErrorCode.EXOPLAYER_DECODING_FORMAT_EXCEEDS_CAPABILITIES;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED: // 4005
                errorCode = MovieErrorCode.EXOPLAYER_DECODING_FORMAT_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED: // 6000
                errorCode = MovieErrorCode.EXOPLAYER_DRM_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED: // 6001
                errorCode = MovieErrorCode.EXOPLAYER_DRM_SCHEME_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED: // 6002
                errorCode = MovieErrorCode.EXOPLAYER_DRM_PROVISIONING_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR: // 6003
                errorCode = MovieErrorCode.EXOPLAYER_DRM_CONTENT_ERROR;
                break;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED: // 6004
                errorCode = MovieErrorCode.EXOPLAYER_DRM_LICENSE_ACQUISITION_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION: // 6005
                errorCode = MovieErrorCode.EXOPLAYER_DRM_DISALLOWED_OPERATION;
                break;
            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR: // 6006
                errorCode = MovieErrorCode.EXOPLAYER_DRM_SYSTEM_ERROR;
                break;
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED: // 6007
                errorCode = MovieErrorCode.EXOPLAYER_DRM_DEVICE_REVOKED;
                break;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED: // 6008
                errorCode = MovieErrorCode.EXOPLAYER_DRM_LICENSE_EXPIRED;
                break;
            default:
                errorCode = MovieErrorCode.EXOPLAYER_ERROR_OTHERS;
        }
        // The original PlaybackException is passed along with the mapped code.
        final MovieError movieError = new MovieError(errorCode, error);
        // Reporting a player error leaves any armed deadline polling; only the methods that clear
        // pendingDeadline stop it.
        this.listener.onError(movieError);
    }

    /**
     * This and the remaining listener overrides have empty bodies, so those events are ignored and
     * only state and error changes reach the sink.
     */
    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(@Player.PlaybackSuppressionReason int playbackSuppressionReason) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Player.TimelineChangeReason int reason) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, @Player.MediaItemTransitionReason int reason) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @UnstableApi
    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    @UnstableApi
    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    /**
     * Volume changes are not reported; isSoundOn reads the volume from the player when asked.
     */
    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    /**
     * The first rendered frame is not reported; the view is notified only from play, pause and
     * seekTo.
     */
    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public void onCues(CueGroup cueGroup) {}

    @Deprecated
    @UnstableApi
    @Override
    public void onCues(List<Cue> cues) {}

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    @Deprecated
    @UnstableApi
    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {}

    @Deprecated
    @UnstableApi
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    /**
     * Batched event notifications are ignored; the individual callbacks above carry everything
     * this class forwards.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {}

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {}

    @Deprecated
    @UnstableApi
    @Override
    public void onPositionDiscontinuity(int reason) {}

}
