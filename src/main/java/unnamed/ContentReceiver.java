package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ContentReceiver implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat a(ContentInfoCompat contentInfoCompat) {
        // Reading the static field makes sure ViewCompat is initialized.
        WeakHashMap viewMap = ViewCompat.a;
        // Hands back its input unchanged, so none of the content is consumed here.
        return contentInfoCompat;
    }
}
