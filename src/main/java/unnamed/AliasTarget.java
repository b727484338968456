/*
 * Pairs a song with the Context its alias dialog runs in, so the dialog handler can reach both.
 */
package unnamed;

import android.content.Context;

/** The song whose alias the alias dialog sets (ClickHandler2 mode 4), on the page that shows it. */
public final class AliasTarget {
    public final Context context;
    public final TrackEntry track;

    public AliasTarget(Context context, TrackEntry track) {
        this.context = context;
        this.track = track;
    }
}
