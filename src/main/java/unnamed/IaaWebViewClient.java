/*
 * Adds nothing to UrlOverrideClient: all page loading and link handling come from the parent,
 * given the same loader, activity and options.
 */
package unnamed;

import android.app.Activity;

/**
 * Web client of a web-page ad whose dialog is shown at once (DialogWebViewClient waits for the
 * page instead): links go through the options' link opener.
 */
public final class IaaWebViewClient extends UrlOverrideClient {

    public IaaWebViewClient(DialogLoader loader, Activity activity, SeparatedAppender options) {
        super(loader, activity, options);
    }
}
