package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

/**
 * The no-op content behaviour of ViewCompat: nothing is consumed.
 */
public final class ContentReceiver implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat) {
        // Hands back its input unchanged, so none of the content is consumed here.
        return contentInfoCompat;
    }
}
