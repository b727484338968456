/*
 * Holds the nine collaborators passed to its constructor, six non-final handler fields and a stop
 * flag. handleError writes status 5 into the session keyed by the given reason code while holding
 * the store's session lock. It then runs a StringInterner task through runLocked, and it logs a
 * failure from either step instead of letting it escape.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class ExtractorLooper {

    public static final LogTag LOG = new LogTag("ExtractorLooper", 1);

    public final SessionStore2 pipelineState;

    public final TaskExecutor extractorFactory;

    public final StatusHandler statusHandler;
    public final PlaybackStarter playbackStarter;
    public final BufferFactory bufferFactory;
    public final ContentLoader loader;
    public final SampleReader sampleReader;
    public final Seeker seeker;
    public final ExtractorCallbacks callbacks;

    /** The handlers of each job type the loop takes from callbacks (MultiTaskRunnable kind 28). */
    public ExtractionHandler chunkExtractor;
    public ExtractionHandler sliceVerifier;
    public ExtractionHandler slicePatcher;
    public ExtractionHandler sliceMerger;
    public ExtractionHandler packVerifier;
    public ExtractionHandler statusUpdater;

    /**
     * Starts false; as an AtomicBoolean it can be read and set from several threads without extra
     * locking.
     */
    public final AtomicBoolean stopped;

    public ExtractorLooper(SessionStore2 pipelineState,
                           TaskExecutor extractorFactory,
                           StatusHandler statusHandler,
                           PlaybackStarter playbackStarter,
                           BufferFactory bufferFactory,
                           ContentLoader loader,
                           SampleReader sampleReader,
                           Seeker seeker,
                           ExtractorCallbacks callbacks) {
        this.pipelineState = pipelineState;
        this.extractorFactory = extractorFactory;
        this.statusHandler = statusHandler;
        this.playbackStarter = playbackStarter;
        this.bufferFactory = bufferFactory;
        this.loader = loader;
        this.sampleReader = sampleReader;
        this.seeker = seeker;
        this.callbacks = callbacks;
        this.stopped = new AtomicBoolean(false);
    }

    /**
     * reason is used as the session key for both the status write and the follow-up task.
     */
    public final void handleError(int reason, Exception error) {
        SessionStore2 pipelineState = this.pipelineState;
        try {
            ReentrantLock lock = pipelineState.sessionLock;
            try {
                // The unlock is in finally, so the lock is released even if getSession or the
                // write throws.
                lock.lock();
                pipelineState.getSession(reason).state.status = 5;
            } finally {
                lock.unlock();
            }
            // The task runs only after the status write has finished and the lock has been
            // released.
            pipelineState.runLocked(new StringInterner(pipelineState, reason));
        } catch (ErrorCodeException errorCodeException) {
            LOG.log("Error during error handling: %s", new Object[]{error.getMessage()});
        }
    }
}
