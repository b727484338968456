/*
 * Pairs a one-shot latch with the gzip helper that encodes a page body for upload; a waiting
 * thread blocks on the latch until the page's hand-on ends.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPOutputStream;

/**
 * One fetched page whose body is handed on to the server gzipped (AppTaskHandler's response
 * branch). latch opens once the hand-on is over, whether it was sent, failed or had nothing to send.
 */
public final class CrawlerInterceptor {
    /**
     * Count 1: a single countDown opens it for good, and further countDowns change nothing.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    /** The body as UTF-8, gzipped (sent with Content-Encoding gzip). */
    public static byte[] compress(String body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so toByteArray has to come after the try
        // block or the data would be missing its end.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
