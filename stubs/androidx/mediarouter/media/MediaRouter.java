// Stand-in for AndroidX MediaRouter (members under the shrunk names the app calls). No route provider
// runs on this device, so the only route is the device's own default route, which stays selected:
// g(Context) gives the router, a/o add and remove a callback, j() lists the routes, k() is the
// selected route and v(reason) unselects (the default route is selected again).
package androidx.mediarouter.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouter {
    private static final MediaRouter INSTANCE = new MediaRouter();
    private static final RouteInfo DEFAULT_ROUTE = new RouteInfo("DEFAULT_ROUTE", "Device", true,
            Collections.<String>emptyList());
    private static final List<RouteInfo> ROUTES = Collections.singletonList(DEFAULT_ROUTE);
    private static RouteInfo selectedRoute = DEFAULT_ROUTE;

    private final List<Callback> callbacks = new ArrayList<>();

    private MediaRouter() {
    }

    /**
     * No main-thread check here; AndroidX throws IllegalStateException when called off the main
     * thread.
     */
    public static MediaRouter g(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        return INSTANCE;
    }

    public static List<RouteInfo> j() {
        return ROUTES;
    }

    public static synchronized RouteInfo k() {
        return selectedRoute;
    }

    /**
     * Ignores reason and tells no callback; AndroidX throws IllegalArgumentException for an
     * unsupported reason.
     */
    public static synchronized void v(int reason) {
        selectedRoute = DEFAULT_ROUTE;
    }

    /**
     * Keeps only the callback and drops selector and flags; adding it again changes nothing,
     * whereas AndroidX updates that callback's selector and flags.
     */
    public synchronized void a(MediaRouteSelector selector, Callback callback, int flags) {
        if (selector == null || callback == null) {
            throw new IllegalArgumentException("selector and callback must not be null");
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void o(Callback callback) {
        callbacks.remove(callback);
    }

    /** A route: c is its id, e its name, h its connection state (0 disconnected, 1 connecting). */
    public static final class RouteInfo {
        public final String c;
        public final String e;
        public int h;
        private final boolean isDefault;
        private final List<String> categories;

        RouteInfo(String id, String name, boolean isDefault, List<String> categories) {
            this.c = id;
            this.e = name;
            this.isDefault = isDefault;
            this.categories = categories;
        }

        /** Whether this is the device's own default route. */
        public boolean d() {
            return isDefault;
        }

        /** Whether this route is the selected one. */
        public boolean g() {
            return k() == this;
        }

        /** Whether this route offers a control category of the selector. */
        public boolean h(MediaRouteSelector selector) {
            if (selector == null) {
                throw new IllegalArgumentException("selector must not be null");
            }
            for (String category : selector.categories) {
                if (categories.contains(category)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Hears about routes that appear, change, are selected and go away. */
    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }
}
