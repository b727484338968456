/*
 * Two-argument function object that captures a zip source, an offset, a buffered source, three
 * CacheMaps and three ResultHolders. On each call it unboxes an Integer and a Long, forwards
 * everything to ZipFilesKt.d and returns that result.
 */
package unnamed;

import okio.BufferedSource;
import okio.internal.ZipFilesKt;

public final class ZipEntryLambda implements FoldFunction {
    public final ZipSource source;
    public final long offset;
    public final CacheMap entryCache;
    public final BufferedSource bufferedSource;
    public final CacheMap headerCache;
    public final CacheMap centralDirCache;
    public final ResultHolder reader;
    public final ResultHolder writer;
    public final ResultHolder closer;

    public ZipEntryLambda(ZipSource source, long offset, CacheMap entryCache, BufferedSource bufferedSource,
                          CacheMap headerCache, CacheMap centralDirCache, ResultHolder reader, ResultHolder writer, ResultHolder closer) {
        this.source = source;
        this.offset = offset;
        this.entryCache = entryCache;
        this.bufferedSource = bufferedSource;
        this.headerCache = headerCache;
        this.centralDirCache = centralDirCache;
        this.reader = reader;
        this.writer = writer;
        this.closer = closer;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // first must be an Integer and second a Long. Another type throws ClassCastException, and
        // null throws NullPointerException when unboxed.
        int intValue = ((Integer) first).intValue();
        long longValue = ((Long) second).longValue();
        return ZipFilesKt.d(source, offset, entryCache, bufferedSource,
                headerCache, centralDirCache, reader, writer, closer, intValue, longValue);
    }

}
