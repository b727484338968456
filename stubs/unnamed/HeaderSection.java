/*
 * Replacement for the HTTP client library's response-message interface under the name the app's
 * shrinker gave it. The callers use it only as a type (CloseGuardProxy forwards calls to it by
 * reflection), so it declares no members.
 */
package unnamed;

public interface HeaderSection {
}
