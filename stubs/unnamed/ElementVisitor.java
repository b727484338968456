/*
 * Replacement for a library's element visitor that the app's shrinker merged with the app's own
 * ad-display options (SeparatedAppender): it is handed each element's id in turn, with the member
 * it was found under.
 */
package unnamed;

public interface ElementVisitor {
    void append(StringSink memberName, int id);
}
