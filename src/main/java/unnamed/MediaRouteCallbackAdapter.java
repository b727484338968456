/*
 * Keeps CastManager's discoveredRoutes in step with the media router and shows or hides its route
 * button. A route is added or removed only when fromRoute.h(routeSelector) holds. The button
 * becomes visible once any route is known, but only if routeButtonVisible is set.
 */
package unnamed;

import android.view.View;

import androidx.mediarouter.media.MediaRouter;

public final class MediaRouteCallbackAdapter extends MediaRouter.Callback {
    public final CastManager owner;

    public MediaRouteCallbackAdapter(CastManager castManager) {
        this.owner = castManager;
    }

    @Override
    public final void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo fromRoute) {
        super.onRouteAdded(router, fromRoute);
        String info = fromRoute.e;
        CastManager access = this.owner;
        if (fromRoute.h(access.routeSelector)) {
            access.discoveredRoutes.add(fromRoute.c);
        }

        if (access.routeButton != null && access.discoveredRoutes.size() > 0 && access.routeButtonVisible) {
            access.routeButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo fromRoute) {
        super.onRouteRemoved(router, fromRoute);
        String info = fromRoute.e;
        CastManager access = this.owner;
        if (fromRoute.h(access.routeSelector)) {
            access.discoveredRoutes.remove(fromRoute.c);
        }

        // Hiding ignores routeButtonVisible, so the button goes away whenever the list empties.
        if (access.routeButton != null && access.discoveredRoutes.size() == 0) {
            access.routeButton.setVisibility(View.GONE);
        }

    }
}
