/*
 * Plain stand-in for the push SDK's in-app message content (its HTML page), under the name the
 * app's shrinker gave it; the in-app message SDK is not part of this build.
 */
package unnamed;

public final class InAppMessageContent {
}
