// Replacement for media3's DefaultLoadControl: buffer sizes, handed on to ExoPlayer 2.19.1's
// DefaultLoadControl.
package androidx.media3.exoplayer;

public final class DefaultLoadControl {
    final com.google.android.exoplayer2.DefaultLoadControl exoLoadControl;

    private DefaultLoadControl(com.google.android.exoplayer2.DefaultLoadControl exoLoadControl) {
        this.exoLoadControl = exoLoadControl;
    }

    public static final class Builder {
        private final com.google.android.exoplayer2.DefaultLoadControl.Builder builder =
                new com.google.android.exoplayer2.DefaultLoadControl.Builder();

        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            builder.setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs);
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl(builder.build());
        }
    }
}
