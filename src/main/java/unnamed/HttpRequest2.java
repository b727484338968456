/*
 * HTTP message type that also exposes its request line.
 */
package unnamed;

public interface HttpRequest2 extends HttpMessage2 {
    RequestLine2 getRequestLine();
}
