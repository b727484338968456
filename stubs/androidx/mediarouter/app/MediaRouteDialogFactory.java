// Stand-in for AndroidX MediaRouter's MediaRouteDialogFactory: the factory a route button uses for its
// chooser and controller dialogs.
package androidx.mediarouter.app;

public class MediaRouteDialogFactory {
    private static final MediaRouteDialogFactory DEFAULT = new MediaRouteDialogFactory();

    public static MediaRouteDialogFactory getDefault() {
        return DEFAULT;
    }
}
