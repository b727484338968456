/*
 * Adds nothing to MediaSessionImpl; the constructor only passes the Context up.
 */
package unnamed;

import android.content.Context;

public class ContextComponent extends MediaSessionImpl {
    public ContextComponent(Context ctx) {
        super(ctx);
    }
}
