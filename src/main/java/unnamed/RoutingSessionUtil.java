/*
 * Static wrappers around the Android RoutingSessionInfo.Builder, for creating a builder and for
 * clearing, adding and hinting the routes it selects.
 */
package unnamed;

import android.media.RoutingSessionInfo;
import android.os.Bundle;

public abstract class RoutingSessionUtil {

    public static RoutingSessionInfo.Builder createSessionBuilder(String id, String clientPackageName) {
        return new RoutingSessionInfo.Builder(id, clientPackageName);
    }

    public static void clearRoutes(RoutingSessionInfo.Builder builder) {
        builder.clearSelectedRoutes();
    }

    public static void setControlHints(RoutingSessionInfo.Builder builder, Bundle bundle) {
        builder.setControlHints(bundle);
    }

    public static void addSelectedRoute(RoutingSessionInfo.Builder builder, String routeId) {
        builder.addSelectedRoute(routeId);
    }
}
