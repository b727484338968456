/*
 * Replacement for the HTTP client library's connection-release interface under the name the
 * app's shrinker gave it. ConnectionCallbacks only extends it; no caller uses a member of it.
 */
package unnamed;

public interface ReleasableConnection {
}
