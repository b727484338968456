/*
 * Static transfer event hooks for start, progress, bytes transferred and errors; each one has an
 * empty body, so calls have no effect.
 */
package unnamed;

public abstract class TransferEvents {
    public static void onBytesTransferred(com.applovin.exoplayer2.b.h.c source, long value) {
    }

    public static void onError(com.applovin.exoplayer2.b.h.c source, Exception e) {
    }

    public static void onProgress(com.applovin.exoplayer2.b.h.c source, long value) {
    }

    public static void onStart(com.applovin.exoplayer2.b.h.c source) {
    }
}
