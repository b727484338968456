/*
 * Delivers one load event to a media source listener, chosen by kind. Kind 0 calls C, kind 1 calls
 * w, and any other kind calls W. Each call gets the dispatcher's window index and media period id
 * together with the stored load info and media data. The dispatcher's fields are read when run
 * executes, not when the runnable is built.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaSourceEventRunnable implements Runnable {

    /**
     * Used only for its windowIndex and mediaPeriodId, read at run time.
     */
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo info;
    public final MediaLoadData data;

    public final int kind;

    public MediaSourceEventRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.info = loadEventInfo;
        this.data = mediaLoadData;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MediaSourceEventListener mediaSourceEventListener = this.listener;
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (kind) {
            case 0:
                int windowIndex = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
                mediaSourceEventListener.C(windowIndex, mediaPeriodId, this.info, this.data);
                return;
            case 1:
                int windowIndex2 = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId2 = eventDispatcher.mediaPeriodId;
                mediaSourceEventListener.w(windowIndex2, mediaPeriodId2, this.info, this.data);
                return;
            // Any kind other than 0 or 1 lands here, so an unexpected value still dispatches to W
            // instead of failing.
            default:
                int windowIndex3 = eventDispatcher.windowIndex;
                MediaSource.MediaPeriodId mediaPeriodId3 = eventDispatcher.mediaPeriodId;
                mediaSourceEventListener.W(windowIndex3, mediaPeriodId3, this.info, this.data);
                return;
        }
    }
}
