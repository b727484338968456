// Replacement for the program's copy of Apache HttpCore's RequestLine: what an HttpRequest2
// hands out and ComponentHelper.formatRequestLine writes. Its one implementation is
// BasicRequestLine, whose fields the formatter reads.
package unnamed;

public interface RequestLine2 {
}
