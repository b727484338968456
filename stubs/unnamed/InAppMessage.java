/*
 * Plain stand-in for the push SDK's in-app message (the in-app message SDK is not part of this
 * build), under the name the app's shrinker gave it: the ids of its clicks not yet reported.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class InAppMessage {
    public final Set<String> clickIds = new HashSet<>();
}
