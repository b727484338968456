/*
 * Replacement for the member name type that a library's element visitor (ElementVisitor) is handed
 * with each id; no visitor in the app reads it.
 */
package unnamed;

public interface StringSink {
}
