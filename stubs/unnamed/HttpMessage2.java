/*
 * Replacement for the HTTP client library's base message interface under the name the app's
 * shrinker gave it. HttpRequest2 only extends it; no caller uses a member of it.
 */
package unnamed;

public interface HttpMessage2 {
}
