/*
 * Gets a read-only YouTube OAuth token for one account on a background thread. Back on the UI
 * thread, it either shows the failed-import dialog or stores the token and fetches the channel
 * details.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthUtil;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

/**
 * Gets a YouTube access token for the Google account picked in MainPage (request 1000) and starts
 * the playlist import with it, as the sign-in dialog does; a failure ends the import with the
 * failed-import dialog.
 */
public final class AuthTokenTask extends AsyncTask<Void, Void, String> {

    public static final String SCOPE = "oauth2:https://www.googleapis.com/auth/youtube.readonly";

    public final Activity activity;
    public final MainPage page;
    public final String accountName;
    /**
     * Message of the exception that stopped getToken; it stays null after a success.
     */
    public String error;

    public AuthTokenTask(MainPage activity, MainPage page, String accountName) {
        this.activity = activity;
        this.page = page;
        this.accountName = accountName;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // getToken blocks on the network, which is why it runs in doInBackground.
            return GoogleAuthUtil.getToken(activity, accountName, SCOPE);
        } catch (Exception e) {
            // The message is kept for the failure dialog, and the null return sends onPostExecute
            // to that dialog.
            error = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String token) {
        // An empty token counts as a failure, the same as null.
        if (token == null || token.isEmpty()) {
            AppUtils.showImportFailedDialog(activity, activity.getResources().getString(R.string.failed_import), "GetTokenFailed", error);
            return;
        }
        // Kept like the sign-in dialog's token, so a later import skips the account picker.
        page.lastAccount = token;
        // The fetch starts with the new token and an empty list.
        AppUtils.fetchChannelDetails(page, token, new ArrayList<String>());
    }
}
