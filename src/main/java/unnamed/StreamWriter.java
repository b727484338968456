/*
 * Contract for one HTTP connection's exchange: checking readiness within a timeout, writing
 * headers and body, flushing, and reading a response and its body.
 */
package unnamed;

import java.io.IOException;

public interface StreamWriter extends Reader2 {
    boolean isReady(int timeout) throws IOException;

    void writeHeaders(HeaderSection headers) throws BaseException;

    HttpResponseImpl readResponse() throws IOException, BaseException;

    void writeBody(HttpEnclosedMessage message) throws IOException, BaseException;

    void flush() throws IOException;

    void readBody(HttpRequest2 request) throws IOException;
}
