/*
 * A click listener that opens YouTube's terms page in whichever app handles web links.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click in a dialog built on a context; kind 5 is the detail icon of the YouTube policy dialog,
 * which opens YouTube's terms of service.
 */
public final class ContextClickAction implements View.OnClickListener {
    public static final String YOUTUBE_TERMS_URL = "https://www.youtube.com/t/terms";

    public final Context context;
    public final int kind;

    public ContextClickAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            // kind is not checked, so every click opens the terms page. When no app can view the
            // link, the exception is caught and the click does nothing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(YOUTUBE_TERMS_URL)));
        } catch (ActivityNotFoundException ignored) {
            // No browser: nothing to open.
        }
    }
}
