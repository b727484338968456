/*
 * Receives the result of a Facebook web dialog opened for the main page; both the returned values
 * and any error are ignored.
 */
package lanmevia.mb32b;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

public final class FacebookDialogCompleteListener implements WebDialog.OnCompleteListener {
    final MainPage page;

    public FacebookDialogCompleteListener(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onComplete(Bundle values, FacebookException error) {
    }
}
