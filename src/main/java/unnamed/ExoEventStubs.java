/*
 * Static callbacks for load, format and media-period events, each taking a target, an index and an
 * id, plus a value or an Exception for some events. All bodies are empty, so calling any of them
 * has no effect and every argument, including a passed Exception, is ignored.
 */
package unnamed;

public abstract class ExoEventStubs {

    public static void onLoadStarted(com.applovin.exoplayer2.d.g target, int index, com.applovin.exoplayer2.h.p.a id) {
    }

    public static void onLoadCompleted(com.applovin.exoplayer2.d.g target, int index, com.applovin.exoplayer2.h.p.a id, int value) {
    }

    public static void onLoadError(com.applovin.exoplayer2.d.g target, int index, com.applovin.exoplayer2.h.p.a id, Exception error) {
    }

    public static void onLoadCanceled(com.applovin.exoplayer2.d.g target, int index, com.applovin.exoplayer2.h.p.a id) {
    }

    public static void onUpstreamDiscarded(com.applovin.exoplayer2.d.g target, int index, com.applovin.exoplayer2.h.p.a id) {
    }

    public static void onDownstreamFormatChanged(com.applovin.exoplayer2.d.g target, int index, com.applovin.exoplayer2.h.p.a id) {
    }

    public static void onMediaPeriodCreated(com.applovin.exoplayer2.d.g target, int index, com.applovin.exoplayer2.h.p.a id) {
    }
}
