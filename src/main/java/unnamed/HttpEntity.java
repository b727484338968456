package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Body of an HTTP message; writeTo is the only method declared to throw IOException.
 */
public interface HttpEntity {

    boolean isRepeatable();

    boolean isChunked();

    long getContentLength();

    ParameterSet getContentType();

    ParameterSet getContentEncoding();

    InputStream getContent();

    void writeTo(OutputStream outstream)
            throws IOException;

    boolean isStreaming();

    void consumeContent();
}
