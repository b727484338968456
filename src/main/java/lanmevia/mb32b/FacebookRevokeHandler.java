/*
 * Handles the response to a Facebook permission-revoke request. Success and most failures only
 * reach the base handler. A failure body whose error object has code "200" turns the stored share
 * setting off and, when the settings fragment is attached, unticks its Facebook switch.
 */
package lanmevia.mb32b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.HttpHeader;
import unnamed.ResponseHandler;

final class FacebookRevokeHandler extends ResponseHandler {
    final MainPage page;

    FacebookRevokeHandler(MainPage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        if(responseBody != null) {
            new String(responseBody);
        }
    }

    @Override
    public final void onFailure(int statusCode, HttpHeader[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        if(responseBody != null) {
            new String(responseBody);
            try {
                JSONObject json = new JSONObject(new String(responseBody));
                // The code is compared as the string "200"; any other code, or a body without
                // "error", leaves the setting alone.
                if(!json.isNull("error") && json.getJSONObject("error").getString("code").equals("200")) {
                    AppSettings.setFacebookShareEnabled(this.page, false);
                    // The setting is already saved, so returning here only skips the switch update
                    // while the fragment is detached.
                    if(!this.page.settingsFragment.isAdded()) {
                        return;
                    }

                    this.page.settingsFragment.facebookSwitch.setChecked(false);
                }
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
