/*
 * HTTP request whose method, GET or HEAD, is fixed by methodType at construction; the URI comes
 * from the constructor argument.
 */
package unnamed;

import java.net.URI;

public final class HeadOrGetRequest extends HttpRequestBase {
  // 0 requests with GET, any other value with HEAD
  public final int methodType;

  public HeadOrGetRequest(final String s) {
    // The string form always builds a HEAD request. URI.create throws IllegalArgumentException on
    // malformed input.
    this.methodType = 1;
    this.setURI(URI.create(s));
  }

  @Override
  public final String getMethod() {
    switch (this.methodType) {
      case 0:
        return "GET";
      default:
        return "HEAD";
    }
  }

  public HeadOrGetRequest(final URI uri, final int methodType) {
    this.methodType = methodType;
    switch (methodType) {
      case 1:
        this.setURI(uri);
        return;
      default:
        this.setURI(uri);
        return;
    }
  }
}
