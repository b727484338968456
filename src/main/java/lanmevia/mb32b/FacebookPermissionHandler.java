/*
 * Handles the response to a Facebook permission-list request and keeps the app's Facebook share
 * setting in line with the publish_actions permission. Each entry under "data" named
 * publish_actions is checked. A missing or non-"granted" status hands the active session to
 * MainPage.access$7000. A granted status turns sharing on and ticks the settings switch. If no
 * such entry exists, the same MainPage call is made.
 */
package lanmevia.mb32b;

import android.content.Context;

import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.HttpHeader;
import unnamed.ResponseHandler;

public final class FacebookPermissionHandler extends ResponseHandler {
    final MainPage page;

    public FacebookPermissionHandler(MainPage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
        // Becomes true once any publish_actions entry is seen, whatever its status, so the
        // fallback call runs only when the list has none.
        boolean found = false;
        super.onSuccess(statusCode, headers, responseBody);
        // An empty or null body stays "", which fails to parse and is only printed by the catch.
        String response = "";
        if(responseBody != null) {
            response = new String(responseBody);
        }

        try {
            JSONObject json = new JSONObject(response);
            // A null or absent "data" skips the whole check, including the fallback call after the
            // loop.
            if(!json.isNull("data")) {
                JSONArray permissions = json.getJSONArray("data");
                for(int index = 0; index < permissions.length(); ++index) {
                    JSONObject permission = permissions.getJSONObject(index);
                    if(permission.isNull("permission") || !permission.getString("permission").equals("publish_actions")) {
                        continue;
                    }

                    if(permission.isNull("status")) {
                        MainPage.access$7000(this.page, Session.getActiveSession());
                    }
                    else {
                        if(!permission.getString("status").equals("granted")) {
                            MainPage.access$7000(this.page, Session.getActiveSession());
                        }
                        else {
                            if(!AppSettings.isFacebookShareEnabled(this.page)) {
                                AppSettings.setFacebookShareEnabled(this.page, true);
                            }

                            // The switch and pending flag are touched only while the settings
                            // fragment is attached; the stored setting is updated either way.
                            if(this.page.settingsFragment.isAdded()) {
                                this.page.settingsFragment.permissionPending = false;
                                this.page.settingsFragment.facebookSwitch.setChecked(true);
                            }
                        }
                    }

                    found = true;
                }

                if(!found) {
                    MainPage.access$7000(this.page, Session.getActiveSession());
                }
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, HttpHeader[] headers, byte[] responseBody, Throwable error) {
        // Failures do nothing beyond the base handler, so the share setting and switch keep their
        // current state.
        super.onFailure(statusCode, headers, responseBody, error);
        if(responseBody != null) {
            new String(responseBody);
        }
    }
}
