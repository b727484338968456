package unnamed;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets Android's own TabHost run in place of Robolectric's default shadow, which only keeps a list
 * of the tabs: with that one no tab row is drawn and every tab's content stays shown at once.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {
    /** Robolectric's shadow of the TabSpec goes likewise (it builds no tab indicator). */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
