/*
 * Keeps one cast button in step with the media router. Every route event calls updateState, which
 * reads the router's current selection itself.
 */
package unnamed;

import androidx.mediarouter.media.MediaRouter;

import lanmevia.mb32.cast.MyMediaRouteButton;

/**
 * Route changes for a cast button: each one makes the button re-read the selected route and
 * redraw itself as connected, connecting or disconnected.
 */
public final class MediaRouterCallbackAdapter extends MediaRouter.Callback {

    public final MyMediaRouteButton button;

    public MediaRouterCallbackAdapter(MyMediaRouteButton button) {
        this.button = button;
    }

    /**
     * The router and route arguments are ignored in every override, so the button does not need to
     * know which route changed.
     */
    @Override
    public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        button.updateState();
    }

    @Override
    public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
        button.updateState();
    }

    @Override
    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        button.updateState();
    }

    @Override
    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
        button.updateState();
    }

    @Override
    public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
        button.updateState();
    }
}
